// Stand-in for WiEngine's LineRibbon: keeps the points of a line (each fading out after the fade time)
// and its width; draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineRibbon extends Node {
	private static final Map<Integer, WeakReference<LineRibbon>> HANDLES = new HashMap<>();
	private static int lastHandle;

	private final int handle;
	private final float fade;
	private final Texture2D texture;
	private final WYColor4B color;
	private float lineWidth = 1;
	private final List<WYPoint> points = new ArrayList<>();
	private final List<Float> ages = new ArrayList<>();

	LineRibbon(float fade, Texture2D texture, WYColor4B color) {
		this.fade = fade;
		this.texture = texture;
		this.color = color;
		HANDLES.values().removeIf(ref -> ref.get() == null);
		handle = ++lastHandle;
		HANDLES.put(handle, new WeakReference<>(this));
	}

	/** The ribbon with this handle (as MotionStreak.getRibbon() gives it), or null. */
	public static LineRibbon from(int handle) {
		WeakReference<LineRibbon> ref = HANDLES.get(handle);
		return ref == null ? null : ref.get();
	}

	int getHandle() {
		return handle;
	}

	void addPoint(float x, float y) {
		points.add(WYPoint.make(x, y));
		ages.add(0f);
	}

	/** The points not yet faded, oldest first. */
	public List<WYPoint> getPoints() {
		return new ArrayList<>(points);
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public Texture2D getTexture() {
		return texture;
	}

	/** Ages the points; a point older than the fade time is gone. */
	@Override
	protected void update(float dt) {
		super.update(dt);
		for (int i = points.size() - 1; i >= 0; i--) {
			float age = ages.get(i) + dt;
			if (age > fade) {
				points.remove(i);
				ages.remove(i);
			} else {
				ages.set(i, age);
			}
		}
	}
}
