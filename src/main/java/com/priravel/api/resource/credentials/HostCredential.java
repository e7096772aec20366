/*
 * Makes a credential where the host and client app ids are the same, from the sandbox or the given
 * id.
 */
package com.priravel.api.resource.credentials;

import com.priravel.api.STRuntimeBase;

public class HostCredential extends Credential {

	public HostCredential() 
	{
		_hostAppId = STRuntimeBase.getSandbox().getHostAppId();
		_clientAppId = STRuntimeBase.getSandbox().getHostAppId();		
	}
	
	public HostCredential(String appId) 
	{
		_hostAppId = appId;
		_clientAppId = appId;
	}
}
