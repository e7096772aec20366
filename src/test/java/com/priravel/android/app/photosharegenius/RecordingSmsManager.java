package com.priravel.android.app.photosharegenius;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * SmsManager as the test plays it, a phone with one SIM: keeps every text sent, not only the last.
 */
@Implements(SmsManager.class)
public class RecordingSmsManager extends ShadowSmsManager {
	static final List<String> SENT = new ArrayList<String>();

	@Implementation
	protected int getSubscriptionId() {
		return 1;
	}

	@Override
	@Implementation
	protected void sendTextMessage(String destination, String scAddress, String text, PendingIntent sentIntent,
			PendingIntent deliveryIntent) {
		synchronized (SENT) {
			SENT.add(destination + ": " + text);
		}
	}
}
