package com.priravel.api.resource.urlshort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.priravel.api.StandInTest;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.credentials.HostCredential;

import org.junit.Test;

public class UrlShortTest extends StandInTest {
	private final INebulaUrlShortResource urlShort = UrlShortFactory.create(new HostCredential());

	@Test
	public void codesGiveTheirUrlsBack() throws Exception {
		String first = urlShort.Url2Code("http://example.org/a?b=c&d=e");
		String second = urlShort.Url2Code("http://example.org/second");

		assertNotEquals(first, second);
		assertEquals("http://example.org/a?b=c&d=e", urlShort.Code2Url(first));
		assertEquals("http://example.org/second", urlShort.Code2Url(second));
	}

	@Test(expected = PriraVelException.class)
	public void unknownCodeIsAnError() throws Exception {
		urlShort.Code2Url("nocode");
	}
}
