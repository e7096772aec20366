/*
 * Receives batches of messages from a monitored queue, and receive errors, as callbacks.
 */
package com.priravel.api.resource.msg;

import com.priravel.api.exp.STMessageReceiveErrorException;

import java.util.List;

public interface ISTMessageReceivedCallback {
	public void onReceive(List<STMessage> messages);
	public void onError(STMessageReceiveErrorException error);
}
