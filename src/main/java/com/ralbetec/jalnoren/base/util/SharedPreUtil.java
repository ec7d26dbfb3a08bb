/*
 * Stores boolean flags in the app's private preferences file, reached through the Director's
 * context.
 */
package com.ralbetec.jalnoren.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wiyun.engine.nodes.Director;

/**
 * 应用的 SharedPreferences（"jalnoren_clothes"）。
 */
public class SharedPreUtil {
	private static final String NAME = "jalnoren_clothes";

	private static SharedPreferences preferences() {
		return Director.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/** 没有保存过时为 true（第一次进入的标志从 true 开始）。 */
	public static boolean getValueBoolean(String key) {
		return preferences().getBoolean(key, true);
	}

	public static void setValue(String key, boolean value) {
		// commit writes at once and blocks until the value is stored, so a read right after sees
		// it.
		preferences().edit().putBoolean(key, value).commit();
	}
}
