package com.ralbetec.jalnoren.box.bo;

import java.io.File;

import com.ralbetec.jalnoren.box.BoxConst;

/**
 * 手机碎片处理：删除盒子留下的临时文件
 */
public class AssistantBo {
	/** The box writes its files through "&lt;name&gt;.tmp"; one left over is from a cut write. */
	public static final String TEMP_SUFFIX = ".tmp";

	/** Removes the box's leftover temporary files under SDCARD_ROOT_PATH (sub folders too). */
	public static void init() {
		deleteTempFiles(new File(BoxConst.SDCARD_ROOT_PATH));
	}

	private static void deleteTempFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteTempFiles(file);
			} else if (file.getName().endsWith(TEMP_SUFFIX)) {
				file.delete();
			}
		}
	}
}
