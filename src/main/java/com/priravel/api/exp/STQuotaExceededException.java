/*
 * Access-denied subtype that the factory never builds, so callers construct it directly. The int
 * constructor sets a fixed message and the code; the others leave 9000.
 */
package com.priravel.api.exp;

public class STQuotaExceededException extends STAccessDeniedException {

	private static final long serialVersionUID = 1533262333962716903L;
	
	public STQuotaExceededException(String message){
		super(message);
	}
	
	public STQuotaExceededException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public STQuotaExceededException(Throwable cause) {
		super(cause);
	}
	
	public STQuotaExceededException(int errorCode) {
		super("quota exceeded exception");
		this._errorCode = errorCode;
	}
}
