/*
 * Builds a credential from the sandbox host app id and a client app id, which is either explicit
 * or taken from the sandbox.
 */
package com.priravel.api.resource.credentials;

import com.priravel.api.STRuntimeBase;

public class ClientCredential extends Credential  {

	private ClientCredential(String hostAppId, String clientAppId)
    {
    	// Rejects a missing client id at construction, not at first use.
    	if( null == clientAppId || clientAppId.equals(""))
    	{    		
    		throw new IllegalArgumentException("client app id is not set!");
    	}
    	
    	_hostAppId = hostAppId;
    	_clientAppId = clientAppId;
    }

    public ClientCredential()
    {
    	this(STRuntimeBase.getSandbox().getHostAppId(),STRuntimeBase.getSandbox().getClientAppId()) ;
    }

    public ClientCredential(String clientAppId)
    {
    	this(STRuntimeBase.getSandbox().getHostAppId(),clientAppId) ;
    }
}
