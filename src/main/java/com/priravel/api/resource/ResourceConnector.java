/*
 * Sends a resource request over HTTP. buildServerURL joins the sandbox's service URL, its version
 * and the URI's resource and action, then execute opens a POST connection, sets the path,
 * access-token and body headers, streams the optional body and checks the status. A status of 400
 * or more becomes a factory-made PriraVelException; otherwise the unread response stream and its
 * declared length are returned, and the caller must consume and close it. Checked errors from URL
 * building and I/O are rethrown as PriraVelException carrying only the message text.
 */
package com.priravel.api.resource;

import com.iw.nebula.common.utils.StreamHelper;
import com.iw.nebula.common.utils.StringHelper;
import com.priravel.api.STAccessToken;
import com.priravel.api.STRuntimeBase;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.exp.PriraVelExceptionFactory;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.sandbox.IAndroidSandbox;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceConnector implements IResourceConnector
{
    protected static Logger _logger = LoggerFactory.getLogger(ResourceConnector.class);

    /**
     * Builds base/version/resource/action plus an encoded query; e.g. base S, version v1, resource
     * doc, action get and {id=7} give S/v1/doc/get?id=7& with a trailing ampersand.
     */
    protected String buildServerURL(String serverURL, ResourceURI uri,  
                                    Map<String, String> resourceParamsMap) 
        throws URISyntaxException, UnsupportedEncodingException
    {
        StringBuilder fullURL = new StringBuilder();
        fullURL.append(serverURL);
        fullURL.append(String.format("/%s", STRuntimeBase.getSandbox().getVersion()));
        fullURL.append(String.format("/%s", uri.getResource()));
        fullURL.append(String.format("/%s", uri.getAction()));
        if(resourceParamsMap.size() > 0)
        {
            StringBuilder sb = new StringBuilder();
            // Pairs follow the map's key iteration order, which a HashMap does not fix; a null
            // value is encoded as the text "null" through String.valueOf.
            for(String key : resourceParamsMap.keySet()) 
            {
                sb.append(String.format("%s=%s&", URLEncoder.encode(key, "UTF-8"), 
                                        URLEncoder.encode(String.valueOf(resourceParamsMap.get(key)), "UTF-8")));
            }
            fullURL.append("?");
            fullURL.append(sb.toString());
        }
        return fullURL.toString();
    }

    public ResourceResponseMessage execute(ResourceURI uri,
                                           Credential cred,
                                           Map<String, String> resourceParamsMap,
                                           InputStream inputStream, int inputStreamLength) 
        throws PriraVelException
    {
        try
        {
            // The cast assumes the runtime sandbox implements IAndroidSandbox; any other sandbox
            // makes it throw ClassCastException, which none of the catch clauses below handle.
            IAndroidSandbox sandbox = (IAndroidSandbox)STRuntimeBase.getSandbox();
            final String reqUrl = buildServerURL(sandbox.getServiceResourceUrl(), 
                                                 uri, resourceParamsMap);

            if(_logger.isDebugEnabled())
            {          
                _logger.debug(reqUrl);
            }

            URL url = new URL(reqUrl);
            HttpURLConnection httpConn = (HttpURLConnection)url.openConnection();
            httpConn.setDoOutput(true);
            httpConn.setRequestMethod("POST");

            // The URI's path travels as a header rather than in the URL, and the header is omitted
            // when the path is null or empty.
            String path = uri.getPath();
            if(!StringHelper.IsNullOrEmpty(path)) 
            {
                httpConn.setRequestProperty("RESOURCE_PATH", path);
            }

            // Without a host token the request is still sent; only an info line is logged.
            STAccessToken hostAccessToken = sandbox.getHostAccessToken();
            if(hostAccessToken != null) 
            {
                httpConn.setRequestProperty("ACCESS_TOKEN", hostAccessToken.getToken());
            }
            else if(_logger.isInfoEnabled()) 
            {
                _logger.info("do not have HEADER_HOST_ACCESS_TOKEN");
            }

            // Body headers are added only when a stream is given. Like every header here, they
            // must be set before connect(), after which HttpURLConnection refuses property
            // changes.
            if(inputStream != null) 
            {
                httpConn.setDoInput(true);
                httpConn.setRequestProperty("Content-length", String.valueOf(inputStreamLength));
                httpConn.setRequestProperty("Content-Type", "application/octet-stream");
            }
            //
            // send request
            //
            httpConn.connect();
            // The output stream is fetched even with no body, so a bodyless POST is still sent;
            // with a body, closing it after the copy flushes the buffer.
            OutputStream outputStream = new BufferedOutputStream(httpConn.getOutputStream());

            if(inputStream != null)
            {                    
                StreamHelper.CopyStreams(inputStream, outputStream);
                outputStream.close();
            }
            
            //
            // get return status
            //
            final int responseCode = httpConn.getResponseCode();
            // getResponseCode above completes the exchange; codes 400 and up map to an exception
            // chosen by status, and no error body is returned.
            if(responseCode >= 400)
            {                
                _logger.error(String.format("service error/Internal server error, return code: %d", 
                                            responseCode));
                throw PriraVelExceptionFactory.getPriraVelException(responseCode);
            }

            if(_logger.isDebugEnabled())
            {
            	_logger.debug(String.valueOf(responseCode));
            }
            
            // getContentLength yields -1 when the server sends no length, and the response stream
            // is handed over unread.
            return new ResourceResponseMessage(httpConn.getContentLength(), 
                                               httpConn.getInputStream());
        }
        catch(UnsupportedEncodingException e)
        {
            throw new PriraVelException(String.format("init connection parameters error: %s", 
                                              e.getMessage()));
        }
        catch(URISyntaxException e)
        {
            throw new PriraVelException(String.format("url syntax error: %s", e.getMessage()));
        }
        catch(MalformedURLException e)
        {
            throw new PriraVelException(String.format("init connection url error: %s", 
                                                  e.getMessage()));
        }
        catch(IOException e)
        {
            throw new PriraVelException(String.format("init connection io error: %s", e.getMessage()));
        }
    }
}
