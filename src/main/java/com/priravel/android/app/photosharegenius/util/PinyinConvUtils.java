package com.priravel.android.app.photosharegenius.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * This is a Pinyin Conversion Utils Class.
 */
public class PinyinConvUtils
{
	/**
	 * The lower-case pinyin acronym of a name: each Chinese character gives the first letter of
	 * its first reading, other characters are kept, so "张三" gives "zs" and "Ann" gives "ann".
	 */
	public static String cn2py(String name)
	{
		if (name == null)
			return null;
		
		StringBuilder acronym = new StringBuilder();
		for (char c : name.toCharArray())
		{
			String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
			if (readings != null && readings.length > 0)
			{
				acronym.append(readings[0].charAt(0));
			}
			else
			{
				acronym.append(c);
			}
		}
		
		return acronym.toString().toLowerCase();
	}
}
