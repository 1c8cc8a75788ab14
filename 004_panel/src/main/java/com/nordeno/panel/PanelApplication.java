/*
 * Boots the Spring application and registers a runner that logs in with the configured account
 * once the context is up, then starts the session monitor. A failed login is only logged, so the
 * panel still starts without a session.
 */
package com.nordeno.panel;

import com.nordeno.panel.config.AppConfig;
import com.nordeno.panel.service.MicroserviceService;
import com.nordeno.panel.service.SessionMonitorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * Starts the panel. When the microservice and the JDE credentials are both configured, it logs in
 * with them at start, as POST /api/login does.
 */
@SpringBootApplication
public class PanelApplication {

    private static final Logger log = LoggerFactory.getLogger(PanelApplication.class);

    public static void main(String[] args) {
        SpringApplication.run(PanelApplication.class, args);
    }

    @Bean
    public ApplicationRunner startupLogin(AppConfig appConfig,
                                          MicroserviceService microserviceService,
                                          SessionMonitorService sessionMonitor) {
        return args -> {
            // Both the microservice address and the account settings are needed; if either is
            // missing, no session or monitor exists until a login request.
            if (!appConfig.isMicroserviceConfigured() || !appConfig.isJdeCredentialsConfigured()) {
                return;
            }
            try {
                microserviceService.login(appConfig.getJdeUser(), appConfig.getJdePassword(),
                        appConfig.getJdeEnvironment(), appConfig.getJdeRole(), appConfig.isJdeWsConnection());
                // The monitor starts only after login returns, so a login that throws leaves no
                // monitor running.
                sessionMonitor.startMonitoring(appConfig.getSessionCheckIntervalMinutes());
            } catch (Exception e) {
                // Only the message is logged, and the exception is not rethrown; an exception
                // escaping an ApplicationRunner would stop Spring Boot from starting.
                log.error("Login at start failed: {}", e.getMessage());
            }
        };
    }
}
