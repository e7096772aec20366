/*
 * Holds only string constants: five ACTION_ values that name a contact request's action, then four
 * parameter names. Each value is literal text, so code that compares against these strings must
 * use exactly the same spelling.
 */
package com.iw.nebula.common.resourcerequest;

public class ContactParams {
	public static final String ACTION_ADD = "add";
	public static final String ACTION_DELETE = "delete";
	public static final String ACTION_GET_ITEM_COUNT = "getItemCount";
	public static final String ACTION_GET_ITEMS = "getItems";
	public static final String ACTION_GET_USER_NAMES = "getUserNames";

	/**
	 * Parameter names, and the keys of a roster item's JSON.
	 */
	public static final String USERNAME = "username";
	public static final String ROSTER_ID = "roster_id";
	public static final String FRIEND_NAME = "friend_name";
	public static final String PARAMS = "params";
}
