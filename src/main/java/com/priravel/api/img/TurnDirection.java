package com.priravel.api.img;

/**
 *  direction of a 90 degree rotation
 */
public enum TurnDirection {
	/**
	 * Any other value, including null, leaves verticalRotateImage without a rotation.
	 */
	CLOCK_WISE, //clock-wise
	ANTI_CLOCK_WISE//anti clock-wise
}
