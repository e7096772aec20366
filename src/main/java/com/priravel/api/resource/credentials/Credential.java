/*
 * Abstract holder for the app and user ids a request runs under.
 */
package com.priravel.api.resource.credentials;

/**
 * Credential stores the client related information, such as ClientID, HostID, UserID,
 * and provides checked getters for it.
 */
public abstract class Credential 
{
    // placeholder value marking data that has not been set
    public static final String NULL_PARAM = "unset";
    
    protected String _hostAppId;
    protected String _clientAppId;
    /**
     * -1 is the default when no user is known, and getUserUASId returns it unchecked.
     */
    protected Integer _userUASId = -1;
    protected String _userId = NULL_PARAM;
    
    public String getHostAppId() {
        if( null == _hostAppId || _hostAppId.equals(""))
        {
            throw new IllegalArgumentException("host app id is null or empty.");
        }
        
        // Checked after the null and empty test, so "unset" gets its own message.
        if( _hostAppId.equals(NULL_PARAM))
        {
            throw new IllegalArgumentException("host app id is not set!");
        }
        
        return _hostAppId;
    }

    public String getClientAppId() {
        if( null == _clientAppId || _clientAppId.equals(""))
        {
            throw new IllegalArgumentException("client app id is null or empty.");
        }
        
        if( _clientAppId.equals(NULL_PARAM))
        {
            throw new IllegalArgumentException("client app id is not set!");
        }
        
        return _clientAppId;
    }

    public Integer getUserUASId() {
        return _userUASId;
    }

    /**
     * Unlike the app id getters, this accepts NULL_PARAM and returns "unset" as is.
     */
    public String getUserId() {
        if(null==_userId || _userId.equals(""))
        {
        	throw new IllegalArgumentException("user id is null or empty.");
        }
        
        return _userId;
    }

}
