// Stand-in for WiEngine's Blink: hides and shows its target a number of times, then restores its
// visibility; draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Blink extends IntervalAction {
	private final int times;
	private boolean wasVisible;

	Blink(float duration, int times) {
		super(duration);
		this.times = times;
	}

	public static Blink make(float duration, int times) {
		return new Blink(duration, times);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		wasVisible = target.isVisible();
	}

	@Override
	void update(float t) {
		if (t >= 1 || times <= 0) {
			target.setVisible(wasVisible);
			return;
		}
		float slice = 1f / times;
		target.setVisible(t % slice > slice / 2);
	}

	@Override
	public void stop() {
		if (!done && target != null) {
			target.setVisible(wasVisible);
		}
		super.stop();
	}
}
