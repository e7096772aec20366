/*
 * Drives InputReceiverActivity under Robolectric. The activity starts with a photo file extra,
 * receiver text is typed into the field, and the next button is clicked. The tests then check the
 * intent that starts SendPhotoActivity, the invalid-input alert, and the home button.
 */
package com.priravel.android.app.photosharegenius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InputReceiverActivityTest {
	/**
	 * Only passed along as an extra; the file does not have to exist.
	 */
	static final File PHOTO = new File("/sdcard/PhotoShare/20260101/1.jpg");

	/**
	 * Package-private so that the contact book test can start the same screen with the same photo.
	 */
	static Activity startWithPhoto() {
		Intent intent = new Intent().putExtra("QUALIFIED_LATEST_PHOTO_FILE_KEY", PHOTO);
		return Robolectric.buildActivity(InputReceiverActivity.class, intent).setup().get();
	}

	private static Activity typeAndGoOn(String receivers) {
		Activity activity = startWithPhoto();
		((EditText) activity.findViewById(R.id.receiverPhoneNumber)).setText(receivers);
		// The text is set before the click, so parsing sees the whole input at once.
		activity.findViewById(R.id.nextStepBtn).performClick();
		return activity;
	}

	@Test
	public void typedNumbersAreParsedAndHandedToTheSendScreen() {
		// The input mixes a name<number> form with dashes, a newline, a second number repeated
		// with dashes, and a number with a +86 prefix.
		Activity activity = typeAndGoOn("Ann<139-0000-0000> \n13800000000 138-0000-0000 +8613700000000");

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SendPhotoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PHOTO, next.getSerializableExtra("QUALIFIED_LATEST_PHOTO_FILE_KEY"));
		// Dashes are dropped, the dashed repeat merges into its plain form, and +86 is kept. The
		// list is in string order, where + sorts before digits, which is why it is first.
		assertEquals(Arrays.asList("+8613700000000", "13800000000", "13900000000"),
				next.getStringArrayListExtra("USER_INPUTED_PHONE_NUMBER"));
	}

	@Test
	public void emptyFieldOrNoValidNumberShowsTheInvalidInputAlert() {
		// An empty field, and a field whose bracket holds letters and whose bare word is not a
		// number, both count as having no valid number.
		for (String receivers : new String[] { "", "Ann<abc> bob" }) {
			Activity activity = typeAndGoOn(receivers);

			ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(activity.getString(R.string.invalid_input), alert.getTitle());
			assertEquals(activity.getString(R.string.pls_fill_valid_phone_number), alert.getMessage());
			// While the alert is shown, no screen is started.
			assertNull(shadowOf(activity).getNextStartedActivity());
			// Resetting makes sure the next iteration finds its own alert, not this one.
			ShadowAlertDialog.reset();
		}
	}

	@Test
	public void goHomeOpensTheHomeScreen() {
		Activity activity = startWithPhoto();
		activity.findViewById(R.id.goHomeBtn).performClick();

		// The home button starts MainActivity in the same way, through a plain startActivity.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
