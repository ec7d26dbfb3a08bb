// Stand-in for WiEngine's JumpTo: moves its target from one point to another in jumps of a height;
// draws nothing.
package com.wiyun.engine.actions;

public class JumpTo extends IntervalAction {
	private final float startX, startY, endX, endY, height;
	private final int jumps;

	JumpTo(float duration, float startX, float startY, float endX, float endY, float height, int jumps) {
		super(duration);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.height = height;
		this.jumps = jumps;
	}

	public static JumpTo make(float duration, float startX, float startY, float endX, float endY, float height,
			int jumps) {
		return new JumpTo(duration, startX, startY, endX, endY, height, jumps);
	}

	@Override
	void update(float t) {
		float frac = t >= 1 ? 0 : (t * jumps) % 1f;
		float lift = height * 4 * frac * (1 - frac);
		target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t + lift);
	}
}
