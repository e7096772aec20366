/*
 * Polls registered message queues and runs their callbacks on a fixed pool of three threads. Each
 * round of run takes the queue ids in shuffled order, fetches one message from each queue with no
 * job in flight, and passes it to processQueueMessages. That method records the queue in _jobs and
 * submits a CallbackContext, whose finally block clears the entry. _queues is guarded by a
 * read-write lock, and removing the last queue stops the loop.
 */
package com.priravel.api.resource.msg;

import com.priravel.api.STRuntimeBase;
import com.priravel.api.sandbox.ISandbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MessageMonitorPollingWorker implements IMessageMonitorWorker {
	public static final int THREAD_COUNT = 3;
	private static final Logger _log = LoggerFactory.getLogger(MessageMonitorPollingWorker.class);
	/**
	 * Queue ids with a callback job queued or running; static, so shared by every worker instance,
	 * and concurrent because pool threads remove entries while the poll loop reads them.
	 */
	static ConcurrentHashMap<String, Object> _jobs = new ConcurrentHashMap<String, Object>();

	class CallbackContext implements Runnable {
		private List<STMessage> _messages;
		List<ISTMessageReceivedCallback> _callbacks;
		private String _queueId;

		public CallbackContext(List<ISTMessageReceivedCallback> callbacks, String queueId, List<STMessage> messages) {
			_messages = messages;
			_callbacks = callbacks;
			_queueId = queueId;
		}

		@Override
		public void run() {
			// Callbacks run in list order; an exception from one is logged and skips the remaining
			// callbacks for this batch.
			try {
				for (ISTMessageReceivedCallback callback : _callbacks) {
					callback.onReceive(_messages);
				}
			}catch(Exception e){
				_log.warn(e.toString());
			} finally {
				// Cleared even on failure, otherwise run would never poll this queue again.
				_jobs.remove(_queueId);
			}
		}
	}

	/**
	 * Queue id to its callbacks, kept without duplicates; a queue with no callbacks left is
	 * removed, and all access holds _rwLock.
	 */
	private HashMap<String, List<ISTMessageReceivedCallback>> _queues;
	private volatile boolean _running = true;
	private ReentrantReadWriteLock _rwLock = new ReentrantReadWriteLock();
	private ExecutorService _threadPool = Executors.newFixedThreadPool(THREAD_COUNT);

	public MessageMonitorPollingWorker() {
		_queues = new HashMap<String, List<ISTMessageReceivedCallback>>();
	}

	public void Stop() {
		_running = false;
	}
	public void register(String queueId, ISTMessageReceivedCallback callback) {
		_rwLock.writeLock().lock();
		try {
			if (!_queues.containsKey(queueId)) {
				_queues.put(queueId, new ArrayList<ISTMessageReceivedCallback>());
			}
			if (!_queues.get(queueId).contains(callback)) {
				_queues.get(queueId).add(callback);
				// A newly added callback sets the flag back to true, undoing an earlier Stop for a
				// loop that reads it afterwards.
				_running = true;
			}
		}catch(Exception e){
			// TODO: need to add log file.
		} finally {
			_rwLock.writeLock().unlock();
		}
	}

	public void unregister(String queueId, ISTMessageReceivedCallback callback) {
		_rwLock.writeLock().lock();
		try {
			if (_queues.containsKey(queueId)) {
				_queues.get(queueId).remove(callback);
				// An emptied list removes the queue, and an empty table stops polling.
				if (_queues.get(queueId).size() == 0) {
					_queues.remove(queueId);
					if(_queues.size() == 0){
						this.Stop();
					}
				}
			}
		}catch(Exception e){
			// TODO: need to add log file.
		} finally {
			_rwLock.writeLock().unlock();
		}
	}

	public void unregister(String queueId) {
		_rwLock.writeLock().lock();
		try {
			_queues.remove(queueId);
			if(_queues.size() == 0){
				this.Stop();
			}
		}catch(Exception e){
			// TODO: need to add log file.
		} finally {
			_rwLock.writeLock().unlock();
		}
	}

	public int getRegisteredQueueCount() {
		_rwLock.readLock().lock();
		try {
			return _queues.size();
		}catch(Exception e){
			_log.error("Message exception.", e);
		} finally {
			_rwLock.readLock().unlock();
		}

		// Reached only when reading the size throws; -1 then means the count is unknown.
		return -1;
	}

	public List<String> getQueueIdList() {
		List<String> queueIds = new ArrayList<String>();
		_rwLock.readLock().lock();

		try {
			for (String key : _queues.keySet()) {
				queueIds.add(key);
			}

			// TODO: support priority queues.
			// for now randomize the queue ids.
			Collections.shuffle(queueIds);
		}catch(Exception e){
			_log.error("Message exception.", e);
		} finally {
			_rwLock.readLock().unlock();
		}
		return queueIds;
	}

	public void processQueueMessages(String queueId, List<STMessage> msgList) {
		_rwLock.readLock().lock();
		try {
			if (_queues.containsKey(queueId)) {
				// Marked before submitting, so the next poll round skips this queue until the
				// job's finally block removes the mark.
				_jobs.put(queueId, new Object());
				// A copy, so a callback registered or unregistered while the job runs leaves its
				// list alone.
				_threadPool.execute(new CallbackContext(
						new ArrayList<ISTMessageReceivedCallback>(_queues.get(queueId)), queueId, msgList));
			}
		}catch(Exception e){
			_log.error("Message exception.", e);
		} finally {
			_rwLock.readLock().unlock();
		}
	}
	@Override
	public void run() {
		ISandbox sandbox = STRuntimeBase.getSandbox();
		int maxPollFrequency = sandbox.getMsgPollFrequency();

		while (_running) {
			try {
				try {
					List<String> queueIds = getQueueIdList();
					for (String queueId : queueIds) {
						if (!_jobs.containsKey(queueId)) {
							// One message per queue per round; with no response nothing is
							// submitted and _jobs stays unchanged.
							STMessage response = STMessageService.getInstance().receiveMessage(queueId);
							if (response != null) {
								List<STMessage> msgList = new ArrayList<STMessage>();
								msgList.add(response);
								this.processQueueMessages(queueId, msgList);
							}
						}
					}
				}catch(Exception e){
					_log.error("Message exception.", e);
				}

				_log.debug(String.format("sleep for %d milliseconds", maxPollFrequency));
				// Pauses for the sandbox poll frequency in milliseconds each round; Stop takes
				// effect at the next check of _running.
				Thread.sleep(maxPollFrequency);
			}catch(InterruptedException e){
				// the polling loop keeps running after an interrupt
				_log.error("Message interrupted.", e);
			}catch(Exception e){
				_log.error("Message exception.", e);
			}
		}
	}
}
