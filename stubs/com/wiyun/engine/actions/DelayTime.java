// Stand-in for WiEngine's DelayTime: waits for its duration; draws nothing.
package com.wiyun.engine.actions;

public class DelayTime extends IntervalAction {
	DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}

	@Override
	void update(float t) {
		// waiting leaves the target as it is
	}
}
