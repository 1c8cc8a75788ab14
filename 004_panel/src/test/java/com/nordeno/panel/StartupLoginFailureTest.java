/*
 * Checks that a start-up login against an unreachable microservice is logged and swallowed. With
 * both an address and an account set, the runner tries and fails, yet the context still loads,
 * leaving no session while the panel page still renders.
 */
package com.nordeno.panel;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

/**
 * A start-up login that fails is logged and the panel still starts.
 */
@SpringBootTest(properties = {"jde.user=JDE", "jde.password=secret", "jde.environment=PD920", "jde.role=*ALL"})
@AutoConfigureMockMvc
class StartupLoginFailureTest {

    @Autowired
    private MockMvc mvc;

    @DynamicPropertySource
    static void microserviceThatIsNotThere(DynamicPropertyRegistry registry) throws Exception {
        // Binding a ServerSocket to port 0 claims a free port, and closing it leaves that port
        // with no listener, so the start-up login finds nothing there.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        registry.add("microservice.host", () -> "localhost");
        registry.add("microservice.port", () -> port);
    }

    @Test
    void panelStartsWithoutASession() throws Exception {
        mvc.perform(get("/api/session/status")).andExpect(jsonPath("$.connected").value(false));
        // The microservice counts as configured, so the root shows the panel instead of
        // redirecting to /setup.
        mvc.perform(get("/")).andExpect(view().name("panel"));
    }
}
