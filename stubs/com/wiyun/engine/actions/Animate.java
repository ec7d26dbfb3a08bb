// Stand-in for WiEngine's Animate: shows frames (whole textures, or rects of the sprite's own texture)
// one after the other on a Sprite; draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Animate extends IntervalAction {
	private final Texture2D[] textures;
	private final WYRect[] rects;
	private int shown;

	private Animate(float delay, Texture2D[] textures, WYRect[] rects) {
		super(delay * (textures != null ? textures.length : rects.length));
		this.textures = textures;
		this.rects = rects;
	}

	public static Animate make(float delayPerFrame, Texture2D[] frames) {
		return new Animate(delayPerFrame, frames, null);
	}

	public static Animate make(float delayPerFrame, WYRect[] frames) {
		return new Animate(delayPerFrame, null, frames);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		shown = -1;
	}

	@Override
	void update(float t) {
		int count = textures != null ? textures.length : rects.length;
		int frame = Math.min(count - 1, (int) (t * count));
		if (frame < 0 || frame == shown) {
			return;
		}
		shown = frame;
		Sprite sprite = (Sprite) target;
		if (textures != null) {
			sprite.setTexture(textures[frame]);
		} else {
			sprite.setTextureRect(rects[frame]);
		}
	}
}
