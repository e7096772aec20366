/*
 * Exercises STMessageService against the local back end. It covers creating and deleting queues,
 * all three send forms, oldest-first receive with sender and session details, purge, and the error
 * codes for duplicate and missing queues. Monitoring is checked by sending with a callback, which
 * watches the sender's own queue, then registering a second callback there and waiting on a
 * blocking queue filled from the callback. Queues created here stay on the back end for the rest
 * of the class unless deleted, so each test uses different queue ids.
 */
package com.priravel.api.resource.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.priravel.api.StandInTest;
import com.priravel.api.exp.STMessageReceiveErrorException;
import com.priravel.api.exp.STQueueAlreadyExistsException;
import com.priravel.api.exp.STQueueNotFoundException;
import com.priravel.api.resource.msg.envelope.SessionContext;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class STMessageServiceTest extends StandInTest {
	private final STMessageService service = STMessageService.getInstance();

	private static STMessageData data(String key, String value) {
		STMessageData data = new STMessageData();
		data.put(key, value);
		return data;
	}

	@Test
	public void messagesAreReceivedOldestFirstWithTheirSender() throws Exception {
		service.createQueue("inbox");
		// Mixes &, =, spaces, a percent escape, + and non-ASCII text, so any form or URL encoding
		// on the way would show up as a changed value.
		String odd = "a&b=c %41 +é 张三";
		STMessageData sent = data("n", odd);
		service.sendMessage(sent, "inbox");
		// Sending must leave the caller's data as it was.
		assertEquals(odd, sent.get("n"));
		SessionContext context = SessionContext.create();
		service.sendMessage(data("n", "2"), "inbox", context);
		service.sendMessage(new STMessage(data("n", "3"), "inbox"));

		STMessage first = service.receiveMessage("inbox");
		assertEquals(odd, first.getData().get("n"));
		// The service fills in the sender app, the sender's own queue and the recipient queue on
		// each received message.
		assertEquals(APP_ID, first.getSenderAppId());
		assertEquals(QueueHelper.getQueueID(), first.getSenderQueueId());
		assertEquals("inbox", first.getRecipientQueueId());
		STMessage second = service.receiveMessage("inbox");
		assertEquals("2", second.getData().get("n"));
		// The session given with the second send comes back on the received message's context.
		assertEquals(context.getSessionId(), second.getContext().getSessionId());
		assertEquals("3", service.receiveMessage("inbox").getData().get("n"));
		// An empty queue yields null instead of throwing.
		assertNull(service.receiveMessage("inbox"));

		service.sendMessage(data("n", "4"), "inbox");
		// Purge drops the unread message but keeps the queue, which is deleted only afterwards.
		service.purgeQueue("inbox");
		assertNull(service.receiveMessage("inbox"));
		service.deleteQueue("inbox");
	}

	@Test
	public void queueErrorsSurfaceAsTheirExceptions() throws Exception {
		service.createQueue("twice");
		try {
			service.createQueue("twice");
			fail("queue created twice");
		} catch (STQueueAlreadyExistsException expected) {
			// A duplicate queue has error code 1001; a missing one, as checked next, has 1000.
			assertEquals(1001, expected.getErrorCode());
		}
		service.deleteQueue("twice");
		try {
			service.deleteQueue("twice");
			fail("missing queue deleted");
		} catch (STQueueNotFoundException expected) {
			assertEquals(1000, expected.getErrorCode());
		}
		try {
			service.sendMessage(data("n", "1"), "twice");
			fail("sent to a missing queue");
		} catch (STQueueNotFoundException expected) {
		}
		try {
			service.receiveMessage("twice");
			fail("received from a missing queue");
		} catch (STQueueNotFoundException expected) {
		}
		try {
			// A 65-character id is refused with IllegalArgumentException rather than a queue
			// exception.
			service.createQueue("q".repeat(65));
			fail("long queue id accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void monitoredQueueDeliversEachNewMessageToItsCallbacks() throws Exception {
		// The app's own queue id; sending with a callback watches this queue, so it must exist
		// first.
		final String own = QueueHelper.getQueueID();
		service.createQueue(own);
		service.createQueue("watched");
		final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
		ISTMessageReceivedCallback leaving = new ISTMessageReceivedCallback() {
			public void onReceive(List<STMessage> messages) {
				// Unregisters itself from inside onReceive, so it runs while the service is
				// delivering messages.
				service.unregister(own, this);
			}

			public void onError(STMessageReceiveErrorException error) {
			}
		};
		ISTMessageReceivedCallback callback = new ISTMessageReceivedCallback() {
			public void onReceive(List<STMessage> messages) {
				for (STMessage message : messages) {
					received.add(message.getData().get("n"));
				}
			}

			public void onError(STMessageReceiveErrorException error) {
			}
		};
		// sending with a callback monitors the sender's own queue, where replies come
		service.sendMessage(new STMessage(data("n", "1"), "watched"), leaving);
		service.register(own, callback);
		try {
			// Only the own queue is monitored; "watched" received a message but is not in the
			// list.
			assertEquals(List.of(own), service.getRegisteredQueueIdList());
			service.sendMessage(data("n", "2"), own);
			service.sendMessage(data("n", "3"), own);

			// the callback after one that unregisters itself still gets the message
			assertEquals("2", received.poll(10, TimeUnit.SECONDS));
			assertEquals("3", received.poll(10, TimeUnit.SECONDS));
			// The message sent with the callback stays in "watched", since only the own queue is
			// monitored.
			assertEquals("1", service.receiveMessage("watched").getData().get("n"));
		} finally {
			service.unregister(own, callback);
		}
		// Once both callbacks are gone, no queue is monitored.
		assertTrue(service.getRegisteredQueueIdList().isEmpty());
	}

	@Test
	public void eachCredentialKindHasItsOwnService() {
		// The app and user forms return different service objects.
		assertNotSame(STMessageService.getAppInstance(), STMessageService.getUserInstance());
	}
}
