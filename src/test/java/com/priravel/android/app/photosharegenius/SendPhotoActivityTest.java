/*
 * Drives SendPhotoActivity under Robolectric. The send helper writes a small photo file, starts
 * the activity with that file and two receiver numbers, types a description and clicks send, then
 * waits for the intent that opens ShowSendPhotoResultActivity. One test starts a local back end
 * and checks three things: the upload result, that the returned link serves the same bytes, and
 * that one SMS per receiver was recorded in order. The other test starts no back end and expects
 * the failure result, an empty link and no SMS.
 */
package com.priravel.android.app.photosharegenius;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.iw.nebula.common.utils.StreamHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SendPhotoActivityTest {
	/**
	 * Fixed bytes written as the photo file; the success test compares what the uploaded link
	 * serves against this exact array.
	 */
	private static final byte[] JPEG = { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9 };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private BackendStandIn backEnd;

	@Before
	public void clearSms() {
		// RecordingSmsManager.SENT is static, so it must be emptied before each test or SMS
		// recorded by an earlier test would break the list comparisons.
		RecordingSmsManager.SENT.clear();
	}

	@After
	public void stopBackEnd() throws Exception {
		// The failure test never starts a back end, so the field can still be null here.
		if (backEnd != null) {
			backEnd.stop();
		}
	}

	/** Sends the photo and waits for the result screen. */
	private Intent send(String description) throws Exception {
		File photo = folder.newFile("1300000000000.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		out.write(JPEG);
		out.close();
		// The receivers go in as an ArrayList extra, and their order is the order the SMS
		// assertion expects.
		Intent start = new Intent().putExtra("QUALIFIED_LATEST_PHOTO_FILE_KEY", photo)
				.putExtra("USER_INPUTED_PHONE_NUMBER", new ArrayList<String>(Arrays.asList("13800000000", "13900000000")));
		Activity activity = Robolectric.buildActivity(SendPhotoActivity.class, start).setup().get();
		((EditText) activity.findViewById(R.id.photoDescription)).setText(description);
		activity.findViewById(R.id.sendPhotoBtn).performClick();

		// The result screen may only be started after the upload returns, so this polls every 50
		// ms for up to 20 seconds; if the deadline passes, next stays null and the class-name
		// check below throws.
		long deadline = System.currentTimeMillis() + 20000;
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		// Runs whatever the activity posted to the main looper, so that work has finished before
		// the extras and the recorded SMS are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShowSendPhotoResultActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void photoIsUploadedAndItsLinkTextedToEveryReceiver() throws Exception {
		// The log folder is created inside the rule's temporary folder, so it is removed along
		// with the test files.
		backEnd = BackendStandIn.start(folder.newFolder("logs"));

		Intent result = send("hi");

		assertEquals("ACTION_RESULT_SUCCESS", result.getStringExtra("PHTOTO_SENDING_RESULT"));
		String link = result.getStringExtra("PHOTO_UPLOADED_URL");
		assertTrue(link, link.matches("http://localhost:\\d+/v/\\w{6}"));
		assertArrayEquals(JPEG, StreamHelper.ToByteArray(new URL(link).openStream()));
		String text = "A friend shared a photo with you: " + link + " Your friend says: hi.";
		// Each entry is the number, a colon and space, then the shared text, and the entries
		// follow the receiver order given in the extra.
		assertEquals(Arrays.asList("13800000000: " + text, "13900000000: " + text), RecordingSmsManager.SENT);
	}

	@Test
	public void unreachableBackEndShowsFailureAndSendsNoSms() throws Exception {
		// With an empty description and nothing listening, the activity still reaches the result
		// screen, but with the failure value.
		Intent result = send("");

		assertEquals("ACTION_RESULT_FAILURE", result.getStringExtra("PHTOTO_SENDING_RESULT"));
		assertEquals("", result.getStringExtra("PHOTO_UPLOADED_URL"));
		assertTrue(RecordingSmsManager.SENT.isEmpty());
	}
}
