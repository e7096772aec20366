/*
 * Screen where the user enters the phone numbers that a photo is sent to. The photo file arrives
 * in the launching intent's extras and is passed on unchanged. The contact-book button starts a
 * picker, and onActivityResult merges the contacts it returns into the text field as Name<number>
 * tokens. The next-step button parses that same field into a deduplicated, sorted list of numbers
 * and starts SendPhotoActivity with it. The text field is the only state the two flows share, so
 * the token format written in onActivityResult must stay readable by the parser in the next-step
 * listener.
 */
package com.priravel.android.app.photosharegenius;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.mobclick.android.MobclickAgent;
import com.priravel.android.app.photosharegenius.constant.CommonKeys;
import com.priravel.android.app.photosharegenius.util.CommonUtils;
import com.priravel.android.app.photosharegenius.vo.ContactItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputReceiverActivity extends Activity {
	/**
	 * Request code that onActivityResult uses to recognise the result coming back from the
	 * contact-book picker.
	 */
	private final static int PICK_PHONE_NUMBER_FROM_CONTACT_BOOK = 1;

	private EditText _receiverPhoneNumberEt;
	private Pattern patternPhoneNumber = Pattern.compile("^[+]?\\d{1,20}");

	private static final String MULTI_PHONE_NUMBER_DELIMITER = " ";
	/**
	 * Taken from the launching intent in onCreate and put unchanged into the bundle for
	 * SendPhotoActivity.
	 */
	private File _photoFile = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_receiver);

		/**
		 * initialize it's status
		 */
		_photoFile = (File) getIntent().getExtras().get(CommonKeys.QUALIFIED_LATEST_PHOTO_FILE_KEY);

		_receiverPhoneNumberEt = this.findViewById(R.id.receiverPhoneNumber);

		Button contactBookBtn = findViewById(R.id.contactBookBtn);
		contactBookBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(InputReceiverActivity.this, SelectReveiverFromContactBookActivity.class);
				InputReceiverActivity.this.startActivityForResult(intent, PICK_PHONE_NUMBER_FROM_CONTACT_BOOK);
			}
		});

		Button goHomeBtn = findViewById(R.id.goHomeBtn);
		goHomeBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(view.getContext(), MainActivity.class);
				InputReceiverActivity.this.startActivity(intent);
			}
		});

		Button nextStepBtn = findViewById(R.id.nextStepBtn);
		nextStepBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Newlines are stripped because onActivityResult ends each item with " \n"; what
				// remains is separated by spaces only, so "Tom<138-0000-0000> \n" becomes
				// "Tom<138-0000-0000> ".
				String contactItemsString = _receiverPhoneNumberEt.getText().toString().replaceAll("\n", "");
				if (CommonUtils.isBlankString(contactItemsString)) {
					CommonUtils
							.showAlert(view.getContext(), R.string.invalid_input, R.string.pls_fill_valid_phone_number);
					return;
				}

				// A set, so a number typed or picked twice is sent only once.
				Set<String> contactPhoneNumberSet = new HashSet<String>();
				// Only a space splits tokens; onActivityResult turns the spaces inside a contact
				// name into tabs, so a name with several words stays in one token.
				StringTokenizer contactItemsTokenizer = new StringTokenizer(contactItemsString, " ");

				while (contactItemsTokenizer.hasMoreTokens()) {
					String curToken = contactItemsTokenizer.nextToken().trim();
					String phoneNumberString = curToken;

					// For a Name<number> token the text between the brackets is taken; a token
					// with no brackets is used whole.
					int indexStart = curToken.indexOf("<");
					int indexEnd = curToken.indexOf(">");
					if (indexStart >= -1 && indexEnd >= -1 && indexEnd > indexStart) {
						phoneNumberString = curToken.substring(indexStart + 1, indexEnd).trim();
					}
					// Dashes and spaces are removed before matching, so "138-0000-0000" is checked
					// and stored as "13800000000".
					phoneNumberString = phoneNumberString.replaceAll("-", "").replaceAll(" ", "");

					Matcher phoneNumberMatcher = patternPhoneNumber.matcher(phoneNumberString);
					// A token is kept if it is an optional "+" followed by one to twenty digits.
					if (phoneNumberMatcher.matches()) {
						contactPhoneNumberSet.add(phoneNumberString);
					}
				}

				// Reached when the field had text but every token failed the pattern.
				if (contactPhoneNumberSet.size() <= 0) {
					CommonUtils.showAlert(view.getContext(), R.string.invalid_input,
							R.string.pls_fill_valid_phone_number);
					return;
				}

				/*
				 * sort the phone numbers
				 */
				ArrayList<String> phoneNumberList = new ArrayList<String>(new TreeSet<String>(contactPhoneNumberSet));

				// The list built above is in string order, not numeric order: "+8613..." sorts
				// before "1380...", and "10" sorts before "9".
				Bundle bundle = new Bundle();
				bundle.putSerializable(CommonKeys.QUALIFIED_LATEST_PHOTO_FILE_KEY, _photoFile);
				bundle.putStringArrayList(CommonKeys.USER_INPUTED_PHONE_NUMBER, phoneNumberList);
				Intent intent = new Intent(InputReceiverActivity.this, SendPhotoActivity.class);
				intent.putExtras(bundle);
				InputReceiverActivity.this.startActivity(intent);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A cancelled picker leaves the text field exactly as it was.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		switch (requestCode) {
		case PICK_PHONE_NUMBER_FROM_CONTACT_BOOK:
			// The existing field is read back into tokens so that newly picked contacts are merged
			// with what was already typed, not written over it.
			final String contactItemsString = _receiverPhoneNumberEt.getText().toString().replaceAll("\n", "");
			StringTokenizer contactItemsTokenizer = new StringTokenizer(contactItemsString, " ");

			Set<String> contactItemsSet = new HashSet<String>();
			while (contactItemsTokenizer.hasMoreTokens()) {
				String curToken = contactItemsTokenizer.nextToken().trim();
				if (CommonUtils.isBlankString(curToken))
					continue;
				contactItemsSet.add(curToken);
			}

			// Only elements that are ContactItemInfo are used; any other element of the returned
			// array is ignored.
			Object[] contactItems = (Object[]) intent.getSerializableExtra(CommonKeys.SELECTED_CONTACT_ITEMS);
			for (Object cio : contactItems) {
				if (cio instanceof ContactItemInfo) {
					ContactItemInfo contactItem = (ContactItemInfo) cio;
					// Name spaces become tabs and number spaces are dropped, so name "Li Lei" with
					// number "138 0000 0000" becomes "Li\tLei<13800000000>", a single space-free
					// token.
					contactItemsSet.add(contactItem.getName().trim().replaceAll(" ", "\t") + '<'
							+ contactItem.getPhoneNumber().replaceAll(" ", "") + '>');
				}
			}

			final StringBuilder sb = new StringBuilder();

			// The TreeSet sorts the merged items and removes duplicates; each item is written on
			// its own line, with a trailing space that keeps tokens separate once the newlines are
			// stripped.
			for (String contactItem : new TreeSet<String>(contactItemsSet)) {
				sb.append(contactItem.trim()).append(" ").append("\n");
			}

			_receiverPhoneNumberEt.setText(sb.toString());

			break;

		default:
			;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below so MobclickAgent can track this screen's session.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
