/*
 * True only when Const.LANGUAGE is exactly "zh"; null gives false.
 */
package com.ralbetec.jalnoren.base.util;

import com.ralbetec.jalnoren.base.Const;

/**
 * 语言判断
 */
public class LanguageUtil {

	/** 系统语言是否为中文 */
	public static boolean isChinese() {
		return "zh".equals(Const.LANGUAGE);
	}
}
