/*
 * Operation-failed subtype the factory builds for code 1002. The int constructor gives a fixed
 * message and stores the code; the message and cause constructors keep code 9000.
 */
package com.priravel.api.exp;

public class STMessageTooBigException extends STOperationFailedException {

	private static final long serialVersionUID = 8205535063358657042L;

	public STMessageTooBigException(String message) {
		super(message);
	}
	
	public STMessageTooBigException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STMessageTooBigException(Throwable cause) {
		super(cause);
	}
	
	public STMessageTooBigException(int errorCode) {
		super("message too big exception");
		this._errorCode = errorCode;
	}
}
