package com.iw.nebula.common.token;

/**
 * The kind of client a token is issued to; the name is the value sent.
 */
public enum ClientType {
	MOBILE,
	SERVER
}
