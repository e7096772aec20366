package com.priravel.api.sandbox;

import com.iw.nebula.common.config.IConfigOracle;
import com.iw.nebula.common.token.ClientType;
import com.priravel.api.STAccessToken;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.IResourceConnector;
import com.priravel.api.resource.app.App;

import java.util.UUID;

/**
 * Abstract base implementation of the ISandbox interface
 */
public abstract class Sandbox implements ISandbox
{
	
	/**
	 * The app version string
	 */
	protected String _version;
	
	/**
	 * App Access Token
	 */
	protected STAccessToken _hostAccessToken;

	/**
	 * App Secret
	 */
	protected String _hostAppSecret;

	/**
	 * The type of client (server or mobile)
	 */
	protected String _clientType = ClientType.MOBILE.toString();

	/**
	 * The App Id of the client app making this API call
	 */
	protected ThreadLocal<String> _clientAppId = new ThreadLocal<String>() {
		@Override
		protected synchronized String initialValue() {
			// The initial value is read lazily, on each thread's first get, so a thread that reads
			// before initialize gets null.
			return _hostAppId;
		}
	};
	
	/**
	 * The App Id of the host app that initialized this sandbox
	 */
	protected String _hostAppId;

	/**
	 * The UAS Id of the user accessing
	 */
	private ThreadLocal<Integer> _userUASId = new ThreadLocal<Integer>() {
		@Override
		protected synchronized Integer initialValue() {
			// -1 marks that this thread has no UAS id set.
			return -1;
		}
	};
	
	/**
	 * The user Id of the user accessing
	 */
	private ThreadLocal<String> _userId = new ThreadLocal<String>() {
		@Override
		protected synchronized String initialValue() {
			// Each thread has no user until setUserId is called on that thread.
			return null;
		}
	};

	/**
	 * The session id of the client making the call
	 */
	private ThreadLocal<String> _sessionId = new ThreadLocal<String>() {
		@Override
		protected synchronized String initialValue() {
			// Each thread gets its own random session id on first read, so two threads share a
			// session only if one is set explicitly.
			return UUID.randomUUID().toString();
		}
	};

	/**
	 * The machine Id that can be used as a unique identifier for the client
	 */
	protected String _machineId;

	/**
	 * The resource connector used for calling backend APIs
	 */
	protected IResourceConnector _resourceConnector;

	/**
	 *  the system's nebula config (IConfigOracle)
	 */
	protected IConfigOracle _nebulaConfig;

	/**
	 * The volume url prefix from nebula config
	 */
	protected String _volumeUrlPrefix;


	/**
	 * Gets the application version string
	 * @return the app version as string
	 */	
	public String getVersion()
	{
		return _version;
	}

	/**
	 * Get the app secret for the app (eg. when running as a service)
	 * @return the app secret
	 */
	public String getHostAppSecret()
	{
		return _hostAppSecret;
	}

	/**
	 * Get the access token for the app
	 * @return the app access token
	 */
	public STAccessToken getHostAccessToken()
	{
		// The host token, secret and client type are single fields shared by all threads, unlike
		// the per-thread app, user and session ids.
		return _hostAccessToken;
	}
	
	/**
	 * Set the app access token
	 * @param token the app access token
	 */
	public void setHostAccessToken(STAccessToken token)
	{
		_hostAccessToken = token;
	}

	/**
	 * Get the client app ID in effect for this thread
	 * @return client App Id
	 */
	public String getClientAppId()
	{
		return _clientAppId.get();
	}

	/**
	 * Get the client type
	 * @return client type
	 */
	public String getClientType()
	{
		return _clientType;
	}
	
	/**
	 * Set the client app Id for this thread
	 * @param clientAppId the client App Id
	 */
	public void setClientAppId(String clientAppId)
	{
		// Null and "" are rejected here, whereas setUserId accepts null.
		if(clientAppId == null || clientAppId.equals("")) {
			throw new IllegalArgumentException("clientAppId is null or empty.");
		}
		_clientAppId.set(clientAppId);
	}

	/**
	 * Get the Host App Id - the original app id used to setup the sandbox
	 * @return the host app id
	 */
	public String getHostAppId()
	{
		return _hostAppId;
	}

	/**
	 * Get the user id for the userX Nebula user
	 * @return The user id for userX Nebula
	 */
	public String getUserId()
	{
		return _userId.get();
	}

	/**
	 * Set the user id
	 * @param userId The user id
	 */
	public void setUserId(String userId) 
	{
		_userId.set(userId);
	}

	/**
	 * Get the userX UAS Id for the userId user
	 * @return The userX UAS Id for the user (id)
	 */
	public Integer getUserUASId() 
	{
		return _userUASId.get();
	}

	/**
	 * Set the userX UAS Id
	 * @param uasId The userX UAS id for the userId user
	 */
	public void setUserUASId(Integer uasId) 
	{
		_userUASId.set(uasId);
	}

	/**
	 * Get the session id
	 * @return The user session id
	 */
	public String getSessionId()
	{
		return _sessionId.get();
	}

	/**
	 * Set the session id
	 * @param sessionId the session id for the user session
	 */
	public void setSessionId(String sessionId) 
	{
		// Null and "" are rejected, so a thread's session id is never empty.
		if(sessionId == null || sessionId.equals("")) {
			throw new IllegalArgumentException("sessionId is null or empty.");
		}
		_sessionId.set(sessionId);
	}

	/**
	 * Get the machine id
	 * @return The machine id
	 */
	public String getMachineId()
	{
		return _machineId;
	}

	/**
	 * Get the resource connector for making backend service calls
	 * @return the IResourceConnector impl
	 */
	public IResourceConnector getResourceConnector() 
	{
		return _resourceConnector;
	}

	/**
	 *  the msg poll frequency from nebula config setup
	 */
	protected int _msgPollFrequency;

    /**
     * Gets the msg polling frequency (in milliseconds)
     * @return the polling frequency
     */
    public int getMsgPollFrequency()
	{
		return _msgPollFrequency;
	}
	
	/**
	 * Dynamically change the polling frequency (in milliseconds)
	 * This must be at least 1000 ms.
	 * @param msDelay the numeric delay value (in milliseconds).  Minimum 1 second.
	 */
	public void setMsgPollFrequency(int msDelay) 
	{
		// The minimum is 1000 ms, so 999 throws and 1000 is accepted.
		if(msDelay < 1000)
			throw new IllegalArgumentException("delay must be >= 1000ms");

		_msgPollFrequency = msDelay;
	}

	/**
     * <p>
	 * Refresh the app access token.
     * <p>
	 * @throws PriraVelException declared; a failed retrieval surfaces as IllegalArgumentException
	 */
	public void refreshAccessToken() throws PriraVelException 
	{
		try
		{
			// Any client type other than SERVER, MOBILE included, fetches the token by app id
			// alone; only SERVER also sends the app secret.
			if(!_clientType.equals(ClientType.SERVER.toString())) {
				_hostAccessToken = App.getAccessToken(_hostAppId, _clientType);
			}
			else
				_hostAccessToken = App.getAccessToken(_hostAppId, _hostAppSecret, _clientType);
		}
		catch(PriraVelException se)
		{
			// The checked PriraVelException becomes an unchecked IllegalArgumentException, so
			// callers catching PriraVelException never see it, and they get only this fixed
			// message.
			throw new IllegalArgumentException("failed to retrieve app access token");
		}
	}

	/**
	 * Get the volume url prefix from nebula config
	 * @return the volume url prefix 
	 */
	public String getVolumeUrlPrefix() 
	{
		return _volumeUrlPrefix;
	}	
}
