// Stand-in for WiEngine's Sequence: runs its actions one after the other; draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends Action {
	private final Action[] actions;
	private int index;

	Sequence(Action[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(Action[] actions) {
		float sum = 0;
		for (Action a : actions) {
			sum += a.duration;
		}
		return sum;
	}

	public static Sequence make(Action... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		index = 0;
		if (actions.length > 0) {
			actions[0].start(target);
		}
	}

	@Override
	public void step(float dt) {
		if (done) {
			return;
		}
		elapsed += dt;
		float rest = dt;
		while (index < actions.length) {
			Action current = actions[index];
			current.step(rest);
			if (done) {
				return;
			}
			if (!current.done) {
				break;
			}
			rest = current.overrun();
			if (++index < actions.length) {
				actions[index].start(target);
			}
		}
		progress(duration > 0 ? Math.min(1f, elapsed / duration) : 1f);
		if (!done && index >= actions.length) {
			finish();
		}
	}

	@Override
	public void stop() {
		super.stop();
		if (index < actions.length) {
			actions[index].stop();
		}
	}
}
