/*
 * Names the data key whose value is the class to rebuild.
 */
package com.priravel.api.resource.msg.envelope;

public class MessageRequestParams {

	public static final String MAGIC_COOKIE_KEY = "__MAGIC_COOKIE";
}
