/*
 * Sends requests through the agent client classes and reads them back from the agent queues on the
 * local back end, checking that each field survives the trip. agentQueue creates the target queue,
 * or purges it if it already exists, so messages left by an earlier test in the class are not read
 * first. received then takes the next message and rebuilds the typed request with
 * MessageObjectFactory. Other tests round-trip a status update through MessageEnvelopeService,
 * check that setters and factories refuse bad input with IllegalArgumentException, and check which
 * classes Browser2PhoneFactory returns.
 */
package com.priravel.api.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.priravel.api.StandInTest;
import com.priravel.api.agent.browser2phone.Browser2Phone;
import com.priravel.api.agent.browser2phone.Browser2PhoneFactory;
import com.priravel.api.agent.browser2phone.Browser2PhoneRequest;
import com.priravel.api.agent.contentextractor.ContentExtractorFactory;
import com.priravel.api.agent.contentextractor.ContentExtractorParams;
import com.priravel.api.agent.emailsender.EmailSenderFactory;
import com.priravel.api.agent.emailsender.EmailSenderRequest;
import com.priravel.api.agent.filedownloader.FileDownloader;
import com.priravel.api.agent.filedownloader.FileDownloaderRequest;
import com.priravel.api.agent.filedownloader.FileDownloaderResponse;
import com.priravel.api.agent.filedownloader.FileDownloaderStatusUpdateRequest;
import com.priravel.api.agent.video2phone.Video2Phone;
import com.priravel.api.exp.STQueueAlreadyExistsException;
import com.priravel.api.resource.credentials.HostCredential;
import com.priravel.api.resource.msg.QueueHelper;
import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.STMessageService;
import com.priravel.api.resource.msg.envelope.MessageEnvelope;
import com.priravel.api.resource.msg.envelope.MessageEnvelopeService;
import com.priravel.api.resource.msg.envelope.MessageObjectFactory;
import com.priravel.api.resource.msg.envelope.MessageSectionEnum;
import com.priravel.api.resource.msg.envelope.SessionContext;
import com.priravel.api.resource.urlfetch.HTTPHeader;
import com.priravel.api.resource.urlfetch.HTTPMethod;
import com.priravel.api.resource.urlfetch.HTTPRequest;

import java.net.URL;

import org.junit.Test;

public class AgentRequestsTest extends StandInTest {
	/**
	 * The shared message service, used here both to prepare queues and to read what the agents'
	 * client classes sent.
	 */
	private final STMessageService messages = STMessageService.getInstance();

	/** The agent's queue, made empty. */
	private String agentQueue(String agentAppId) throws Exception {
		String queueId = QueueHelper.getQueueID(agentAppId);
		// createQueue throws STQueueAlreadyExistsException for an existing id; that case is turned
		// into a purge, so either way the queue exists and is empty.
		try {
			messages.createQueue(queueId);
		} catch (STQueueAlreadyExistsException made) {
			messages.purgeQueue(queueId);
		}
		return queueId;
	}

	private Object received(String queueId) throws Exception {
		// Messages come back oldest first, so calling this repeatedly yields the requests in the
		// order they were sent.
		return MessageObjectFactory.create(messages.receiveMessage(queueId).getData());
	}

	@Test
	public void emailRequestIsQueuedForTheEmailSender() throws Exception {
		String queueId = agentQueue(QueueHelper.EMAILSENDER);
		// The email sender is created with a null session context, and the request still reaches
		// its queue.
		EmailSenderFactory.create(new HostCredential(), null).sendEmail(new String[] { "a@example.org", "b@example.org" },
				"Hello", "A photo for you & me");

		EmailSenderRequest request = (EmailSenderRequest) received(queueId);
		assertArrayEquals(new String[] { "a@example.org", "b@example.org" }, request.getDestUserAd());
		assertEquals("Hello", request.getEmailTitle());
		assertEquals("A photo for you & me", request.getEmailContent());
		// An email request carries no HTTP request, so this field comes back null.
		assertNull(request.getHttpRequest());
	}

	@Test
	public void downloadRequestsAreQueuedForTheFileDownloaderInEachForm() throws Exception {
		String queueId = agentQueue(QueueHelper.FILEDOWNLOADER);
		FileDownloader downloader = new FileDownloader(new HostCredential(), SessionContext.create());
		downloader.download("http://example.org/a.jpg", "vol", "dest/a.jpg");
		// The longer form adds an update queue id, a file name and a URL, which the first form
		// leaves unset.
		downloader.download("http://example.org/b.jpg", "vol", "dest/b.jpg", "updates", "b.jpg", "http://example.org/");
		HTTPRequest httpRequest = new HTTPRequest(new URL("http://example.org/c.jpg"), HTTPMethod.POST);
		httpRequest.addHeader(new HTTPHeader("Cookie", "k=v"));
		// The payload holds a zero byte and 0xFF, so it shows whether binary data survives the
		// message encoding and not only text.
		httpRequest.setPayload(new byte[] { 0, (byte) 0xFF, 0x25 });
		downloader.download(httpRequest, "vol", "dest/c.jpg", "updates", "c.jpg", "http://example.org/");

		// The three requests are read back in the order they were sent.
		FileDownloaderRequest first = (FileDownloaderRequest) received(queueId);
		assertEquals("http://example.org/a.jpg", first.getSourceURL());
		assertEquals("vol", first.getDestVolumeId());
		assertEquals("dest/a.jpg", first.getDestFile());
		// The short download form sets no update queue, so the rebuilt request has none.
		assertNull(first.getUpdateQueueId());
		FileDownloaderRequest second = (FileDownloaderRequest) received(queueId);
		assertEquals("updates", second.getUpdateQueueId());
		assertEquals("b.jpg", second.getFileName());
		FileDownloaderRequest third = (FileDownloaderRequest) received(queueId);
		HTTPRequest sent = third.getHttpRequest();
		assertEquals(new URL("http://example.org/c.jpg"), sent.getURL());
		assertEquals(HTTPMethod.POST, sent.getMethod());
		assertEquals("k=v", sent.getHeaders().get(0).getValue());
		assertArrayEquals(new byte[] { 0, (byte) 0xFF, 0x25 }, sent.getPayload());
	}

	@Test
	public void contentExtractionGoesToTheQueueThatQueuePropertiesNames() throws Exception {
		String queueId = agentQueue(QueueHelper.CONTENTEXTRACTOR);
		// The CONTENTEXTRACTOR name resolves through queue configuration to this id, the same
		// value STRuntimeTest checks.
		assertEquals("content-extractor-test", queueId);
		ContentExtractorFactory.create(new HostCredential(), SessionContext.create())
				.extractMainContent("http://example.org/", "<p>main</p>");

		// Read as raw STMessageData instead of through the factory, to check the two parameter
		// keys directly.
		STMessageData data = messages.receiveMessage(queueId).getData();
		assertEquals("http://example.org/", data.get(ContentExtractorParams.FETCH_URL));
		assertEquals("<p>main</p>", data.get(ContentExtractorParams.FETCH_HTML));
	}

	@Test
	public void statusUpdateIsRebuiltFromTheReceivedEnvelope() throws Exception {
		String queueId = agentQueue("status-updates");
		FileDownloaderStatusUpdateRequest update = FileDownloaderStatusUpdateRequest.create();
		update.setDestFile("dest/a.jpg");
		update.setCurrentLength(10);
		update.setTotalLength(40);
		// the downloader agent puts the update in an envelope of its own
		MessageEnvelope envelope = new MessageEnvelope();
		envelope.setSection(MessageSectionEnum.Body, update);
		MessageEnvelopeService.sendMessage(new HostCredential(), envelope, queueId);

		// recvMessage yields the data of the received envelope's body, which the factory rebuilds
		// into the update type.
		FileDownloaderStatusUpdateRequest read = (FileDownloaderStatusUpdateRequest) MessageObjectFactory
				.create(MessageEnvelopeService.recvMessage(new HostCredential(), queueId));
		assertEquals("dest/a.jpg", read.getDestFile());
		assertEquals(10, read.getCurrentLength());
		assertEquals(40, read.getTotalLength());
		// The test never sets a session id, yet the rebuilt update carries a non-empty one.
		assertTrue(read.getSessionId().length() > 0);
	}

	@Test
	public void requestsValidateTheirFieldsAndCookies() throws Exception {
		Browser2PhoneRequest browser = Browser2PhoneRequest.create();
		browser.setAction("fetch");
		browser.setFetchURL("http://example.org/v.mp4");
		browser.setVolumeId("vol");
		// Given a request object, the factory rebuilds a new one of the same type with the same
		// fields.
		Browser2PhoneRequest rebuilt = (Browser2PhoneRequest) MessageObjectFactory.create(browser);
		assertEquals("http://example.org/v.mp4", rebuilt.getFetchURL());
		assertEquals("vol", rebuilt.getVolumeId());

		FileDownloaderResponse response = FileDownloaderResponse.create();
		response.setDestFile("dest/a.jpg");
		assertEquals("dest/a.jpg", FileDownloaderResponse.create(response).getDestFile());

		// Each case must throw IllegalArgumentException: an empty action, a malformed or
		// unparsable URL, reading a volume queue id never set, an empty volume id, a response
		// built from a Browser2Phone request, or requests built from empty data.
		Runnable[] refused = {
				() -> browser.setAction(""),
				() -> browser.setFetchURL("not a url"),
				() -> browser.getVolumeQueueId(),
				() -> FileDownloaderRequest.create().setSourceURL("::"),
				() -> FileDownloaderRequest.create().setDestVolumeId(""),
				() -> FileDownloaderResponse.create(browser),
				() -> EmailSenderRequest.create(new STMessageData()),
				() -> MessageObjectFactory.create(new STMessageData()) };
		// Any other exception escapes and fails the test; the index in the message names the
		// accepted case.
		for (int i = 0; i < refused.length; i++) {
			try {
				refused[i].run();
				fail("case " + i + " was accepted");
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void browser2PhoneFactoryHandsOutItsResources() {
		Browser2PhoneFactory factory = new Browser2PhoneFactory();
		// The one-argument create returns a Browser2Phone, while the form with a SessionContext
		// returns a Video2Phone.
		assertTrue(factory.create(new HostCredential()) instanceof Browser2Phone);
		assertTrue(factory.create(new HostCredential(), SessionContext.create()) instanceof Video2Phone);
	}
}
