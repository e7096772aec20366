/*
 * Answers two Android content queries from fixed arrays. The contacts URI returns every id and
 * display name. Any other URI returns the numbers whose contact id matches the selection string.
 * Insert, update and delete change nothing, and getType gives null.
 */
package com.priravel.android.app.photosharegenius;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The device's contacts, as the test plays them: four contacts with numbers (one of them twice
 * under one name, one stored with spaces) and one without.
 */
public class FakeContactsProvider extends ContentProvider {
	/**
	 * Contact 4 has no row in PHONES, so it yields no number at all.
	 */
	static final String[][] CONTACTS = { { "1", "张三" }, { "2", "Bob" }, { "3", "Ann Lee" }, { "4", "No Number" },
			{ "5", "Dave" } };
	/**
	 * Each row pairs a contact id from CONTACTS with one number.
	 */
	static final String[][] PHONES = { { "1", "13700000000" }, { "2", "13800000000" }, { "3", "13900000000" },
			{ "3", "13900000000" }, { "5", "138 1234 5678" } };

	@Override
	public boolean onCreate() {
		// There is nothing to set up, because the data lives in the static arrays.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// For contacts, the projection, selection and sort order are ignored, and rows come back
		// in array order.
		if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
			MatrixCursor cursor = new MatrixCursor(
					new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME });
			for (String[] contact : CONTACTS) {
				cursor.addRow(contact);
			}
			return cursor;
		}
		MatrixCursor cursor = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
		for (String[] phone : PHONES) {
			// A row matches only when the selection is spelled exactly as CONTACT_ID, " = ", then
			// the id. Selection args are ignored, and a null selection here throws
			// NullPointerException.
			if (selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + phone[0])) {
				cursor.addRow(new String[] { phone[1] });
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
