// Stand-in for WiEngine's FadeTo: changes its target's alpha from one value to another; draws nothing.
package com.wiyun.engine.actions;

public class FadeTo extends IntervalAction {
	private final int from, to;

	FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int from, int to) {
		return new FadeTo(duration, from, to);
	}

	@Override
	void update(float t) {
		target.setAlpha(Math.round(from + (to - from) * t));
	}
}
