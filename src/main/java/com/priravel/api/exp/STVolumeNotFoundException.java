/*
 * Factory result for code 2000 under the operation-failed exception. The int constructor records
 * the given code with a fixed message, while the message and cause constructors keep code 9000.
 */
package com.priravel.api.exp;

public class STVolumeNotFoundException extends STOperationFailedException {

	private static final long serialVersionUID = -499101977024606892L;
	
	public STVolumeNotFoundException(String message) {
		super(message);
	}
	
	public STVolumeNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STVolumeNotFoundException(Throwable cause) {
		super(cause);
	}
	
	public STVolumeNotFoundException(int errorCode) {
		super("volume not found exception");
		this._errorCode = errorCode;
	}
}
