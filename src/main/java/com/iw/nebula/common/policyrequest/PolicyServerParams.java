/*
 * Attribute names used in policy server requests and tokens, all starting with two underscores.
 */
package com.iw.nebula.common.policyrequest;

public class PolicyServerParams {
	public static final String DATA_ATTRIBUTE							= "__DATA";
	public static final String ACTION_ATTRIBUTE							= "__ACTION";
	public static final String SESSIONID_ATTRIBUTE						= "__SESSIONID";
	public static final String USERID_ATTRIBUTE							= "__USERID";
	public static final String PATH_ATTRIBUTE							= "__PATH";
	public static final String RESOURCE_ATTRIBUTE						= "__RESOURCE";
	/**
	 * These two values are lower case after the prefix, unlike the rest, and lookups must match
	 * that exact case.
	 */
	public static final String VERIFIER_FACTORY_ATTRIBUTE				= "__verifier_factory";
	public static final String ADAPTER_FACTORY_ATTRIBUTE				= "__adapter_factory";
	public static final String CLIENT_ACCESS_TOKEN_ATTRIBUTE			= "__CLIENT_ACCESS_TOKEN";
	public static final String HOST_ACCESS_TOKEN_ATTRIBUTE				= "__HOST_ACCESS_TOKEN";
	public static final String CLIENT_APPID_ATTRIBUTE					= "__CLIENT_APPID";
	public static final String HOST_APPID_ATTRIBUTE						= "__HOST_APPID";

	/**
	 * TOKEN_HOST_APPID and TOKEN_CLIENT_APPID both hold __TOKEN_APPID, so they are one and the
	 * same key.
	 */
	public static final String TOKEN_HOST_APPID 						= "__TOKEN_APPID"; 
	public static final String TOKEN_CLIENT_TYPE						= "__TOKEN_CLIENT_TYPE";
    public static final String TOKEN_CLIENT_USERID						= "__TOKEN_USERID";
    public static final String TOKEN_CLIENT_APPID						= "__TOKEN_APPID";
    public static final String TOKEN_CLIENT_DEVICEID					= "__TOKEN_DEVICEID";
    public static final String TOKEN_CLIENT_UAS_LIST_KEY				= "__TOKEN_UAS_LIST_KEY";
    public static final String TOKEN_CLIENT_EXPIRATION_TIME 			= "__TOKEN_EXPIRATION_TIME";
}
