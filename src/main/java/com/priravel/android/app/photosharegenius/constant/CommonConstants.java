/*
 * Shared constants: app and volume identifiers, a photo root path under external storage, a
 * yyyyMMdd date pattern and two action result strings.
 */
package com.priravel.android.app.photosharegenius.constant;

import android.os.Environment;

/**
 * This is a Common Constants Class.
 */

public class CommonConstants
{
	public static final String APP_ID = "YOUR_APP_ID";
	public static final String VOLUME_ID = APP_ID + "_Picture";
	
	/**
	 * Computed once, when the class loads.
	 */
	public static final String PHOTO_ROOT_DIRECTORY = Environment.getExternalStorageDirectory() + "/PhotoShare/";
	public static final String STANDARD_DATE_FORMAT = "yyyyMMdd";
	
	public static final String ACTION_RESULT_SUCCESS = "ACTION_RESULT_SUCCESS";
	public static final String ACTION_RESULT_FAILURE = "ACTION_RESULT_FAILURE";
}
