/*
 * Names the readable user attributes; User.getAttribute sends the constant's name to the resource.
 */
package com.priravel.api.resource.user;

public enum UserAttribute {
	LOGIN_NAME
}
