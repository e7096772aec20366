/*
 * Holds the context-section key under which a message's session id travels.
 */
package com.priravel.api.resource.msg.envelope;

public class MessageContextParams {

	static public final String SESSION_ID = "__SESSION_ID";
}
