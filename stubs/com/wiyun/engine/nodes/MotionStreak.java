// Stand-in for WiEngine's MotionStreak: a node whose ribbon keeps the points the finger passed (fading
// after the fade time); draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.util.List;

public class MotionStreak extends Node {
	private final LineRibbon ribbon;
	private final int style;

	/**
	 * WiEngine wraps an existing native streak by its address here; there is no native side in this
	 * stand-in, so this makes a streak with the default settings (points fade at once, no texture, white).
	 */
	protected MotionStreak(int pointer) {
		this(0, null, new WYColor4B(255, 255, 255, 255), 0);
	}

	/**
	 * @param fade seconds a point stays
	 * @param style the streak's drawing style (kept)
	 */
	public MotionStreak(float fade, Texture2D texture, WYColor4B color, int style) {
		this.style = style;
		ribbon = new LineRibbon(fade, texture, color);
		addChild(ribbon);
	}

	/** Adds a point (in this node's space) to the streak. */
	public void addPoint(float x, float y) {
		ribbon.addPoint(x, y);
	}

	/** The handle of the streak's ribbon, for LineRibbon.from. */
	public int getRibbon() {
		return ribbon.getHandle();
	}

	public List<WYPoint> getPoints() {
		return ribbon.getPoints();
	}
}
