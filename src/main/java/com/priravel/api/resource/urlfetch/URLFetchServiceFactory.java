/*
 * Hands out a new URLFetch, with its own host credential, on each call.
 */
package com.priravel.api.resource.urlfetch;

public class URLFetchServiceFactory {
	public static URLFetchService getURLFetchService() {
		return new URLFetch();
	}
}
