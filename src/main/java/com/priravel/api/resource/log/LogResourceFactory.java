/*
 * Hands out the log writer interface, backed by a Log for the given id.
 */
package com.priravel.api.resource.log;

import com.priravel.api.resource.credentials.Credential;

public class LogResourceFactory {
	public static INebulaLogResource create(Credential cred, String logId) {
		return new Log(cred, logId);
	}
}
