/*
 * Contract for a runnable worker that keeps callbacks per queue id, hands received message lists
 * to them and can be told to stop.
 */
package com.priravel.api.resource.msg;

import java.util.List;

interface IMessageMonitorWorker extends Runnable {

	int getRegisteredQueueCount();

	List<String> getQueueIdList();

	void register(String queueId, ISTMessageReceivedCallback messageReceivedHandler);

	void unregister(String queueId, ISTMessageReceivedCallback messageReceivedHandler);

	void unregister(String queueId);

	void Stop();

	void processQueueMessages(String queueId, List<STMessage> msgList);
}
