/*
 * Holds the one login the panel works with. Both logout methods and login change it under this
 * object's lock, while the getters read the volatile fields one at a time without locking.
 * logout() clears only the connected flag, the session id and the token, and the token-taking
 * overload does that only while the given token is still the current one.
 */
package com.nordeno.panel.model;

public class SessionState {
    private volatile boolean connected = false;
    private volatile long sessionId;
    private volatile String token;
    private volatile String user;
    private volatile String password;
    private volatile String environment;
    private volatile String role;
    private volatile boolean wsConnection;

    /**
     * Replaces the whole login in one locked step, so neither logout method can run in the middle
     * of it.
     */
    public synchronized void login(long sessionId, String token, String user,
                                   String password, String environment,
                                   String role, boolean wsConnection) {
        this.connected = true;
        this.sessionId = sessionId;
        this.token = token;
        this.user = user;
        this.password = password;
        this.environment = environment;
        this.role = role;
        this.wsConnection = wsConnection;
    }

    /**
     * User, password, environment, role and the WS flag keep the last login's values, so their
     * getters still return them after logout.
     */
    public synchronized void logout() {
        this.connected = false;
        this.sessionId = 0;
        this.token = null;
    }

    /**
     * Logs out as logout() does, but only while the login is still the one that holds this token,
     * so a check of an earlier login never clears a later one.
     */
    public synchronized void logout(String token) {
        if (token != null && token.equals(this.token)) {
            logout();
        }
    }

    public boolean isConnected() { return connected; }
    public long getSessionId() { return sessionId; }
    public String getToken() { return token; }
    public String getUser() { return user; }
    public String getPassword() { return password; }
    public String getEnvironment() { return environment; }
    public String getRole() { return role; }
    public boolean isWsConnection() { return wsConnection; }
    /**
     * The label comes only from the WS flag: true gives "WS Enabled" and false gives "Non WS".
     */
    public String getWsConnectionLabel() { return wsConnection ? "WS Enabled" : "Non WS"; }
}
