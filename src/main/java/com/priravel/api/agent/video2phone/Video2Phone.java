package com.priravel.api.agent.video2phone;

import com.priravel.api.resource.AsyncResource;
import com.priravel.api.resource.credentials.Credential;

public class Video2Phone extends AsyncResource implements
INebulaVideo2PhoneResource {

/**
 * Construct a Video 2 Phone resource without a session context.
 * 
 * @param credential The security credentials of the resource.
 */
public Video2Phone ( Credential credential ) {
    super (credential);
}

}
