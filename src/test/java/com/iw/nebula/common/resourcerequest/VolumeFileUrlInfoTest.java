/*
 * Tests VolumeFileUrlInfo's JSON form: the round trip, how parsed values become strings, and
 * rejection of malformed JSON.
 */
package com.iw.nebula.common.resourcerequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class VolumeFileUrlInfoTest {

	@Test
	public void jsonRoundTrip() throws Exception {
		String json = new VolumeFileUrlInfo("v1", "dir/a.jpg", "image/jpeg").toJson();
		// The file path is stored under the one-letter key F.
		assertEquals("dir/a.jpg", new JSONObject(json).getString("F"));

		VolumeFileUrlInfo info = VolumeFileUrlInfo.parseFromJson(json);
		assertEquals("v1", info.getVolumeId());
		assertEquals("dir/a.jpg", info.getFilePath());
		assertEquals("image/jpeg", info.getContentType());
	}

	@Test
	public void parsedValuesBecomeStringsAndAbsentKeysNull() throws Exception {
		// V is a JSON number and F is JSON null, and both come back as their text, "5" and "null".
		// The content type key is absent and stays null.
		VolumeFileUrlInfo info = VolumeFileUrlInfo.parseFromJson("{\"V\":5,\"F\":null}");
		assertEquals("5", info.getVolumeId());
		assertEquals("null", info.getFilePath());
		assertNull(info.getContentType());
	}

	@Test(expected = JSONException.class)
	public void malformedJsonIsRefused() throws Exception {
		// Truncated JSON must throw JSONException from parsing rather than return a partial
		// object.
		VolumeFileUrlInfo.parseFromJson("{\"V\":");
	}
}
