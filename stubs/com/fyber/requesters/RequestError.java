/* Stand-in for the Fyber SDK's request errors. */
package com.fyber.requesters;

public enum RequestError {
	DEVICE_NOT_SUPPORTED("The device is not supported"),
	CONNECTION_ERROR("No connection"),
	SDK_NOT_STARTED("The SDK is not started"),
	NULL_CONTEXT_REFERENCE("The request has no context"),
	SECURITY_TOKEN_NOT_PROVIDED("The SDK was started without a security token"),
	ERROR_REQUESTING_ADS("The ads could not be requested"),
	OTHER_ERROR("Other error"),
	UNABLE_TO_REQUEST_ADS("Unable to request ads"),
	UNEXPECTED_ERROR("Unexpected error");

	private final String description;

	RequestError(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
