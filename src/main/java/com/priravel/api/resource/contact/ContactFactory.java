/*
 * Hands out the contact resource behind its interface, built from the given credential.
 */
package com.priravel.api.resource.contact;

import com.priravel.api.resource.credentials.Credential;

public class ContactFactory {
	
	public static INebulaContactResource create(Credential cred)
	{
		return new Contact(cred);
	}

}
