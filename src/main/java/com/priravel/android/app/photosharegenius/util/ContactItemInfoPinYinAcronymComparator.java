package com.priravel.android.app.photosharegenius.util;

import com.priravel.android.app.photosharegenius.vo.ContactItemInfo;

import java.util.Comparator;

/**
 * Orders contact items by their pinyin acronym, ignoring case.
 */
public class ContactItemInfoPinYinAcronymComparator implements Comparator<ContactItemInfo>
{

	@Override
	public int compare(ContactItemInfo cii1, ContactItemInfo cii2) 
	{
		int cp = 0;
		
		// Null items or acronyms compare equal to anything; Collections.sort is stable, so they
		// keep their input order.
		if (cii1 == null || cii2 == null || cii1.getPinYinAcronym() == null || cii2.getPinYinAcronym() == null)
		{
			cp = 0;
		}
		else 
		{
			String py1 = cii1.getPinYinAcronym();
			String py2 = cii2.getPinYinAcronym();
			
			cp = py1.compareToIgnoreCase(py2);
		}
		
		return cp;
	}
}
