/*
 * Lets the user pick text-message receivers from the contact book and hands the picks back to the
 * calling activity. refreshContactsList loads a list of ContactItemInfo for a name prefix, stores
 * it in mContactItems and binds it to the ListView through ContactAdapter. Taps flip the selected
 * flag on the stored items, and both the search button and key presses in the search box reload
 * the list. The confirm button then returns the items flagged in mContactItems at that moment.
 * Because of this, the field must always hold the same list the adapter shows.
 */
package com.priravel.android.app.photosharegenius;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.priravel.android.app.photosharegenius.constant.CommonKeys;
import com.priravel.android.app.photosharegenius.util.CommonUtils;
import com.priravel.android.app.photosharegenius.util.ContactBookUtils;
import com.priravel.android.app.photosharegenius.vo.ContactItemInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectReveiverFromContactBookActivity extends Activity {

	/**
	 * Backing list for both the adapter and the click handlers; each refresh replaces it with a
	 * new list.
	 */
	private List<ContactItemInfo> mContactItems;
	private ListView mContactList;
	private ContactAdapter contactAdapter;
	private EditText mContactSearchConditionsEditText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.select_receiver_from_contact_book);
		
		Button confirmBtn = findViewById(R.id.confirmBtn);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				List<ContactItemInfo> selectedContactItems = new ArrayList<ContactItemInfo>();
				// Only the list currently shown is scanned, so the result holds just the items
				// flagged in the latest loaded list.
				for (ContactItemInfo cii: mContactItems) {
					if (cii.isSelected()) {
						selectedContactItems.add(cii);
					}
				}
				
				Intent intent = new Intent();
				// toArray() yields an Object[], which is stored under SELECTED_CONTACT_ITEMS for
				// the caller's result handler to read.
				intent.putExtra(CommonKeys.SELECTED_CONTACT_ITEMS, selectedContactItems.toArray());
				
				SelectReveiverFromContactBookActivity.this.setResult(Activity.RESULT_OK, intent);
				
				SelectReveiverFromContactBookActivity.this.finish();
			}
		});
		
		/*
		 *  Show contacts list.
		 */
		mContactList = findViewById(R.id.contactList);
		// The startup load uses the same empty prefix that the search paths use for blank input.
		SelectReveiverFromContactBookActivity.this.refreshContactsList("");
		
		mContactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView a, View v, int position, long id) {
				// The list has no header views, so the click position indexes mContactItems
				// directly.
				ContactItemInfo curContactItem = mContactItems.get(position);
				
				boolean itemSelected = curContactItem.isSelected();
				curContactItem.setSelected(!itemSelected);
				
				// Only the tapped row's checkbox image is updated here, rather than rebinding the
				// whole list. getView reads the same flag, so recycled rows redraw with the
				// correct state.
				ImageView selectedImgIndicator = v.findViewById(R.id.contactItemSelectedIndicator);
				if (curContactItem.isSelected()) {
					selectedImgIndicator.setImageResource(R.drawable.checkbox_checked_icon);
				}
				else {
					selectedImgIndicator.setImageResource(R.drawable.checkbox_unchecked_icon);
				}
			}
		});
		
		/*
		 * Contact search
		 */
		mContactSearchConditionsEditText = findViewById(R.id.contactSearchConditions);
		Button contactSearchBtn = findViewById(R.id.contactSearchBtn);
		contactSearchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String contactSearchConditionsStr = mContactSearchConditionsEditText.getText().toString();
				// Blank or whitespace-only input is collapsed to the empty prefix, so spaces alone
				// never filter the list.
				if (CommonUtils.isBlankString(contactSearchConditionsStr)) {
					SelectReveiverFromContactBookActivity.this.refreshContactsList("");
				}
				else {
					SelectReveiverFromContactBookActivity.this.refreshContactsList(contactSearchConditionsStr);
				}
			}
		});
		
		mContactSearchConditionsEditText.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				
				// The listener runs before the EditText handles the key, so filtering on ACTION_UP
				// reads text that already includes the key pressed on ACTION_DOWN. The list is
				// reloaded after every released key, not only Enter.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					String contactSearchConditionsStr = mContactSearchConditionsEditText.getText().toString();
					if (CommonUtils.isBlankString(contactSearchConditionsStr)) {
						SelectReveiverFromContactBookActivity.this.refreshContactsList("");
					}
					else {
						SelectReveiverFromContactBookActivity.this.refreshContactsList(contactSearchConditionsStr);
					}
				}
				
				// Returning false lets the EditText go on handling the key, so typing still works.
				return false;
			}
		});
	}
	
	/**
	 * A new adapter is built on each call rather than changing the old one, so the ListView always
	 * shows exactly the list now held in mContactItems.
	 */
	private void refreshContactsList(String namePrefix) {
		mContactItems = SelectReveiverFromContactBookActivity.this.getContactsItems(namePrefix);
		
		contactAdapter =
			new ContactAdapter(SelectReveiverFromContactBookActivity.this, R.layout.contact_entry, mContactItems);
		
		mContactList.setAdapter(contactAdapter);
	}
	
	private List<ContactItemInfo> getContactsItems(String namePrefix) {
        return ContactBookUtils.getContactsItems(getContentResolver(), namePrefix);
	}
	
	/**
	 * Binds each ContactItemInfo to a contact_entry row showing the name, the number and a
	 * checkbox image for its selected flag.
	 */
	private class ContactAdapter extends ArrayAdapter<ContactItemInfo> {
		
		/**
		 * Kept so getView reads the very list passed in, which is the same object as
		 * mContactItems.
		 */
		private List<ContactItemInfo> items;	
		private Activity activity;
		private int textViewResourceId;
		
		public ContactAdapter(Activity context, int textViewResourceId, List<ContactItemInfo> items) {
			super(context, textViewResourceId, items);
			
			this.items = items;
			this.activity = context;
			this.textViewResourceId = textViewResourceId;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			
			// convertView is a recycled row when non-null; otherwise a new row is inflated without
			// a parent.
			if (view == null) {
				LayoutInflater vi = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(textViewResourceId, null);
			}
			
			ContactItemInfo contactItem = items.get(position);
			// Each view lookup is null-checked, so a row layout that lacks one of these ids just
			// skips that field.
			if (contactItem != null) {
				TextView contactNameTv = view.findViewById(R.id.contactEntryName);
				if (contactNameTv != null) {
					contactNameTv.setText(contactItem.getName());
				}
				
				TextView contactNumberTv = view.findViewById(R.id.contactEntryNumber);
				if (contactNumberTv != null) {
					contactNumberTv.setText(contactItem.getPhoneNumber());
				}
				
				ImageView contactItemSelectedIndicator = view.findViewById(R.id.contactItemSelectedIndicator);
				if (contactItemSelectedIndicator != null) {
					if (contactItem.isSelected()) {
						contactItemSelectedIndicator.setImageResource(R.drawable.checkbox_checked_icon);
					}
					else {
						contactItemSelectedIndicator.setImageResource(R.drawable.checkbox_unchecked_icon);
					}
				}
			}
			
			return view;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Paired with onPause so the analytics agent sees matching resume and pause calls.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
}
