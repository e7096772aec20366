/*
 * An empty Serializable profile type with a fixed serialVersionUID.
 */
package com.priravel.api.resource.user;

import java.io.Serializable;

public class UserApplicationProfile implements Serializable {
	private static final long serialVersionUID = 2584882300477507435L;

}
