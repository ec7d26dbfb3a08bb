// Stand-in for WiEngine's MoveBy: moves its target by an offset (adding to other moves); draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class MoveBy extends IntervalAction {
	private final float dx, dy;
	private float applied;

	MoveBy(float duration, float dx, float dy) {
		super(duration);
		this.dx = dx;
		this.dy = dy;
	}

	public static MoveBy make(float duration, float dx, float dy) {
		return new MoveBy(duration, dx, dy);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		applied = 0;
	}

	@Override
	void update(float t) {
		target.setPosition(target.getPositionX() + dx * (t - applied), target.getPositionY() + dy * (t - applied));
		applied = t;
	}
}
