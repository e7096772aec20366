/*
 * Action names for setting, getting and deleting map entries, plus the request parameter names for
 * an entry's key and value.
 */
package com.iw.nebula.common.resourcerequest;

public class MapParams {
	public static final String ACTION_SET = "setMap";
	public static final String ACTION_GET = "getMap";
	public static final String ACTION_DELETE = "deleteMap";
	
	public static final String MAP_VALUE = "value";
	public static final String MAP_KEY = "key";
}
