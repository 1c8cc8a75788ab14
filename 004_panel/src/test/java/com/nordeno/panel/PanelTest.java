/*
 * Drives the panel's pages and JSON endpoints through MockMvc against a StubServer gRPC server
 * started once per class on a free port. All tests share one Spring context, so the microservice
 * setup and the current session carry over from test to test. Each test that needs a session calls
 * connect or login itself. Order matters at both ends: the setup test runs first because it
 * expects nothing configured yet, and the monitor test runs last because it drops the session and
 * waits for the one-minute check set in the properties.
 */
package com.nordeno.panel;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.jayway.jsonpath.JsonPath;
import com.nordeno.cliente.checker.JDEServerChecker;
import com.nordeno.cliente.checker.JDEServerCheckerConfig;
import com.nordeno.cliente.exceptions.ConnectionException;
import com.nordeno.panel.model.SessionState;
import com.nordeno.panel.service.MicroserviceService;
import com.nordeno.stubs.StubServer;

import io.grpc.Server;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The panel's pages and API calls through its controllers and services, against the stand-in
 * microservice.
 */
@SpringBootTest(properties = "session.check-interval-minutes=1")
@AutoConfigureMockMvc
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PanelTest {

    /**
     * Shared by all tests; its port is chosen at start and read through getPort.
     */
    private static Server stub;

    @Autowired
    private MockMvc mvc;
    @Autowired
    private SessionState sessionState;
    @Autowired
    private MicroserviceService microserviceService;

    @BeforeAll
    static void startStub() throws Exception {
        // Port 0 lets the system pick a free port, so runs never clash over a fixed number.
        stub = StubServer.start(0);
    }

    @AfterAll
    static void stopStub() {
        // shutdownNow drops calls still in flight instead of waiting for them to finish.
        stub.shutdownNow();
    }

    /**
     * Posts a raw JSON body; the logout and validate calls pass an empty string, which those
     * endpoints accept.
     */
    private ResultActions postJson(String url, String json) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    private void connect() throws Exception {
        // The port is sent as a JSON string that the endpoint parses;
        // setupRefusesAPortThatIsNotANumber shows that a non-number gets 400.
        postJson("/api/setup", "{\"host\":\"localhost\",\"port\":\"" + stub.getPort() + "\"}")
                .andExpect(jsonPath("$.success").value(true));
    }

    /**
     * Sets the microservice up again, then logs in. wsConnection is also sent as a string, and the
     * label in the answer must match it: "WS Enabled" for true, "Non WS" for false.
     */
    private long login(boolean ws) throws Exception {
        connect();
        String body = postJson("/api/login", "{\"user\":\"JDE\",\"password\":\"secret\",\"environment\":\"PD920\","
                + "\"role\":\"*ALL\",\"wsConnection\":\"" + ws + "\"}")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.wsLabel").value(ws ? "WS Enabled" : "Non WS"))
                .andReturn().getResponse().getContentAsString();
        // JsonPath gives an Integer for small numbers and a Long for larger ones, so the value is
        // read as a Number and then widened to long.
        return ((Number) JsonPath.read(body, "$.sessionId")).longValue();
    }

    @Test
    @Order(1)
    void openThePanelAfterSetup() throws Exception {
        // Before any setup, the root redirects to /setup, hence @Order(1). Tests without @Order
        // run later, at the default order of Integer.MAX_VALUE / 2.
        mvc.perform(get("/")).andExpect(redirectedUrl("/setup"));
        mvc.perform(get("/setup")).andExpect(view().name("setup"))
                .andExpect(content().string(containsString("/api/setup")));

        connect();

        // After setup, the root renders the panel with the stub's port in the model and host:port
        // in the page, and it offers PY920 as an environment option.
        mvc.perform(get("/")).andExpect(view().name("panel"))
                .andExpect(model().attribute("microservicePort", stub.getPort()))
                .andExpect(content().string(containsString("localhost:" + stub.getPort())))
                .andExpect(content().string(containsString("<option value=\"PY920\">PY920</option>")));
        // Once the microservice is configured, /setup sends the user back to the panel.
        mvc.perform(get("/setup")).andExpect(redirectedUrl("/"));
    }

    @Test
    void setupRefusesAPortThatIsNotANumber() throws Exception {
        postJson("/api/setup", "{\"host\":\"localhost\",\"port\":\"fifty\"}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value(containsString("Connection failed")));
    }

    @Test
    void loginListsTheSessionAmongTheConnections() throws Exception {
        long sessionId = login(false);

        // The id is compared as an int because JsonPath reads small ids as Integer. The filter
        // picks this session's row and checks its status text.
        mvc.perform(get("/api/connections"))
                .andExpect(jsonPath("$.connections[*].sessionId", hasItem((int) sessionId)))
                .andExpect(jsonPath("$.connections[?(@.sessionId == " + sessionId + ")].status", hasItem("Active")));
        // The status endpoint reflects the login just made: connected, user JDE, not expired.
        mvc.perform(get("/api/session/status"))
                .andExpect(jsonPath("$.connected").value(true))
                .andExpect(jsonPath("$.user").value("JDE"))
                .andExpect(jsonPath("$.sessionExpired").value(false));
    }

    @Test
    void loginRefusedByTheMicroservice() throws Exception {
        connect();
        // An empty role with no wsConnection field is refused; the error keeps the gRPC status
        // name UNAUTHENTICATED behind two message prefixes.
        postJson("/api/login", "{\"user\":\"JDE\",\"password\":\"secret\",\"environment\":\"PD920\",\"role\":\"\"}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value(containsString("Login failed: Error during login: UNAUTHENTICATED")));
    }

    @Test
    void logoutOfALiveSessionThenOfAnExpiredOne() throws Exception {
        long sessionId = login(false);

        // Logging out removes the session from the microservice's list, which is checked by
        // filtering on its id.
        postJson("/api/logout", "").andExpect(jsonPath("$.message").value("Logged out successfully"));
        mvc.perform(get("/api/connections"))
                .andExpect(jsonPath("$.connections[?(@.sessionId == " + sessionId + ")]").isEmpty());
        // A second logout with no live session still succeeds and reports that the session was
        // already expired, rather than failing.
        postJson("/api/logout", "").andExpect(jsonPath("$.message").value("Session was already expired"));
        mvc.perform(get("/api/session/status")).andExpect(jsonPath("$.connected").value(false));
    }

    @Test
    void validateBsfnWithItsLogAndRefuseWs() throws Exception {
        login(false);

        // BSFN validation needs a non-WS login. The answer carries the operation type, the log
        // text and a transaction id kept for the log request below.
        String body = postJson("/api/validate/bsfn", "")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.operationType").value("BSFN"))
                .andExpect(jsonPath("$.logs").value(containsString("GetTimeBetween executed")))
                .andReturn().getResponse().getContentAsString();
        String transactionId = JsonPath.read(body, "$.transactionId");
        // The same non-WS session is refused WS validation with 400.
        postJson("/api/validate/ws", "")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value(containsString("requires WS Enabled login")));

        // The log is fetched by the transaction id returned above.
        mvc.perform(get("/api/validate/log").param("transactionId", transactionId))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("GetTimeBetween")));
        // The fixed window the checker sends is three days.
        assertEquals(3L, microserviceService.executeBSFN().getValues().get("mnDays"));
    }

    @Test
    void validateWsAndRefuseBsfn() throws Exception {
        login(true);

        // A WS login validates through the WS operation and refuses BSFN, the mirror of the test
        // above.
        postJson("/api/validate/ws", "")
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.message").value("Web Service operation executed successfully"))
                .andExpect(jsonPath("$.logs").value(containsString("getCurrentUserProfile executed")));
        postJson("/api/validate/bsfn", "")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value(containsString("requires Non WS login")));
    }

    @Test
    void noLogForAnUnknownTransaction() throws Exception {
        connect();
        // A transaction id the microservice never saw gives 400, and the message repeats the id.
        mvc.perform(get("/api/validate/log").param("transactionId", "19990101000000"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value("No log available for transaction: 19990101000000"));
    }

    @Test
    void reportZipHoldsDescriptionConnectionsAndAttachment() throws Exception {
        MockMultipartFile attachment = new MockMultipartFile("attachment", "screen.txt", "text/plain",
                "what I saw".getBytes(StandardCharsets.UTF_8));
        // The part name "attachment" and the file name "screen.txt" both matter: the file name
        // becomes the ZIP entry name checked below.
        byte[] zip = mvc.perform(multipart("/api/report").file(attachment)
                        .param("description", "BSFN fails").param("environment", "PD920"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsByteArray();

        // Each entry is read into a map by name, so the assertions do not depend on entry order.
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // ReportService writes the description unchanged, so the "Environment: PD920" line and the
        // blank line are added from the environment parameter before generateReport is called.
        assertEquals("Environment: PD920\n\nBSFN fails", entries.get("description.txt"));
        // Only the opening bracket of the JSON array is checked, because its contents depend on
        // the sessions earlier tests left behind.
        assertTrue(entries.get("connections.json").startsWith("["));
        assertEquals("what I saw", entries.get("screen.txt"));
    }

    @Test
    void environmentsForTheReportForm() throws Exception {
        // The configured report environments are three, with PD920 first.
        mvc.perform(get("/api/environments"))
                .andExpect(jsonPath("$.environments[0]").value("PD920"))
                .andExpect(jsonPath("$.environments.length()").value(3));
    }

    @Test
    void checkerLogsInWithATokenAndTellsWhetherConnected() throws Exception {
        long sessionId = login(false);

        // Logging in again with the panel's token returns the panel's own session id, so a token
        // reattaches to its session instead of opening a new one.
        assertEquals(sessionId, microserviceService.loginWithToken(sessionState.getToken()).getSessionId());
        assertTrue(microserviceService.isConnected().isConnected());
        // A token the microservice never issued is refused with ConnectionException.
        assertThrows(ConnectionException.class, () -> microserviceService.loginWithToken("not-issued"));
    }

    /**
     * Runs last, since dropping the session and waiting up to 90 seconds would disturb any later
     * test.
     */
    @Test
    @Order(Integer.MAX_VALUE)
    void monitorMarksTheSessionExpiredWhenTheMicroserviceDropsIt() throws Exception {
        login(false);
        // A second checker outside the panel logs the panel's token out, so the panel can only
        // learn of it through its monitor. shutdown closes that checker's connection.
        JDEServerChecker other = new JDEServerChecker(
                new JDEServerCheckerConfig.Builder("localhost", stub.getPort()).build());
        other.logout(sessionState.getToken(), false);
        other.shutdown();

        // The monitor's first check runs one interval (a minute) after login.
        long deadline = System.currentTimeMillis() + 90_000;
        // Polls once a second until the monitor flags the expiry or 90 seconds pass. The extra 30
        // seconds beyond the interval leave room for scheduling, and on timeout the assertions
        // below fail.
        while (!sessionMonitorExpired() && System.currentTimeMillis() < deadline) {
            Thread.sleep(1000);
        }
        mvc.perform(get("/api/session/status"))
                .andExpect(jsonPath("$.sessionExpired").value(true))
                .andExpect(jsonPath("$.connected").value(false));

        // Clearing the flag sets sessionExpired back to false without a new login.
        postJson("/api/session/clear-expired", "").andExpect(jsonPath("$.success").value(true));
        mvc.perform(get("/api/session/status")).andExpect(jsonPath("$.sessionExpired").value(false));
    }

    /**
     * The Boolean that JsonPath reads is unboxed for the polling loop.
     */
    private boolean sessionMonitorExpired() throws Exception {
        String body = mvc.perform(get("/api/session/status")).andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.sessionExpired");
    }
}
