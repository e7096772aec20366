package com.priravel.api.resource.urlshort;

import com.priravel.api.exp.PriraVelException;

/**
 * Converts between a full URL and its short code, in either direction.
 */
public interface INebulaUrlShortResource {
	 /**
     * Returns the original url of the given code 
     * @param Code
     * @return String
     */
	public String Code2Url(String Code) throws PriraVelException;
	 /**
     * Returns the code for the given url
     * @param Url
     * @return String
     */
	public String Url2Code(String Url) throws PriraVelException;
}
