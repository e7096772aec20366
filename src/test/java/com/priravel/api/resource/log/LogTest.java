/*
 * Writes one log entry through the log resource, then reads the file the local back end wrote
 * under logDir, named after the log id plus .log, and checks that it holds both the level and the
 * id given with the text, and the text itself.
 */
package com.priravel.api.resource.log;

import static org.junit.Assert.assertTrue;

import com.priravel.api.StandInTest;
import com.priravel.api.resource.credentials.HostCredential;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LogTest extends StandInTest {

	@Test
	public void logTextIsWrittenToTheLogIdsFile() throws Exception {
		byte[] text = "upload failed: timeout".getBytes("UTF-8");
		// The length passed is the UTF-8 byte count of the text, matching what the stream yields.
		LogResourceFactory.create(new HostCredential(), "photo-app").writeLog("error", "phone-1",
				new ByteArrayInputStream(text), text.length);

		String written = new String(Files.readAllBytes(new File(logDir(), "photo-app.log").toPath()), "UTF-8");
		assertTrue(written, written.contains("error phone-1"));
		assertTrue(written, written.contains("upload failed: timeout"));
	}
}
