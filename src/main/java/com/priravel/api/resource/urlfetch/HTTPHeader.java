package com.priravel.api.resource.urlfetch;

import java.io.Serializable;

/**
 * One HTTP header; travels serialized inside HTTPRequest and HTTPResponse.
 */
public class HTTPHeader implements Serializable {
	private final String name;
	private final String value;

	public HTTPHeader(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
