/*
 * Tests the config chain that reads one properties file by path and another by URL, wrapped in
 * CompoundConfigSource, ConfigSourceUtil and ConfigOracleConfigSource. It also covers a chain with
 * no sources and files that do not exist.
 */
package com.iw.nebula.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigSourceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the text to a new temporary file, which is removed together with the folder after
	 * each test.
	 */
	private File propertiesFile(String text) throws Exception {
		File file = folder.newFile();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	@Test
	public void chainAsTheRuntimeBuildsItAnswersFromTheFirstSourceHoldingTheKey() throws Exception {
		IConfigSource first = PropertiesConfigSource.fromFile(propertiesFile("A=1\nB=2\n"));
		IConfigSource second = PropertiesConfigSource.fromURL(propertiesFile("B=3\nC=4\n").toURI().toURL());
		IConfigOracle oracle = new ConfigOracleConfigSource(new ConfigSourceUtil(new CompoundConfigSource(first, second)));

		assertEquals("1", oracle.getString("A", true, "x"));
		// Both files hold B; the first source answers 2, so the 3 in the second file is never
		// seen.
		assertEquals("2", oracle.getString("B", true, "x"));
		// C exists only in the second file, so the search falls through to it.
		assertEquals("4", oracle.getString("C", false, "x"));
		// The key set is the union of both files, with B counted once.
		assertEquals(new HashSet<Object>(Arrays.asList("A", "B", "C")), oracle.getKeySet());
	}

	@Test
	public void missingKeyGivesTheCallersDefaultEvenWhenRequired() {
		// A chain with no sources, so every lookup misses.
		IConfigOracle oracle = new ConfigOracleConfigSource(new ConfigSourceUtil(new CompoundConfigSource()));

		// Even with required set to true, the default comes back and nothing is thrown.
		assertEquals("http://default", oracle.getString("SERVICE_RESOURCE_URL", true, "http://default"));
		// A null default gives null.
		assertNull(oracle.getString("MISSING", false, null));
		assertEquals(0, oracle.getKeySet().size());
	}

	@Test
	public void missingFileOrUrlGivesTheEmptySource() throws Exception {
		File missing = new File(folder.getRoot(), "missing.properties");
		// A missing file or URL returns the shared EMPTY instance itself, not a new empty source.
		assertSame(IConfigSource.EMPTY, PropertiesConfigSource.fromFile(missing));
		assertSame(IConfigSource.EMPTY, PropertiesConfigSource.fromURL(missing.toURI().toURL()));
		assertNull(IConfigSource.EMPTY.getValue("A", true));
	}
}
