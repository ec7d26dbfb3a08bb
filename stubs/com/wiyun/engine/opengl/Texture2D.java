// Stand-in for WiEngine's Texture2D: a PNG from assets whose size is read from the file header; no GL
// texture, draws nothing.
package com.wiyun.engine.opengl;

import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final String path;
	private final float width;
	private final float height;

	private Texture2D(String path, float width, float height) {
		this.path = path;
		this.width = width;
		this.height = height;
	}

	/**
	 * The texture of the PNG at this asset path. A path loaded before (and not released by
	 * {@link TextureManager#removeAllTextures()}) gives the same texture.
	 */
	public static Texture2D makePNG(String assetPath) {
		TextureManager manager = TextureManager.getInstance();
		Texture2D texture = manager.get(assetPath);
		if (texture == null) {
			int[] size = readPngSize(assetPath);
			texture = new Texture2D(assetPath, size[0], size[1]);
			manager.add(texture);
		}
		return texture;
	}

	private static int[] readPngSize(String assetPath) {
		try (InputStream in = Director.getInstance().getContext().getAssets().open(assetPath)) {
			DataInputStream data = new DataInputStream(in);
			byte[] head = new byte[16];
			data.readFully(head);
			// 8-byte signature, then the IHDR chunk: length, "IHDR", width, height
			if ((head[0] & 0xff) != 0x89 || head[1] != 'P' || head[2] != 'N' || head[3] != 'G'
					|| head[12] != 'I' || head[13] != 'H' || head[14] != 'D' || head[15] != 'R') {
				throw new IllegalArgumentException("Not a PNG: " + assetPath);
			}
			return new int[] { data.readInt(), data.readInt() };
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read texture " + assetPath, e);
		}
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public String getPath() {
		return path;
	}

	/** Nothing is drawn, so there is nothing to smooth. */
	public void setAntiAlias(boolean antiAlias) {
	}

	@Override
	public String toString() {
		return "Texture2D(" + path + ", " + width + " x " + height + ")";
	}
}
