package com.jalnoren.bbmodule.utils;

import android.content.Context;

/** Resource look-up by name, for code that cannot name the app's R class. */
public class BBResources {

	/** The id of the app's resource of this name and type (e.g. "drawable", "anim"), or 0 when there is none. */
	public static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
