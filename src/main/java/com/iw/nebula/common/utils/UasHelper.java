package com.iw.nebula.common.utils;

/**
 * Integer codes. Only UAS_TEST is documented as the test environment.
 */
public class UasHelper {
	/**
	 * Constant that identifies test environment.
	 */
	public static final int UAS_TEST = 1;
	public static final int UAS_YGJ = 2;
	public static final int UAS_PRIRAVEL = 3;
	
}
