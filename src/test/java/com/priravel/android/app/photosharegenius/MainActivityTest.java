/*
 * Drives MainActivity's photo capture under Robolectric. Clicking the photo button starts the
 * camera for a result and names an output file. The answer to that request then decides whether
 * the receiver screen opens with that file, including when the activity is recreated while the
 * camera is in front.
 */
package com.priravel.android.app.photosharegenius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void takePhotoOpensReceiverScreenWithTheCapturedFile() throws Exception {
		Activity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.startPhotoImgBtn).performClick();

		ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		// The camera intent carries its output file as a Uri extra, and the path is taken from
		// that Uri.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The expected path is a PhotoShare folder named by today's date in yyyyMMdd form, then a
		// numeric .jpg name.
		assertTrue(photo.getPath(), photo.getPath().matches(".*/PhotoShare/" + today + "/\\d+\\.jpg"));

		// the camera writes the photo, then answers OK
		FileOutputStream out = new FileOutputStream(photo);
		// A few bytes are written so that the file exists before the result arrives.
		out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9 });
		out.close();
		// The result arrives as the answer to the camera request with null data, so the activity
		// must know the file from its own state.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(InputReceiverActivity.class.getName(), next.getComponent().getClassName());
		// The file handed on is the same one that was given to the camera.
		assertEquals(photo, next.getSerializableExtra("QUALIFIED_LATEST_PHOTO_FILE_KEY"));
	}

	@Test
	public void captureSurvivesTheScreenBeingRecreated() {
		// A controller is kept so that the same activity can be recreated later.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.startPhotoImgBtn).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
		File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());

		// rotated, or rebuilt after low memory, while the camera is in front
		Activity again = controller.recreate().get();
		// The recreated instance receives the result, so the output file must have been kept
		// across recreation, not only in the first instance.
		shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);

		assertEquals(photo, shadowOf(again).getNextStartedActivity().getSerializableExtra("QUALIFIED_LATEST_PHOTO_FILE_KEY"));
	}

	@Test
	public void cancelledCaptureStaysHome() {
		Activity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.startPhotoImgBtn).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		// Takes the camera intent out of the started list, so the later null check sees only what
		// the cancel started.
		shadowOf(main).getNextStartedActivity(); // the camera itself

		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);

		// A cancelled capture starts no further screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
