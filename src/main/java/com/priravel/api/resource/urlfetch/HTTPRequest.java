/*
 * Describes one outgoing request as a URL, a method, an optional body, a header list and
 * FetchOptions. All of it is carried as one Serializable object for URLFetch to send.
 */
package com.priravel.api.resource.urlfetch;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HTTPRequest implements Serializable{
	private URL url;
	private HTTPMethod method;
	private byte[] payLoad;
	private List<HTTPHeader> httpHeaders;
	private FetchOptions fetchOptions;
	
	/**
	 * Leaves method and fetchOptions null and creates only the header list.
	 */
	public HTTPRequest(URL url) {
		this.url = url;
		this.httpHeaders = new ArrayList<HTTPHeader>();
	}
	
	/**
	 * fetchOptions stays null here.
	 */
	public HTTPRequest(URL url, HTTPMethod method) {
		this.url = url;
		this.method = method;
		this.httpHeaders = new ArrayList<HTTPHeader>();
	}
	
	public HTTPRequest(URL url, HTTPMethod method, FetchOptions fetchOptions) {
		this.fetchOptions = fetchOptions;
		this.url = url;
		this.method = method;
		this.httpHeaders = new ArrayList<HTTPHeader>();
	}
	
	public HTTPMethod getMethod() {
		return method;
	}
	
	public URL getURL() {
		return url;
	}
	
	public byte[] getPayload() {
		return payLoad;
	}
	
	public void setPayload(byte[] payload) {
		this.payLoad = payload;
	}
	
	public void addHeader(HTTPHeader header) {
		this.httpHeaders.add(header);
	}
	
	/**
	 * Clears every existing header, whatever its name, before adding this one, so the list ends
	 * with exactly one entry.
	 */
	public void setHeader(HTTPHeader header) {
		this.httpHeaders.clear();
		this.httpHeaders.add(header);
	}
	/**
	 * Returns the live list, so a caller that adds to it changes this request.
	 */
	public List<HTTPHeader> getHeaders() {
		return this.httpHeaders;
	}
	public FetchOptions getFetchOptions() {
		return fetchOptions;
	}
}
