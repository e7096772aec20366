package com.priravel.api.resource.urlfetch;

import com.priravel.api.exp.PriraVelException;

import java.net.URL;

/**
 * In URLFetch, both calls turn I/O and class resolution failures into PriraVelException.
 */
public interface URLFetchService {
	public HTTPResponse fetch (URL url) throws PriraVelException;
	public HTTPResponse fetch (HTTPRequest httpRequest) throws PriraVelException;
}
