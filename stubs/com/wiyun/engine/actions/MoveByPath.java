// Stand-in for WiEngine's MoveByPath: moves its target along points, each reached in its own time;
// draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.List;

public class MoveByPath extends Action {
	private final List<float[]> points = new ArrayList<>();
	private float fromX, fromY;

	MoveByPath() {
		super(0);
	}

	public static MoveByPath make() {
		return new MoveByPath();
	}

	/** The next point of the path, reached duration seconds after the one before (or the start). */
	public void addPoint(float x, float y, float duration) {
		points.add(new float[] { x, y, duration });
		this.duration += duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		fromX = target.getPositionX();
		fromY = target.getPositionY();
	}

	@Override
	public void step(float dt) {
		if (done) {
			return;
		}
		elapsed += dt;
		float left = elapsed, x = fromX, y = fromY;
		for (float[] p : points) {
			if (left >= p[2]) {
				left -= p[2];
				x = p[0];
				y = p[1];
			} else {
				float f = left / p[2];
				x += (p[0] - x) * f;
				y += (p[1] - y) * f;
				break;
			}
		}
		target.setPosition(x, y);
		progress(duration > 0 ? Math.min(1f, elapsed / duration) : 1f);
		if (!done && elapsed >= duration) {
			finish();
		}
	}
}
