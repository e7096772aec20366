/*
 * Factory result for code 2001, subclassing the access-denied exception so that type's handlers
 * catch it. The int constructor records the code with a fixed message; the other constructors keep
 * 9000.
 */
package com.priravel.api.exp;

public class STVolumeAlreadyExistsException extends STAccessDeniedException {
	
	private static final long serialVersionUID = 3822872427557881394L;

	public STVolumeAlreadyExistsException(String message) {
		super(message);
	}
	
	public STVolumeAlreadyExistsException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STVolumeAlreadyExistsException(Throwable cause) {
		super(cause);
	}
	
	public STVolumeAlreadyExistsException(int errorCode) {
		super("volume already exists exception");
		this._errorCode = errorCode;
	}
}
