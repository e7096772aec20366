/*
 * Operation-failed subtype the factory builds for code 2002. The int constructor pairs a fixed
 * message with the given code; the others keep the inherited default 9000.
 */
package com.priravel.api.exp;

public class STFileNotFoundException extends STOperationFailedException {

	private static final long serialVersionUID = -5297744835931331060L;

	public STFileNotFoundException(String message) {
		super(message);
	}
	
	public STFileNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STFileNotFoundException(Throwable cause) {
		super(cause);
	}
	
	public STFileNotFoundException(int errorCode) {
		super("file not found exception");
		this._errorCode = errorCode;
	}
}
