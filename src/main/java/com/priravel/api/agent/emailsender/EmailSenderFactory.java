/*
 * Static factory that returns an EmailSender, typed as its interface, for the given credential and
 * session context.
 */
package com.priravel.api.agent.emailsender;

import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.envelope.SessionContext;

public class EmailSenderFactory {

  public static INebulaEmailSenderResource create(Credential cred, SessionContext ctx) {
    return new EmailSender(cred, ctx);
  }

}
