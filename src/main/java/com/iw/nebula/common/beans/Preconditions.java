package com.iw.nebula.common.beans;

public class Preconditions {

	/**
	 * Throws NullPointerException with the message when reference is null.
	 */
	public static <T> T checkNotNull(T reference, String message) {
		if (reference == null) {
			throw new NullPointerException(message);
		}
		return reference;
	}
}
