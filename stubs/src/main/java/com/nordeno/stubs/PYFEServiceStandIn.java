// Stand-in code only: a plain in-memory stand-in for the SIFEN e-invoicing microservice (PYFEService).
package com.nordeno.stubs;

import com.dalrilio.py.servicios.ConsultaDERequest;
import com.dalrilio.py.servicios.ConsultaDEResponse;
import com.dalrilio.py.servicios.ConsultaDEaSIFENStatusDEPrt;
import com.dalrilio.py.servicios.ConsultaLoteDERequest;
import com.dalrilio.py.servicios.ConsultaLoteDEResponse;
import com.dalrilio.py.servicios.ConsultaLoteDEaSIFENStatusDEPrt;
import com.dalrilio.py.servicios.ConsultaRUCRequest;
import com.dalrilio.py.servicios.ConsultaRUCResponse;
import com.dalrilio.py.servicios.DocHdr;
import com.dalrilio.py.servicios.EnviarDEPorMailRequest;
import com.dalrilio.py.servicios.EnviarDEPorMailResponse;
import com.dalrilio.py.servicios.EnvioDESifenRequest;
import com.dalrilio.py.servicios.EnvioDESifenResponse;
import com.dalrilio.py.servicios.EnvioEventoASIFENRequest;
import com.dalrilio.py.servicios.EnvioEventoASIFENResponse;
import com.dalrilio.py.servicios.EnvioLoteDESifenRequest;
import com.dalrilio.py.servicios.EnvioLoteDESifenResponse;
import com.dalrilio.py.servicios.EnvioLoteDEaSIFENStatusDEPrt;
import com.dalrilio.py.servicios.GenerarDERequest;
import com.dalrilio.py.servicios.GenerarDEResponse;
import com.dalrilio.py.servicios.LoginRequest;
import com.dalrilio.py.servicios.PYFEServiceGrpc;
import com.dalrilio.py.servicios.RecuperarDERequest;
import com.dalrilio.py.servicios.RecuperarDEResponse;
import com.dalrilio.py.servicios.RespuestaSIFEN;
import com.dalrilio.py.servicios.SessionResponse;
import com.dalrilio.py.servicios.ValidarFirmaDocumentoElectronicoRequest;
import com.dalrilio.py.servicios.ValidarFirmaDocumentoElectronicoResponse;
import com.google.protobuf.ByteString;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Keeps the DEs it generated, their lotes and events in memory. Every call needs user and
 * password (with entidad for Login) or a token that Login issued.
 */
final class PYFEServiceStandIn extends PYFEServiceGrpc.PYFEServiceImplBase {

    static final int GENERADO = 1;
    static final int ENVIADO = 2;
    static final int CANCELADO = 3;

    /** A stored DE. */
    private static final class De {
        long id;
        String cdc;
        int tipo;
        int timbrado;
        String establecimiento;
        String punto;
        String numero;
        String serie;
        String fecha;
        String codigoSeguridad;
        String email;
        String creado;
        String actualizado;
        int estado = GENERADO;
        String resultado = "Generado";
        String enviadoPorMail = "N";
        String identificadorEnvio = "";
        final List<String> eventos = new ArrayList<>();
    }

    private final TransactionLog log;
    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private final Map<Long, De> des = new ConcurrentHashMap<>();
    private final Map<Long, List<Long>> lotes = new ConcurrentHashMap<>();
    private final List<String> inutilizaciones = new ArrayList<>();

    PYFEServiceStandIn(TransactionLog log) {
        this.log = log;
    }

    /** The session of an issued token, 0 for user and password, or an error. */
    private long authenticate(String user, String password, String token, long tx) {
        Long session = sessions.get(token);
        if (session != null) {
            return session;
        }
        if (token.isEmpty() && !user.isEmpty() && !password.isEmpty()) {
            return 0;
        }
        log.write(tx, "Refused: user and password or an issued token are required");
        throw Status.UNAUTHENTICATED.withDescription("user and password or an issued token are required")
                .asRuntimeException();
    }

    private De de(long id, long tx) {
        De de = des.get(id);
        if (de == null) {
            log.write(tx, "DE " + id + " not found");
            throw Status.NOT_FOUND.withDescription("DE " + id + " not found").asRuntimeException();
        }
        return de;
    }

    private De deByCdc(String cdc, long tx) {
        for (De de : des.values()) {
            if (de.cdc.equals(cdc)) {
                return de;
            }
        }
        log.write(tx, "CDC " + cdc + " not found");
        throw Status.NOT_FOUND.withDescription("CDC " + cdc + " not found").asRuntimeException();
    }

    private static RespuestaSIFEN respuesta(int codigo, String dCodRes, String dMsgRes, String detalle) {
        String bruta = "<rResEnv><dCodRes>" + dCodRes + "</dCodRes><dMsgRes>" + dMsgRes + "</dMsgRes>"
                + detalle + "</rResEnv>";
        return RespuestaSIFEN.newBuilder().setCodigoEstado(codigo).setRespuestaBruta(ByteString.copyFromUtf8(bruta))
                .setDCodRes(dCodRes).setDMsgRes(dMsgRes).build();
    }

    private static <T> void answer(StreamObserver<T> observer, Supplier<T> call) {
        T response;
        try {
            response = call.get();
        } catch (StatusRuntimeException e) {
            observer.onError(e);
            return;
        }
        observer.onNext(response);
        observer.onCompleted();
    }

    @Override
    public void login(LoginRequest request, StreamObserver<SessionResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            String token = request.getJwtToken();
            Long session = sessions.get(token);
            if (session == null) {
                if (!token.isEmpty() || request.getEntidad().isEmpty() || request.getUser().isEmpty()
                        || request.getPassword().isEmpty()) {
                    log.write(tx, "Login refused");
                    throw Status.UNAUTHENTICATED.withDescription("entidad, user and password or an issued token are required")
                            .asRuntimeException();
                }
                session = nextId.getAndIncrement();
                token = UUID.randomUUID().toString();
                sessions.put(token, session);
            }
            log.write(tx, "Login " + request.getEntidad() + " " + request.getUser() + ": session " + session);
            return SessionResponse.newBuilder().setSessionId(session).setJwtToken(token).build();
        });
    }

    @Override
    public void generarDE(GenerarDERequest request, StreamObserver<GenerarDEResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            De de = new De();
            try {
                Document xml = parse(request.getXmlFileEncode());
                Element deElement = (Element) xml.getElementsByTagNameNS("*", "DE").item(0);
                if (deElement == null) {
                    throw new IllegalArgumentException("the XML has no DE element");
                }
                de.cdc = deElement.getAttribute("Id");
                de.tipo = Integer.parseInt(text(xml, "iTiDE", "0"));
                de.timbrado = Integer.parseInt(text(xml, "dNumTim", "0"));
                de.establecimiento = text(xml, "dEst", "");
                de.punto = text(xml, "dPunExp", "");
                de.numero = text(xml, "dNumDoc", "");
                de.serie = text(xml, "dSerieNum", "");
                de.fecha = text(xml, "dFeEmiDE", "");
                de.codigoSeguridad = text(xml, "dCodSeg", "");
                de.email = text(xml, "dEmailRec", "");
            } catch (Exception e) {
                log.write(tx, "GenerarDE failed: " + e.getMessage());
                throw Status.INVALID_ARGUMENT.withDescription("DE XML not valid: " + e.getMessage()).asRuntimeException();
            }
            de.id = nextId.getAndIncrement();
            de.creado = LocalDateTime.now().toString();
            de.actualizado = de.creado;
            des.put(de.id, de);
            log.write(tx, "GenerarDE " + de.id + " CDC " + de.cdc);
            GenerarDEResponse.Builder response = GenerarDEResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken())
                    .setId(de.id).setAuditDateCreated(de.creado).setAuditDateUpdated(de.actualizado)
                    .setTipoDocumentoElectronico(de.tipo).setNumeroTimbrado(de.timbrado)
                    .setEstablecimiento(de.establecimiento).setPuntoExpedicion(de.punto)
                    .setNumeroDocumento(de.numero).setSerieNumeroTimbrado(de.serie)
                    .setFechaDeEmision(de.fecha).setCdcId(de.cdc)
                    .setEnviarEmail(!de.email.isEmpty()).setEnviadoPorMailYN(de.enviadoPorMail).setEmailCliente(de.email)
                    .setDescripcionUltimaOperacion("Generacion de DE")
                    .setCodigoEstado(de.estado).setEstadoResultado(de.resultado)
                    .setIdentificadorEnvio(de.identificadorEnvio).setCodigoSeguridad(de.codigoSeguridad);
            return response.build();
        });
    }

    private static Document parse(ByteString xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.toByteArray()));
    }

    private static String text(Document xml, String name, String otherwise) {
        NodeList nodes = xml.getElementsByTagNameNS("*", name);
        return nodes.getLength() == 0 ? otherwise : nodes.item(0).getTextContent().trim();
    }

    @Override
    public void recuperarDE(RecuperarDERequest request, StreamObserver<RecuperarDEResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            RecuperarDEResponse.Builder response = RecuperarDEResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken());
            des.values().stream()
                    .filter(de -> request.getId() == 0 || de.id == request.getId())
                    .filter(de -> request.getTipoDocumentoElectronico() == 0 || de.tipo == request.getTipoDocumentoElectronico())
                    .filter(de -> request.getNumeroTimbrado() == 0 || de.timbrado == request.getNumeroTimbrado())
                    .filter(de -> matches(request.getEstablecimiento(), de.establecimiento))
                    .filter(de -> matches(request.getPuntoExpedicion(), de.punto))
                    .filter(de -> matches(request.getNumeroDocumento(), de.numero))
                    .filter(de -> matches(request.getSerieNumeroTimbrado(), de.serie))
                    .filter(de -> matches(request.getFechaDeEmision(), de.fecha))
                    .filter(de -> matches(request.getCdcId(), de.cdc))
                    .sorted((a, b) -> Long.compare(a.id, b.id))
                    .forEach(de -> response.addDocHdr(DocHdr.newBuilder()
                            .setId(de.id).setTipoDocumentoElectronico(de.tipo).setNumeroTimbrado(de.timbrado)
                            .setEstablecimiento(de.establecimiento).setPuntoExpedicion(de.punto)
                            .setNumeroDocumento(de.numero).setSerieNumeroTimbrado(de.serie)
                            .setFechaDeEmision(de.fecha).setCdcId(de.cdc)
                            .setCodigoEstado(de.estado).setEstadoResultado(de.resultado)));
            log.write(tx, "RecuperarDE: " + response.getDocHdrCount() + " DE(s)");
            return response.build();
        });
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    @Override
    public void enviarDEPorMail(EnviarDEPorMailRequest request, StreamObserver<EnviarDEPorMailResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            De de = de(request.getIdDE(), tx);
            EnviarDEPorMailResponse.Builder response = EnviarDEPorMailResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken());
            if (de.email.isEmpty()) {
                response.setCodStatus(1).setDescripcionStatus("El DE " + de.id + " no tiene email del receptor");
            } else {
                de.enviadoPorMail = "S";
                response.setCodStatus(0).setDescripcionStatus("DE " + de.id + " enviado a " + de.email);
            }
            log.write(tx, "EnviarDEPorMail: " + response.getDescripcionStatus());
            return response.build();
        });
    }

    @Override
    public void envioDESifen(EnvioDESifenRequest request, StreamObserver<EnvioDESifenResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            De de = de(request.getIdDE(), tx);
            send(de, "Enviado a SIFEN");
            de.identificadorEnvio = Long.toString(nextId.getAndIncrement());
            log.write(tx, "EnvioDESifen " + de.id + ": envio " + de.identificadorEnvio);
            return EnvioDESifenResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken())
                    .setId(de.id).setAuditDateCreated(de.creado).setAuditDateUpdated(de.actualizado)
                    .setTipoDocumentoElectronico(de.tipo).setNumeroTimbrado(de.timbrado)
                    .setEstablecimiento(de.establecimiento).setPuntoExpedicion(de.punto)
                    .setNumeroDocumento(de.numero).setSerieNumeroTimbrado(de.serie)
                    .setFechaDeEmision(de.fecha).setCdcId(de.cdc)
                    .setEnviarEmail(!de.email.isEmpty()).setEnviadoPorMailYN(de.enviadoPorMail).setEmailCliente(de.email)
                    .setDescripcionUltimaOperacion("Envio de DE a SIFEN")
                    .setCodigoEstado(de.estado).setEstadoResultado(de.resultado)
                    .setIdentificadorEnvio(de.identificadorEnvio).setCodigoSeguridad(de.codigoSeguridad)
                    .setBaseResponse(respuesta(0, "0260", "Autorizacion del DE satisfactoria", "<Id>" + de.cdc + "</Id>"))
                    .build();
        });
    }

    private static void send(De de, String resultado) {
        if (de.estado != CANCELADO) {
            de.estado = ENVIADO;
            de.resultado = resultado;
        }
        de.actualizado = LocalDateTime.now().toString();
    }

    @Override
    public void envioLoteDESifen(EnvioLoteDESifenRequest request, StreamObserver<EnvioLoteDESifenResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            long lote = nextId.getAndIncrement();
            String fecha = LocalDateTime.now().toString();
            EnvioLoteDESifenResponse.Builder response = EnvioLoteDESifenResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken())
                    .setIdLote(lote).setAuditDateCreated(fecha).setAuditDateUpdated(fecha)
                    .setIdentificadorUnico(Long.toString(lote));
            int unknown = 0;
            for (long id : request.getIdsList()) {
                De de = des.get(id);
                EnvioLoteDEaSIFENStatusDEPrt.Builder status = EnvioLoteDEaSIFENStatusDEPrt.newBuilder().setId(id);
                if (de == null) {
                    unknown++;
                    status.setStatus(-1).setDescripcionStatus("DE " + id + " no existe");
                } else {
                    send(de, "Enviado en lote " + lote);
                    status.setStatus(de.estado).setDescripcionStatus(de.resultado)
                            .setTipoDocumentoElectronico(de.tipo).setNumeroTimbrado(de.timbrado)
                            .setEstablecimiento(de.establecimiento).setPuntoExpedicion(de.punto)
                            .setNumeroDocumento(de.numero).setSerieNumeroTimbrado(de.serie).setCdcId(de.cdc);
                }
                response.addEnvioLoteDEaSIFENStatusDE(status);
            }
            lotes.put(lote, new ArrayList<>(request.getIdsList()));
            response.setCodigoEstado(unknown == 0 ? 0 : 1)
                    .setEstadoResultado(unknown == 0 ? "Lote recibido" : unknown + " DE(s) no existen")
                    .setRespuestaRecepcionLoteDE(respuesta(0, "0300", "Lote recibido con exito",
                            "<dProtConsLote>" + lote + "</dProtConsLote>"));
            log.write(tx, "EnvioLoteDESifen: lote " + lote + " with " + request.getIdsCount() + " DE(s)");
            return response.build();
        });
    }

    @Override
    public void consultaLoteDE(ConsultaLoteDERequest request, StreamObserver<ConsultaLoteDEResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            List<Long> ids = null;
            try {
                ids = lotes.get(Long.parseLong(request.getNroLote()));
            } catch (NumberFormatException e) {
                // not a lote number: not found below
            }
            if (ids == null) {
                log.write(tx, "ConsultaLoteDE: lote " + request.getNroLote() + " not found");
                throw Status.NOT_FOUND.withDescription("lote " + request.getNroLote() + " not found").asRuntimeException();
            }
            ConsultaLoteDEResponse.Builder response = ConsultaLoteDEResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken())
                    .setIdLote(Long.parseLong(request.getNroLote())).setIdentificadorUnico(request.getNroLote())
                    .setCodigoEstado(0).setEstadoResultado("Lote procesado");
            for (long id : ids) {
                De de = des.get(id);
                ConsultaLoteDEaSIFENStatusDEPrt.Builder status = ConsultaLoteDEaSIFENStatusDEPrt.newBuilder().setId(id);
                if (de == null) {
                    status.setStatus(-1).setDEstRes("Rechazado").setDescripcion("DE " + id + " no existe");
                } else {
                    status.setStatus(de.estado).setDEstRes(de.estado == CANCELADO ? "Cancelado" : "Aprobado")
                            .setDescripcion(de.resultado)
                            .setTipoDocumentoElectronico(de.tipo).setNumeroTimbrado(de.timbrado)
                            .setEstablecimiento(de.establecimiento).setPuntoExpedicion(de.punto)
                            .setNumeroDocumento(de.numero).setSerieNumeroTimbrado(de.serie).setCdcId(de.cdc);
                }
                response.addConsultaLoteDEaSIFENStatusDEPrt(status);
            }
            response.setRespuestaRecepcionLoteDE(respuesta(0, "0362", "Procesamiento de lote concluido",
                    "<dProtConsLote>" + request.getNroLote() + "</dProtConsLote>"));
            log.write(tx, "ConsultaLoteDE: lote " + request.getNroLote());
            return response.build();
        });
    }

    @Override
    public void consultaDE(ConsultaDERequest request, StreamObserver<ConsultaDEResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            De de = deByCdc(request.getCdc(), tx);
            log.write(tx, "ConsultaDE: CDC " + de.cdc);
            return ConsultaDEResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken())
                    .setConsultaDEaSIFENStatusDEPrt(ConsultaDEaSIFENStatusDEPrt.newBuilder()
                            .setId(de.id).setStatus(de.estado).setDescripcionStatus(de.resultado)
                            .setTipoDocumentoElectronico(de.tipo).setNumeroTimbrado(de.timbrado)
                            .setEstablecimiento(de.establecimiento).setPuntoExpedicion(de.punto)
                            .setNumeroDocumento(de.numero).setSerieNumeroTimbrado(de.serie).setCdcId(de.cdc))
                    .setAuditDateCreated(de.creado).setAuditDateUpdated(de.actualizado)
                    .setCodigoEstado(de.estado).setEstadoResultado(de.resultado)
                    .setIdentificadorUnico(de.identificadorEnvio)
                    .setRespuestaConsultaDE(respuesta(0, "0422", "CDC encontrado",
                            "<eventos>" + String.join(",", de.eventos) + "</eventos>"))
                    .build();
        });
    }

    @Override
    public void consultaRUC(ConsultaRUCRequest request, StreamObserver<ConsultaRUCResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            boolean found = rucValido(request.getRuc());
            log.write(tx, "ConsultaRUC " + request.getRuc() + ": " + (found ? "found" : "not found"));
            return ConsultaRUCResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken())
                    .setCodigoEstado(found ? 0 : 1).setEstadoResultado(found ? "RUC encontrado" : "RUC inexistente")
                    .setIdentificadorUnico(request.getRuc())
                    .setRespuestaConsultaRUC(found
                            ? respuesta(0, "0502", "RUC encontrado", "<dRUCCons>" + request.getRuc() + "</dRUCCons>")
                            : respuesta(1, "0500", "RUC inexistente", ""))
                    .build();
        });
    }

    /** The digit after the dash is the modulo 11 check digit of the digits before it. */
    static boolean rucValido(String ruc) {
        String[] parts = ruc.split("-");
        if (parts.length != 2 || !parts[0].matches("\\d+") || !parts[1].matches("\\d")) {
            return false;
        }
        int total = 0;
        int k = 2;
        for (int i = parts[0].length() - 1; i >= 0; i--) {
            if (k > 11) {
                k = 2;
            }
            total += (parts[0].charAt(i) - '0') * k++;
        }
        int resto = total % 11;
        return (resto > 1 ? 11 - resto : 0) == parts[1].charAt(0) - '0';
    }

    @Override
    public void envioEventoASIFEN(EnvioEventoASIFENRequest request, StreamObserver<EnvioEventoASIFENResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            long eventoId = nextId.getAndIncrement();
            String descripcion;
            if (request.hasEventoInutilizacionTrGeVeInu()) {
                var inu = request.getEventoInutilizacionTrGeVeInu();
                descripcion = "Inutilizacion " + inu.getDNumTim() + " " + inu.getDEst() + "-" + inu.getDPunExp()
                        + " del " + inu.getDNumIn() + " al " + inu.getDNumFin();
                synchronized (inutilizaciones) {
                    inutilizaciones.add(descripcion);
                }
            } else {
                String tipo;
                String cdc;
                if (request.hasEventoCancelacionTrGeVeCan()) {
                    tipo = "Cancelacion";
                    cdc = request.getEventoCancelacionTrGeVeCan().getId();
                } else if (request.hasEventoConformidadTrGeVeConf()) {
                    tipo = "Conformidad";
                    cdc = request.getEventoConformidadTrGeVeConf().getId();
                } else if (request.hasEventoDisconformidadTrGeVeDisconf()) {
                    tipo = "Disconformidad";
                    cdc = request.getEventoDisconformidadTrGeVeDisconf().getId();
                } else if (request.hasEventoNotificacionTrGeVeNotRec()) {
                    var total = request.getEventoNotificacionTrGeVeNotRec().getDTotalGs();
                    tipo = "Notificacion total " + new BigDecimal(new BigInteger(total.getValue().toByteArray()), total.getScale());
                    cdc = request.getEventoNotificacionTrGeVeNotRec().getId();
                } else if (request.hasEventoDesconocimientoTrGeVeDescon()) {
                    tipo = "Desconocimiento";
                    cdc = request.getEventoDesconocimientoTrGeVeDescon().getId();
                } else if (request.hasEventoNominacionTrGeVeNom()) {
                    tipo = "Nominacion";
                    cdc = request.getEventoNominacionTrGeVeNom().getId();
                } else {
                    log.write(tx, "EnvioEventoASIFEN refused: no event");
                    throw Status.INVALID_ARGUMENT.withDescription("no event in the request").asRuntimeException();
                }
                De de = deByCdc(cdc, tx);
                descripcion = tipo + " del DE " + de.id;
                synchronized (de.eventos) {
                    de.eventos.add(eventoId + " " + tipo);
                }
                if (request.hasEventoCancelacionTrGeVeCan()) {
                    de.estado = CANCELADO;
                    de.resultado = "Cancelado";
                }
                de.actualizado = LocalDateTime.now().toString();
            }
            log.write(tx, "Evento " + eventoId + ": " + descripcion);
            String fecha = LocalDateTime.now().toString();
            return EnvioEventoASIFENResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken())
                    .setId(eventoId).setAuditDateCreated(fecha).setAuditDateUpdated(fecha)
                    .setCodigoEstado(0).setEstadoResultado(descripcion)
                    .setIdentificadorUnico(Long.toString(eventoId))
                    .setBaseResponse(respuesta(0, "0600", "Evento registrado correctamente", "<id>" + eventoId + "</id>"))
                    .build();
        });
    }

    @Override
    public void validarFirmaDocumentoElectronico(ValidarFirmaDocumentoElectronicoRequest request,
                                                 StreamObserver<ValidarFirmaDocumentoElectronicoResponse> observer) {
        answer(observer, () -> {
            long tx = request.getTransactionID();
            long session = authenticate(request.getUser(), request.getPassword(), request.getJwtToken(), tx);
            ValidarFirmaDocumentoElectronicoResponse.Builder response = ValidarFirmaDocumentoElectronicoResponse.newBuilder()
                    .setSessionId(session).setJwtToken(request.getJwtToken());
            try {
                Document xml = parse(request.getXml());
                boolean signed = xml.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "Signature").getLength() > 0;
                response.setEsValido(signed).setMotivoInvalidez(signed ? "" : "El XML no tiene firma digital (Signature)");
            } catch (Exception e) {
                response.setEsValido(false).setMotivoInvalidez("XML mal formado: " + e.getMessage());
            }
            log.write(tx, "ValidarFirma: " + response.getEsValido() + " " + response.getMotivoInvalidez());
            return response.build();
        });
    }

    @Override
    public void capturarLog(CapturarLogRequest request, StreamObserver<CapturarLogResponse> observer) {
        log.capture(request, observer);
    }
}
