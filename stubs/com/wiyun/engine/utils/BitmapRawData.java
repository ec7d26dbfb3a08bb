// Stand-in for WiEngine's BitmapRawData: the RGBA8888 pixels of a PNG in assets, decoded with Android's
// BitmapFactory; draws nothing.
package com.wiyun.engine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class BitmapRawData {
	public int width;
	public int height;
	/** 4 bytes a pixel (R, G, B, A), rows from the top. */
	public byte[] data;

	/** Decodes the PNG at this asset path through the Director's context. */
	public static BitmapRawData makePNG(String assetPath) {
		Bitmap bitmap;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(assetPath)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + assetPath, e);
		}
		if (bitmap == null) {
			throw new IllegalArgumentException("Not an image: " + assetPath);
		}
		BitmapRawData raw = new BitmapRawData();
		raw.width = bitmap.getWidth();
		raw.height = bitmap.getHeight();
		int[] pixels = new int[raw.width * raw.height];
		bitmap.getPixels(pixels, 0, raw.width, 0, 0, raw.width, raw.height);
		raw.data = new byte[pixels.length * 4];
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			raw.data[i * 4] = (byte) (p >> 16);
			raw.data[i * 4 + 1] = (byte) (p >> 8);
			raw.data[i * 4 + 2] = (byte) p;
			raw.data[i * 4 + 3] = (byte) (p >>> 24);
		}
		return raw;
	}
}
