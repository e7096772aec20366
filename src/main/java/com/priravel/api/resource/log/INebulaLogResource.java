package com.priravel.api.resource.log;

import com.priravel.api.exp.PriraVelException;

import java.io.InputStream;

/**
 * Log implements this interface, and LogResourceFactory returns it, so callers only need writeLog.
 */
public interface INebulaLogResource {

	/**
	 * Write log to nebula
	 * 
	 * @param logType
	 *            Type of the log.
	 * @param sourceHost
	 *            Host where this log is from.
	 * @param is
	 *            Log file stream
	 * @param contentLength
	 *            Length of log stream.
	 * @throws PriraVelException
	 */
	void writeLog(String logType, String sourceHost, InputStream is,
			int contentLength) throws PriraVelException;
}
