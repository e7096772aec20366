/*
 * Supplies the polling implementation whenever a monitor worker is needed.
 */
package com.priravel.api.resource.msg;

class MessageMonitorWorkerFactory {
	static public IMessageMonitorWorker create() {
		return new MessageMonitorPollingWorker();
	}

}
