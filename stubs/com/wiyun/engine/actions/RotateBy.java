// Stand-in for WiEngine's RotateBy: turns its target by an angle (degrees, clockwise); draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RotateBy extends IntervalAction {
	private final float angle;
	private float turned;

	RotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		turned = 0;
	}

	@Override
	void update(float t) {
		target.setRotation(target.getRotation() + angle * t - turned);
		turned = angle * t;
	}
}
