/* Stand-in for the Fyber SDK's error answer to a virtual currency request. */
package com.fyber.currency;

public class VirtualCurrencyErrorResponse {
	public enum ErrorType {
		INVALID_RESPONSE, INVALID_SIGNATURE, SERVER_ERROR, UNKNOWN_ERROR
	}

	private final ErrorType error;
	private final String errorCode;
	private final String errorMessage;

	public VirtualCurrencyErrorResponse(ErrorType error, String errorCode, String errorMessage) {
		this.error = error;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public ErrorType getError() {
		return error;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
