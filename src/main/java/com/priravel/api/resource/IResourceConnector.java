/*
 * Contract for sending one resource request and returning the response length and stream. The
 * request is built from a URI, a credential, query parameters and an optional body stream with its
 * length.
 */
package com.priravel.api.resource;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.credentials.Credential;

import java.io.InputStream;
import java.util.Map;

public interface IResourceConnector
{
    ResourceResponseMessage execute(ResourceURI uri,
                                    Credential cred,
                                    Map<String, String> resourceParamsMap,
                                    InputStream inputStream, int inputStreamLength) throws PriraVelException;
}
