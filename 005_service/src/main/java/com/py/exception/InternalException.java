/*
 * Unchecked exception with a message and cause; NordenoSessionManager failures end in it.
 */
package com.py.exception;

public class InternalException extends RuntimeException {

	public InternalException(String message, Throwable cause) {
		super(message, cause);
	}
}
