/*
 * Builds browser-to-phone resources from a credential: the one-argument create returns a
 * Browser2Phone without a session context, and the two-argument overload returns a Video2Phone
 * resource.
 */
package com.priravel.api.agent.browser2phone;

import com.priravel.api.agent.video2phone.INebulaVideo2PhoneResource;
import com.priravel.api.agent.video2phone.Video2Phone;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.envelope.SessionContext;

public class Browser2PhoneFactory {
  public INebulaBrowser2PhoneResource create ( Credential cred ) {
    return new Browser2Phone (cred);
  }

  public INebulaVideo2PhoneResource create ( Credential cred, SessionContext ctx ) {
    return new Video2Phone (cred);
  }
}
