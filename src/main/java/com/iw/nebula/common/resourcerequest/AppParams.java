/*
 * String names for the application service: action names, request parameter names, and the dao-app
 * configuration keys.
 */
package com.iw.nebula.common.resourcerequest;

public class AppParams {	
	public static final String ACTION_GET_APP_STATUS					= "GetAppStatus";

	public static final String ACTION_CREATE_APP						= "CreateApp";
	public static final String ACTION_DELETE_APP						= "DeleteApp";

	public static final String ACTION_GET_APP_ACCESS_TOKEN					= "GetAppAccessToken";
	public static final String ACTION_GET_APP_ATTRIBUTE						= "GetAppAttribute";
	public static final String ACTION_UPDATE_APP_ATTRIBUTE					= "UpdateAppAttribute";
	public static final String ACTION_GET_APP_PROFILE						= "GetAppProfile";
	
	/**
	 * PARAM_CLIENT_TYPE holds the same value as UserParams.PARAM_CLIENT_TYPE, and PARAM_APP_ID
	 * holds the same value as UserParams.PARAM_APPID.
	 */
	public static final String PARAM_APP_ATTRIBUTE				= "AppAttribute";
	public static final String PARAM_APP_STATUS					= "AppStatus";
	public static final String PARAM_APP_ID						= "AppId";
	public static final String PARAM_APP_SECRET					= "AppSecret";
	/**
	 * AppUserTable is also the value of UserParams.PROFILE_APP_USER_TABLE.
	 */
	public static final String PARAM_APP_USER_TABLE				= "AppUserTable";
	public static final String PARAM_APP_DESCRIPTION			= "AppDescription";
	public static final String PARAM_APP_UAS					= "AppUas";
	public static final String PARAM_APP_CREATE_TIME			= "AppCreateTime";
	public static final String PARAM_APP_OWNER					= "AppOwner";
	public static final String PARAM_APP_CALLBACK				= "AppCallBack";
	public static final String PARAM_APP_NAME					= "AppName";
	public static final String PARAM_APP_ICON					= "AppIcon";
	public static final String PARAM_APP_SCREEN_SHOT			= "AppScreenShot";
	public static final String PARAM_APP_SCOPES					= "AppScopes";	
	public static final String PARAM_CLIENT_TYPE				= "ClientType";    

    /**
     * Every configuration key here carries the dao-app. prefix, parallel to the dao-user. prefix
     * in UserParams, so the two sets are read as separate settings.
     */
    public static final String CONFIG_CASSANDRA_IP				= "dao-app.cassandra_ip";
    public static final String CONFIG_CLUSTER_NAME				= "dao-app.cassandra_cluster";
    public static final String CONFIG_KEYSPACE_NAME				= "dao-app.cassandra_keyspace";
    public static final String CONFIG_COLUMNFAMILY_NAME			= "dao-app.cassandra_columnfamily";
    
}
