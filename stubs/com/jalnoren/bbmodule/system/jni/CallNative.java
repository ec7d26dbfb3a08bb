// Stand-in for the native bridge of the program that hosts the video screens (its
// com.jalnoren.bbmodule.system.jni.CallNative, loaded by name): the host's native side would act on
// a notification; this stand-in logs it and keeps the last one, for the host (start runner) and
// tests to read.
package com.jalnoren.bbmodule.system.jni;

import android.util.Log;

public class CallNative {
	private static volatile String[] lastNotification;

	/** Tells the host: key, its name and value, e.g. PLAY_MOVIE_CALLBACK, GLOBAL_PLAY_MOVIE_OK, "1". */
	public void postNotificationWithKeyAndValue(String key, String name, String value) {
		Log.i("CallNative", key + " " + name + " " + value);
		lastNotification = new String[] { key, name, value };
	}

	/** The last notification as {key, name, value}, or null when none came since the last clear. */
	public static String[] getLastNotification() {
		String[] last = lastNotification;
		return last == null ? null : last.clone();
	}

	/** Forgets the last notification. */
	public static void clearLastNotification() {
		lastNotification = null;
	}
}
