/*
 * Returns a new UrlShort bound to the given credential on each call.
 */
package com.priravel.api.resource.urlshort;

import com.priravel.api.resource.credentials.Credential;

public class UrlShortFactory {
	public static INebulaUrlShortResource create(Credential cred) {
		return new UrlShort(cred);
	}
}
