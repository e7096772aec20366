/*
 * Tests the contact picker screen under Robolectric, with FakeContactsProvider registered for the
 * contacts authority. It covers sorting by pinyin acronym, ticking contacts and merging them into
 * the receiver field, filtering by search, and how the comparator treats a missing acronym.
 */
package com.priravel.android.app.photosharegenius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.priravel.android.app.photosharegenius.util.ContactItemInfoPinYinAcronymComparator;
import com.priravel.android.app.photosharegenius.vo.ContactItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectReveiverFromContactBookActivityTest {

	@Before
	public void registerContacts() {
		// Registered before each test, so every contacts query the activity makes is answered from
		// the provider's arrays.
		Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
	}

	/**
	 * Reads the names in adapter order, which reflects both sorting and filtering.
	 */
	private static List<String> shownNames(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((ContactItemInfo) list.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void pickedContactsAreMergedIntoTheReceiverField() {
		Activity input = InputReceiverActivityTest.startWithPhoto();
		EditText field = (EditText) input.findViewById(R.id.receiverPhoneNumber);
		// A number typed beforehand must survive the merge of picked contacts.
		field.setText("13500000000");
		input.findViewById(R.id.contactBookBtn).performClick();
		// The contact book button starts the picker for a result.
		ShadowActivity.IntentForResult request = shadowOf(input).getNextStartedActivityForResult();
		assertEquals(SelectReveiverFromContactBookActivity.class.getName(), request.intent.getComponent().getClassName());

		// Built with the request intent, so the picker receives whatever the input screen put into
		// it.
		Activity book = Robolectric.buildActivity(SelectReveiverFromContactBookActivity.class, request.intent).setup().get();
		ListView list = (ListView) book.findViewById(R.id.contactList);
		// Runs the pending main-looper tasks, so the contact list is in the adapter before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// sorted by pinyin acronym ("ann lee", "bob", "dave", "zs"); the contact with no number is left out
		assertEquals(List.of("Ann Lee", "Bob", "Dave", "张三"), shownNames(list));

		// tick Ann and 张三, then untick Ann again, then tick Bob and Dave
		shadowOf(list).performItemClick(0);
		// Positions follow the sorted list, so 3 is the contact whose acronym is zs.
		shadowOf(list).performItemClick(3);
		// Only the row at position 0 is checked; the resource its indicator drawable was built
		// from shows the tick state.
		ImageView tick = (ImageView) list.getChildAt(0).findViewById(R.id.contactItemSelectedIndicator);
		assertEquals(R.drawable.checkbox_checked_icon, shadowOf(tick.getDrawable()).getCreatedFromResId());
		shadowOf(list).performItemClick(0);
		assertEquals(R.drawable.checkbox_unchecked_icon, shadowOf(tick.getDrawable()).getCreatedFromResId());
		shadowOf(list).performItemClick(1);
		// The final selection is positions 1, 2 and 3, and position 0 is unticked again.
		shadowOf(list).performItemClick(2);

		book.findViewById(R.id.confirmBtn).performClick();
		assertTrue(book.isFinishing());
		// Confirming finishes the picker with RESULT_OK and a result intent.
		assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());

		// The picker's result intent is passed back to the input screen as the answer to its
		// request. The typed text stays first, and each picked contact is appended as name<number>
		// followed by a space and a newline, in list order.
		shadowOf(input).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(book).getResultIntent());
		// Dave's number, stored with spaces, is joined so that it stays one token
		assertEquals("13500000000 \nBob<13800000000> \nDave<13812345678> \n张三<13700000000> \n",
				field.getText().toString());
		input.findViewById(R.id.nextStepBtn).performClick();
		// Names and brackets are stripped, and the four numbers come back in string order.
		assertEquals(List.of("13500000000", "13700000000", "13800000000", "13812345678"),
				shadowOf(input).getNextStartedActivity().getStringArrayListExtra("USER_INPUTED_PHONE_NUMBER"));
	}

	@Test
	public void searchFiltersByAcronymOrNamePrefix() {
		// Started without an intent, since searching needs none.
		Activity book = Robolectric.setupActivity(SelectReveiverFromContactBookActivity.class);
		ListView list = (ListView) book.findViewById(R.id.contactList);
		EditText conditions = (EditText) book.findViewById(R.id.contactSearchConditions);

		// Uppercase ZS still finds the contact whose acronym is zs, so matching ignores case.
		conditions.setText("ZS");
		book.findViewById(R.id.contactSearchBtn).performClick();
		assertEquals(List.of("张三"), shownNames(list));

		// typing filters on key release
		conditions.setText("B");
		// setText comes first, so the field already holds B when the key-up event is handled.
		conditions.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B));
		// Of the four listed contacts, only one matches B by acronym or by name prefix.
		assertEquals(List.of("Bob"), shownNames(list));

		conditions.setText("");
		book.findViewById(R.id.contactSearchBtn).performClick();
		// An empty search brings back all four contacts that have numbers.
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void contactsWithoutAnAcronymSortBeforeTheRest() {
		// The middle item passes null both as its name and as its fourth argument.
		List<ContactItemInfo> items = new ArrayList<ContactItemInfo>(List.of(new ContactItemInfo("2", "Bob", "2", "bob"),
				new ContactItemInfo("9", null, "9", null), new ContactItemInfo("3", "Ann", "3", "ann")));
		Collections.sort(items, new ContactItemInfoPinYinAcronymComparator());

		// The item with null sorts first, and the other two follow in acronym order, ann before
		// bob.
		assertEquals(Arrays.asList(null, "Ann", "Bob"),
				Arrays.asList(items.get(0).getName(), items.get(1).getName(), items.get(2).getName()));
	}
}
