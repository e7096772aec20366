/*
 * Holds the URLFETCHER identifier and the string keys for calling parameters.
 */
package com.priravel.api.resource.urlfetch;

public class URLFetcherParams {
	public static final String URLFETCHER_QID = "URLFETCHER";
	
	//Calling params 
	public static final String PAGE_CONTENT = "FETCH_URL";
	public static final String FETCH_URL = "FETCH_URL";
}
