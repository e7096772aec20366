/*
 * Loads device contacts into ContactItemInfo items, one per phone number, keeps them sorted by
 * acronym in a static cache, and filters that cache by prefix. getContactsItems reads through
 * getAllContactsItems, which fills the cache on first use; both synchronize on the class. Returned
 * lists hold the cached objects, so their selected flags are shared.
 */
package com.priravel.android.app.photosharegenius.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.priravel.android.app.photosharegenius.vo.ContactItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This is a Contact Book Utils Class.
 */
public class ContactBookUtils 
{
	private static List<ContactItemInfo> allContactsItems = null;
	
	/**
	 * With isFresh true the list is reloaded from the contacts provider; otherwise the cache is
	 * reused once it has been filled.
	 */
	public synchronized static List<ContactItemInfo> getAllContactsItems (ContentResolver cr, boolean isFresh)
	{
		if (isFresh)
			allContactsItems = null;
		
		if (isFresh || allContactsItems == null)
		{
			// The set drops items that are equal under ContactItemInfo.equals, such as the same
			// name and number on two contacts.
			Set<ContactItemInfo> contactItems = new HashSet<ContactItemInfo>();
			
			String[] projection = null;
			String selection = null;
			String[] selectionArgs = null;
			
			Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, projection, selection, selectionArgs, null);
			
			
			while (cur.moveToNext())
			{
				String strPhoneNumber = null;
				
				int nameFieldColumnIndex = cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
				String name = cur.getString(nameFieldColumnIndex);
				String pyAcrn = PinyinConvUtils.cn2py(name);
				
				String contactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
				
				// Queried once per contact, so a contact with three numbers adds three items with
				// the same id, name and acronym.
				Cursor phoneCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						 ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
	            
				while (phoneCur.moveToNext())
				{
					strPhoneNumber = phoneCur.getString(phoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					
					contactItems.add(new ContactItemInfo(contactId, name, strPhoneNumber, pyAcrn));
				}
				
				phoneCur.close();
			}
			cur.close();
			
			allContactsItems = new ArrayList<ContactItemInfo>(contactItems);
			Collections.sort(allContactsItems, new ContactItemInfoPinYinAcronymComparator());
			
			return allContactsItems;
		}
		else 
		{
			return allContactsItems;
		}
	}
	
	public synchronized static List<ContactItemInfo> getContactsItems (ContentResolver cr, String prefix)
	{
		List<ContactItemInfo> contactsItems = getAllContactsItems(cr, false);
		
		//init is selected to false
		for (ContactItemInfo item : contactsItems)
		{
			// Clearing the flag on the cached items also clears selections left on lists returned
			// earlier.
			item.setSelected(false);
		}
		
		if (!CommonUtils.isBlankString(prefix))
		{
			Set<ContactItemInfo> prefixedContactItemsSet = new HashSet<ContactItemInfo>();
			
			// The acronym is tested against this lowercased prefix as stored, and the name only
			// after lowercasing; prefix "zh" matches name "Zhang" or acronym "zh" but not acronym
			// "ZH", and the set holds an item that matches both only once.
			prefix = prefix.toLowerCase().trim();
			
			for (ContactItemInfo cii : contactsItems)
			{
				String pyAcrn = cii.getPinYinAcronym();
				if (!CommonUtils.isBlankString(pyAcrn) && pyAcrn.startsWith(prefix))
				{
					prefixedContactItemsSet.add(cii);
				}
				
				String name = cii.getName();
				if (!CommonUtils.isBlankString(name) && name.toLowerCase().startsWith(prefix))
				{
					prefixedContactItemsSet.add(cii);
				}
			}
			
			List<ContactItemInfo> prefixedContactItemsList = new ArrayList<ContactItemInfo>(prefixedContactItemsSet);
			Collections.sort(prefixedContactItemsList, new ContactItemInfoPinYinAcronymComparator());
			
			return prefixedContactItemsList;
		}
		else 
		{
			return contactsItems;
		}
	}
}
