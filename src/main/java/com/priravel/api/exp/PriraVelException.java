/*
 * Checked base exception for the API that carries an int error code. The code defaults to 9000
 * unless the int constructor or setErrorCode sets it. The int constructor leaves the message null,
 * and subclasses assign _errorCode after calling a message constructor.
 */
package com.priravel.api.exp;

public class PriraVelException extends Exception {

	private static final long serialVersionUID = 6322387966582352273L;
	private static final int DEFAULT_ERROR_CODE = 9000;
	
	protected int _errorCode;

	public int getErrorCode() {
		return _errorCode;
	}
	
	public void setErrorCode(int errorCode){
		_errorCode = errorCode;
	}

	public PriraVelException(String message) {
		super(message);
		this._errorCode = DEFAULT_ERROR_CODE;
	}

	public PriraVelException(String message, Throwable cause) {
		super(message, cause);
		this._errorCode = DEFAULT_ERROR_CODE;
	}

	public PriraVelException(Throwable cause) {
		super(cause);
		this._errorCode = DEFAULT_ERROR_CODE;
	}
	
	public PriraVelException(int errorCode){
			this._errorCode = errorCode;
	}
}
