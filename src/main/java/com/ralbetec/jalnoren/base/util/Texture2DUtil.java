/*
 * Makes engine textures from asset PNG paths, optionally registering a frame plist or turning on
 * anti-aliasing.
 */
package com.ralbetec.jalnoren.base.util;

import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 从 assets 生成纹理。
 */
public class Texture2DUtil {

	public static Texture2D makePNG(String path) {
		return Texture2D.makePNG(path);
	}

	/**
	 * 纹理和它的 Zwoptex plist：plist 交给 SYZwoptexManager 解析，之后按帧名取矩形。
	 */
	public static Texture2D makePNG(String path, String plist) {
		// The plist is parsed before the texture loads, so a bad plist throws before any texture
		// is made.
		SYZwoptexManager.addZwoptex(plist);
		return Texture2D.makePNG(path);
	}

	/** 抗锯齿的纹理 */
	public static Texture2D makePNG_AntiAlias(String path) {
		Texture2D texture = Texture2D.makePNG(path);
		texture.setAntiAlias(true);
		return texture;
	}
}
