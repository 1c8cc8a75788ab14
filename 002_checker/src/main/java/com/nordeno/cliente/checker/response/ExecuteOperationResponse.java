/*
 * Immutable result of one executed operation: the transaction id used later to fetch its log, the
 * operation type and key, and the output values. The map is kept by reference, so later changes to
 * it show through getValues.
 */
package com.nordeno.cliente.checker.response;

import java.util.Map;

/**
 *
 * Result of a BSFN or WS operation
 */

public class ExecuteOperationResponse {
	private final String transactionId;
	private final String operationType;
	private final String operationKey;
	private final Map<String, Object> values;

	public ExecuteOperationResponse(String transactionId, String operationType, String operationKey,
			Map<String, Object> values) {
		this.transactionId = transactionId;
		this.operationType = operationType;
		this.operationKey = operationKey;
		this.values = values;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getOperationType() {
		return operationType;
	}

	public String getOperationKey() {
		return operationKey;
	}

	public Map<String, Object> getValues() {
		return values;
	}
}
