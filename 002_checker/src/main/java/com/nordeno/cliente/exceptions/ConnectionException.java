package com.nordeno.cliente.exceptions;

/**
 *
 * A call to the JD microservice that failed
 */

public class ConnectionException extends RuntimeException {

	public ConnectionException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace is kept too.
	 */
	public ConnectionException(String message, Throwable cause) {
		super(message, cause);
	}
}
