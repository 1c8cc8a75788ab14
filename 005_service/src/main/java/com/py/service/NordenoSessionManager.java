/*
 * Wraps a blocking gRPC client for a remote document service. It opens one channel, turns each
 * caller request into a protobuf request and makes a blocking call; the event method makes one
 * call for each matched key. Each protobuf reply is reshaped into nested, insertion-ordered maps.
 * startConnection must run first, because it builds the channel and stub that every other method
 * uses, and disconnect shuts the channel down. Every request carries the entity, credentials,
 * session id and token held in fields, plus a transaction id taken from the clock at the start of
 * each call. Any Exception raised inside a call is logged with the elapsed time and rethrown as
 * InternalException; a streaming helper logs the server-side log for the latest transaction id.
 */
package com.py.service;

import com.dalrilio.py.servicios.BDecimal;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogResponse;
import com.dalrilio.py.servicios.ConsultaDERequest;
import com.dalrilio.py.servicios.ConsultaDEResponse;
import com.dalrilio.py.servicios.ConsultaDEaSIFENStatusDEPrt;
import com.dalrilio.py.servicios.ConsultaLoteDERequest;
import com.dalrilio.py.servicios.ConsultaLoteDEResponse;
import com.dalrilio.py.servicios.ConsultaLoteDEaSIFENStatusDEPrt;
import com.dalrilio.py.servicios.ConsultaRUCRequest;
import com.dalrilio.py.servicios.ConsultaRUCResponse;
import com.dalrilio.py.servicios.EnviarDEPorMailRequest;
import com.dalrilio.py.servicios.EnviarDEPorMailResponse;
import com.dalrilio.py.servicios.EnvioDESifenRequest;
import com.dalrilio.py.servicios.EnvioDESifenResponse;
import com.dalrilio.py.servicios.EnvioEventoASIFENRequest;
import com.dalrilio.py.servicios.EnvioEventoASIFENResponse;
import com.dalrilio.py.servicios.EnvioLoteDESifenRequest;
import com.dalrilio.py.servicios.EnvioLoteDESifenResponse;
import com.dalrilio.py.servicios.EnvioLoteDEaSIFENStatusDEPrt;
import com.dalrilio.py.servicios.EventoTrGeVeCan;
import com.dalrilio.py.servicios.EventoTrGeVeConf;
import com.dalrilio.py.servicios.EventoTrGeVeDescon;
import com.dalrilio.py.servicios.EventoTrGeVeDisconf;
import com.dalrilio.py.servicios.EventoTrGeVeInu;
import com.dalrilio.py.servicios.EventoTrGeVeNotRec;
import com.dalrilio.py.servicios.GenerarDERequest;
import com.dalrilio.py.servicios.GenerarDEResponse;
import com.dalrilio.py.servicios.LoginRequest;
import com.dalrilio.py.servicios.PYFEServiceGrpc;
import com.dalrilio.py.servicios.RecuperarDERequest;
import com.dalrilio.py.servicios.RecuperarDEResponse;
import com.dalrilio.py.servicios.SessionResponse;
import com.dalrilio.py.servicios.ValidarFirmaDocumentoElectronicoRequest;
import com.dalrilio.py.servicios.ValidarFirmaDocumentoElectronicoResponse;
import com.google.protobuf.ByteString;
import com.py.exception.InternalException;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.StatusRuntimeException;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An instance is stateful: it holds the channel, the stub, the connection settings and the last
 * transaction id. Every call method reads these fields, and most write transactionID, with no
 * synchronization, so all calls made through one instance share and overwrite that state.
 */
public class NordenoSessionManager {    
	
	/**
	 * Receives connection events, call timings and every failure, each failure logged with its
	 * exception so the stack trace is kept.
	 */
	private static Logger logger = LoggerFactory.getLogger(NordenoSessionManager.class);	
	/**
	 * Named after PYLFENordenoLogger rather than this class, so the streamed server-side
	 * transaction log appears under that logger name, apart from this class's own output.
	 */
	private static Logger loggerNordeno = LoggerFactory.getLogger(PYLFENordenoLogger.class);
	/**
	 * Pattern of 17 digits with no separators: four for the year, two each for month, day, hour,
	 * minute and second, and three for milliseconds. Seventeen digits stay below the 19 digits of
	 * Long.MAX_VALUE, so parsing the formatted text as a long cannot overflow.
	 */
	private static String LOGS_DATE_FORMAT = "yyyyMMddHHmmssSSS";
	
	/**
	 * Null until startConnection runs. A call made before that throws a NullPointerException
	 * inside its try block, and the generic catch turns it into InternalException.
	 */
	private PYFEServiceGrpc.PYFEServiceBlockingStub stub = null;	
	/**
	 * The single channel this instance owns; startConnection builds it and disconnect shuts it
	 * down.
	 */
	private ManagedChannel channel = null;
	
	/**
	 * Host name for the channel, trimmed from configuration.
	 */
	private String servicio; 
	/**
	 * Port kept as trimmed text; it is parsed to an int only when the channel is built.
	 */
	private String puerto; 
	/**
	 * Entity sent in every request, trimmed when read.
	 */
	private String entidad; 	
	/**
	 * User name and password are kept exactly as configured, untrimmed, and sent in every request
	 * except a token login, which sends both as empty strings.
	 */
	private String user;
	private String pass;
	/**
	 * Starts at 0. login resets it to 0 before calling and returns the server's session id only in
	 * its result map, and no method in this class assigns any other value here.
	 */
	private long sessionId;
	/**
	 * Id of the most recent call on this instance. Each call method overwrites it at the start and
	 * captureLog reads it, so it always names the latest operation rather than any earlier one.
	 */
	private Long transactionID;
	/**
	 * An empty token makes login use user and password, and a non-empty one makes login send only
	 * the token. Other calls send this field as configured, because no method stores the token the
	 * server returns.
	 */
	private String jwtToken;
	
	/**
	 * Reads the configuration into fields and builds the channel and blocking stub. It makes no
	 * network call itself, since a gRPC channel connects lazily on first use, so a wrong host or
	 * port only surfaces at the first remote call.
	 */
	public void startConnection(final NordenoConfiguration configuration) {
		
		// Trimming keeps stray spaces in configuration out of the address and the entity sent. A
		// null value here throws a NullPointerException, which this method does not catch.
		servicio = configuration.getServicio().trim();    		
		puerto = configuration.getPuerto().trim();
		entidad = configuration.getEntidad().trim();		
		user = configuration.getUser();
		pass = configuration.getPassword();
		jwtToken = configuration.getToken();	
		logger.info("Nordeno Micreservice Connection: " + servicio + ":" + puerto);
		// A port that is not a whole number after trimming, for example "50 051" with an inner
		// space, throws NumberFormatException straight to the caller, before any channel exists.
		ManagedChannelBuilder<?> channelBuilder = ManagedChannelBuilder.forAddress(servicio, Integer.parseInt(puerto));
		// With TLS enabled the channel negotiates transport security; otherwise it uses plaintext
		// HTTP/2 with no encryption, so the credentials and token in every request travel
		// unencrypted.
		channel = (configuration.isTlsEnabled() ? channelBuilder.useTransportSecurity() : channelBuilder.usePlaintext()).build();
		// Blocking stub: each call waits for its reply on the calling thread. No deadline is set
		// here, so a call waits as long as the server or the network takes.
		stub = PYFEServiceGrpc.newBlockingStub(channel);
	}

	/**
	 * Authenticates and returns sessionId and jwtToken from the reply, plus this call's
	 * transactionID. These values are not written back into the fields, so later calls still send
	 * the configured token and the sessionId field.
	 */
	public Map<String, Object> login() {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		// The current time is formatted with LOGS_DATE_FORMAT and parsed, giving a 17-digit id,
		// and two calls within the same millisecond get equal ids. A new SimpleDateFormat is built
		// each time because that class holds mutable state and is not safe to share across
		// threads.
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Login con Transaction Id: " + transactionID + " for Entity: " + entidad + " and for user: " + user + " Session: " + sessionId);        
		Instant start = Instant.now();
        try {       		
			// Reset before the request, so a credential login always sends session id 0, the same
			// value the token branch sends as a literal.
			sessionId = 0;

			SessionResponse loginResponse = null;
			// jwtToken must be non-null, because null throws here and ends as InternalException.
			// With an empty token, user and password are sent and the token is blank; otherwise
			// the token is sent with a blank user and password, so each login carries exactly one
			// kind of credential.
			if (jwtToken.isEmpty()) 
				loginResponse = stub.login(LoginRequest.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
					.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken("").build());
			else 
				loginResponse = stub.login(LoginRequest.newBuilder().setEntidad(entidad).setUser("").setPassword("")
					.setSessionId(0).setTransactionID(transactionID).setJwtToken(jwtToken).build());
			
			// Protobuf getters return default values rather than null, so a reply without these
			// fields puts 0 or an empty string into the map instead of failing.
			returnValue.put("sessionId", loginResponse.getSessionId());
			returnValue.put("jwtToken", loginResponse.getJwtToken());
            returnValue.put("transactionID", transactionID);

			Instant end = Instant.now();
			Duration duration = Duration.between(start, end);

            logger.info("Usuario logeado: " + user + " time in milliseconds: "
					+ Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));            
            return returnValue;
        } catch (StatusRuntimeException ex) {
			// The failure path still measures elapsed time, so the log shows how long the call ran
			// before the channel or server failed, for example on an unreachable host.
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error login: " + ex.getMessage(), ex);
            // StatusRuntimeException is a RuntimeException subclass, so it must be caught before
            // Exception, or that catch would be unreachable and the class would not compile. The
            // gRPC exception is passed on as the cause, and its status code separates transport
            // errors from server rejections.
            throw new InternalException("Error login:: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
			logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error login:: " + ex.getMessage(), ex);
            // Any other Exception, such as a null token or a call before startConnection, is
            // wrapped the same way. Callers therefore see one exception type, InternalException,
            // which must be unchecked because no method here declares it.
            throw new InternalException("Error login: " + ex.getMessage(), ex);
        }
    }

	/**
	 * Calls recuperarDE with ten filter values and returns sessionId, jwtToken and docHdr, with no
	 * transactionID key. A null Integer argument fails when unboxed, and protobuf setters reject
	 * null strings, so any null argument ends as InternalException before a request is sent.
	 */
	public Map<String, Object> obtenerListaDe(Integer mode,
										Integer id,
										Integer tipoDocumentoElectronico,
										Integer numeroTimbrado,
										String establecimiento,
										String puntoExpedicion,
										String numeroDocumento,
										String serieNumeroTimbrado,
										String fechaDeEmision,
										String cdcId) {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Obtener Lista de DE con Transaction Id: " + transactionID + " for Entity: " + entidad + " and for user: " + user + " Session: " + sessionId);        
		Instant start = Instant.now();
        try {       
			RecuperarDEResponse recuperarDEResponse = stub.recuperarDE(RecuperarDERequest.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
					.setJwtToken(jwtToken).setSessionId(sessionId).setTransactionID(transactionID)
					.setMode(mode)
					.setId(id)
					.setTipoDocumentoElectronico(tipoDocumentoElectronico)
					.setNumeroTimbrado(numeroTimbrado)
					.setEstablecimiento(establecimiento)
					.setPuntoExpedicion(puntoExpedicion)
					.setNumeroDocumento(numeroDocumento)
					.setSerieNumeroTimbrado(serieNumeroTimbrado)
					.setFechaDeEmision(fechaDeEmision)
					.setCdcId(cdcId)
					.build());
			
			returnValue.put("sessionId", recuperarDEResponse.getSessionId());
			returnValue.put("jwtToken", recuperarDEResponse.getJwtToken());
			// The reply's header list goes into the map as the response returns it, not converted
			// into nested maps the way the other methods convert their replies.
			returnValue.put("docHdr", recuperarDEResponse.getDocHdrList());

			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

            logger.info("Firma Digital valida: " + returnValue.get("esValido") + " Motivo " + returnValue.get("motivoInvalidez")
					+ " time in milliseconds: " + Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));                        
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error obteniendo lista de DE: " + ex.getMessage(), ex);
            throw new InternalException("Error obteniendo lista de DE: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Error obteniendo lista de DE: " + ex.getMessage(), ex);
            throw new InternalException("Error obteniendo lista de DE: " + ex.getMessage(), ex);
        }
    }

	/**
	 * Calls generarDE with the XML source and returns sessionId, jwtToken, transactionID and
	 * payload. The payload groups reply fields into registroDE, datosFactura, email, files,
	 * operacion and sifen, each a LinkedHashMap, so keys keep this insertion order when the result
	 * is serialized.
	 */
	public Map<String, Object> generarDE(String xmlSource) {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Generacion de DE con Transaction Id: " + transactionID + " for Entity: " + entidad + " and for user: " + user + " Session: " + sessionId);        
		Instant start = Instant.now();
        try {        	
			// The XML text is encoded as UTF-8 bytes and copied into an immutable ByteString. A
			// null xmlSource throws here and ends as InternalException.
			ByteString xmlAsBS = ByteString.copyFrom(xmlSource.getBytes(StandardCharsets.UTF_8));
			// The file name is sent empty; the XML itself travels inline as bytes in the request.
			GenerarDEResponse generarDEResponse = stub.generarDE(GenerarDERequest.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
					.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
					.setXmlFileName("").setXmlFileEncode(xmlAsBS).build());			
			returnValue.put("sessionId", generarDEResponse.getSessionId());
			returnValue.put("jwtToken", generarDEResponse.getJwtToken());
            returnValue.put("transactionID", transactionID);

			LinkedHashMap<String, Object> payloadReturn = new LinkedHashMap<>();			
			LinkedHashMap<String, Object> registroDB = new LinkedHashMap<>();
			// registroDE holds the record id and the two audit times exactly as the reply gives
			// them, with no conversion.
			registroDB.put("id", generarDEResponse.getId());
			registroDB.put("creado", generarDEResponse.getAuditDateCreated());
			registroDB.put("actualizado", generarDEResponse.getAuditDateUpdated());
			payloadReturn.put("registroDE", registroDB);

			LinkedHashMap<String, Object> datosFactura = new LinkedHashMap<>();
			datosFactura.put("tipoDocumentoElectronico", generarDEResponse.getTipoDocumentoElectronico());
			datosFactura.put("numeroTimbrado", generarDEResponse.getNumeroTimbrado());
			datosFactura.put("establecimiento", generarDEResponse.getEstablecimiento());
			datosFactura.put("puntoExpedicion", generarDEResponse.getPuntoExpedicion());
			datosFactura.put("numeroDocumento", generarDEResponse.getNumeroDocumento());
			datosFactura.put("serieNumeroTimbrado", generarDEResponse.getSerieNumeroTimbrado());
			datosFactura.put("fechaDeEmision", generarDEResponse.getFechaDeEmision());			
			// The reply's cdcId field is stored under the key CDC; callers must read CDC, not
			// cdcId.
			datosFactura.put("CDC", generarDEResponse.getCdcId());
			payloadReturn.put("datosFactura", datosFactura);

			LinkedHashMap<String, Object> email = new LinkedHashMap<>();
			email.put("enviarEmail", generarDEResponse.getEnviarEmail());
			email.put("enviadoPorMailYN", generarDEResponse.getEnviadoPorMailYN());
			email.put("emailCliente", generarDEResponse.getEmailCliente());
			payloadReturn.put("email", email);

			LinkedHashMap<String, Object> files = new LinkedHashMap<>();
			// files copies the four ArchivoGenerado fields of the reply unchanged, so their type
			// and content are whatever the server sends.
			files.put("deArchivoGenerado", generarDEResponse.getDeArchivoGenerado());
			files.put("kudeArchivoGenerado", generarDEResponse.getKudeArchivoGenerado());
			files.put("dteRequestArchivoGenerado", generarDEResponse.getDteRequestArchivoGenerado());
			files.put("dteResponseArchivoGenerado", generarDEResponse.getDteResponseArchivoGenerado());			
			payloadReturn.put("files", files);

			LinkedHashMap<String, Object> operacion = new LinkedHashMap<>();
			operacion.put("descripcionUltimaOperacion", generarDEResponse.getDescripcionUltimaOperacion());
			operacion.put("codigoEstado", generarDEResponse.getCodigoEstado());
			operacion.put("estadoResultado", generarDEResponse.getEstadoResultado());
			payloadReturn.put("operacion", operacion);

			LinkedHashMap<String, Object> sifen = new LinkedHashMap<>();
			sifen.put("identificadorEnvio", generarDEResponse.getIdentificadorEnvio());
			sifen.put("codigoSeguridad", generarDEResponse.getCodigoSeguridad());			
			payloadReturn.put("sifen", sifen);

			returnValue.put("payload", payloadReturn);

			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

			logger.info("Generación de DE: " + returnValue.get("codigoEstado") + " Motivo " + returnValue.get("estadoResultado")
					+ " CDC " + returnValue.get("cdcId")+ " time in milliseconds: " + Long.toString(duration.toMillis())
					+ " Session Id: " + returnValue.get("sessionId"));
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error generando DE: " + ex.getMessage(), ex);
            throw new InternalException("Error generando DE: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
			logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Error generando DE: " + ex.getMessage(), ex);
            throw new InternalException("Error generando DE: " + ex.getMessage(), ex);
        }
    }

	/**
	 * Calls enviarDEPorMail with one numeric id and returns sessionId, jwtToken, codeStatus and
	 * descripcionStatus flat in the map, with no payload or transactionID key.
	 */
	public Map<String, Object> enviarDEPorMail(String idDE) {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Enviar DE Por Email con Transaction Id: " + transactionID + " for Entity: " + entidad + " and for user: " + user + " Session: " + sessionId);        
		Instant start = Instant.now();
        try {        	
			// idDE must be decimal digits, optionally signed, within long range: "42" becomes 42L.
			// "42a", an empty string or null throws NumberFormatException before any request is
			// sent, and that ends as InternalException.
			EnviarDEPorMailResponse enviarDEPorMailResponse = stub.enviarDEPorMail(EnviarDEPorMailRequest.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
					.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
					.setIdDE(Long.parseLong(idDE)).build());
			
			returnValue.put("sessionId", enviarDEPorMailResponse.getSessionId());
			returnValue.put("jwtToken", enviarDEPorMailResponse.getJwtToken());
			// The key codeStatus differs from the reply's getCodStatus name; callers must read
			// codeStatus.
			returnValue.put("codeStatus", enviarDEPorMailResponse.getCodStatus());
			returnValue.put("descripcionStatus", enviarDEPorMailResponse.getDescripcionStatus());

			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

            logger.info("Envio de DE Por Email: " + returnValue.get("codeStatus") + " Motivo " + returnValue.get("descripcionStatus")
					+ " time in milliseconds: " + Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error enviando DE por Mail: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando DE por Mail: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Error enviando DE por Mail: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando DE por Mail: " + ex.getMessage(), ex);
        }
    }

	/**
	 * Calls envioDESifen with one numeric id and returns the same payload groups as generarDE.
	 * Here sifen also holds baseResponseValue, which is copied from the reply's nested base
	 * response.
	 */
	public Map<String, Object> EnvioDESifen(String idDE) {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Enviar DE a SIFEN con Transaction Id: " + transactionID + " for Entity: " + entidad + " and for user: " + user + " Session: " + sessionId);        
		Instant start = Instant.now();
        try {        	
			
			// Uses the same id parsing as enviarDEPorMail, so a non-numeric id fails before any
			// request is built.
			EnvioDESifenResponse enviarDESifenResponse = stub.envioDESifen(EnvioDESifenRequest.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
					.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
					.setIdDE(Long.parseLong(idDE)).build());
			
			returnValue.put("sessionId", enviarDESifenResponse.getSessionId());
			returnValue.put("jwtToken", enviarDESifenResponse.getJwtToken());
            returnValue.put("transactionID", transactionID);

			LinkedHashMap<String, Object> payloadReturn = new LinkedHashMap<>();			
			LinkedHashMap<String, Object> registroDB = new LinkedHashMap<>();
			registroDB.put("id", enviarDESifenResponse.getId());
			registroDB.put("creado", enviarDESifenResponse.getAuditDateCreated());
			registroDB.put("actualizado", enviarDESifenResponse.getAuditDateUpdated());
			payloadReturn.put("registroDE", registroDB);

			LinkedHashMap<String, Object> datosFactura = new LinkedHashMap<>();
			datosFactura.put("tipoDocumentoElectronico", enviarDESifenResponse.getTipoDocumentoElectronico());
			datosFactura.put("numeroTimbrado", enviarDESifenResponse.getNumeroTimbrado());
			datosFactura.put("establecimiento", enviarDESifenResponse.getEstablecimiento());
			datosFactura.put("puntoExpedicion", enviarDESifenResponse.getPuntoExpedicion());
			datosFactura.put("numeroDocumento", enviarDESifenResponse.getNumeroDocumento());
			datosFactura.put("serieNumeroTimbrado", enviarDESifenResponse.getSerieNumeroTimbrado());
			datosFactura.put("fechaDeEmision", enviarDESifenResponse.getFechaDeEmision());			
			datosFactura.put("CDC", enviarDESifenResponse.getCdcId());
			payloadReturn.put("datosFactura", datosFactura);

			LinkedHashMap<String, Object> email = new LinkedHashMap<>();
			email.put("enviarEmail", enviarDESifenResponse.getEnviarEmail());
			email.put("enviadoPorMailYN", enviarDESifenResponse.getEnviadoPorMailYN());
			email.put("emailCliente", enviarDESifenResponse.getEmailCliente());
			payloadReturn.put("email", email);

			LinkedHashMap<String, Object> files = new LinkedHashMap<>();
			files.put("deArchivoGenerado", enviarDESifenResponse.getDeArchivoGenerado());
			files.put("kudeArchivoGenerado", enviarDESifenResponse.getKudeArchivoGenerado());
			files.put("dteRequestArchivoGenerado", enviarDESifenResponse.getDteRequestArchivoGenerado());
			files.put("dteResponseArchivoGenerado", enviarDESifenResponse.getDteResponseArchivoGenerado());			
			payloadReturn.put("files", files);

			LinkedHashMap<String, Object> operacion = new LinkedHashMap<>();
			operacion.put("descripcionUltimaOperacion", enviarDESifenResponse.getDescripcionUltimaOperacion());
			operacion.put("codigoEstado", enviarDESifenResponse.getCodigoEstado());
			operacion.put("estadoResultado", enviarDESifenResponse.getEstadoResultado());
			payloadReturn.put("operacion", operacion);

			LinkedHashMap<String, Object> sifen = new LinkedHashMap<>();
			sifen.put("identificadorEnvio", enviarDESifenResponse.getIdentificadorEnvio());
			sifen.put("codigoSeguridad", enviarDESifenResponse.getCodigoSeguridad());
			// If the server leaves the base response unset, protobuf returns a default instance,
			// so these lookups yield zeros and empty strings instead of throwing.
			LinkedHashMap<String, Object> baseResponseValue = new LinkedHashMap<>();
			baseResponseValue.put("codigoEstado", enviarDESifenResponse.getBaseResponse().getCodigoEstado());
			// The raw reply bytes are decoded as UTF-8, so the map holds a String rather than a
			// ByteString; bytes that are not valid UTF-8 become replacement characters.
			baseResponseValue.put("respuestaBruta", enviarDESifenResponse.getBaseResponse().getRespuestaBruta().toStringUtf8());
			baseResponseValue.put("dCodRes", enviarDESifenResponse.getBaseResponse().getDCodRes());
			baseResponseValue.put("dMsgRes", enviarDESifenResponse.getBaseResponse().getDMsgRes());
			sifen.put("baseResponseValue", baseResponseValue);
			payloadReturn.put("sifen", sifen);

			returnValue.put("payload", payloadReturn);

			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

            logger.info("Envio de DE SIFEN: " + returnValue.get("codeStatus") + " Motivo " + returnValue.get("descripcionStatus")
					+ " time in milliseconds: " + Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error enviando DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando DE A SIFEN: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Error enviando DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando DE A SIFEN: " + ex.getMessage(), ex);
        }
    }
	
    /**
     * Calls envioLoteDESifen with several ids in one request. It returns the batch record, files,
     * the operation result, one status map per document and the batch reply details.
     */
    public Map<String, Object> EnvioLoteDESifen(ArrayList<String> idDEs) {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Enviar Lote DE a SIFEN con Transaction Id: " + transactionID + " for Entity: " + entidad + " and for user: " + user + " Session: " + sessionId);        
		Instant start = Instant.now();
        try {        	
			// Every id string goes through Long.valueOf before the request is built, so ["10",
			// "11"] becomes [10L, 11L]. The first bad entry throws NumberFormatException and
			// nothing is sent. An empty list builds a request with no ids, and a null list throws
			// when streamed.
			ArrayList<Long> longIds = idDEs
								.stream()
								.map(Long::valueOf)
								.collect(Collectors.toCollection(ArrayList::new));
			EnvioLoteDESifenResponse enviarLoteDESifenResponse = stub.envioLoteDESifen(EnvioLoteDESifenRequest
					.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
					.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
					.addAllIds(longIds).build());
			
			returnValue.put("sessionId", enviarLoteDESifenResponse.getSessionId());
			returnValue.put("jwtToken", enviarLoteDESifenResponse.getJwtToken());
            returnValue.put("transactionID", transactionID);

			LinkedHashMap<String, Object> payloadReturn = new LinkedHashMap<>();			
			LinkedHashMap<String, Object> registroDB = new LinkedHashMap<>();
			// The record id here is the batch id from getIdLote, stored under registroLoteDE
			// instead of registroDE.
			registroDB.put("id", enviarLoteDESifenResponse.getIdLote());
			registroDB.put("creado", enviarLoteDESifenResponse.getAuditDateCreated());
			registroDB.put("actualizado", enviarLoteDESifenResponse.getAuditDateUpdated());
			payloadReturn.put("registroLoteDE", registroDB);

			LinkedHashMap<String, Object> files = new LinkedHashMap<>();						
			files.put("dteRequestArchivoGenerado", enviarLoteDESifenResponse.getDteRequestArchivoGenerado());
			files.put("dteResponseArchivoGenerado", enviarLoteDESifenResponse.getDteResponseArchivoGenerado());			
			payloadReturn.put("files", files);

			LinkedHashMap<String, Object> operacion = new LinkedHashMap<>();
			// The operation description is a fixed label written by this method, not a value taken
			// from the reply.
			operacion.put("descripcionUltimaOperacion", "Envio Lote DE a SIFEN");
			operacion.put("codigoEstado", enviarLoteDESifenResponse.getCodigoEstado());
			operacion.put("estadoResultado", enviarLoteDESifenResponse.getEstadoResultado());
			payloadReturn.put("operacion", operacion);

			ArrayList<LinkedHashMap<String, Object>> idsProcesadosA = new ArrayList<>();
			// Builds one map per status entry, in reply order. An empty status list leaves
			// datosFactura as an empty list rather than absent.
			for (EnvioLoteDEaSIFENStatusDEPrt idStatus : enviarLoteDESifenResponse.getEnvioLoteDEaSIFENStatusDEList()) {
				LinkedHashMap<String, Object> statusDE = new LinkedHashMap<>();
				statusDE.put("id", idStatus.getId());
				statusDE.put("status", idStatus.getStatus());
				statusDE.put("descripcion", idStatus.getDescripcionStatus());
				statusDE.put("tipoDocumentoElectronico", idStatus.getTipoDocumentoElectronico());
				statusDE.put("numeroTimbrado", idStatus.getNumeroTimbrado());
				statusDE.put("establecimiento", idStatus.getEstablecimiento());
				statusDE.put("puntoExpedicion", idStatus.getPuntoExpedicion());
				statusDE.put("numeroDocumento", idStatus.getNumeroDocumento());
				statusDE.put("serieNumeroTimbrado", idStatus.getSerieNumeroTimbrado());
				statusDE.put("CDC", idStatus.getCdcId());
				idsProcesadosA.add(statusDE);
			}
			// Unlike generarDE and envioDESifen, datosFactura here is a list of maps rather than a
			// single map, so callers must branch on the method they called.
			payloadReturn.put("datosFactura", idsProcesadosA);

			LinkedHashMap<String, Object> sifen = new LinkedHashMap<>();
			// The batch reply carries identificadorUnico instead of the identificadorEnvio and
			// codigoSeguridad pair that the single-document calls return.
			sifen.put("identificadorUnico", enviarLoteDESifenResponse.getIdentificadorUnico());
			LinkedHashMap<String, Object> baseResponseValue = new LinkedHashMap<>();
			// Reply details come from getRespuestaRecepcionLoteDE rather than getBaseResponse, but
			// they land under the same four baseResponseValue keys, so both shapes read alike.
			baseResponseValue.put("codigoEstado", enviarLoteDESifenResponse.getRespuestaRecepcionLoteDE().getCodigoEstado());
			baseResponseValue.put("respuestaBruta", enviarLoteDESifenResponse.getRespuestaRecepcionLoteDE().getRespuestaBruta().toStringUtf8());
			baseResponseValue.put("dCodRes", enviarLoteDESifenResponse.getRespuestaRecepcionLoteDE().getDCodRes());
			baseResponseValue.put("dMsgRes", enviarLoteDESifenResponse.getRespuestaRecepcionLoteDE().getDMsgRes());
			sifen.put("baseResponseValue", baseResponseValue);
			payloadReturn.put("sifen", sifen);

			returnValue.put("payload", payloadReturn);

			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

            logger.info("Envio de Lote DE SIFEN: " + returnValue.get("codeStatus") + " Motivo " + returnValue.get("descripcionStatus")
					+ " time in milliseconds: " + Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error enviando Lote DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Lote DE A SIFEN: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Error enviando Lote DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Lote DE A SIFEN: " + ex.getMessage(), ex);
        }
    }

	/**
	 * Builds events from a nested map and returns the event record, files, operation result and
	 * reply details. Keys are tested in the order cancelacion, conformidad, disconformidad,
	 * inutilizacion, notificacion, desconocimiento. Each present key gets its own builder and its
	 * own blocking call, and the reply and label of the last one that ran fill the result.
	 */
	public Map<String, Object> EnvioEventoSifen(LinkedHashMap<String, Object> evento) {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Enviar Lote DE a SIFEN con Transaction Id: " + transactionID + " for Entity: " + entidad + " and for user: " + user + " Session: " + sessionId);        
		Instant start = Instant.now();
        try {   
			EnvioEventoASIFENResponse envioEventoResponse = null;
			// Carries the label of the last branch that ran into
			// operacion.descripcionUltimaOperacion.
			String ultimaOperacion = "";
			EventoTrGeVeCan eventoTrGeVeCan = null;
			EventoTrGeVeConf eventoTrGeVeConf = null;
			EventoTrGeVeDisconf eventoTrGeVeDisconf = null;
			EventoTrGeVeInu eventoTrGeVeInu = null;
			EventoTrGeVeNotRec eventoTrGeVeNotRec = null;
			EventoTrGeVeDescon eventoTrGeVeDescon = null;
			
			if (evento.containsKey("cancelacion")) {

				// Each value must itself be a LinkedHashMap: a plain HashMap or any other type
				// fails this cast with ClassCastException and ends as InternalException. The same
				// rule holds for every branch below.
				LinkedHashMap<String, Object> cancelacion = (LinkedHashMap<String, Object>) evento.get("cancelacion");
			
				// The cancelacion branch sends cdc and motivo; a missing entry is sent as an empty
				// string, not as an error.
				eventoTrGeVeCan = EventoTrGeVeCan.newBuilder()
						.setId((String) cancelacion.getOrDefault("cdc", ""))
						.setMOtEve((String) cancelacion.getOrDefault("motivo", ""))
											.build();				

				envioEventoResponse = stub.envioEventoASIFEN(EnvioEventoASIFENRequest
								.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
								.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
								.setEventoCancelacionTrGeVeCan(eventoTrGeVeCan).build());
				ultimaOperacion = "Envio Evento Cancelacion a SIFEN";
			}			

			if (evento.containsKey("conformidad")) {

				LinkedHashMap<String, Object> conformidad = (LinkedHashMap<String, Object>) evento.get("conformidad");
				
				// tipoConformidad must be a boxed Integer, so a Long or a numeric string fails the
				// cast; when absent it falls back to 0. cdc and fechaRecepcion are sent as given
				// text, with no date parsing here.
				eventoTrGeVeConf = EventoTrGeVeConf.newBuilder()
						.setId((String) conformidad.getOrDefault("cdc", "")) 
						.setDFecRecep((String) conformidad.getOrDefault("fechaRecepcion", ""))  
						.setITipConf((Integer) conformidad.getOrDefault("tipoConformidad", 0)) 
						.build();				

				envioEventoResponse = stub.envioEventoASIFEN(EnvioEventoASIFENRequest
								.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
								.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
								.setEventoConformidadTrGeVeConf(eventoTrGeVeConf).build());

				ultimaOperacion = "Envio Evento Conformidad a SIFEN";
			}			

			if (evento.containsKey("disconformidad")) {

				LinkedHashMap<String, Object> disconformidad = (LinkedHashMap<String, Object>) evento.get("disconformidad");				

				// Same inputs as the cancelacion branch, cdc and motivo, but the message is set on
				// its own request field.
				eventoTrGeVeDisconf = EventoTrGeVeDisconf.newBuilder()
						.setId((String) disconformidad.getOrDefault("cdc", "")) 
						.setMOtEve((String) disconformidad.getOrDefault("motivo", ""))  
						.build();				

				envioEventoResponse = stub.envioEventoASIFEN(EnvioEventoASIFENRequest
								.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
								.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
								.setEventoDisconformidadTrGeVeDisconf(eventoTrGeVeDisconf).build());

				ultimaOperacion = "Envio Evento Disconformidad a SIFEN";
			}

			if (evento.containsKey("inutilizacion")) {

				LinkedHashMap<String, Object> inutilizacion = (LinkedHashMap<String, Object>) evento.get("inutilizacion");				

				// Needs establecimiento, punto, desde and hasta as Strings, numeroTimbrado and
				// tipoDocumento as Integers, and motivo. Since desde and hasta travel as text,
				// "0000001" keeps its leading zeros.
				eventoTrGeVeInu = EventoTrGeVeInu.newBuilder()
						.setDEst((String) inutilizacion.getOrDefault("establecimiento", "")) 
						.setDNumIn((String) inutilizacion.getOrDefault("desde", ""))  
						.setDNumFin((String) inutilizacion.getOrDefault("hasta", "")) 
						.setDNumTim((Integer) inutilizacion.getOrDefault("numeroTimbrado", 0)) 
						.setDPunExp((String) inutilizacion.getOrDefault("punto", ""))
						.setITiDE((Integer) inutilizacion.getOrDefault("tipoDocumento", 0)) 
						.setMOtEve((String) inutilizacion.getOrDefault("motivo", "")) 
						.build();				

				envioEventoResponse = stub.envioEventoASIFEN(EnvioEventoASIFENRequest
								.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
								.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
								.setEventoInutilizacionTrGeVeInu(eventoTrGeVeInu).build());

				ultimaOperacion = "Envio Evento Inutilizacion a SIFEN";
			}	

			// Besides the amount, this branch needs documentoTipo and tipoReceptor as Integers and
			// cdc, documentoNumero, both dates, nombre and ruc as Strings. Dates are passed as
			// given, with no format check.
			if (evento.containsKey("notificacion")) {

				LinkedHashMap<String, Object> notificacion = (LinkedHashMap<String, Object>) evento.get("notificacion");				

				// totalPYG defaults to Integer 0, giving scale 0 and precision 1. A Double 1500.5
				// becomes scale 1, precision 5, unscaled 15005, bytes 0x3A 0x9D; Integer 250000
				// gives scale 0, precision 6, bytes 0x03 0xD0 0x90. A String fails the Number
				// cast, and a BigInteger fails the helper's type check.
				BigDecimal bigDecimal = convertToBigDecimal(
										(Number) notificacion.getOrDefault("totalPYG", 0)
											);

				// The amount travels as scale, precision and the unscaled value's bytes
				BDecimal serialized = BDecimal.newBuilder()
														.setScale(bigDecimal.scale())
														.setPrecision(bigDecimal.precision())
														.setValue(ByteString.copyFrom(bigDecimal.unscaledValue().toByteArray()))
														.build();

				eventoTrGeVeNotRec = EventoTrGeVeNotRec.newBuilder()
						.setId((String) notificacion.getOrDefault("cdc", ""))
						.setDNumID((String) notificacion.getOrDefault("documentoNumero", "")) 
						.setDTipIDRec((Integer) notificacion.getOrDefault("documentoTipo", 0)) 
						.setDFecEmi((String) notificacion.getOrDefault("fechaEmision", "")) 				

						.setDFecRecep((String) notificacion.getOrDefault("fechaRecepcion", "")) 
						.setDNomRec((String) notificacion.getOrDefault("nombre", "")) 
						.setDRucRec((String) notificacion.getOrDefault("ruc", "")) 
						.setITipRec((Integer) notificacion.getOrDefault("tipoReceptor", 0)) 
						.setDTotalGs(serialized)
						
						.build();				

				envioEventoResponse = stub.envioEventoASIFEN(EnvioEventoASIFENRequest
								.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
								.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
								.setEventoNotificacionTrGeVeNotRec(eventoTrGeVeNotRec).build());

				ultimaOperacion = "Envio Evento Notificacion a SIFEN";
			}			

			if (evento.containsKey("desconocimiento")) {

				LinkedHashMap<String, Object> desconocimiento = (LinkedHashMap<String, Object>) evento.get("desconocimiento");				

				// Takes the same fields as the notificacion branch plus motivo, and no amount.
				eventoTrGeVeDescon = EventoTrGeVeDescon.newBuilder()
						.setId((String) desconocimiento.getOrDefault("cdc", ""))
						.setDNumID((String) desconocimiento.getOrDefault("documentoNumero", "")) 
						.setDTipIDRec((Integer) desconocimiento.getOrDefault("documentoTipo", 0)) 
						.setDFecEmi((String) desconocimiento.getOrDefault("fechaEmision", "")) 				

						.setDFecRecep((String) desconocimiento.getOrDefault("fechaRecepcion", "")) 
						.setMOtEve((String) desconocimiento.getOrDefault("motivo", "")) 
						.setDNomRec((String) desconocimiento.getOrDefault("nombre", "")) 
						.setDRucRec((String) desconocimiento.getOrDefault("ruc", "")) 
						.setITipRec((Integer) desconocimiento.getOrDefault("tipoReceptor", 0)) 
						.build();				

				envioEventoResponse = stub.envioEventoASIFEN(EnvioEventoASIFENRequest
								.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
								.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
								.setEventoDesconocimientoTrGeVeDescon(eventoTrGeVeDescon).build());

				ultimaOperacion = "Envio Evento Desconocimiento a SIFEN";
			}

			// The reply read here comes from the last branch that ran; its fields fill every group
			// below.
			returnValue.put("sessionId", envioEventoResponse.getSessionId());
			returnValue.put("jwtToken", envioEventoResponse.getJwtToken());
            returnValue.put("transactionID", transactionID);

			LinkedHashMap<String, Object> payloadReturn = new LinkedHashMap<>();			
			LinkedHashMap<String, Object> registroDB = new LinkedHashMap<>();
			registroDB.put("id", envioEventoResponse.getId());
			registroDB.put("creado", envioEventoResponse.getAuditDateCreated());
			registroDB.put("actualizado", envioEventoResponse.getAuditDateUpdated());
			payloadReturn.put("registroEvento", registroDB);

			LinkedHashMap<String, Object> files = new LinkedHashMap<>();						
			files.put("dteRequestArchivoGenerado", envioEventoResponse.getDteRequestArchivoGenerado());
			files.put("dteResponseArchivoGenerado", envioEventoResponse.getDteResponseArchivoGenerado());			
			payloadReturn.put("files", files);

			LinkedHashMap<String, Object> operacion = new LinkedHashMap<>();
			operacion.put("descripcionUltimaOperacion", ultimaOperacion);
			operacion.put("codigoEstado", envioEventoResponse.getCodigoEstado());
			operacion.put("estadoResultado", envioEventoResponse.getEstadoResultado());
			payloadReturn.put("operacion", operacion);

			LinkedHashMap<String, Object> sifen = new LinkedHashMap<>();
			// Like the batch calls, the event reply exposes identificadorUnico, with its details
			// under the same baseResponseValue keys.
			sifen.put("identificadorUnico", envioEventoResponse.getIdentificadorUnico());
			LinkedHashMap<String, Object> baseResponseValue = new LinkedHashMap<>();
			baseResponseValue.put("codigoEstado", envioEventoResponse.getBaseResponse().getCodigoEstado());
			baseResponseValue.put("respuestaBruta", envioEventoResponse.getBaseResponse().getRespuestaBruta().toStringUtf8());
			baseResponseValue.put("dCodRes", envioEventoResponse.getBaseResponse().getDCodRes());
			baseResponseValue.put("dMsgRes", envioEventoResponse.getBaseResponse().getDMsgRes());
			sifen.put("baseResponseValue", baseResponseValue);
			payloadReturn.put("sifen", sifen);

			returnValue.put("payload", payloadReturn);

			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

            logger.info("Envio de Evento DE SIFEN: " + returnValue.get("codeStatus") + " Motivo " + returnValue.get("descripcionStatus")
					+ " time in milliseconds: " + Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error enviando Evento DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Evento DE A SIFEN: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Error enviando Evento DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Evento DE A SIFEN: " + ex.getMessage(), ex);
        }
    }

	/**
	 * Calls consultaLoteDE with nroLote passed unchanged as text, with no parsing. It returns the
	 * batch record, files, the operation result, per-document statuses under statusIds and the
	 * reply details.
	 */
	public Map<String, Object> ConsultaLoteDESifen(String nroLote) {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Enviar Lote DE a SIFEN con Transaction Id: " + transactionID + " for Entity: " + entidad + " and for user: " + user + " Session: " + sessionId);        
		Instant start = Instant.now();
        try {
			
			ConsultaLoteDEResponse consultaLoteDEResponse = stub.consultaLoteDE(
				ConsultaLoteDERequest.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
				.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
				.setNroLote(nroLote).build());
			
			returnValue.put("sessionId", consultaLoteDEResponse.getSessionId());
			returnValue.put("jwtToken", consultaLoteDEResponse.getJwtToken());
            returnValue.put("transactionID", transactionID);

			LinkedHashMap<String, Object> payloadReturn = new LinkedHashMap<>();			
			LinkedHashMap<String, Object> registroDB = new LinkedHashMap<>();
			registroDB.put("id", consultaLoteDEResponse.getIdLote());
			registroDB.put("creado", consultaLoteDEResponse.getAuditDateCreated());
			registroDB.put("actualizado", consultaLoteDEResponse.getAuditDateUpdated());
			payloadReturn.put("registroLoteDE", registroDB);

			LinkedHashMap<String, Object> files = new LinkedHashMap<>();			
			files.put("dteRequestArchivoGenerado", consultaLoteDEResponse.getDteRequestArchivoGenerado());
			files.put("dteResponseArchivoGenerado", consultaLoteDEResponse.getDteResponseArchivoGenerado());			
			payloadReturn.put("files", files);

			LinkedHashMap<String, Object> operacion = new LinkedHashMap<>();
			operacion.put("descripcionUltimaOperacion", "Consulta Lote DE a SIFEN");
			operacion.put("codigoEstado", consultaLoteDEResponse.getCodigoEstado());
			operacion.put("estadoResultado", consultaLoteDEResponse.getEstadoResultado());
			payloadReturn.put("operacion", operacion);

			ArrayList<LinkedHashMap<String, Object>> idsProcesadosA = new ArrayList<>();
			// Each entry also copies dEstRes, which the batch send method does not copy. The
			// descripcion key here comes from getDescripcion, whereas the batch send fills it from
			// getDescripcionStatus.
			for (ConsultaLoteDEaSIFENStatusDEPrt idStatus : consultaLoteDEResponse.getConsultaLoteDEaSIFENStatusDEPrtList()) {
				LinkedHashMap<String, Object> statusDE = new LinkedHashMap<>();
				statusDE.put("id", idStatus.getId());
				statusDE.put("status", idStatus.getStatus());
				statusDE.put("dEstRes", idStatus.getDEstRes());
				statusDE.put("descripcion", idStatus.getDescripcion());
				statusDE.put("tipoDocumentoElectronico", idStatus.getTipoDocumentoElectronico());
				statusDE.put("numeroTimbrado", idStatus.getNumeroTimbrado());
				statusDE.put("establecimiento", idStatus.getEstablecimiento());
				statusDE.put("puntoExpedicion", idStatus.getPuntoExpedicion());
				statusDE.put("numeroDocumento", idStatus.getNumeroDocumento());
				statusDE.put("serieNumeroTimbrado", idStatus.getSerieNumeroTimbrado());
				statusDE.put("CDC", idStatus.getCdcId());
				idsProcesadosA.add(statusDE);
			}
			// The list goes under statusIds, not under datosFactura as in the batch send method.
			payloadReturn.put("statusIds", idsProcesadosA);

			LinkedHashMap<String, Object> sifen = new LinkedHashMap<>();
			sifen.put("identificadorUnico", consultaLoteDEResponse.getIdentificadorUnico());
			LinkedHashMap<String, Object> baseResponseValue = new LinkedHashMap<>();
			baseResponseValue.put("codigoEstado", consultaLoteDEResponse.getRespuestaRecepcionLoteDE().getCodigoEstado());
			baseResponseValue.put("respuestaBruta", consultaLoteDEResponse.getRespuestaRecepcionLoteDE().getRespuestaBruta().toStringUtf8());
			baseResponseValue.put("dCodRes", consultaLoteDEResponse.getRespuestaRecepcionLoteDE().getDCodRes());
			baseResponseValue.put("dMsgRes", consultaLoteDEResponse.getRespuestaRecepcionLoteDE().getDMsgRes());
			sifen.put("baseResponseValue", baseResponseValue);
			payloadReturn.put("sifen", sifen);

			returnValue.put("payload", payloadReturn);

			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

            logger.info("Envio de Lote DE SIFEN: " + returnValue.get("codeStatus") + " Motivo " + returnValue.get("descripcionStatus")
					+ " time in milliseconds: " + Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error enviando Lote DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Lote DE A SIFEN: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Error enviando Lote DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Lote DE A SIFEN: " + ex.getMessage(), ex);
        }
    }

	/**
	 * Calls consultaDE with a CDC. The result has the same shape as the batch lookup, with
	 * statusIds as a list of one map.
	 */
	public Map<String, Object> ConsultaDESifen(String cdc) {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Consulta DE a SIFEN con Transaction Id: " + transactionID + " for Entity: " + entidad);        
		Instant start = Instant.now();
        try {   			
			ConsultaDEResponse consultaDEResponse = stub.consultaDE(
				ConsultaDERequest.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
				.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
				.setCdc(cdc).build());
			
			returnValue.put("sessionId", consultaDEResponse.getSessionId());
			returnValue.put("jwtToken", consultaDEResponse.getJwtToken());
            returnValue.put("transactionID", transactionID);

			LinkedHashMap<String, Object> payloadReturn = new LinkedHashMap<>();			
			LinkedHashMap<String, Object> registroDB = new LinkedHashMap<>();
			// The record id comes from the nested status message, since this reply is read for no
			// top-level id.
			registroDB.put("id", consultaDEResponse.getConsultaDEaSIFENStatusDEPrt().getId());
			registroDB.put("creado", consultaDEResponse.getAuditDateCreated());
			registroDB.put("actualizado", consultaDEResponse.getAuditDateUpdated());
			payloadReturn.put("registroDE", registroDB);

			LinkedHashMap<String, Object> files = new LinkedHashMap<>();			
			files.put("dteRequestArchivoGenerado", consultaDEResponse.getDteRequestArchivoGenerado());
			files.put("dteResponseArchivoGenerado", consultaDEResponse.getDteResponseArchivoGenerado());			
			payloadReturn.put("files", files);

			LinkedHashMap<String, Object> operacion = new LinkedHashMap<>();
			operacion.put("descripcionUltimaOperacion", "Consulta DE a SIFEN");
			operacion.put("codigoEstado", consultaDEResponse.getCodigoEstado());
			operacion.put("estadoResultado", consultaDEResponse.getEstadoResultado());
			payloadReturn.put("operacion", operacion);

			ArrayList<LinkedHashMap<String, Object>> idsProcesadosA = new ArrayList<>();			
			// The single status message is wrapped in a one-element list. Its description key is
			// descripcionStatus, unlike descripcion in the batch lookup.
			ConsultaDEaSIFENStatusDEPrt idStatus = consultaDEResponse.getConsultaDEaSIFENStatusDEPrt();
			LinkedHashMap<String, Object> statusDE = new LinkedHashMap<>();
			statusDE.put("id", idStatus.getId());
			statusDE.put("status", idStatus.getStatus());
			statusDE.put("descripcionStatus", idStatus.getDescripcionStatus());
			statusDE.put("tipoDocumentoElectronico", idStatus.getTipoDocumentoElectronico());
			statusDE.put("numeroTimbrado", idStatus.getNumeroTimbrado());
			statusDE.put("establecimiento", idStatus.getEstablecimiento());
			statusDE.put("puntoExpedicion", idStatus.getPuntoExpedicion());
			statusDE.put("numeroDocumento", idStatus.getNumeroDocumento());
			statusDE.put("serieNumeroTimbrado", idStatus.getSerieNumeroTimbrado());
			statusDE.put("CDC", idStatus.getCdcId());
			idsProcesadosA.add(statusDE);

			payloadReturn.put("statusIds", idsProcesadosA);

			LinkedHashMap<String, Object> sifen = new LinkedHashMap<>();
			sifen.put("identificadorUnico", consultaDEResponse.getIdentificadorUnico());
			LinkedHashMap<String, Object> baseResponseValue = new LinkedHashMap<>();
			baseResponseValue.put("codigoEstado", consultaDEResponse.getRespuestaConsultaDE().getCodigoEstado());
			baseResponseValue.put("respuestaBruta", consultaDEResponse.getRespuestaConsultaDE().getRespuestaBruta().toStringUtf8());
			baseResponseValue.put("dCodRes", consultaDEResponse.getRespuestaConsultaDE().getDCodRes());
			baseResponseValue.put("dMsgRes", consultaDEResponse.getRespuestaConsultaDE().getDMsgRes());
			baseResponseValue.put("documentoElectronico", "");
			baseResponseValue.put("eventos", "");
			sifen.put("baseResponseValue", baseResponseValue);
			payloadReturn.put("sifen", sifen);

			returnValue.put("payload", payloadReturn);

			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

            logger.info("Consulta de DE a SIFEN: " + returnValue.get("codeStatus") + " Motivo " + returnValue.get("descripcionStatus")
					+ " time in milliseconds: " + Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error enviando Consulta DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Consulta DE A SIFEN: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Error enviando Consulta DE A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Consulta DE A SIFEN: " + ex.getMessage(), ex);
        }
    }	

	/**
	 * Calls consultaRUC with ruc passed as given and returns files, the operation result and the
	 * reply details. There is no record group, because no id or audit fields are read from this
	 * reply.
	 */
	public Map<String, Object> ConsultaRUCSifen(String ruc) {        
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("Consulta DE a SIFEN con Transaction Id: " + transactionID + " for Entity: " + entidad);        
		Instant start = Instant.now();
        try {   			
			ConsultaRUCResponse consultaRUCResponse = stub.consultaRUC(
				ConsultaRUCRequest.newBuilder().setEntidad(entidad).setUser(user).setPassword(pass)
				.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
				.setRuc(ruc).build());
			
			returnValue.put("sessionId", consultaRUCResponse.getSessionId());
			returnValue.put("jwtToken", consultaRUCResponse.getJwtToken());
            returnValue.put("transactionID", transactionID);

			LinkedHashMap<String, Object> payloadReturn = new LinkedHashMap<>();
			LinkedHashMap<String, Object> files = new LinkedHashMap<>();			
			files.put("dteRequestArchivoGenerado", consultaRUCResponse.getDteRequestArchivoGenerado());
			files.put("dteResponseArchivoGenerado", consultaRUCResponse.getDteResponseArchivoGenerado());			
			payloadReturn.put("files", files);

			LinkedHashMap<String, Object> operacion = new LinkedHashMap<>();
			operacion.put("descripcionUltimaOperacion", "Consulta RUC a SIFEN");
			operacion.put("codigoEstado", consultaRUCResponse.getCodigoEstado());
			operacion.put("estadoResultado", consultaRUCResponse.getEstadoResultado());
			payloadReturn.put("operacion", operacion);

			LinkedHashMap<String, Object> sifen = new LinkedHashMap<>();
			sifen.put("identificadorUnico", consultaRUCResponse.getIdentificadorUnico());
			LinkedHashMap<String, Object> baseResponseValue = new LinkedHashMap<>();
			baseResponseValue.put("codigoEstado", consultaRUCResponse.getRespuestaConsultaRUC().getCodigoEstado());
			baseResponseValue.put("respuestaBruta", consultaRUCResponse.getRespuestaConsultaRUC().getRespuestaBruta().toStringUtf8());
			baseResponseValue.put("dCodRes", consultaRUCResponse.getRespuestaConsultaRUC().getDCodRes());
			baseResponseValue.put("dMsgRes", consultaRUCResponse.getRespuestaConsultaRUC().getDMsgRes());			
			sifen.put("baseResponseValue", baseResponseValue);
			payloadReturn.put("sifen", sifen);

			returnValue.put("payload", payloadReturn);
			
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

            logger.info("Consulta de RUC a SIFEN: " + returnValue.get("codeStatus") + " Motivo " + returnValue.get("descripcionStatus")
					+ " time in milliseconds: " + Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));            
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Error enviando Consulta RUC A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Consulta RUC A SIFEN: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Error enviando Consulta RUC A SIFEN: " + ex.getMessage(), ex);
            throw new InternalException("Error enviando Consulta RUC A SIFEN: " + ex.getMessage(), ex);
        }
    }	

	/**
	 * Calls validarFirmaDocumentoElectronico with the XML as UTF-8 bytes. It returns sessionId,
	 * jwtToken, motivoInvalidez and esValido flat in the map, without transactionID or payload.
	 */
	public Map<String, Object> validarFirmaDigital(String xmlSource) {        
		transactionID = Long.parseLong(new SimpleDateFormat(LOGS_DATE_FORMAT).format(new Date()));
        logger.info("ValidarFirmaDigital with Transaction Id: " + transactionID + " for Entity: " + entidad + " and for user: " + user + " Session: " + sessionId);
        LinkedHashMap<String, Object> returnValue = new LinkedHashMap<>();
		Instant start = Instant.now();
        try {        	
			ValidarFirmaDocumentoElectronicoResponse validarFirmaDEResponse;
			ByteString xmlAsBS = ByteString.copyFrom(xmlSource.getBytes(StandardCharsets.UTF_8));

			// The mode is fixed at 2 for every check, and this method gives callers no way to pass
			// another value.
			validarFirmaDEResponse = stub.validarFirmaDocumentoElectronico(ValidarFirmaDocumentoElectronicoRequest.newBuilder()
					.setEntidad(entidad).setUser(user).setPassword(pass)
					.setSessionId(sessionId).setTransactionID(transactionID).setJwtToken(jwtToken)
					.setMode(2)
					.setXml(xmlAsBS).build());			
			
			returnValue.put("sessionId", validarFirmaDEResponse.getSessionId());
			returnValue.put("jwtToken", validarFirmaDEResponse.getJwtToken());
			// A document that fails the check comes back as a normal result described by these two
			// keys, not as an exception; only call failures or local errors throw.
			returnValue.put("motivoInvalidez", validarFirmaDEResponse.getMotivoInvalidez());
			returnValue.put("esValido", validarFirmaDEResponse.getEsValido());						

			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);

            logger.info("Firma Digital valida: " + returnValue.get("esValido") + " Motivo " + returnValue.get("motivoInvalidez")
					+ " time in milliseconds: " + Long.toString(duration.toMillis()) + " Session Id: " + returnValue.get("sessionId"));            
            return returnValue;
        } catch (StatusRuntimeException ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
            logger.error("Validacion de DE con Error: " + ex.getMessage(), ex);
            throw new InternalException("Validacion de DE con Error: " + ex.getMessage(), ex);
        } catch (Exception ex) {
			Instant end = Instant.now(); 
			Duration duration = Duration.between(start, end);
            logger.error("Exception after milliseconds: " + Long.toString(duration.toMillis()));
			logger.error("Validacion de DE con Error: " + ex.getMessage(), ex);
            throw new InternalException("Validacion de DE con Error: " + ex.getMessage(), ex);
        }
    }
	
    /**
     * Starts an orderly shutdown in which calls already running may finish and new ones are
     * refused. It does not wait for termination and does nothing if startConnection never ran.
     * stub and channel keep their references, so later calls fail at call time and end as
     * InternalException.
     */
    public void disconnect() {
        logger.info("Disconnecting");
        if (this.channel != null) {
            this.channel.shutdown();
        }
    }
	
	/**
	 * Streams the server-side log for the latest transactionID and writes each chunk as UTF-8 text
	 * to loggerNordeno, between separator lines. Errors, including a stream that breaks partway,
	 * are logged and not rethrown, so fetching the log never fails its caller.
	 */
	private void captureLog() {
        try {
            loggerNordeno.info("---------------------------------------------------------------------------------------------");
            loggerNordeno.info("Nordeno - Capturando Log de la Transaccion: [" + transactionID + "]");
            loggerNordeno.info("---------------------------------------------------------------------------------------------");
            CapturarLogRequest request = CapturarLogRequest.newBuilder().setTransactionID(transactionID).build();
            // withDeadlineAfter returns a derived stub for this request only, so the shared stub
            // stays without a deadline. After five minutes the iterator throws a DEADLINE_EXCEEDED
            // status, which the catch below logs.
            Iterator<CapturarLogResponse> response = stub.withDeadlineAfter(5, TimeUnit.MINUTES).capturarLog(request);
            // hasNext blocks until the next chunk arrives or the server closes the stream, so the
            // loop runs at the server's pace and ends only when the stream is complete or fails.
            while(response.hasNext()) {
                ByteString data = response.next().getFileData();
                loggerNordeno.info(data.toStringUtf8());
            }
            loggerNordeno.info("---------------------------------------------------------------------------------------------");
        } catch(Exception e) {
            loggerNordeno.error("JDE Nordeno -     ERROR Capturando Log de la Transaccion: " + e.getMessage(), e);
        }
    }

	
    /**
     * Turns a boxed number into a BigDecimal for the notificacion amount. A BigDecimal is returned
     * as is, the six primitive wrapper types go through their decimal text, and null or any other
     * Number type throws IllegalArgumentException.
     */
    public BigDecimal convertToBigDecimal(Number number) {
        if (number == null) {
            throw new IllegalArgumentException("Number cannot be null");
        }

        // Returned without change, keeping its own scale and precision, so 1500.50 stays scale 2
        // and precision 6.
        if (number instanceof BigDecimal) {
            return (BigDecimal) number;
        } else if (number instanceof Byte || number instanceof Short || number instanceof Integer
                || number instanceof Long || number instanceof Float || number instanceof Double) {
            // Building from toString keeps the short decimal form: Double 0.1 gives scale 1,
            // whereas new BigDecimal(0.1) would hold the exact binary value with over fifty
            // digits. Double 1.0E10 prints in exponent form and becomes unscaled 10 with scale -9.
            // NaN and the infinities give text BigDecimal cannot parse, so they throw
            // NumberFormatException.
            return new BigDecimal(number.toString());
        } else {
            // BigInteger, AtomicInteger, AtomicLong and any other Number subclass end here, so the
            // amount must arrive as a BigDecimal or one of the six wrapper types.
            throw new IllegalArgumentException("Unsupported number type: " + number.getClass().getSimpleName());
        }
    }

}
