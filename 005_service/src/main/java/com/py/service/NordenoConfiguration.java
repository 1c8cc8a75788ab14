package com.py.service;

/**
 * Where and as whom NordenoSessionManager connects: a user and password, or a token instead.
 * TLS, which keeps the credentials off the plain wire, is off unless tlsEnabled is set.
 */
public class NordenoConfiguration {

	/**
	 * Every field starts as an empty string, never null.
	 */
	private String servicio = "";
	private String puerto = "";
	private String entidad = "";
	private String user = "";
	private String password = "";
	/**
	 * With user and password empty, a non-empty token is used instead; if all three are empty,
	 * login fails.
	 */
	private String token = "";
	/**
	 * With the default false, credentials travel over a plaintext channel.
	 */
	private boolean tlsEnabled = false;

	public String getServicio() { return servicio; }
	public void setServicio(String servicio) { this.servicio = servicio; }

	public String getPuerto() { return puerto; }
	public void setPuerto(String puerto) { this.puerto = puerto; }

	public String getEntidad() { return entidad; }
	public void setEntidad(String entidad) { this.entidad = entidad; }

	public String getUser() { return user; }
	public void setUser(String user) { this.user = user; }

	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }

	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }

	public boolean isTlsEnabled() { return tlsEnabled; }
	public void setTlsEnabled(boolean tlsEnabled) { this.tlsEnabled = tlsEnabled; }
}
