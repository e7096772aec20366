/*
 * Collects the pieces of one resource call, query parameters and an optional body stream with its
 * length, around a fixed credential and URI. invoke then hands them to the sandbox's connector and
 * returns the response stream. Create instances through create() and call invoke last, since
 * getOutputStreamLength only reflects a response after it.
 */
package com.priravel.api.resource;

import com.iw.nebula.common.policyrequest.PolicyServerParams;
import com.priravel.api.STRuntimeBase;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.credentials.Credential;

import java.io.InputStream;
import java.util.HashMap;

public class ResourceRequest
{
    private IResourceConnector _connector;
    private Credential _cred;
    private HashMap<String, String> _resourceParams;
    private InputStream _input;
    private InputStream _output;
    private int _inputStreamLength;
    private int _outputStreamLength;
    private ResourceURI _uri;

    private ResourceRequest(Credential cred, ResourceURI uri)
    {
        // The connector is read from the sandbox when the request is created, not at invoke time;
        // a null here is reported only by invoke.
        _connector = STRuntimeBase.getSandbox().getResourceConnector();
        _cred = cred;
        _resourceParams = new HashMap<String, String>();
        _uri = uri;
    }

    public int getOutputStreamLength()
    {
        return _outputStreamLength;
    }

    public void addStream(InputStream stream)
    {
        // A length of -1 marks an unknown size and is passed on unchanged to the connector.
        addStream(stream, -1);
    }

    public void addStream(InputStream stream, int length)
    {
        _input = stream;
        _inputStreamLength = length;
    }

    public String addParameter(String key, String value)
    {
        // Returns the previous value for the key, or null when the key was absent.
        return _resourceParams.put(key, value);
    }

    public boolean hasParameter(String key)
    {
        return _resourceParams.containsKey(key);
    }

    public String getParameter(String key)
    {
        return _resourceParams.get(key);
    }

    public InputStream invoke() throws PriraVelException
    {
        if(_uri == null)
        {
            throw new PriraVelException("you should provide a uri before invoking the request");
        }
        // Set on each invoke, overwriting any caller value under the same key; because it runs
        // before the connector check, a failed call still leaves it in the map.
        _resourceParams.put(PolicyServerParams.SESSIONID_ATTRIBUTE, 
                            STRuntimeBase.getSandbox().getSessionId());
        if(_connector == null)
        {
            throw new PriraVelException("Sandbox not initialized: ResourceConnector = null");
        }
        ResourceResponseMessage result = _connector.execute(_uri, _cred, _resourceParams, _input, 
                                                            _inputStreamLength);
        if(result == null)
        {
            throw new PriraVelException("internal error");
        } 
        long contentLength = result.getContentLength();
        // Rejects lengths beyond int range before the cast below; -1 for an unknown length passes
        // through.
        if (contentLength > Integer.MAX_VALUE) 
        {
            throw new PriraVelException("httpEntity.getContentLength too large: " + 
                                       contentLength);            
        }
        _outputStreamLength = (int) contentLength;
        try 
        {
            _output = result.getInputStream();
        }
        catch (IllegalStateException e)
        {
            throw new PriraVelException(e);
        }
        return _output;
    }

    public static ResourceRequest create(Credential cred, ResourceURI uri)
    {
        return new ResourceRequest(cred, uri);
    }
}
