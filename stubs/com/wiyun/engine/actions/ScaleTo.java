// Stand-in for WiEngine's ScaleTo: scales its target from one scale to another; draws nothing.
package com.wiyun.engine.actions;

public class ScaleTo extends IntervalAction {
	private final float from, to;

	ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	/** The same scaling backwards. */
	public ScaleTo reverse() {
		return new ScaleTo(duration, to, from);
	}

	@Override
	void update(float t) {
		target.setScale(from + (to - from) * t);
	}
}
