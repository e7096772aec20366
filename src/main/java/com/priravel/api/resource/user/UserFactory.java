/*
 * Returns a new User on each call, parsing userId as the User constructor does.
 */
package com.priravel.api.resource.user;

import com.priravel.api.resource.credentials.Credential;

public class UserFactory {
	public static IUserResource create(Credential cred, String userId) {
		return new User(cred, userId);
	}
}
