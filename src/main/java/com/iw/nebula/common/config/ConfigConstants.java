/*
 * Key names under which configuration values are looked up: policy server connection settings,
 * message polling and log batching settings, application credentials, the volume URL prefix and
 * the deployment mode.
 */
package com.iw.nebula.common.config;

public class ConfigConstants {

	//Policy Server Config params
	public static final String POLICY_SERVER_HOSTNAME="POLICY_SERVER_HOSTNAME";
	public static final String POLICY_SERVER_PROTOCOL="POLICY_SERVER_PROTOCOL";
	public static final String POLICY_SERVER_PORT="POLICY_SERVER_PORT";
	public static final String ANON_ROUTES = "ANON_ROUTES";
	public static final String POLICY_SERVER_PROVIDER_TYPE="POLICY_SERVER_PROVIDER_TYPE";

	public static final String MSG_POLL_FREQUENCY = "MSG_POLL_FREQUENCY";
	public static final String LOG_QUEUE_SIZE = "LOG_QUEUE_SIZE";
	public static final String LOG_SIZE_PER_POST = "LOG_SIZE_PER_POST";
	public static final String LOG_POLL_DELAY = "LOG_POLL_DELAY";

	public static final String APPID = "APPID";
	public static final String APPSECRET = "APPSECRET";
	public static final String MACHINEID = "MACHINEID";

	public static final String VOLUME_URL_PREFIX = "VOLUME_URL_PREFIX";

	/**
	 * The key string is DEPLOYEMENT_MODE, which is spelled differently from the constant name, so
	 * readers must use this constant rather than a typed literal.
	 */
	public static final String DEPLOYMENTMODE = "DEPLOYEMENT_MODE";

	/**
	 * These five values use mixed case, unlike the upper-case keys above.
	 */
	public static final String APP_CONFIG_PARAM="AppConfig";
	public static final String SYSTEM_CONFIG_PARAM="SystemConfig";
	public static final String QUEUE_CONFIG_PARAM="QueueConfig";
	public static final String DAOMAP_CONFIG_PARAM="DaoMapConfig";
	public static final String VERIFIERMAP_CONFIG_PARAM="VerifierMapConfig";

	public static final String APP_CONFIG_PREFIX="APP_CONFIG_";
}
