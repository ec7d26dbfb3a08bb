// Stand-in for WiEngine's Spawn: runs its actions at the same time; ends with the longest; draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Spawn extends Action {
	private final Action[] actions;

	Spawn(Action[] actions) {
		super(longest(actions));
		this.actions = actions;
	}

	private static float longest(Action[] actions) {
		float max = 0;
		for (Action a : actions) {
			max = Math.max(max, a.duration);
		}
		return max;
	}

	public static Spawn make(Action... actions) {
		return new Spawn(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		for (Action a : actions) {
			a.start(target);
		}
	}

	@Override
	public void step(float dt) {
		if (done) {
			return;
		}
		elapsed += dt;
		boolean all = true;
		for (Action a : actions) {
			if (!a.done) {
				a.step(dt);
				if (done) {
					return;
				}
				all &= a.done;
			}
		}
		progress(duration > 0 ? Math.min(1f, elapsed / duration) : 1f);
		if (!done && all) {
			finish();
		}
	}

	@Override
	public void stop() {
		super.stop();
		for (Action a : actions) {
			if (!a.done) {
				a.stop();
			}
		}
	}
}
