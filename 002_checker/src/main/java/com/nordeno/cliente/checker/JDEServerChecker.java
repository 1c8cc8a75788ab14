/*
 * Wraps a blocking gRPC client for the JDE service. The constructor opens one channel and stub
 * from the config. Each public call builds a request, sends it with a fresh deadline of the
 * configured minutes, and maps the reply into a small response object. Login, token login, logout,
 * isConnected and both operation calls tag requests with a clock-based transaction ID. The two
 * operation calls share one parser for returned name/value lists, and getLog streams a server log
 * into a local file. Exceptions thrown inside each call's try block, including use after shutdown
 * has cleared the stub, are logged and rethrown as ConnectionException.
 */
package com.nordeno.cliente.checker;

import com.nordeno.cliente.checker.response.ConnectionInfo;
import com.nordeno.cliente.checker.response.ExecuteOperationResponse;
import com.nordeno.cliente.checker.response.GetConnectionsResponse;
import com.nordeno.cliente.checker.response.GetLogResponse;
import com.nordeno.cliente.checker.response.IsConnectedResponse;
import com.nordeno.cliente.checker.response.LoginResponse;
import com.nordeno.cliente.checker.response.LogoutResponse;
import com.nordeno.cliente.exceptions.ConnectionException;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import com.google.protobuf.Timestamp;
import com.nordeno.convertPDFtoJSON.servicios.CapturarLogRequest;
import com.jde.jdeserverwp.servicios.ConnectionPoolRequest;
import com.jde.jdeserverwp.servicios.ConnectionPoolResponse;
import com.jde.jdeserverwp.servicios.ConnectionPoolValue;
import com.jde.jdeserverwp.servicios.EjecutarOperacionRequest;
import com.jde.jdeserverwp.servicios.EjecutarOperacionResponse;
import com.jde.jdeserverwp.servicios.EjecutarOperacionValores;
import com.jde.jdeserverwp.servicios.IsConnectedRequest;
import com.jde.jdeserverwp.servicios.JDEServiceGrpc;
import com.jde.jdeserverwp.servicios.LogoutRequest;
import com.jde.jdeserverwp.servicios.SessionRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * JDEServerChecker for verifying jd microservice
 * 
 */

public class JDEServerChecker {
	private static final Logger logger = LoggerFactory.getLogger(JDEServerChecker.class);
	/**
	 * Supplies host, port, TLS choice and the per-call deadline in minutes; it is read on every
	 * call, not only at construction.
	 */
	private final JDEServerCheckerConfig config;

	/**
	 * Set by createChannel and cleared by shutdown; there is no reopen path, so a shut-down
	 * checker cannot be used again.
	 */
	private ManagedChannel channel;
	/**
	 * Blocking stub bound to the channel above. Every RPC derives a new stub from it with its own
	 * deadline, so the timeout restarts for each call rather than being shared.
	 */
	private JDEServiceGrpc.JDEServiceBlockingStub stub;
	
	/**
	 *
	 * Constructor
	 * @param config JDEServerCheckerConfig with host, port and Tls Enabled
	 */
	public JDEServerChecker(JDEServerCheckerConfig config) {
		this.config = config;
		// Building the channel does not itself open a network connection in gRPC, so an
		// unreachable host usually surfaces on the first RPC rather than here.
		createChannel();
	}

	/**
	 *
	 * Shutdown the channel
	 */
	synchronized public void shutdown() {
		if (this.channel != null) {
			try {
				// Waits up to 10 seconds for in-flight calls to finish after a graceful shutdown
				// request.
				this.channel.shutdown().awaitTermination(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				// On interrupt, the channel is cancelled at once and the interrupt flag is
				// restored so callers higher up can still see it.
				this.channel.shutdownNow();
				Thread.currentThread().interrupt();
			}
			// Clearing the stub makes any later RPC throw inside its try block, which reaches
			// callers as a ConnectionException.
			this.channel = null;
			this.stub = null;
		}
	}

	/**
	 *
	 * Login with user, password, environment, role and wsConnection
	 * @param user
	 * @param password
	 * @param environment
	 * @param role
	 * @param wsConnection
	 * @return
	 */
	public LoginResponse login(String user, String password, String environment, String role, boolean wsConnection) {
		long transactionId = this.generateTransactionId();
		try {
			// The session ID and JWT from this reply are the values callers pass back to logout,
			// isConnected and the operation calls.
			var tokenResponse = stub.withDeadlineAfter(config.getTimeoutMinutes(), TimeUnit.MINUTES).login(SessionRequest.newBuilder()
					.setUser(user)
					.setPassword(password)
					.setEnvironment(environment)
					.setRole(role)
					.setWsconnection(wsConnection)
					.setTransactionID(transactionId)
					.build());
			long sessionId = tokenResponse.getSessionId();
			String token = tokenResponse.getJwtToken();
			logger.info("Login successful for user {} with Session ID [{}]", user, sessionId);
			return new LoginResponse(sessionId, token, user, environment, role, wsConnection);
		} catch (Exception ex) {
			logger.error("Error during login: {}", ex.getMessage());
			throw new ConnectionException("Error during login: " + ex.getMessage(), ex);
		}
	}

	/**
	 *
	 * Login with token
	 * @param token
	 * @return
	 */
	public LoginResponse loginWithToken(String token) {
		long transactionId = this.generateTransactionId();
		try {
			var tokenResponse = stub.withDeadlineAfter(config.getTimeoutMinutes(), TimeUnit.MINUTES).login(SessionRequest.newBuilder()
					.setJwtToken(token)
					.setTransactionID(transactionId)
					.build());
			long sessionId = tokenResponse.getSessionId();
			String responseToken = tokenResponse.getJwtToken();
			logger.info("Login with token successful. Session ID [{}]", sessionId);
			// A token login learns no user details, so the response carries empty user,
			// environment and role strings and false for wsConnection.
			return new LoginResponse(sessionId, responseToken, "", "", "", false);
		} catch (Exception ex) {
			logger.error("Error during login with token: {}", ex.getMessage());
			throw new ConnectionException("Error during login with token: " + ex.getMessage(), ex);
		}
	}

	/**
	 *
	 * Logout with token and wsConnection
	 * @param token
	 * @param wsConnection
	 * @return
	 */
	public LogoutResponse logout(String token, boolean wsConnection) {
		long transactionId = this.generateTransactionId();
		try {
			var tokenResponse = stub.withDeadlineAfter(config.getTimeoutMinutes(), TimeUnit.MINUTES).logout(LogoutRequest.newBuilder()
					.setJwtToken(token)
					.setWsconnection(wsConnection)
					.setTransactionID(transactionId)
					.build());
			long sessionId = tokenResponse.getSessionId();
			String responseToken = tokenResponse.getJwtToken();
			logger.info("Logout successful. Session ID [{}]", sessionId);
			return new LogoutResponse(sessionId, responseToken);
		} catch (Exception ex) {
			logger.error("Error during logout: {}", ex.getMessage());
			throw new ConnectionException("Error during logout: " + ex.getMessage(), ex);
		}
	}

	/**
	 *
	 * Get connections
	 * @return
	 */
	public GetConnectionsResponse getConnections() {
		try {
			ConnectionPoolRequest request = ConnectionPoolRequest.newBuilder().build();
			// connectionPool is server-streaming, so the reply is a blocking iterator and the one
			// deadline covers the whole stream, not each message.
			var response = stub.withDeadlineAfter(config.getTimeoutMinutes(), TimeUnit.MINUTES).connectionPool(request);

			List<ConnectionInfo> connections = new ArrayList<>();
			// Each streamed message may hold several pool entries. They are flattened into one
			// list in arrival order, so an empty stream yields an empty list.
			while (response.hasNext()) {
				ConnectionPoolResponse poolConn = response.next();
				List<ConnectionPoolValue> list = poolConn.getListaDeValoresList();
				for (ConnectionPoolValue value : list) {
					connections.add(new ConnectionInfo(
							value.getSessionId(),
							value.getActive(),
							value.getUser(),
							value.getEnvironment(),
							value.getRole(),
							value.getTmpFolder(),
							value.getTmpCache()));
				}
			}

			logger.info("GetConnections returned {} connection(s)", connections.size());
			return new GetConnectionsResponse(connections);
		} catch (Exception ex) {
			logger.error("Error getting connections: {}", ex.getMessage());
			throw new ConnectionException("Error getting connections: " + ex.getMessage(), ex);
		}
	}

	/**
	 *
	 * Check if the token is connected
	 * @param token
	 * @param wsConnection
	 * @return
	 */
	public IsConnectedResponse isConnected(String token, boolean wsConnection) {
		long transactionId = this.generateTransactionId();
		try {
			var grpcResponse = stub.withDeadlineAfter(config.getTimeoutMinutes(), TimeUnit.MINUTES).isConnected(IsConnectedRequest.newBuilder()
					.setJwtToken(token)
					.setWsconnection(wsConnection)
					.setTransactionID(transactionId)
					.build());

			boolean connected = grpcResponse.getConnected();
			long sessionId = grpcResponse.getSessionId();
			String responseToken = grpcResponse.getJwtToken();

			logger.info("IsConnected: {} with Session ID [{}]", connected, sessionId);
			return new IsConnectedResponse(connected, sessionId, responseToken);
		} catch (Exception ex) {
			logger.error("Error checking isConnected: {}", ex.getMessage());
			throw new ConnectionException("Error checking isConnected: " + ex.getMessage(), ex);
		}
	}

	/**
	 *
	 * Get the log by transaction id
	 * @param transactionId
	 * @return
	 */
	public GetLogResponse getLog(String transactionId) {
		try {
			// Long.parseLong rejects a non-numeric ID with NumberFormatException, which the outer
			// catch turns into a ConnectionException before any RPC is made.
			CapturarLogRequest request = CapturarLogRequest.newBuilder()
					.setTransactionID(Long.parseLong(transactionId))
					.build();
			var response = stub.withDeadlineAfter(config.getTimeoutMinutes(), TimeUnit.MINUTES).capturarLog(request);

			// The file name embeds the transaction ID, so fetching the same ID again overwrites
			// the earlier log.
			File output = new File("/tmp/jd" + transactionId + ".log");
			// Opening the stream creates or truncates the file before any data arrives, so a
			// transaction with no log still leaves an empty file behind.
			FileOutputStream fop = new FileOutputStream(output);
			var hasData = false;
			// The stream is closed also when the server stream or a write throws.
			try {
				while (response.hasNext()) {
					if (!hasData && !output.exists()) {
						output.createNewFile();
					}
					hasData = true;
					// Each streamed chunk's bytes are written and flushed as they arrive, so the
					// whole log is never held in memory.
					var data = response.next().getFileData();
					data.writeTo(fop);
					fop.flush();
				}
			} finally {
				fop.close();
			}

			// hasData becomes true on the first streamed message. It stays false only when the
			// server sent nothing, and that case returns a null path.
			if (!hasData) {
				logger.info("No log found for transaction {}", transactionId);
				return new GetLogResponse(false, null);
			}

			logger.info("Log saved to {}", output.getAbsolutePath());
			return new GetLogResponse(true, output.getAbsolutePath());
		} catch (Exception ex) {
			logger.error("Error getting logs: {}", ex.getMessage());
			throw new ConnectionException("Error getting logs: " + ex.getMessage(), ex);
		}
	}

	/**
	 *
	 * Execute a BSFN by token
	 * @param token
	 * @return
	 */
	public ExecuteOperationResponse executeBSFN(String token) {
		var transactionId = generateTransactionId();
		var operationKey = "GetTimeBetween";

		// The two fixed instants are converted to protobuf Timestamps by splitting them into epoch
		// seconds plus nanoseconds.
		Instant startInstant = Instant.parse("2026-06-02T15:30:00Z");
		Timestamp startTimestamp = Timestamp.newBuilder()
				.setSeconds(startInstant.getEpochSecond())
				.setNanos(startInstant.getNano())
				.build();

		Instant endInstant = Instant.parse("2026-06-05T15:30:00Z");
		Timestamp endTimestamp = Timestamp.newBuilder()
				.setSeconds(endInstant.getEpochSecond())
				.setNanos(endInstant.getNano())
				.build();

		// Parameter names must match the names the server expects for this operation; the values
		// are sent as Timestamps under those names.
		EjecutarOperacionValores startParam = EjecutarOperacionValores.newBuilder()
				.setNombreDelParametro("jdeStartUTime")
				.setValueAsDate(startTimestamp)
				.build();

		EjecutarOperacionValores endParam = EjecutarOperacionValores.newBuilder()
				.setNombreDelParametro("jdeEndUTime")
				.setValueAsDate(endTimestamp)
				.build();

		List<EjecutarOperacionValores> parameters = Arrays.asList(startParam, endParam);

		try {
			// The connector name selects the server-side handler; the WS call below sends the same
			// request shape with "WS" and no parameters.
			var requestBuilder = EjecutarOperacionRequest.newBuilder()
					.setConnectorName("BSFN")
					.setOperacionKey(operationKey)
					.setJwtToken(token)
					.setTransactionID(transactionId);

			if (parameters != null) {
				for (EjecutarOperacionValores param : parameters) {
					requestBuilder.addListaDeValores(param);
				}
			}

			EjecutarOperacionResponse ejecutarResponse = stub.withDeadlineAfter(config.getTimeoutMinutes(), TimeUnit.MINUTES).ejecutarOperacion(requestBuilder.build());

			// The returned map keeps the server's order; the transaction ID is converted to a
			// decimal string so callers can pass it straight to getLog.
			Map<String, Object> values = parseOperationResponse(ejecutarResponse);

			logger.info("BSFN {} executed successfully", operationKey);
			return new ExecuteOperationResponse(Long.toString(transactionId), "BSFN", operationKey, values);
		} catch (Exception ex) {
			logger.error("Error executing BSFN {}: {}", operationKey, ex.getMessage());
			throw new ConnectionException("Error executing BSFN " + operationKey + ": " + ex.getMessage(), ex);
		}
	}

	/**
	 *
	 * Execute WS by token
	 * @param token
	 * @return
	 */
	public ExecuteOperationResponse executeWS(String token) {
		var operationKey = "oracle.e1.bssv.JP000000.FoundationEnvironmentManager.getCurrentUserProfile";
		logger.info("Executing WS operation {}", operationKey);
		long transactionId = this.generateTransactionId();
		logger.info("Generated transaction ID [{}] for WS operation {}", transactionId, operationKey);

		try {
			// No parameter list is attached, so the operation runs against the session identified
			// by the token alone.
			EjecutarOperacionResponse ejecutarResponse = stub.withDeadlineAfter(config.getTimeoutMinutes(), TimeUnit.MINUTES).ejecutarOperacion(EjecutarOperacionRequest.newBuilder()
					.setConnectorName("WS")
					.setOperacionKey(operationKey)
					.setJwtToken(token)
					.setTransactionID(transactionId)
					.build());

			Map<String, Object> values = parseOperationResponse(ejecutarResponse);

			logger.info("WS {} executed successfully", operationKey);
			return new ExecuteOperationResponse(Long.toString(transactionId), "WS", operationKey, values);
		} catch (Exception ex) {
			logger.error("Error executing WS {}: {}", operationKey, ex.getMessage());
			throw new ConnectionException("Error executing WS " + operationKey + ": " + ex.getMessage(), ex);
		}
	}

	private void createChannel() {
		try {
			logger.info("Starting gRPC Channel to {}:{} {}", config.getHost(), config.getPort(),
					config.isTlsEnabled() ? "TLS Enabled" : "Plaintext");

			ManagedChannelBuilder<?> channelBuilder = ManagedChannelBuilder.forAddress(
					config.getHost(),
					config.getPort());

			// TLS uses the JVM's default trust settings; otherwise traffic is unencrypted.
			if (config.isTlsEnabled()) {
				channelBuilder.useTransportSecurity();
			} else {
				channelBuilder.usePlaintext();
			}

			// Keepalive pings go every 5 minutes and wait 60 seconds for a reply, but only while a
			// call is active. This covers the long deadlines allowed by the config.
			channel = channelBuilder
					.keepAliveTime(5, TimeUnit.MINUTES)
					.keepAliveTimeout(60, TimeUnit.SECONDS)
					.keepAliveWithoutCalls(false)
					.build();

			stub = JDEServiceGrpc.newBlockingStub(channel);

			logger.info("gRPC Channel created to {}:{}", config.getHost(), config.getPort());
		} catch (Exception ex) {
			logger.error("Error creating gRPC channel: {}", ex.getMessage());
			throw new ConnectionException(
					"Error connecting to JD Microservice: " + config.getHost() + ":" + config.getPort(),
					ex);
		}
	}

	/**
	 * Converts the response's repeated name/value entries into a map whose value types follow the
	 * oneof case that was set.
	 */
	private Map<String, Object> parseOperationResponse(EjecutarOperacionResponse ejecutarResponse) {
		// LinkedHashMap keeps entries in response order. A repeated parameter name keeps its first
		// position but takes the last value.
		Map<String, Object> values = new LinkedHashMap<>();

		List<EjecutarOperacionResponse> responseValues = ejecutarResponse.getListaDeValoresList();
		if (responseValues == null || responseValues.isEmpty()) {
			return values;
		}

		for (EjecutarOperacionResponse response : responseValues) {
			String paramName = response.getNombreDelParametro();
			Object paramValue;

			// Numeric and boolean values come back boxed and dates stay as protobuf Timestamps. An
			// explicit NULLVALUE and an unset case both map to null, so callers cannot tell them
			// apart.
			switch (response.getMuleValueCase()) {
				case VALUEASSTRING -> paramValue = response.getValueAsString();
				case VALUEASINTEGER -> paramValue = response.getValueAsInteger();
				case VALUEASDOUBLE -> paramValue = response.getValueAsDouble();
				case VALUEASFLOAT -> paramValue = response.getValueAsFloat();
				case VALUEASLONG -> paramValue = response.getValueAsLong();
				case VALUEASBOOLEAN -> paramValue = response.getValueAsBoolean();
				case VALUEASDATE -> paramValue = response.getValueAsDate();
				case NULLVALUE -> paramValue = null;
				default -> paramValue = null;
			}

			values.put(paramName, paramValue);
		}

		return values;
	}

	private long generateTransactionId() {
		// Forms a 14-digit number from the local year, month, day, hour, minute and second, so
		// calls within the same second get the same ID.
		String transactionIdStr = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
		return Long.parseLong(transactionIdStr);
	}
}
