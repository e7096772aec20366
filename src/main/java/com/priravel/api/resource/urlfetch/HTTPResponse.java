/*
 * Carries a fetched status code, header list and body bytes back from URLFetch, which rebuilds the
 * object by Java deserialization.
 */
package com.priravel.api.resource.urlfetch;

import java.io.Serializable;
import java.util.List;

public class HTTPResponse implements Serializable {
	private int responseCode;
	private byte[] content;
	private List<HTTPHeader> httpHeaders;
	public int getResponseCode() {
		return responseCode;
	}
	
	public byte[] getContent() {
		return content;
	}
	public List<HTTPHeader> getHeaders() {
		return this.httpHeaders;
	}
	
	/**
	 * Package-private, and leaves the code at 0 and the headers and content null.
	 */
	HTTPResponse() {
		
	}
	
	public HTTPResponse(int responseCode, List<HTTPHeader> httpHeaders, byte[] content) {
		this.responseCode = responseCode;
		this.httpHeaders = httpHeaders;
		this.content = content;
	}
}
