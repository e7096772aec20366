package com.priravel.api.resource.urlfetch;

import java.io.Serializable;

/**
 * <p>The common HTTP request methods.</p>
 *
 */
public enum HTTPMethod implements Serializable {
	/**
	 * Serialized by name inside HTTPRequest, so renaming a constant changes what is sent.
	 */
	GET,
	POST,
	HEAD,
	DELETE,
	PUT
}
