/*
 * Reads string resources through the Director's context, so callers need no Context.
 */
package com.ralbetec.jalnoren.base.util;

import com.wiyun.engine.nodes.Director;

/**
 * 资源读取
 */
public class ResUtil {

	/** 字符串资源的值 */
	public static String getValue(int resId) {
		return Director.getInstance().getContext().getString(resId);
	}
}
