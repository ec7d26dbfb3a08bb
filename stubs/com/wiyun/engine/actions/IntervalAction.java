// Stand-in for WiEngine's IntervalAction: an action that changes its target over a fixed duration;
// draws nothing.
package com.wiyun.engine.actions;

public abstract class IntervalAction extends Action {
	IntervalAction(float duration) {
		super(duration);
	}

	@Override
	public void step(float dt) {
		if (done) {
			return;
		}
		elapsed += dt;
		float t = duration > 0 ? Math.min(1f, elapsed / duration) : 1f;
		update(t);
		if (done) {
			return;
		}
		progress(t);
		if (!done && elapsed >= duration) {
			finish();
		}
	}

	/** Puts the target in its state at progress t (0..1). */
	abstract void update(float t);
}
