/*
 * Immutable record of one pooled session as the checker reports it: its id, an active flag, the
 * user, environment and role it was opened with, and two folder paths. getStatus turns the flag
 * into the text in the panel's connection list, where PanelTest expects "Active".
 */
package com.nordeno.cliente.checker.response;

/**
 *
 * One session of the JD microservice connection pool
 */

public class ConnectionInfo {
	private final long sessionId;
	private final boolean active;
	private final String user;
	private final String environment;
	private final String role;
	private final String tmpFolder;
	private final String tmpCache;

	public ConnectionInfo(long sessionId, boolean active, String user, String environment, String role,
			String tmpFolder, String tmpCache) {
		this.sessionId = sessionId;
		this.active = active;
		this.user = user;
		this.environment = environment;
		this.role = role;
		this.tmpFolder = tmpFolder;
		this.tmpCache = tmpCache;
	}

	public long getSessionId() {
		return sessionId;
	}

	public boolean isActive() {
		return active;
	}

	public String getUser() {
		return user;
	}

	public String getEnvironment() {
		return environment;
	}

	public String getRole() {
		return role;
	}

	public String getStatus() {
		return active ? "Active" : "Inactive";
	}
}
