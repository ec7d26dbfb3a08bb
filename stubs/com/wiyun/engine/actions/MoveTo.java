// Stand-in for WiEngine's MoveTo: moves its target from one point to another; draws nothing.
package com.wiyun.engine.actions;

public class MoveTo extends IntervalAction {
	private final float startX, startY, endX, endY;

	MoveTo(float duration, float startX, float startY, float endX, float endY) {
		super(duration);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(duration, startX, startY, endX, endY);
	}

	@Override
	void update(float t) {
		target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}
}
