// Stand-in for WiEngine's Repeat: runs an action a number of times in a row; draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Repeat extends Action {
	private final Action inner;
	private final int times;
	private int count;

	/** times < 0: forever. */
	Repeat(Action inner, int times) {
		super(times < 0 ? Float.POSITIVE_INFINITY : inner.duration * times);
		this.inner = inner;
		this.times = times;
	}

	public static Repeat make(Action action, int times) {
		return new Repeat(action, times);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		count = 0;
		inner.start(target);
	}

	@Override
	public void step(float dt) {
		if (done) {
			return;
		}
		elapsed += dt;
		float rest = dt;
		while (true) {
			inner.step(rest);
			if (done) {
				return;
			}
			if (!inner.done) {
				break;
			}
			count++;
			if (times >= 0 && count >= times) {
				break;
			}
			rest = inner.overrun();
			inner.start(target);
			if (rest <= 0 || inner.duration <= 0) {
				break;
			}
		}
		boolean end = times >= 0 && count >= times;
		if (times >= 0) {
			progress(duration > 0 ? Math.min(1f, elapsed / duration) : 1f);
		} else {
			progress(inner.duration > 0 ? Math.min(1f, inner.elapsed / inner.duration) : 1f);
		}
		if (!done && end) {
			finish();
		}
	}

	@Override
	public void stop() {
		super.stop();
		inner.stop();
	}
}
