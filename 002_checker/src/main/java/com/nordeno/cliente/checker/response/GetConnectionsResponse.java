/*
 * Wraps the session list exactly as passed in; getConnections returns that same list, with no copy
 * or null check.
 */
package com.nordeno.cliente.checker.response;

import java.util.List;

/**
 *
 * Connections listed by the JD microservice
 */

public class GetConnectionsResponse {
	private final List<ConnectionInfo> connections;

	public GetConnectionsResponse(List<ConnectionInfo> connections) {
		this.connections = connections;
	}

	public List<ConnectionInfo> getConnections() {
		return connections;
	}
}
