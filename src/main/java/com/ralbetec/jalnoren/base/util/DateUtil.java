package com.ralbetec.jalnoren.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期
 */
public class DateUtil {

	/** 当前时间按 pattern 格式化，例如 "HH" 得到 00-23 的小时。 */
	public static String getFormatDate(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
