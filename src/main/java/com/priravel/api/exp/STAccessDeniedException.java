/*
 * Access-denied exception the factory builds for code 401. Its int constructor sets a fixed
 * message and the given code; the other constructors leave the code at 9000.
 */
package com.priravel.api.exp;

public class STAccessDeniedException extends PriraVelException {

	private static final long serialVersionUID = -3359151251377542695L;
	
	public STAccessDeniedException(Throwable e){
		super(e);
	}
	
	public STAccessDeniedException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STAccessDeniedException(String message) {
		super(message);
	}
	
	public STAccessDeniedException(int errorCode) {
		super("Acess Denied Exception");
		this._errorCode = errorCode;
	}
	
}
