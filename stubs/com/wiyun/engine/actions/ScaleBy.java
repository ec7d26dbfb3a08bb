// Stand-in for WiEngine's ScaleBy: multiplies its target's scale by a factor; draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class ScaleBy extends IntervalAction {
	private final float by;
	private float from;

	ScaleBy(float duration, float by) {
		super(duration);
		this.by = by;
	}

	public static ScaleBy make(float duration, float by) {
		return new ScaleBy(duration, by);
	}

	/** Divides the scale by the same factor. */
	public ScaleBy reverse() {
		return new ScaleBy(duration, 1 / by);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		from = target.getScale();
	}

	@Override
	void update(float t) {
		target.setScale(from + (from * by - from) * t);
	}
}
