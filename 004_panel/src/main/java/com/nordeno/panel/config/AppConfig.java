/*
 * Binds the panel, microservice, JDE login and session-check settings from Spring properties. Each
 * key has a default, so a missing key leaves a blank string, zero or false instead of failing
 * startup. Two checks report whether the microservice target and the JDE credentials are fully
 * given. The panel page reads the credential check and the JDE fields, and the API login reads the
 * check interval.
 */
package com.nordeno.panel.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * Application configuration bound from properties.
 * Holds microservice connection info and optional JDE credentials.
 */
@Configuration
public class AppConfig {

    /**
     * Defaults to 8080 when panel.port is absent.
     */
    @Value("${panel.port:8080}")
    private int panelPort;

    // Microservice connection (optional)
    @Value("${microservice.host:}")
    private String microserviceHost;

    /**
     * Defaults to 0, which isMicroserviceConfigured treats as not set.
     */
    @Value("${microservice.port:0}")
    private int microservicePort;

    @Value("${microservice.tls-enabled:false}")
    private boolean tlsEnabled;

    // JDE credentials (optional)
    @Value("${jde.user:}")
    private String jdeUser;

    /**
     * Like the other JDE values, an empty default here makes isJdeCredentialsConfigured false
     * until the property is given.
     */
    @Value("${jde.password:}")
    private String jdePassword;

    @Value("${jde.environment:}")
    private String jdeEnvironment;

    @Value("${jde.role:}")
    private String jdeRole;

    @Value("${jde.ws-connection:false}")
    private boolean jdeWsConnection;

    /**
     * Passed to the session monitor by ApiController.login; defaults to 2 minutes.
     */
    @Value("${session.check-interval-minutes:2}")
    private int sessionCheckIntervalMinutes;

    public int getPanelPort() { return panelPort; }

    public String getMicroserviceHost() { return microserviceHost; }

    public int getMicroservicePort() { return microservicePort; }

    public boolean isTlsEnabled() { return tlsEnabled; }

    public String getJdeUser() { return jdeUser; }

    public String getJdePassword() { return jdePassword; }

    public String getJdeEnvironment() { return jdeEnvironment; }

    public String getJdeRole() { return jdeRole; }

    public boolean isJdeWsConnection() { return jdeWsConnection; }

    /**
     * True only with a non-empty host and a port above zero, so the defaults (empty host, port 0)
     * give false.
     */
    public boolean isMicroserviceConfigured() {
        return microserviceHost != null && !microserviceHost.isEmpty() && microservicePort > 0;
    }

    /**
     * All four of user, password, environment and role must be non-null and non-empty, and a
     * single blank value makes the whole check false; jdeWsConnection plays no part.
     */
    public boolean isJdeCredentialsConfigured() {
        return jdeUser != null && !jdeUser.isEmpty()
                && jdePassword != null && !jdePassword.isEmpty()
                && jdeEnvironment != null && !jdeEnvironment.isEmpty()
                && jdeRole != null && !jdeRole.isEmpty();
    }

    public int getSessionCheckIntervalMinutes() { return sessionCheckIntervalMinutes; }
}
