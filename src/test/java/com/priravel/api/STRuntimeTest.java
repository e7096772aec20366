/*
 * Checks STRuntime after StandInTest has initialised it for the test app: the sandbox settings,
 * queue ids and the host token it fetched. It also checks App.getAccessToken in its static and
 * instance forms. Another test shows that a missing or never-issued token makes calls fail with
 * STAccessDeniedException and code 401. The sandbox is shared for the whole class, so any test
 * that swaps its token puts the original back in finally.
 */
package com.priravel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.exp.STAccessDeniedException;
import com.priravel.api.resource.app.App;
import com.priravel.api.resource.credentials.HostCredential;
import com.priravel.api.resource.msg.QueueHelper;
import com.priravel.api.resource.volume.STVolumeService;
import com.priravel.api.sandbox.IAndroidSandbox;

import org.junit.Test;

public class STRuntimeTest extends StandInTest {

	@Test
	public void initReadsTheSettingsAndFetchesTheHostToken() throws Exception {
		// getSandbox returns the shared sandbox that init filled in.
		IAndroidSandbox sandbox = (IAndroidSandbox) STRuntime.getSandbox();
		assertEquals("http://localhost:18765/service-resource", sandbox.getServiceResourceUrl());
		assertEquals("http://localhost:18765/v", sandbox.getVolumeUrlPrefix());
		assertEquals(1000, sandbox.getMsgPollFrequency());
		assertEquals(APP_ID, sandbox.getHostAppId());
		// Named agents map to queue ids from configuration, while the no-argument form gives the
		// app's own id.
		assertEquals("content-extractor-test", QueueHelper.getQueueID("ContentExtractor"));
		assertEquals(APP_ID, QueueHelper.getQueueID());
		assertNotNull(sandbox.getHostAccessToken());

		// later calls carry the token
		assertFalse(STVolumeService.getInstance().volumeExists("no-such-volume"));
	}

	@Test
	public void staticFormsFetchNewTokens() throws Exception {
		// Each static call fetches a new token, so the MOBILE and SERVER tokens differ.
		STAccessToken mobile = App.getAccessToken(APP_ID, "MOBILE");
		STAccessToken server = App.getAccessToken(APP_ID, "secret", "SERVER");
		assertNotEquals(mobile.getToken(), server.getToken());
	}

	@Test
	public void instanceFormOnlyServesTheHostAppWithItsSecret() throws Exception {
		try {
			// An App naming an id other than the host app is refused with PriraVelException before
			// any token is fetched.
			new App(new HostCredential(), "other-app").getAccessToken();
			fail("token fetched for another app");
		} catch (PriraVelException expected) {
		}
		try {
			// the Android sandbox holds no app secret
			new App(new HostCredential(), APP_ID).getAccessToken();
			fail("token fetched without a secret");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void callsWithoutAnIssuedTokenAreDenied() throws Exception {
		IAndroidSandbox sandbox = (IAndroidSandbox) STRuntime.getSandbox();
		STAccessToken token = sandbox.getHostAccessToken();
		try {
			// null covers calls with no token at all; "forged" covers a token the back end never
			// issued.
			for (STAccessToken bad : new STAccessToken[] { null, new STAccessToken("forged") }) {
				sandbox.setHostAccessToken(bad);
				try {
					STVolumeService.getInstance().volumeExists("v");
					fail("call without an issued token went through");
				} catch (STAccessDeniedException expected) {
					assertEquals(401, expected.getErrorCode());
				}
			}
		} finally {
			// Restores the real token even when an assertion fails, so later tests in the class
			// still get through.
			sandbox.setHostAccessToken(token);
		}
	}
}
