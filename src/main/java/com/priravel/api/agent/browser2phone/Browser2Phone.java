package com.priravel.api.agent.browser2phone;

import com.priravel.api.resource.AsyncResource;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.envelope.SessionContext;

public class Browser2Phone extends AsyncResource implements
INebulaBrowser2PhoneResource {

/**
 * Construct a Browser 2 Phone resource without a session context.
 * 
 * @param credential The security credentials of the resource.
 */
public Browser2Phone ( Credential credential ) {
    super (credential);
}

/**
 * Construct a Browser 2 Phone resource bound to the given session context.
 * @param credential
 * @param context
 */
public Browser2Phone ( Credential credential, SessionContext context ) {
    super(credential, context);
}

}
