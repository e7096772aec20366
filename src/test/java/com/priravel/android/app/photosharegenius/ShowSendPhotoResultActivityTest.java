/*
 * Starts ShowSendPhotoResultActivity with a result value and a fixed link, then checks the
 * indicator drawable, the texts and what its buttons start. On success the next-action button
 * reads take_another_photo and starts MainActivity, and the activity keeps running. On failure the
 * link text is empty and the button reads try_again; clicking it finishes the activity without
 * starting another. The home button starts MainActivity even after a failure.
 */
package com.priravel.android.app.photosharegenius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowSendPhotoResultActivityTest {
	/**
	 * Passed on both outcomes, so the failure test can show that the activity leaves the link out
	 * instead of just lacking it.
	 */
	private static final String LINK = "http://localhost:18765/v/abc123";

	/**
	 * Both extras use the same keys SendPhotoActivity puts on the intent it starts.
	 */
	private static Activity show(String result) {
		Intent intent = new Intent().putExtra("PHTOTO_SENDING_RESULT", result).putExtra("PHOTO_UPLOADED_URL", LINK);
		return Robolectric.buildActivity(ShowSendPhotoResultActivity.class, intent).setup().get();
	}

	private static int mark(Activity activity) {
		ImageView indicator = (ImageView) activity.findViewById(R.id.photoSendResultIndicator);
		// Robolectric records the resource id a drawable was loaded from, so comparing it to
		// R.drawable ids shows which mark is displayed.
		return shadowOf(indicator.getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void successShowsTheLinkAndTakeAnotherPhotoGoesHome() {
		Activity activity = show("ACTION_RESULT_SUCCESS");

		assertEquals(R.drawable.successful_mark, mark(activity));
		assertEquals(activity.getString(R.string.for_show_photo_click), text(activity, R.id.captionForPhotoUrl));
		assertEquals(LINK, text(activity, R.id.photoUrl));
		Button next = (Button) activity.findViewById(R.id.nextActionBtn);
		assertEquals(activity.getString(R.string.take_another_photo), next.getText().toString());

		// The click must start MainActivity while isFinishing stays false, so this screen stays on
		// the back stack.
		next.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void failureShowsNoLinkAndTryAgainReturnsToTheSendScreen() {
		Activity activity = show("ACTION_RESULT_FAILURE");

		assertEquals(R.drawable.failed_mark, mark(activity));
		// The link extra was set, yet the shown text is empty on failure.
		assertEquals("", text(activity, R.id.photoUrl));
		Button next = (Button) activity.findViewById(R.id.nextActionBtn);
		assertEquals(activity.getString(R.string.try_again), next.getText().toString());

		// Clicking try_again only finishes the activity; no new activity is queued.
		next.performClick();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void goHomeOpensTheHomeScreen() {
		Activity activity = show("ACTION_RESULT_FAILURE");
		activity.findViewById(R.id.goHomeBtn).performClick();

		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
