package com.priravel.api.resource.volume;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.iw.nebula.common.utils.StreamHelper;
import com.priravel.api.StandInTest;
import com.priravel.api.exp.STFileNotFoundException;
import com.priravel.api.exp.STVolumeAlreadyExistsException;
import com.priravel.api.exp.STVolumeNotFoundException;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class STVolumeServiceTest extends StandInTest {
	private final STVolumeService service = STVolumeService.getInstance();

	private static void write(STVolume volume, String path, String text) throws Exception {
		byte[] data = text.getBytes("UTF-8");
		volume.write(path, new ByteArrayInputStream(data), data.length);
	}

	private static String read(java.io.InputStream in) throws Exception {
		return new String(StreamHelper.ToByteArray(in), "UTF-8");
	}

	private static List<String> describe(STVolume volume, String path) throws Exception {
		List<String> entries = new ArrayList<String>();
		for (STEntryInfo entry : volume.describe(path)) {
			entries.add(entry.getRelativePath() + (entry.isFile() ? "" : "/") + " " + entry.getFileName());
		}
		return entries;
	}

	@Test
	public void filesAreWrittenReadListedSharedAndDeleted() throws Exception {
		service.createVolume("photos");
		assertTrue(service.volumeExists("photos"));
		STVolume volume = service.openVolume("photos");

		write(volume, "a.txt", "first");
		write(volume, "dir/b.txt", "second");
		write(volume, "r&d=1.txt", "third");
		assertEquals("first", read(volume.read("a.txt")));
		assertEquals("third", read(volume.read("r&d=1.txt")));
		assertEquals(List.of("a.txt a.txt", "dir/ dir", "r&d=1.txt r&d=1.txt"), describe(volume, "/"));
		assertEquals(List.of("dir/b.txt b.txt"), describe(volume, "dir"));

		byte[] jpeg = { 1, 2, 3 };
		String link = volume.writeUrl("c.jpg", new ByteArrayInputStream(jpeg), jpeg.length, "image/jpeg");
		assertTrue(link, link.startsWith("http://localhost:18765/v/"));
		STURLFileInfo info = service.readUrlFileInfo(link);
		assertEquals("photos", info.getVolumeId());
		assertEquals("c.jpg", info.getFilePath());
		assertEquals("image/jpeg", info.getContentType());
		assertArrayEquals(jpeg, StreamHelper.ToByteArray(service.readUrl(link)));
		assertArrayEquals(jpeg, StreamHelper.ToByteArray(new URL(link).openStream()));

		String keyOnly = volume.createUrl("a.txt");
		assertEquals("first", read(service.readUrl(keyOnly.substring(keyOnly.lastIndexOf('/') + 1))));

		service.revokeUrl(link);
		try {
			service.readUrlFileInfo(link);
			fail("revoked link still resolves");
		} catch (STFileNotFoundException expected) {
		}

		volume.delete("a.txt");
		try {
			volume.read("a.txt");
			fail("deleted file still read");
		} catch (STFileNotFoundException expected) {
			assertEquals(2002, expected.getErrorCode());
		}

		service.deleteVolume("photos");
		assertFalse(service.volumeExists("photos"));
	}

	@Test
	public void eachCredentialKindHasItsOwnService() {
		assertNotSame(STVolumeService.getAppInstance(), STVolumeService.getUserInstance());
	}

	@Test
	public void backEndErrorsSurfaceAsTheirExceptions() throws Exception {
		service.createVolume("errors");
		try {
			service.createVolume("errors");
			fail("volume created twice");
		} catch (STVolumeAlreadyExistsException expected) {
			assertEquals(2001, expected.getErrorCode());
		}
		try {
			service.openVolume("no-such-volume").read("a.txt");
			fail("read from a missing volume");
		} catch (STVolumeNotFoundException expected) {
			assertEquals(2000, expected.getErrorCode());
		}
		try {
			service.deleteVolume("no-such-volume");
			fail("missing volume deleted");
		} catch (STVolumeNotFoundException expected) {
		}
		try {
			service.openVolume("errors").createUrl("missing.jpg");
			fail("link made for a missing file");
		} catch (STFileNotFoundException expected) {
		}
	}

	@Test
	public void badArgumentsAreRefusedBeforeAnyRequest() throws Exception {
		STVolume volume = service.openVolume("any");
		String[] badPaths = { "", "../x", "a..b" };
		for (String path : badPaths) {
			try {
				volume.read(path);
				fail("path accepted: " + path);
			} catch (IllegalArgumentException expected) {
			}
		}
		String[] badIds = { " ", "v".repeat(65) };
		for (String id : badIds) {
			try {
				service.volumeExists(id);
				fail("volume id accepted: " + id);
			} catch (IllegalArgumentException expected) {
			}
		}
		try {
			service.readUrl("http://localhost/v/abc");
			fail("short key accepted");
		} catch (MalformedURLException expected) {
		}
		try {
			volume.createUrl("a.jpg", null);
			fail("null content type accepted");
		} catch (IllegalArgumentException expected) {
		}
	}
}
