/*
 * Reply to a connection check for one session and token; callers read the outcome only through
 * isConnected.
 */
package com.nordeno.cliente.checker.response;

/**
 *
 * Whether a token's session is still connected
 */

public class IsConnectedResponse {
	private final boolean connected;
	private final long sessionId;
	private final String token;

	public IsConnectedResponse(boolean connected, long sessionId, String token) {
		this.connected = connected;
		this.sessionId = sessionId;
		this.token = token;
	}

	public boolean isConnected() {
		return connected;
	}
}
