package com.nordeno.cliente.checker.response;

/**
 *
 * A transaction's log, saved to a local file
 */

public class GetLogResponse {
	private final boolean hasLog;
	/**
	 * Local file the log was saved to; check hasLog before using it.
	 */
	private final String logFilePath;

	public GetLogResponse(boolean hasLog, String logFilePath) {
		this.hasLog = hasLog;
		this.logFilePath = logFilePath;
	}

	public boolean isHasLog() {
		return hasLog;
	}

	public String getLogFilePath() {
		return logFilePath;
	}
}
