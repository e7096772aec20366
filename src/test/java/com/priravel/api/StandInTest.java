package com.priravel.api;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

import standin.BackendStandIn;

/**
 * Base of the SDK's tests: the back end stand-in runs on this machine, where system.properties
 * points, and the runtime is started for the app "test-app".
 */
public abstract class StandInTest {
	public static final String APP_ID = "test-app";

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static BackendStandIn backEnd;

	protected static File logDir() {
		return new File(folder.getRoot(), "logs");
	}

	@BeforeClass
	public static void startBackEnd() throws Exception {
		backEnd = BackendStandIn.start(logDir());
		STRuntime.init(APP_ID);
	}

	@AfterClass
	public static void stopBackEnd() throws Exception {
		backEnd.stop();
	}
}
