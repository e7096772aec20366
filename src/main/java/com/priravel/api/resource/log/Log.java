/*
 * Sends a log stream to the log resource named by the id given at construction, as a
 * write_log_message request that carries the log type and source host as parameters and the stream
 * as its body.
 */
package com.priravel.api.resource.log;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.Resource;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.Credential;

import java.io.InputStream;

public class Log extends Resource implements INebulaLogResource {
	protected final static String RESOURCE_NAME = "log";
	/**
	 * Id of the target log, fixed for the life of the object and placed in every request URI.
	 */
	protected String _logId;

	public Log(Credential cred, String logId) {
		super(cred);
		_logId = logId;
	}

	public void writeLog(String logType, String sourceHost, InputStream is,
			int contentLength) throws PriraVelException {
		ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, _logId,
				"write_log_message");

		ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(),
				nebulaURI);

		nebulaRequest.addParameter("log_type", logType);
		nebulaRequest.addParameter("source_host", sourceHost);
		nebulaRequest.addStream(is, contentLength);

		// Unlike Map, errors are not caught here, so a PriraVelException reaches the caller.
		nebulaRequest.invoke();
	}
}
