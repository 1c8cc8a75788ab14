/*
 * Session opened by a login; sessionId and token are readable. PanelTest passes that token back to
 * loginWithToken and gets the same session id, so the token alone leads back to its session.
 */
package com.nordeno.cliente.checker.response;

/**
 *
 * Session opened by a login
 */

public class LoginResponse {
	private final long sessionId;
	private final String token;
	private final String user;
	private final String environment;
	private final String role;
	private final boolean wsConnection;

	public LoginResponse(long sessionId, String token, String user, String environment, String role,
			boolean wsConnection) {
		this.sessionId = sessionId;
		this.token = token;
		this.user = user;
		this.environment = environment;
		this.role = role;
		this.wsConnection = wsConnection;
	}

	public long getSessionId() {
		return sessionId;
	}

	public String getToken() {
		return token;
	}
}
