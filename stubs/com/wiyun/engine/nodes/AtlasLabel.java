// Stand-in for WiEngine's AtlasLabel: a text shown with the rects of an atlas texture; keeps the text and
// takes its size from the mapped characters; draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {
	private final Texture2D texture;
	private final CharMap map;
	private String text;

	protected AtlasLabel(String text, Texture2D texture, CharMap map) {
		this.texture = texture;
		this.map = map;
		setText(text);
	}

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		return new AtlasLabel(text, texture, map);
	}

	/** Sets the text; the width is the sum of the characters' rects (unmapped ones take none). */
	public void setText(String text) {
		this.text = text == null ? "" : text;
		float width = 0, height = 0;
		for (int i = 0; i < this.text.length(); i++) {
			WYRect rect = map.getRect(this.text.charAt(i));
			if (rect != null) {
				width += Math.abs(rect.size.width);
				height = Math.max(height, Math.abs(rect.size.height));
			}
		}
		setContentSize(width, height);
	}

	public String getText() {
		return text;
	}

	public Texture2D getTexture() {
		return texture;
	}
}
