package com.ralbetec.jalnoren.box;

import com.wiyun.engine.nodes.Director;

/**
 * 盒子的常量
 */
public class BoxConst {
	/**
	 * The box's folder: the app's own folder on external storage, which needs no permission (ends
	 * with a separator). Read once the Director has its context.
	 */
	public static final String SDCARD_ROOT_PATH = Director.getInstance().getContext().getExternalFilesDir(null)
			.getPath() + "/";

	/** Play time, in seconds, after which the rest layer shows. */
	public static final int REST_TIME = 30 * 60;
}
