/*
 * Copies host, client and user identity from the current sandbox, storing an empty user id as
 * NULL_PARAM.
 */
package com.priravel.api.resource.credentials;

import com.iw.nebula.common.utils.StringHelper;
import com.priravel.api.STRuntimeBase;
import com.priravel.api.sandbox.ISandbox;

public class UserCredential extends Credential
{
    public UserCredential() 
    {
        ISandbox sandbox = STRuntimeBase.getSandbox();
        _hostAppId = sandbox.getHostAppId();
        _clientAppId = sandbox.getClientAppId();
        _userUASId = sandbox.getUserUASId();
        
        String userId = sandbox.getUserId();
        // This replacement means getUserId returns "unset" here instead of throwing for an empty
        // id.
        if( StringHelper.IsNullOrEmpty(userId))
        {
            userId = NULL_PARAM;
        }
        _userId = userId;
    }

}
