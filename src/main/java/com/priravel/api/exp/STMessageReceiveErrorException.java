/*
 * Receive-error exception with only message and cause constructors, so its code stays the default
 * 9000 unless setErrorCode changes it.
 */
package com.priravel.api.exp;

public class STMessageReceiveErrorException extends PriraVelException {

	private static final long serialVersionUID = -5557139736035016203L;

	public STMessageReceiveErrorException(String message) {
		super(message);
	}
	
	public STMessageReceiveErrorException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STMessageReceiveErrorException(Throwable cause) {
		super(cause);
	}
}
