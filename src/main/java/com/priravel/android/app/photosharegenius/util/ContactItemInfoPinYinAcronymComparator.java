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
		
		// Null items or acronyms come first, in their input order, since Collections.sort is stable.
		if (cii1 == null || cii2 == null || cii1.getPinYinAcronym() == null || cii2.getPinYinAcronym() == null)
		{
			cp = Boolean.compare(cii1 != null && cii1.getPinYinAcronym() != null,
					cii2 != null && cii2.getPinYinAcronym() != null);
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
