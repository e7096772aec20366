/*
 * Lists two profile kinds, personal and contact, as enum constants.
 */
package com.priravel.api.resource.user;

public enum UserProfileEnum {
	PERSONAL,
	CONTACT
}
