/*
 * Holds the immutable connection settings for the checker: host, port, TLS flag and per-call
 * timeout in minutes. They are set through a builder that fills in defaults and validates the
 * settings once in build().
 */
package com.nordeno.cliente.checker;

/**
 *
 * JDEServerChecker Configuration
 */

public class JDEServerCheckerConfig {
    private final String host;
    private final int port;
    private final boolean tlsEnabled;
    private final int timeoutMinutes;

    private JDEServerCheckerConfig(Builder builder) {
        this.host = builder.host;
        this.port = builder.port;
        this.tlsEnabled = builder.tlsEnabled;
        this.timeoutMinutes = builder.timeoutMinutes;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isTlsEnabled() {
        return tlsEnabled;
    }

    public int getTimeoutMinutes() {
        return timeoutMinutes;
    }

    public static class Builder {
        private String host;
        private int port;
        private boolean tlsEnabled = false;
        /**
         * Defaults are plaintext and a 10-minute deadline when the setters are not called.
         */
        private int timeoutMinutes = 10;

        public Builder(String host, int port) {
            this.host = host;
            this.port = port;
        }

        public Builder tlsEnabled(boolean tlsEnabled) {
            this.tlsEnabled = tlsEnabled;
            return this;
        }

        public Builder timeoutMinutes(int timeoutMinutes) {
            this.timeoutMinutes = timeoutMinutes;
            return this;
        }

        /**
         * Validation happens only here, so a builder may hold bad values until build is called. A
         * null or empty host, a port outside 1 to 65535, or a timeout of zero or less throws
         * IllegalArgumentException.
         */
        public JDEServerCheckerConfig build() {
            if (host == null || host.isEmpty()) {
                throw new IllegalArgumentException("Host is required");
            }
            if (port <= 0 || port > 65535) {
                throw new IllegalArgumentException("Port must be between 1 and 65535");
            }
            if (timeoutMinutes <= 0) {
                throw new IllegalArgumentException("Timeout must be greater than 0");
            }
            return new JDEServerCheckerConfig(this);
        }
    }
}
