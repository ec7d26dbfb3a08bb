package com.ralbetec.jalnoren.box;

import android.os.Environment;

/**
 * 盒子的常量
 */
public class BoxConst {
	/** The box's folder on external storage (ends with a separator). */
	public static final String SDCARD_ROOT_PATH = Environment.getExternalStorageDirectory().getPath()
			+ "/ralbetec/clothes/";

	/** Play time, in seconds, after which the rest layer shows. */
	public static final int REST_TIME = 30 * 60;
}
