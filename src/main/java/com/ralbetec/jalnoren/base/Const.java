/*
 * Static app-wide settings: the device's language code, the display size read from the Director's
 * Activity window, and ad-service identifiers.
 */
package com.ralbetec.jalnoren.base;

import android.app.Activity;

import com.wiyun.engine.nodes.Director;

import java.util.Locale;

public class Const {
	public static final String LANGUAGE = Locale.getDefault().getLanguage();

	/**
	 * Evaluated once when Const is first initialized, so Director must already hold an Activity
	 * context by then; WIDTH and HEIGHT never follow later size changes.
	 */
	public static final float WIDTH = ((Activity) Director.getInstance()
			.getContext()).getWindow().getWindowManager().getDefaultDisplay()
			.getWidth();
	public static final float HEIGHT = ((Activity) Director.getInstance()
			.getContext()).getWindow().getWindowManager().getDefaultDisplay()
			.getHeight();
	
	public static int BASE_WIDTH = 0;
	public static int BASE_HEIGHT = 0;
	/**
	 * Built once at class initialization from the zero defaults, giving "0_0"; later assignments
	 * to BASE_WIDTH or BASE_HEIGHT do not change it.
	 */
	public static String PIX = BASE_WIDTH+"_"+BASE_HEIGHT;
	
	public static String ADVIEW_ID = "YOUR_ADVIEW_ID";
	public static String DOLPHIN_PUBLISHER_ID = "YOUR_DOLPHIN_PUBLISHER_ID";
	public static String DOLPHIN_APP_ID = "YOUR_DOLPHIN_APP_ID";
}
