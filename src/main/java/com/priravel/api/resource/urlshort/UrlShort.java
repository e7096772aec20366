/*
 * Converts between a full URL and a short code by calling the urlshort resource. Url2Code sends
 * the URL as the request body with a null id. Code2Url puts the code in the URI id and sends no
 * body. Both read the whole reply as text through getStringResult.
 */
package com.priravel.api.resource.urlshort;

import com.iw.nebula.common.utils.StreamHelper;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.Resource;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.Credential;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UrlShort extends Resource implements INebulaUrlShortResource {
	private static final String RESOURCE_NAME = "urlshort";
	private static final Logger _log = LoggerFactory.getLogger(UrlShort.class);

	public UrlShort(Credential cred) {
		super(cred);
	}
	
	@Override
	public String Url2Code(String Url) throws PriraVelException {
        ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, null, "URLTOCODE");
        ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(),nebulaURI);
        
        // Add streams
        byte[] data = Url.getBytes();
        // The URL bytes use the platform default charset, as does the String built from the reply
        // in getStringResult.
        InputStream bais = new ByteArrayInputStream(data);
        nebulaRequest.addStream(bais, data.length);

        // Send the request
        InputStream is = nebulaRequest.invoke();
		return getStringResult(is);
	}

	@Override
	public String Code2Url(String Code) throws PriraVelException {
        ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, Code, "CODETOURL");
        ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(), nebulaURI);

        InputStream is = nebulaRequest.invoke();
		return getStringResult(is);
	}
	
	/**
	 * Reads the stream to the end and closes it in finally. If closing fails too, that
	 * PriraVelException replaces any read error, and a read or close failure never yields a
	 * partial string.
	 */
	private String getStringResult(InputStream is) throws PriraVelException{
		byte[] bs;
		try {
			bs = StreamHelper.ToByteArray(is);
		} catch (IOException e) {
			_log.error(e.toString());
			throw new PriraVelException("Error reading return result.", e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				_log.error(e.toString());
				throw new PriraVelException("Error close result stream.", e);			
			}
		}
		return new String(bs);
	}
}
