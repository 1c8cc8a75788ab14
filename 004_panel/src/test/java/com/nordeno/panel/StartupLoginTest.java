/*
 * Checks the start-up login from end to end: with the microservice address and account configured,
 * the panel logs in before any request, so the first status, connection and page requests already
 * see the session. jde.ws-connection=true and PY920 come back as the "WS Enabled" label and as the
 * environment field's value.
 */
package com.nordeno.panel;

import static org.hamcrest.Matchers.containsString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.nordeno.stubs.StubServer;

import io.grpc.Server;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Started with the microservice and JDE credentials configured, the panel logs in by itself.
 */
@SpringBootTest(properties = {"jde.user=JDE", "jde.password=secret", "jde.environment=PY920",
        "jde.role=*ALL", "jde.ws-connection=true"})
@AutoConfigureMockMvc
class StartupLoginTest {

    // Each class starts its own server, so this one holds only the session made at start.
    private static Server stub;

    @Autowired
    private MockMvc mvc;

    @BeforeAll
    static void startStub() throws Exception {
        stub = StubServer.start(0);
    }

    @AfterAll
    static void stopStub() {
        stub.shutdownNow();
    }

    @DynamicPropertySource
    static void microservice(DynamicPropertyRegistry registry) {
        registry.add("microservice.host", () -> "localhost");
        // The port is read inside a supplier, so its value is taken when the context resolves the
        // property, after startStub has run.
        registry.add("microservice.port", () -> stub.getPort());
    }

    @Test
    void logsInWithTheConfiguredCredentialsAtStart() throws Exception {
        mvc.perform(get("/api/session/status"))
                .andExpect(jsonPath("$.connected").value(true))
                .andExpect(jsonPath("$.environment").value("PY920"))
                .andExpect(jsonPath("$.wsLabel").value("WS Enabled"));
        // The first listed connection belongs to the configured user, since the start-up login is
        // the only one this server has seen.
        mvc.perform(get("/api/connections")).andExpect(jsonPath("$.connections[0].user").value("JDE"));
        // The panel page shows the session's environment, PY920, in its environment input.
        mvc.perform(get("/")).andExpect(content().string(containsString("<input name=\"environment\" value=\"PY920\">")));
    }
}
