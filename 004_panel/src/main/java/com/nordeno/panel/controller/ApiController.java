/*
 * Exposes the panel's JSON and download endpoints under /api. Each handler turns request data into
 * calls on MicroserviceService, SessionMonitorService or ReportService and wraps the outcome in a
 * map. The shared SessionState gates the two validation calls, feeds the status reply and is
 * cleared directly by logout on its expired and error paths. The expected order is setup, then
 * login, which starts session monitoring, then validation or log download, then logout, which
 * stops monitoring. Failures that a handler catches become a 400 reply with success=false and a
 * message, built by errorResponse.
 */
package com.nordeno.panel.controller;

import com.nordeno.cliente.checker.response.ConnectionInfo;
import com.nordeno.cliente.checker.response.ExecuteOperationResponse;
import com.nordeno.cliente.checker.response.GetConnectionsResponse;
import com.nordeno.cliente.checker.response.GetLogResponse;
import com.nordeno.cliente.checker.response.LoginResponse;
import com.nordeno.panel.config.AppConfig;
import com.nordeno.panel.model.SessionState;
import com.nordeno.panel.service.MicroserviceService;
import com.nordeno.panel.service.ReportService;
import com.nordeno.panel.service.SessionMonitorService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * REST API controller for all panel operations.
 */
@RestController
@RequestMapping("/api")
public class ApiController {

    /**
     * Used only to record, at debug level, a failed log fetch in buildValidateResponse.
     */
    private static final Logger log = LoggerFactory.getLogger(ApiController.class);

    private final MicroserviceService microserviceService;
    private final SessionState sessionState;
    private final SessionMonitorService sessionMonitor;
    private final ReportService reportService;
    private final AppConfig appConfig;

    /**
     * All five collaborators come in through the constructor, so the fields are set once and never
     * reassigned.
     */
    public ApiController(MicroserviceService microserviceService,
                         SessionState sessionState,
                         SessionMonitorService sessionMonitor,
                         ReportService reportService,
                         AppConfig appConfig) {
        this.microserviceService = microserviceService;
        this.sessionState = sessionState;
        this.sessionMonitor = sessionMonitor;
        this.reportService = reportService;
        this.appConfig = appConfig;
    }

    // ---------------------------------------------------------------
    //  SETUP
    // ---------------------------------------------------------------

    /**
     * Connect to the CLI Microservice.
     * Body: { "host": "192.168.1.100", "port": "8080", "tlsEnabled": "false" }
     */
    @PostMapping("/setup")
    public ResponseEntity<?> setupMicroservice(@RequestBody Map<String, String> body) {
        // A missing or non-numeric port makes parseInt throw, and the catch turns that into a 400
        // "Connection failed" reply. tlsEnabled falls back to false, and any text other than
        // "true" in any letter case also reads as false.
        try {
            String host = body.get("host");
            int port = Integer.parseInt(body.get("port"));
            boolean tls = Boolean.parseBoolean(body.getOrDefault("tlsEnabled", "false"));

            // The checker is initialized before the probe call so that getConnections has a
            // target. If the probe throws, the caller gets an error reply even though initChecker
            // has already run.
            microserviceService.initChecker(host, port, tls);

            // Test connection by getting connections
            microserviceService.getConnections();

            Map<String, Object> result = new HashMap<>();
            result.put("success", true);
            result.put("message", "Connected to " + host + ":" + port);
            return ResponseEntity.ok(result);

        } catch (Exception e) {
            // e.getMessage() can be null, which the concatenation renders as the text "null".
            return errorResponse("Connection failed: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------
    //  CONNECTIONS
    // ---------------------------------------------------------------

    /**
     * List active JDE sessions.
     * GET /api/connections
     */
    @GetMapping("/connections")
    public ResponseEntity<?> getConnections() {
        // Each ConnectionInfo is copied into a LinkedHashMap, so its keys keep the order in which
        // they are put. An empty list gives an empty connections array. A null list throws in the
        // loop, and the catch reports it as a failure.
        try {
            GetConnectionsResponse resp = microserviceService.getConnections();

            List<Map<String, Object>> connections = new ArrayList<>();
            for (ConnectionInfo conn : resp.getConnections()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("sessionId", conn.getSessionId());
                c.put("user", conn.getUser());
                c.put("environment", conn.getEnvironment());
                c.put("role", conn.getRole());
                c.put("active", conn.isActive());
                c.put("status", conn.getStatus());
                connections.add(c);
            }

            Map<String, Object> result = new HashMap<>();
            result.put("connections", connections);
            return ResponseEntity.ok(result);

        } catch (Exception e) {
            // Any exception from the service call or the copy loop lands here as a 400 reply.
            return errorResponse("Failed to get connections: " + e.getMessage());
        }
    }

    /**
     * Login to JDE via CLI.
     * Body: { "user": "JDE", "password": "pass", "environment": "PD920", "role": "*ALL", "wsConnection": "false" }
     */
    @PostMapping("/login")
    public ResponseEntity<?> login(@RequestBody Map<String, String> body) {
        try {
            // Missing fields arrive as null and are passed to the service unchanged; only
            // wsConnection has a default, false.
            String user = body.get("user");
            String password = body.get("password");
            String environment = body.get("environment");
            String role = body.get("role");
            boolean wsConnection = Boolean.parseBoolean(body.getOrDefault("wsConnection", "false"));

            // Monitoring starts only after login returns without throwing, so a failed login
            // leaves the monitor untouched. It uses the configured interval, 2 minutes by default.
            LoginResponse resp = microserviceService.login(user, password, environment, role, wsConnection);

            // Start session monitoring
            sessionMonitor.startMonitoring(appConfig.getSessionCheckIntervalMinutes());

            Map<String, Object> result = new HashMap<>();
            result.put("success", true);
            // Apart from sessionId, the reply echoes the submitted values rather than anything
            // from LoginResponse, and the password is left out.
            result.put("sessionId", resp.getSessionId());
            result.put("user", user);
            result.put("environment", environment);
            result.put("role", role);
            result.put("wsConnection", wsConnection);
            // Gives "WS Enabled" for true and "Non WS" for false.
            result.put("wsLabel", wsConnection ? "WS Enabled" : "Non WS");
            return ResponseEntity.ok(result);

        } catch (Exception e) {
            return errorResponse("Login failed: " + e.getMessage());
        }
    }

    /**
     * Logout from JDE. Local session state is cleared even on error.
     * POST /api/logout
     */
    @PostMapping("/logout")
    public ResponseEntity<?> logout() {
        // The liveness check picks the path. An expired session is only cleared locally and its
        // monitoring stopped, while a live one is first logged out through the service. If any
        // step throws, the catch still clears local state and stops monitoring, then replies with
        // a 400.
        try {
            // Check if session is still alive
            boolean stillActive = microserviceService.checkSessionStillActive();
            if (!stillActive) {
                // Already expired - just clean up
                sessionState.logout();
                // Local state is cleared before monitoring stops; both run without contacting the
                // service again.
                sessionMonitor.stopMonitoring();
                Map<String, Object> result = new HashMap<>();
                result.put("success", true);
                result.put("message", "Session was already expired");
                return ResponseEntity.ok(result);
            }

            // Session is alive - send logout
            microserviceService.logout();
            // On this path the method itself calls only the service logout and stopMonitoring, not
            // sessionState.logout.
            sessionMonitor.stopMonitoring();

            Map<String, Object> result = new HashMap<>();
            result.put("success", true);
            result.put("message", "Logged out successfully");
            return ResponseEntity.ok(result);

        } catch (Exception e) {
            // Even on error, clear local state
            sessionState.logout();
            // Runs whether the failure came from the liveness check or from the service logout, so
            // local state ends up cleared in both cases.
            sessionMonitor.stopMonitoring();
            return errorResponse("Logout error: " + e.getMessage() );
        }
    }

    // ---------------------------------------------------------------
    //  SESSION STATUS
    // ---------------------------------------------------------------

    /**
     * Get current session status.
     * GET /api/session/status
     */
    @GetMapping("/session/status")
    public ResponseEntity<?> sessionStatus() {
        // connected and sessionExpired are present in every reply. sessionExpired comes from the
        // monitor rather than SessionState, so a disconnected session can still report it as true.
        Map<String, Object> result = new HashMap<>();
        result.put("connected", sessionState.isConnected());
        result.put("sessionExpired", sessionMonitor.isSessionExpired());
        // The session details are added only while connected, so a disconnected reply carries just
        // the two flags.
        if (sessionState.isConnected()) {
            result.put("sessionId", sessionState.getSessionId());
            result.put("user", sessionState.getUser());
            result.put("environment", sessionState.getEnvironment());
            result.put("role", sessionState.getRole());
            result.put("wsConnection", sessionState.isWsConnection());
            result.put("wsLabel", sessionState.getWsConnectionLabel());
        }
        return ResponseEntity.ok(result);
    }

    /**
     * Clear the session expired flag.
     * POST /api/session/clear-expired
     */
    @PostMapping("/session/clear-expired")
    public ResponseEntity<?> clearExpired() {
        // Resets only the monitor's flag and leaves SessionState as it is; the reply is
        // success=true every time.
        sessionMonitor.clearExpiredFlag();
        return ResponseEntity.ok(Collections.<String, Object>singletonMap("success", true));
    }

    // ---------------------------------------------------------------
    //  REPORT
    // ---------------------------------------------------------------

    /**
     * Generate and download a report ZIP.
     * POST /api/report
     * Content-Type: multipart/form-data
     * Fields: description (text), environment (text, optional), attachment (file, optional)
     */
    @PostMapping("/report")
    public ResponseEntity<?> generateReport(
            @RequestParam("description") String description,
            @RequestParam(value = "environment", required = false) String environment,
            @RequestParam(value = "attachment", required = false) MultipartFile attachment) {
        // A non-empty environment is put in front of the description. For environment DV and
        // description "crash", the text becomes "Environment: DV", a blank line, then "crash". A
        // null or empty environment leaves the description unchanged.
        try {
            // Build full description including environment
            String fullDescription = description;
            if (environment != null && !environment.isEmpty()) {
                fullDescription = "Environment: " + environment + "\n\n" + description;
            }

            // Both stay null when no file is sent or the upload is empty, and that null pair is
            // passed to ReportService as it is.
            byte[] attachmentBytes = null;
            String attachmentName = null;
            if (attachment != null && !attachment.isEmpty()) {
                // Reads the whole upload into memory; an IOException here ends in the catch as a
                // report failure.
                attachmentBytes = attachment.getBytes();
                attachmentName = attachment.getOriginalFilename();
            }

            // The service returns the finished ZIP as a byte array, which becomes the response
            // body unchanged.
            byte[] zipData = reportService.generateReport(fullDescription, attachmentBytes, attachmentName);

            // Return ZIP as direct download
            String filename = "nordeno-report-"
                    + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date())
                    + ".zip";

            // The filename uses the server's local time to the second; a request at 14:05:09 gives
            // a name ending in "-140509.zip". A new SimpleDateFormat is created on each call.
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_OCTET_STREAM);
            headers.setContentDisposition(
                    ContentDisposition.attachment().filename(filename).build());

            // The octet-stream type and attachment disposition make the browser save the ZIP
            // instead of showing it.
            return new ResponseEntity<>(zipData, headers, HttpStatus.OK);

        } catch (Exception e) {
            return errorResponse("Report generation failed: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------
    //  VALIDATE
    // ---------------------------------------------------------------

    /**
     * Execute BSFN operation.
     * POST /api/validate/bsfn
     */
    @PostMapping("/validate/bsfn")
    public ResponseEntity<?> validateBSFN() {
        // BSFN runs only under a connected Non WS login. The not-logged-in check comes first, so a
        // disconnected session gets "Not logged in" whatever its WS flag.
        try {
            if (!sessionState.isConnected()) {
                return errorResponse("Not logged in");
            }
            // A WS-enabled login is rejected with a 400 before any service call.
            if (sessionState.isWsConnection()) {
                return errorResponse("BSFN validation requires Non WS login. Please re-login with wsConnection=false");
            }

            ExecuteOperationResponse resp = microserviceService.executeBSFN();
            return buildValidateResponse(resp, "BSFN");

        } catch (Exception e) {
            return errorResponse("BSFN validation failed: " + e.getMessage());
        }
    }

    /**
     * Execute WS operation.
     * POST /api/validate/ws
     */
    @PostMapping("/validate/ws")
    public ResponseEntity<?> validateWS() {
        // Mirrors validateBSFN with the opposite rule: it needs a connected, WS-enabled login.
        try {
            if (!sessionState.isConnected()) {
                return errorResponse("Not logged in");
            }
            // A Non WS login is rejected here before reaching the service.
            if (!sessionState.isWsConnection()) {
                return errorResponse("WS validation requires WS Enabled login. Please re-login with wsConnection=true");
            }

            ExecuteOperationResponse resp = microserviceService.executeWS();
            return buildValidateResponse(resp, "Web Service");

        } catch (Exception e) {
            return errorResponse("WS validation failed: " + e.getMessage());
        }
    }

    /**
     * Builds the success reply and then tries to attach the transaction's log text. The type
     * argument only shapes the message. The log is read from the path the service reports, on this
     * server's own file system.
     */
    private ResponseEntity<?> buildValidateResponse(ExecuteOperationResponse resp, String type) {
        Map<String, Object> result = new HashMap<>();
        result.put("success", true);
        result.put("message", type + " operation executed successfully");
        result.put("transactionId", resp.getTransactionId());
        result.put("operationType", resp.getOperationType());
        result.put("operationKey", resp.getOperationKey());

        // Fetch and include log content
        String logContent = "";
        // Any failure while fetching or reading the log is only logged at debug level. logs then
        // stays an empty string, so a missing log does not turn a completed operation into an
        // error.
        try {
            GetLogResponse logResp = microserviceService.getLog(resp.getTransactionId());
            // Needs both hasLog and a non-null path, and the file must exist locally; otherwise
            // logs stays empty.
            if (logResp.isHasLog() && logResp.getLogFilePath() != null) {
                Path logPath = Paths.get(logResp.getLogFilePath());
                if (Files.exists(logPath)) {
                    // The whole file is read into memory and decoded as UTF-8.
                    logContent = new String(Files.readAllBytes(logPath), "UTF-8");
                }
            }
        } catch (Exception e) {
            // Log retrieval failed, but don't fail the whole request
            log.debug("Could not retrieve log for transaction {}: {}", resp.getTransactionId(), e.getMessage());
        }
        // Always present: either the file content or an empty string.
        result.put("logs", logContent);

        return ResponseEntity.ok(result);
    }

    /**
     * Download JD log file for a transaction.
     * GET /api/validate/log?transactionId=1234
     */
    @GetMapping("/validate/log")
    public ResponseEntity<?> downloadLog(@RequestParam("transactionId") String transactionId) {
        // Sends the log file as a plain-text attachment named jd-<transactionId>.log, so
        // transactionId 1234 gives jd-1234.log. Only IOException is caught here, so other
        // exceptions from getLog leave the handler without passing through errorResponse.
        try {
            GetLogResponse logResp = microserviceService.getLog(transactionId);
            // No log flag or no path gives a 400 naming the transaction.
            if (!logResp.isHasLog() || logResp.getLogFilePath() == null) {
                return errorResponse("No log available for transaction: " + transactionId);
            }

            Path logPath = Paths.get(logResp.getLogFilePath());
            // The reported path must exist on this server; if it does not, the 400 reply includes
            // that path.
            if (!Files.exists(logPath)) {
                return errorResponse("Log file not found: " + logResp.getLogFilePath());
            }

            // The whole file is sent as raw bytes; no character decoding is applied.
            byte[] logData = Files.readAllBytes(logPath);
            String filename = "jd-" + transactionId + ".log";

            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.TEXT_PLAIN);
            headers.setContentDisposition(
                    ContentDisposition.attachment().filename(filename).build());

            return new ResponseEntity<>(logData, headers, HttpStatus.OK);

        } catch (IOException e) {
            return errorResponse("Failed to read log file: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------
    //  CONFIG (for UI to load available environments)
    // ---------------------------------------------------------------

    /**
     * Get available environments for the report form.
     * GET /api/environments
     */
    @GetMapping("/environments")
    public ResponseEntity<?> getEnvironments() {
        // The array comes from ReportService unchanged and is returned under the key
        // "environments".
        String[] envs = reportService.getEnvironments();
        return ResponseEntity.ok(Collections.<String, Object>singletonMap("environments", envs));
    }

    // ---------------------------------------------------------------
    //  Helper
    // ---------------------------------------------------------------

    private ResponseEntity<?> errorResponse(String message) {
        // Every handled failure uses HTTP 400, whether the cause was bad input or a failed service
        // call, with success=false and the text under "error".
        Map<String, Object> error = new HashMap<>();
        error.put("success", false);
        error.put("error", message);
        return ResponseEntity.badRequest().body(error);
    }
}
