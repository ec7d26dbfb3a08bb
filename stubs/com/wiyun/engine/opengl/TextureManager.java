// Stand-in for WiEngine's TextureManager: keeps the loaded textures by path; draws nothing.
package com.wiyun.engine.opengl;

import java.util.LinkedHashMap;
import java.util.Map;

public class TextureManager {
	private static final TextureManager INSTANCE = new TextureManager();
	private final Map<String, Texture2D> textures = new LinkedHashMap<>();

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	Texture2D get(String path) {
		return textures.get(path);
	}

	void add(Texture2D texture) {
		textures.put(texture.getPath(), texture);
	}

	/** Releases every loaded texture; the next makePNG of a path loads it again. */
	public void removeAllTextures() {
		textures.clear();
	}
}
