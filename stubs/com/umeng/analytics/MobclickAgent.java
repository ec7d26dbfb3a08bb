// Stand-in for the Umeng analytics SDK's MobclickAgent (error reports and session timing). It sends
// nothing; it keeps the calls it was given so that tests can read them.
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.content.Context;

public class MobclickAgent {

	/** Every call in order: "onError", "onResume" or "onPause". */
	public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

	/** Turns on the collection of crash reports. */
	public static void onError(Context context) {
		CALLS.add("onError");
	}

	/** A session (an activity in front) starts. */
	public static void onResume(Context context) {
		CALLS.add("onResume");
	}

	/** A session ends. */
	public static void onPause(Context context) {
		CALLS.add("onPause");
	}
}
