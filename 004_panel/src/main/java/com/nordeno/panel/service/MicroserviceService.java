/*
 * Wraps one JDEServerChecker client for the microservice and keeps the shared SessionState in step
 * with its login and logout calls. The constructor builds the checker only when AppConfig reports
 * the microservice as configured. Until initChecker runs, each delegating method that calls
 * ensureInitialized throws ConnectionException. login stores the returned session id and token,
 * and logout, isConnected, executeBSFN and executeWS send that stored token.
 * checkSessionStillActive compares the stored login with the server's connection list and clears
 * it when no matching active entry is found.
 */
package com.nordeno.panel.service;

import com.nordeno.cliente.checker.JDEServerChecker;
import com.nordeno.cliente.checker.JDEServerCheckerConfig;
import com.nordeno.cliente.checker.response.ConnectionInfo;
import com.nordeno.cliente.checker.response.ExecuteOperationResponse;
import com.nordeno.cliente.checker.response.GetConnectionsResponse;
import com.nordeno.cliente.checker.response.GetLogResponse;
import com.nordeno.cliente.checker.response.IsConnectedResponse;
import com.nordeno.cliente.checker.response.LoginResponse;
import com.nordeno.cliente.checker.response.LogoutResponse;
import com.nordeno.cliente.exceptions.ConnectionException;
import com.nordeno.panel.config.AppConfig;
import com.nordeno.panel.model.SessionState;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MicroserviceService {
    private static final Logger log = LoggerFactory.getLogger(MicroserviceService.class);

    private final AppConfig appConfig;
    private final SessionState sessionState;
    /**
     * Null until initChecker runs, and replaced by each later call to it; currentHost and
     * currentPort record the values of the last call.
     */
    private JDEServerChecker checker;
    private String currentHost;
    private int currentPort;

    public MicroserviceService(AppConfig appConfig, SessionState sessionState) {
        this.appConfig = appConfig;
        this.sessionState = sessionState;

        if (appConfig.isMicroserviceConfigured()) {
            initChecker(appConfig.getMicroserviceHost(),
                    appConfig.getMicroservicePort(),
                    appConfig.isTlsEnabled());
        }
    }

    /**
     * Shuts the previous client down before building its replacement, and leaves SessionState
     * untouched, so a stored token from the earlier endpoint remains.
     */
    public synchronized void initChecker(String host, int port, boolean tlsEnabled) {
        if (checker != null) {
            // A failure while shutting the old client down is swallowed so that reconfiguration
            // still goes ahead.
            try { checker.shutdown(); } catch (Exception e) {}
        }
        JDEServerCheckerConfig config = new JDEServerCheckerConfig.Builder(host, port)
                .tlsEnabled(tlsEnabled)
                .timeoutMinutes(10)
                .build();
        this.checker = new JDEServerChecker(config);
        this.currentHost = host;
        this.currentPort = port;
        log.info("Initialized connection to {}:{} (tls={})", host, port, tlsEnabled);
    }

    public boolean isInitialized() { return checker != null; }
    public String getCurrentHost() { return currentHost; }
    public int getCurrentPort() { return currentPort; }

    // --- Delegado de métodos del microservicio ---

    public GetConnectionsResponse getConnections() {
        ensureInitialized();
        return checker.getConnections();
    }

    public LoginResponse login(String user, String password, String environment,
                                String role, boolean wsConnection) {
        ensureInitialized();
        // SessionState is written only after the remote login returns, so if checker.login throws,
        // the previous login stays stored.
        LoginResponse response = checker.login(user, password, environment, role, wsConnection);
        sessionState.login(response.getSessionId(), response.getToken(),
                user, password, environment, role, wsConnection);
        return response;
    }

    /**
     * Unlike login, this records nothing in SessionState, so calls that use the stored token are
     * not affected by it.
     */
    public LoginResponse loginWithToken(String token) {
        ensureInitialized();
        return checker.loginWithToken(token);
    }

    public LogoutResponse logout() {
        ensureInitialized();
        if (!sessionState.isConnected()) {
            throw new ConnectionException("No active session");
        }
        // The local session is cleared only after the remote logout returns, so if that call
        // throws, the session stays marked connected.
        LogoutResponse response = checker.logout(
                sessionState.getToken(), sessionState.isWsConnection());
        sessionState.logout();
        return response;
    }

    public IsConnectedResponse isConnected() {
        ensureInitialized();
        // After logout() the token is null, so this throws the same way logout does when no
        // session exists.
        if (sessionState.getToken() == null) {
            throw new ConnectionException("No active session");
        }
        return checker.isConnected(sessionState.getToken(), sessionState.isWsConnection());
    }

    /**
     * Verifica si la sesion sigue activa consultando getConnections.
     * Retorna true si la sesion esta viva, false si no se encontro activa
     * o si la consulta fallo.
     */
    public boolean checkSessionStillActive() {
        // The token is captured first so that the later logout(token) clears only this login and
        // not one made while getConnections was running.
        String token = sessionState.getToken();
        if (!sessionState.isConnected() || token == null) {
            return false;
        }
        try {
            GetConnectionsResponse connections = checker.getConnections();
            for (ConnectionInfo conn : connections.getConnections()) {
                // A match needs the same session id, an active flag, and the same user and
                // environment. A null user or environment in a listed entry throws, and the catch
                // below turns that into false without clearing the session.
                if (conn.getSessionId() == sessionState.getSessionId()
                        && conn.isActive()
                        && conn.getUser().equals(sessionState.getUser())
                        && conn.getEnvironment().equals(sessionState.getEnvironment())) {
                    return true;
                }
            }
            // Sesion no encontrada o inactiva; a login made meanwhile stays
            sessionState.logout(token);
            return false;
        } catch (Exception e) {
            // Any failure returns false and leaves SessionState as it is, including the case where
            // no checker was initialized and the call above fails.
            log.warn("Error checking session: {}", e.getMessage());
            return false;
        }
    }

    public ExecuteOperationResponse executeBSFN() {
        ensureInitialized();
        if (!sessionState.isConnected()) {
            throw new ConnectionException("Not logged in");
        }
        // Only the token is sent; the WS flag that logout and isConnected pass is not used here.
        return checker.executeBSFN(sessionState.getToken());
    }

    public ExecuteOperationResponse executeWS() {
        ensureInitialized();
        if (!sessionState.isConnected()) {
            throw new ConnectionException("Not logged in");
        }
        return checker.executeWS(sessionState.getToken());
    }

    public GetLogResponse getLog(String transactionId) {
        ensureInitialized();
        // Needs no login, only an initialized checker.
        return checker.getLog(transactionId);
    }

    private void ensureInitialized() {
        if (checker == null) {
            throw new ConnectionException("Microservice connection not configured");
        }
    }

    @PreDestroy
    public void shutdown() {
        if (checker != null) {
            try { checker.shutdown(); } catch (Exception e) {}
        }
    }
}
