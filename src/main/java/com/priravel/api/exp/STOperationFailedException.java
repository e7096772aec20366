/*
 * Parent of the not-found and message-too-big exceptions, so catching it covers factory codes
 * 1000, 1002, 2000 and 2002. Its int constructor sets a fixed message plus the given code.
 */
package com.priravel.api.exp;

public class STOperationFailedException extends PriraVelException {

	private static final long serialVersionUID = -537927241831992390L;

	public STOperationFailedException(String message) {
		super(message);
	}
	
	public STOperationFailedException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STOperationFailedException(Throwable cause) {
		super(cause);
	}
	
	public STOperationFailedException(int errorCode) {
		super("operation failed exception");
		this._errorCode = errorCode;
	}
}
