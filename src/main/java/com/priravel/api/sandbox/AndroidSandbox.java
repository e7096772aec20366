package com.priravel.api.sandbox;

import com.iw.nebula.common.config.ConfigConstants;
import com.iw.nebula.common.config.IConfigOracle;
import com.iw.nebula.common.token.ClientType;
import com.iw.nebula.common.utils.StringHelper;
import com.priravel.api.STAccessToken;
import com.priravel.api.resource.ResourceConnectorFactory;
import com.priravel.api.resource.msg.QueueHelper;

/**
 * Android specific implementation of the Sandbox base class
 * The Android Sandbox implements the following unique properties:
 * <ol>
 * <li>userCredential
 * <li>accessExpires
 * <li>machineId: PhoneId which is machine id for mobile clients
 * </ol>
 */
public class AndroidSandbox extends Sandbox implements IAndroidSandbox {

	/**
	 * The user credential from the Nebula Sign-On workflow
	 */
	protected String _userCredential = null;

	/**
	 * The userX Nebula credential (for this app) access token expiration
	 */
	protected long _accessExpires = 0L;

	private final String DEFAULT_SERVER_URL = "http://service-resource.example/service-resource";
	private final String SERVICE_RESOURCE_URL = "SERVICE_RESOURCE_URL";
	private String _serviceResourceUrl;


    /**
     * Initialize the Sandbox.
     * {@inheritDoc}
     * @see IAndroidSandbox#initialize(String, IConfigOracle, IConfigOracle, STAccessToken)
     */
	@Override
	public Boolean initialize(String appId, IConfigOracle nebulaConfig, IConfigOracle queueConfig,
			STAccessToken accessToken) {

		// The appId check runs before any field is assigned, so a rejected call leaves the sandbox
		// unchanged.
		if(StringHelper.IsNullOrEmpty(appId))
		{
			throw new IllegalArgumentException("appId cannot be null or empty");
		}

		// set the sandbox properties
		_version = "1"; // The current version
		// _hostAppId must be set before other threads first read the client app id, because the
		// thread-local's initial value copies it at that moment.
		_hostAppId = appId;
		_hostAccessToken = accessToken;
		// This affects only the calling thread; other threads start from the host app id.
		_clientAppId.set(_hostAppId);
		_clientType = ClientType.MOBILE.toString();
		// Every Android sandbox reports the same fixed machine id.
		_machineId = this.getPhoneId();
		// A null nebulaConfig throws NullPointerException here, after the fields above have
		// already been set. DEFAULT_SERVER_URL is passed as this lookup's default.
		_serviceResourceUrl = nebulaConfig.getString(SERVICE_RESOURCE_URL, true, DEFAULT_SERVER_URL);

		// initialize the queue (msg service) from config
		QueueHelper.init(queueConfig);
		
		// initialize system level config info
		initializeSystemConfig(nebulaConfig);
		// Always true; failures surface as exceptions instead.
		return true;
	}

	/**
	 * @see IAndroidSandbox#getUserCredential()
	 */
	@Override
	public String getUserCredential() {
		return _userCredential;
	}

	/**
	 * @see IAndroidSandbox#setUserCredential(String)
	 */
	@Override
	public void setUserCredential(String userCredential) {
		_userCredential = userCredential;
	}

	/**
	 * @see IAndroidSandbox#getAccessExpires()
	 */
	@Override
	public long getAccessExpires() {
		return _accessExpires;
	}

	/**
	 * @see IAndroidSandbox#setAccessExpires(long)
	 */
	@Override
	public void setAccessExpires(long accessExpires) {
		_accessExpires = accessExpires;
	}
	
	
	

	///////////////////////////////////////////////////////////////////////
	/////  The following are private methods for initialization
	///////////////////////////////////////////////////////////////////////

	/**
	 * Initialize the System Config settings
	 * @param systemConfig The system configuration as an IConfigOracle instance
	 */
	private void initializeSystemConfig(IConfigOracle systemConfig) {
		// The system config is kept for later use. MSG_POLL_FREQUENCY defaults to "1000" ms, and a
		// non-numeric value makes Integer.parseInt throw NumberFormatException, aborting
		// initialize.
		_nebulaConfig = systemConfig;

		// initialize these global system configured variables
		_msgPollFrequency = Integer.parseInt(systemConfig.getString(ConfigConstants.MSG_POLL_FREQUENCY, false, "1000"));

		// initialize the resource connector
		_resourceConnector = ResourceConnectorFactory.create();

		// get the volume url prefix
		_volumeUrlPrefix = systemConfig.getString(ConfigConstants.VOLUME_URL_PREFIX, false, "http://volume.example");
	}

	/**
	 * Get the Phone Id
	 * @return the phone id
	 */
	private String getPhoneId() {
		return "android phone";
	}

    @Override
    public String getServiceResourceUrl() {
        return _serviceResourceUrl;
    }
}
