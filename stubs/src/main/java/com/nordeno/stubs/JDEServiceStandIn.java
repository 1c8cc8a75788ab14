// Stand-in code only: a plain in-memory stand-in for the JD Edwards microservice (JDEService).
package com.nordeno.stubs;

import com.google.protobuf.Timestamp;
import com.jde.jdeserverwp.servicios.ConnectionPoolRequest;
import com.jde.jdeserverwp.servicios.ConnectionPoolResponse;
import com.jde.jdeserverwp.servicios.ConnectionPoolValue;
import com.jde.jdeserverwp.servicios.EjecutarOperacionRequest;
import com.jde.jdeserverwp.servicios.EjecutarOperacionResponse;
import com.jde.jdeserverwp.servicios.EjecutarOperacionValores;
import com.jde.jdeserverwp.servicios.IsConnectedRequest;
import com.jde.jdeserverwp.servicios.IsConnectedResponse;
import com.jde.jdeserverwp.servicios.JDEServiceGrpc;
import com.jde.jdeserverwp.servicios.LogoutRequest;
import com.jde.jdeserverwp.servicios.LogoutResponse;
import com.jde.jdeserverwp.servicios.SessionRequest;
import com.jde.jdeserverwp.servicios.SessionResponse;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sessions live in memory, keyed by the token this stand-in issued. BSFN {@code GetTimeBetween}
 * and WS {@code ...getCurrentUserProfile} are the two operations it knows.
 */
final class JDEServiceStandIn extends JDEServiceGrpc.JDEServiceImplBase {

    static final String WS_PROFILE = "oracle.e1.bssv.JP000000.FoundationEnvironmentManager.getCurrentUserProfile";

    private record Session(long id, String token, String user, String environment, String role, boolean ws) {
    }

    private final TransactionLog log;
    private final AtomicLong nextId = new AtomicLong(1000);
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    JDEServiceStandIn(TransactionLog log) {
        this.log = log;
    }

    @Override
    public void login(SessionRequest request, StreamObserver<SessionResponse> observer) {
        long tx = request.getTransactionID();
        Session session;
        if (!request.getUser().isEmpty() && !request.getPassword().isEmpty()
                && !request.getEnvironment().isEmpty() && !request.getRole().isEmpty()) {
            session = new Session(nextId.incrementAndGet(), UUID.randomUUID().toString(), request.getUser(),
                    request.getEnvironment(), request.getRole(), request.getWsconnection());
            sessions.put(session.token(), session);
            log.write(tx, "Login " + session.user() + " " + session.environment() + " " + session.role()
                    + (session.ws() ? " WS" : " Non WS") + ": session " + session.id() + " opened");
        } else if (sessions.containsKey(request.getJwtToken())) {
            session = sessions.get(request.getJwtToken());
            log.write(tx, "Login with token: session " + session.id());
        } else {
            log.write(tx, "Login refused: user, password, environment and role or a valid token are required");
            observer.onError(Status.UNAUTHENTICATED
                    .withDescription("user, password, environment and role or a valid token are required")
                    .asRuntimeException());
            return;
        }
        observer.onNext(SessionResponse.newBuilder().setSessionId(session.id()).setJwtToken(session.token()).build());
        observer.onCompleted();
    }

    @Override
    public void logout(LogoutRequest request, StreamObserver<LogoutResponse> observer) {
        Session session = sessions.remove(request.getJwtToken());
        if (session == null) {
            log.write(request.getTransactionID(), "Logout refused: unknown token");
            observer.onError(Status.UNAUTHENTICATED.withDescription("unknown token").asRuntimeException());
            return;
        }
        log.write(request.getTransactionID(), "Logout: session " + session.id() + " closed");
        observer.onNext(LogoutResponse.newBuilder().setSessionId(session.id()).setJwtToken(session.token()).build());
        observer.onCompleted();
    }

    @Override
    public void connectionPool(ConnectionPoolRequest request, StreamObserver<ConnectionPoolResponse> observer) {
        for (Session session : sessions.values()) {
            observer.onNext(ConnectionPoolResponse.newBuilder().addListaDeValores(ConnectionPoolValue.newBuilder()
                    .setSessionId(session.id())
                    .setActive(true)
                    .setUser(session.user())
                    .setEnvironment(session.environment())
                    .setRole(session.role())
                    .setTmpFolder("/tmp/jde/" + session.id())
                    .setTmpCache("/tmp/jde/" + session.id() + "/cache")).build());
        }
        observer.onCompleted();
    }

    @Override
    public void isConnected(IsConnectedRequest request, StreamObserver<IsConnectedResponse> observer) {
        Session session = sessions.get(request.getJwtToken());
        log.write(request.getTransactionID(), "IsConnected: " + (session != null));
        IsConnectedResponse.Builder response = IsConnectedResponse.newBuilder().setConnected(session != null);
        if (session != null) {
            response.setSessionId(session.id()).setJwtToken(session.token());
        }
        observer.onNext(response.build());
        observer.onCompleted();
    }

    @Override
    public void ejecutarOperacion(EjecutarOperacionRequest request, StreamObserver<EjecutarOperacionResponse> observer) {
        long tx = request.getTransactionID();
        Session session = sessions.get(request.getJwtToken());
        String operation = request.getConnectorName() + " " + request.getOperacionKey();
        if (session == null) {
            log.write(tx, operation + " refused: no open session for the token");
            observer.onError(Status.UNAUTHENTICATED.withDescription("no open session for the token").asRuntimeException());
            return;
        }
        log.write(tx, "Executing " + operation + " in session " + session.id());
        EjecutarOperacionResponse.Builder response = EjecutarOperacionResponse.newBuilder();
        if (operation.equals("BSFN GetTimeBetween")) {
            Timestamp start = null;
            Timestamp end = null;
            for (EjecutarOperacionValores value : request.getListaDeValoresList()) {
                if (value.getNombreDelParametro().equals("jdeStartUTime")) {
                    start = value.getValueAsDate();
                } else if (value.getNombreDelParametro().equals("jdeEndUTime")) {
                    end = value.getValueAsDate();
                }
            }
            if (start == null || end == null) {
                log.write(tx, operation + " failed: jdeStartUTime and jdeEndUTime are required");
                observer.onError(Status.INVALID_ARGUMENT
                        .withDescription("jdeStartUTime and jdeEndUTime are required").asRuntimeException());
                return;
            }
            long seconds = end.getSeconds() - start.getSeconds();
            response.addListaDeValores(value("mnDays").setValueAsLong(seconds / 86400))
                    .addListaDeValores(value("mnSeconds").setValueAsLong(seconds));
        } else if (operation.equals("WS " + WS_PROFILE)) {
            response.addListaDeValores(value("user").setValueAsString(session.user()))
                    .addListaDeValores(value("environment").setValueAsString(session.environment()))
                    .addListaDeValores(value("role").setValueAsString(session.role()));
        } else {
            log.write(tx, operation + " failed: unknown operation");
            observer.onError(Status.NOT_FOUND.withDescription("unknown operation " + operation).asRuntimeException());
            return;
        }
        log.write(tx, operation + " executed: " + response.getListaDeValoresCount() + " value(s)");
        observer.onNext(response.build());
        observer.onCompleted();
    }

    private static EjecutarOperacionResponse.Builder value(String name) {
        return EjecutarOperacionResponse.newBuilder().setNombreDelParametro(name);
    }

    @Override
    public void capturarLog(CapturarLogRequest request, StreamObserver<CapturarLogResponse> observer) {
        log.capture(request, observer);
    }
}
