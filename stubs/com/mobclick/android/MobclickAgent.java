package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the analytics service's client, which can't be had here: it takes the calls the
 * app makes and reports nothing.
 */
public class MobclickAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
