/*
 * Factory result for code 1001, placed under the access-denied type so handlers catching that type
 * also receive it. The int constructor stores the code with a fixed message.
 */
package com.priravel.api.exp;

public class STQueueAlreadyExistsException extends STAccessDeniedException {

	private static final long serialVersionUID = 8462128729604860201L;

	public STQueueAlreadyExistsException(String message) {
		super(message);
	}
	
	public STQueueAlreadyExistsException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STQueueAlreadyExistsException(Throwable cause) {
		super(cause);
	}
	
	public STQueueAlreadyExistsException(int errorCode) {
		super("queue already exists exception");
		this._errorCode = errorCode;
	}
}
