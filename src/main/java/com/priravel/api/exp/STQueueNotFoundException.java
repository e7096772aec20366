/*
 * Factory result for code 1000 and a subtype of the operation-failed exception. The int
 * constructor stores the given code beside a fixed message; the other constructors keep code 9000.
 */
package com.priravel.api.exp;

public class STQueueNotFoundException extends STOperationFailedException {

	private static final long serialVersionUID = 3727741710625737025L;

	public STQueueNotFoundException(String message) {
		super(message);
	}
	
	public STQueueNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STQueueNotFoundException(Throwable cause) {
		super(cause);
	}
	
	public STQueueNotFoundException(int errorCode) {
		super("queue not found exception");
		this._errorCode = errorCode;
	}
}
