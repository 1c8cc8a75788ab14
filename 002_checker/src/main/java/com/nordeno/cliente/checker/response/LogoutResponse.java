/*
 * Immutable pair of the session id and token that a logout closed.
 */
package com.nordeno.cliente.checker.response;

/**
 *
 * Session closed by a logout
 */

public class LogoutResponse {
	private final long sessionId;
	private final String token;

	public LogoutResponse(long sessionId, String token) {
		this.sessionId = sessionId;
		this.token = token;
	}
}
