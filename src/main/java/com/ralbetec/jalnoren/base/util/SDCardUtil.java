package com.ralbetec.jalnoren.base.util;

import java.io.File;

/**
 * 外部存储上的文件
 */
public class SDCardUtil {

	/**
	 * Deletes the file name in the folder dir (a full path on external storage).
	 *
	 * @return true if the file was there and is gone
	 */
	public static boolean deleteFile4SDCard(String dir, String name) {
		return new File(dir, name).delete();
	}
}
