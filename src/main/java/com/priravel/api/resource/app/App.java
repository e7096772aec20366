package com.priravel.api.resource.app;

import com.iw.nebula.common.resourcerequest.AppParams;
import com.iw.nebula.common.utils.StringHelper;
import com.priravel.api.STAccessToken;
import com.priravel.api.STRuntimeBase;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.Resource;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.credentials.HostCredential;
import com.priravel.api.sandbox.ISandbox;

import java.io.InputStream;

/**
 * <pre>
 * The app resource supports the retrieval of an access token for applications.
 * </pre>
 */
public class App extends Resource
{
    protected final static String RESOURCE_NAME = "app";
    
    /**
     * An App built with the one-argument constructor keeps this empty value, so its
     * getAccessToken() fails the first check.
     */
    protected String _appId = "";
    
    protected App(Credential cred)
    {
        super(cred);
    }

    public App(Credential cred, String appId)
    {
        super(cred);
        _appId = appId;
    }
    
    /**
     * <pre>
     * Returns an access token for the host application of the sandbox.
     * </pre>
     * 
     * @return The access token for the application.
     * @throws PriraVelException
     *             Thrown if no app id is set, if the app id is not the host application's,
     *             or if there are errors getting the access token.
     */
    public STAccessToken getAccessToken() throws PriraVelException
    {
        if( StringHelper.IsNullOrEmpty(_appId) )
        {
            throw new PriraVelException("Please create App resource with appId");
        }
        
        // The secret sent below is the sandbox's host secret, so any app id other than the host's
        // is rejected before a request is made.
        if( !_appId.equals(STRuntimeBase.getSandbox().getHostAppId()))
        {
            throw new PriraVelException("An access token can only be retrieved for the host application. Call Create()" );
        }
        
        ISandbox sandbox = STRuntimeBase.getSandbox();
        return getAccessToken(_appId,sandbox.getHostAppSecret(),sandbox.getClientType());
    }
    
    
    /**
     * <pre>
     * Returns an access token for the specified application.
     * </pre>
     * 
     * @param hostAppId The application ID corresponding to the access token.
     * @param hostAppSecret The application secret corresponding to the access token
     * @param clientType The type of client to get the credentials for.
     * 
     * @return The access token for the application.
     * @throws PriraVelException
     *             Thrown if there are errors getting the access token.
     */
    public static STAccessToken getAccessToken(String hostAppId, String hostAppSecret, String clientType) throws PriraVelException
    {
        // These checks throw the unchecked IllegalArgumentException, not the declared
        // PriraVelException, so callers catching only the latter won't see them.
        if(StringHelper.IsNullOrEmpty(hostAppId))
        {
            throw new IllegalArgumentException("hostAppId cannot be null or empty");
        }
        
        if(StringHelper.IsNullOrEmpty(hostAppSecret))
        {
            throw new IllegalArgumentException("hostAppSecret cannot be null or empty");
        }
        
        if(StringHelper.IsNullOrEmpty(clientType))
        {
            throw new IllegalArgumentException("clientType cannot be null or empty");
        }
        
        ResourceURI uri = new ResourceURI(App.RESOURCE_NAME, hostAppId, AppParams.ACTION_GET_APP_ACCESS_TOKEN);
        // The request is made under a HostCredential whose host and client ids are both hostAppId.
        ResourceRequest request = ResourceRequest.create(new HostCredential(hostAppId), uri);
        request.addParameter(AppParams.PARAM_CLIENT_TYPE, clientType);
        request.addParameter(AppParams.PARAM_APP_SECRET, hostAppSecret);
        InputStream is = request.invoke();
        
        String json = readString(is);
        try
        {
            return STAccessToken.parseFromJSON(json);
        }
        catch(Exception e)
        {
            // Any parse failure is reported as this one message; the original exception is not
            // attached as the cause.
            throw new PriraVelException("unable to parse access token");
        }
    }
    
    /**
     * <pre>
     * Returns an access token for the specified application without sending an application secret.
     * </pre>
     * 
     * @param hostAppId The application ID corresponding to the access token.
     * @param clientType The type of client to get the credentials for.
     * @return The access token for the application.
     * @throws PriraVelException
     *             Thrown if there are errors getting the access token.
     */
    public static STAccessToken getAccessToken(String hostAppId, String clientType) throws PriraVelException
    {
        // Builds the same request as the three-argument overload but without the AppSecret
        // parameter.
        if(StringHelper.IsNullOrEmpty(hostAppId))
        {
            throw new IllegalArgumentException("hostAppId cannot be null or empty");
        }
        
        if(StringHelper.IsNullOrEmpty(clientType))
        {
            throw new IllegalArgumentException("clientType cannot be null or empty");
        }
        
        ResourceURI uri = new ResourceURI(App.RESOURCE_NAME, hostAppId, AppParams.ACTION_GET_APP_ACCESS_TOKEN);
        ResourceRequest request = ResourceRequest.create(new HostCredential(hostAppId), uri);
        request.addParameter(AppParams.PARAM_CLIENT_TYPE, clientType);

        InputStream is = request.invoke();
        
        String json = readString(is);
        try
        {
            return STAccessToken.parseFromJSON(json);
        }
        catch(Exception e)
        {
            throw new PriraVelException("unable to parse access token");
        }
    }
    
}
