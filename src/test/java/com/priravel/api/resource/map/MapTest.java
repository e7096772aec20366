/*
 * Uses the map resource on the local back end as named key-value maps, and checks that keyShortUrl
 * codes round-trip to their paths. A code is six letters or digits. When the host token is
 * refused, encodeShortUrl throws STAccessDeniedException instead of returning a code the map never
 * stored. Decoding an unknown code throws IllegalArgumentException.
 */
package com.priravel.api.resource.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.priravel.api.STAccessToken;
import com.priravel.api.STRuntime;
import com.priravel.api.StandInTest;
import com.priravel.api.exp.STAccessDeniedException;
import com.priravel.api.resource.credentials.ClientCredential;
import com.priravel.api.resource.keyShortUrl.keyShortUrl;
import com.priravel.api.sandbox.IAndroidSandbox;

import org.junit.Test;

public class MapTest extends StandInTest {

	@Test
	public void valuesAreSetReadAndDeletedPerMap() throws Exception {
		Map map = new Map(new ClientCredential());
		// A non-ASCII value shows that text outside ASCII is stored and read back unchanged.
		map.setMap("colours", "sky", "蓝");
		map.setMap("colours", "grass", "green");
		// The same key in another map, so the reads below show that maps do not share keys.
		map.setMap("other", "sky", "grey");

		assertEquals("蓝", map.getMap("colours", "sky"));
		assertEquals("grey", map.getMap("other", "sky"));
		map.deleteMap("colours", "sky");
		// Deleting removes only that key, and a map that never existed reads as null, not an
		// error.
		assertNull(map.getMap("colours", "sky"));
		assertEquals("green", map.getMap("colours", "grass"));
		assertNull(map.getMap("no-such-map", "sky"));
	}

	@Test
	public void shortUrlCodesDecodeToTheirPath() throws Exception {
		String code = keyShortUrl.encodeShortUrl("photos/2026/a.jpg");
		assertTrue(code, code.matches("[0-9A-Za-z]{6}"));
		assertEquals("photos/2026/a.jpg", keyShortUrl.decodeShortUrl(code));
	}

	@Test
	public void aCodeThatCouldNotBeStoredIsNotHandedOut() throws Exception {
		IAndroidSandbox sandbox = (IAndroidSandbox) STRuntime.getSandbox();
		STAccessToken token = sandbox.getHostAccessToken();
		// The token is swapped on the shared sandbox, so finally restores the real one for later
		// tests.
		sandbox.setHostAccessToken(new STAccessToken("forged"));
		try {
			keyShortUrl.encodeShortUrl("photos/2026/b.jpg");
			fail("a code was handed out that the map never stored");
		} catch (STAccessDeniedException expected) {
		} finally {
			sandbox.setHostAccessToken(token);
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownShortUrlCodeIsRefused() {
		// A code that was never handed out is refused instead of decoding to null.
		keyShortUrl.decodeShortUrl("000000");
	}
}
