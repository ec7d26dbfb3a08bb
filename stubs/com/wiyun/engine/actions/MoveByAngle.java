// Stand-in for WiEngine's MoveByAngle: moves its target at a speed (per second) in a direction (degrees,
// counter-clockwise from the x axis) for its duration; draws nothing.
package com.wiyun.engine.actions;

public class MoveByAngle extends MoveBy {
	MoveByAngle(float duration, float degree, float velocity) {
		super(duration, (float) Math.cos(Math.toRadians(degree)) * velocity * duration,
				(float) Math.sin(Math.toRadians(degree)) * velocity * duration);
	}

	public static MoveByAngle make(float duration, int degree, float velocity) {
		return new MoveByAngle(duration, degree, velocity);
	}
}
