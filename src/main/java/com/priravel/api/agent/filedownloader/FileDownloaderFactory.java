/*
 * Builds a FileDownloader behind the INebulaFileDownloaderResource interface, which hides its
 * HTTPRequest download overload from callers.
 */
package com.priravel.api.agent.filedownloader;

import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.envelope.SessionContext;

public class FileDownloaderFactory {
	
	public static INebulaFileDownloaderResource create(Credential cred, SessionContext context) {
		return new FileDownloader(cred, context);
	}

}
