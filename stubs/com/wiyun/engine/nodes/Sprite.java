// Stand-in for WiEngine's Sprite: a node showing a texture or a rect of it; keeps them and takes its
// size from them; draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private Texture2D texture;
	private WYRect textureRect;

	public Sprite(Texture2D texture) {
		setTexture(texture);
	}

	public Sprite(Texture2D texture, WYRect rect) {
		this.texture = texture;
		setTextureRect(rect);
	}

	/** Shows the whole texture; the size becomes the texture's. */
	public void setTexture(Texture2D texture) {
		this.texture = texture;
		float w = texture == null ? 0 : texture.getWidth();
		float h = texture == null ? 0 : texture.getHeight();
		setTextureRect(WYRect.make(0, 0, w, h));
	}

	public Texture2D getTexture() {
		return texture;
	}

	/**
	 * Shows this rect of the texture; the size becomes the rect's, sign kept as the engine keeps it (a
	 * negative height reaches down from the sprite's position, as the time bars use it).
	 */
	public void setTextureRect(WYRect rect) {
		textureRect = WYRect.make(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height);
		setContentSize(rect.size.width, rect.size.height);
	}

	public WYRect getTextureRect() {
		return WYRect.make(textureRect.origin.x, textureRect.origin.y, textureRect.size.width, textureRect.size.height);
	}

	/** Nothing is drawn, so there is nothing to dither. */
	public void setDither(boolean dither) {
	}
}
