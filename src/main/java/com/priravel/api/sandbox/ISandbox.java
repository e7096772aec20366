package com.priravel.api.sandbox;

import com.priravel.api.STAccessToken;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.IResourceConnector;

/**
 * Definition of the Sandbox execution environment
 */
public interface ISandbox 
{
	/**
	 * Get the sandbox API version string
	 * @return the version string
	 */
	public abstract String getVersion();

	/**
	 * Get the app secret for the app (eg. when running as a service)
	 * @return the host App secret
	 */
	public abstract String getHostAppSecret();

	/**
	 * Get the access token for the app
	 * @return The app access token
	 */
	public abstract STAccessToken getHostAccessToken();
	
	/**
	 * Set the app access token
	 * @param token The app access token
	 */
	public abstract void setHostAccessToken(STAccessToken token);

	/**
	 * Get the client app ID in effect for this thread.
	 * @return The client app Id for the current thread
	 */
	public abstract String getClientAppId();

	/**
	 * Get the client type
	 * @return The current client type
	 */
	public abstract String getClientType();

	/**
	 * Set the client app Id for the current thread
	 * @param clientAppId The app Id for the current thread
	 */
	public abstract void setClientAppId(String clientAppId);

	/**
	 * Get the Host App Id - this is the original app id used to initialize sandbox
	 * @return The host app Id
	 */
	public abstract String getHostAppId();

	/**
	 * Get the user id for the Nebula user in the current sandbox instance
	 * @return The user id for the current sandbox thread
	 */
	public abstract String getUserId();

	/**
	 * Set the user id
	 * @param userId The user Id for the current sandbox thread
	 */
	public abstract void setUserId(String userId);

	/**
	 * Get the userX UAS Id for the userId in the current sandbox instance
	 * @return The userX UAS id for the current sandbox thread
	 */
	public abstract Integer getUserUASId();

	/**
	 * Set the userX UAS Id
	 * @param uasId The userX UAS id of the user
	 */
	public abstract void setUserUASId(Integer uasId);

	/**
	 * Get the device/machine id
	 * @return The machine ID of the device or VM
	 */
	public abstract String getMachineId();

	/**
	 * Get the connection to the PriraVel API backend services
	 * @return The current Resource Connector to the Backend service for API methods
	 */
	public abstract IResourceConnector getResourceConnector();

	/**
	 * Get the session ID
	 * @return The current user session ID
	 */
	public abstract String getSessionId();

	/**
	 * Set the session ID
	 * @param sessionId The sessionId for the user instance
	 */
	public abstract void setSessionId(String sessionId);

	/**
	 * Get the delay frequency for the msg polling service
	 * @return The msg polling frequency found in Nebula
	 */
	public abstract int getMsgPollFrequency();

	/**
	 * Set the msg polling service delay frequency in ms
	 * @param msDelay The ms delay to wait after last poll before starting next poll
	 */
	public abstract void setMsgPollFrequency(int msDelay);

	/**
	 * Refresh the app access token for the app
	 * @throws PriraVelException
	 */
	public abstract void refreshAccessToken() throws PriraVelException;

	/**
	 * Get the volume url prefix from nebula config
	 * @return The volume url prefix
	 */
	public abstract String getVolumeUrlPrefix();

}
