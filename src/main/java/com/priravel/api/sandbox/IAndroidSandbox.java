package com.priravel.api.sandbox;

import com.iw.nebula.common.config.IConfigOracle;
import com.priravel.api.STAccessToken;

/**
 * Android specific ISandbox
 */
public interface IAndroidSandbox extends ISandbox
{

	/**
	 * Initialize the Sandbox
	 * @param appId The app Id
	 * @param nebulaConfig The configuration from Nebula to setup the sandbox
	 * @param queueConfig The configuration from Queue (from Nebula) to setup the queue
	 * @param accessToken The app access token
	 */
	public abstract Boolean initialize(String appId, IConfigOracle nebulaConfig,
			IConfigOracle queueConfig, STAccessToken accessToken);

	/**
	 * Get the user credential from Nebula Sign-On workflow
	 * @return A string representation of the user credential
	 */
	public abstract String getUserCredential();

	/**
	 * Set the userX Nebula Access credential
	 * @param userCredential The Nebula user credential
	 */
	public abstract void setUserCredential(String userCredential);

	/**
	 * Get access expiration
	 * @return The access token expiration
	 */
	public abstract long getAccessExpires();

	/**
	 * Set the access token expiration
	 * @param accessExpires The expiration
	 */
	public abstract void setAccessExpires(long accessExpires);

    /**
     * Get the service resource url from nebula
     * @return service resource url
     */
    String getServiceResourceUrl();

}
