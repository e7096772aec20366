/*
 * Static factory that returns a ContentExtractor, typed as its interface, bound to the given
 * credential and context.
 */
package com.priravel.api.agent.contentextractor;

import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.envelope.SessionContext;

public class ContentExtractorFactory {
  public static INebulaContextExtractorResource create(Credential cred, SessionContext ctx) {
    return new ContentExtractor (cred,ctx);
  }
}
