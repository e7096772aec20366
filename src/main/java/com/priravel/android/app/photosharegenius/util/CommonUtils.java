/*
 * Static helpers for toasts, alert dialogs, blank-string checks and today's date as yyyyMMdd.
 */
package com.priravel.android.app.photosharegenius.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.priravel.android.app.photosharegenius.R;
import com.priravel.android.app.photosharegenius.constant.CommonConstants;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This is a Common Utils Class.
 */

public class CommonUtils
{
	/**
	 * Shared by every call of getCurStandardDateString and created when the class loads.
	 */
	private static SimpleDateFormat standardDateFormat = new SimpleDateFormat(CommonConstants.STANDARD_DATE_FORMAT);
	
	public static void showToast(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Title and message are string resource ids; the one button, labelled R.string.ok, has an
	 * empty listener, so pressing it only closes the dialog.
	 */
	public static void showAlert(Context context, int title, int message)
	{
		AlertDialog.Builder downloadDialog = new AlertDialog.Builder(context);
        downloadDialog.setTitle(title);
        downloadDialog.setMessage(message);
        downloadDialog.setNegativeButton(R.string.ok,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        downloadDialog.show();
	}

	public static boolean isBlankString(String s)
	{
		// Only null and the empty string count as blank; whitespace such as " " does not.
		return (s == null || "".equals(s));
	}
	
	public static String getCurStandardDateString()
	{
		return standardDateFormat.format(new Date());
	}
}
