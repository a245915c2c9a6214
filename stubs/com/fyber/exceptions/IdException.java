/* Stand-in for the Fyber SDK's exception of an invalid id. */
package com.fyber.exceptions;

public class IdException extends Exception {
	public IdException(String message) {
		super(message);
	}
}
