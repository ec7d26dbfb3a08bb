// Stand-in for WiEngine's ParticleSystem: keeps the emitter's settings and texture and counts the living
// particles over time (emission rate, life, duration); draws nothing.
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Tracks particles only as a list of remaining lifetimes, and only stores the motion, size and
 * colour settings. Each update subtracts dt from every lifetime and drops the expired ones. While
 * the emitter is active, it adds emissionRate times dt to a fractional counter and spawns one
 * lifetime (life plus or minus lifeVar, at least 0.01 s) per whole unit, up to the cap. The
 * leftover is clamped to 1, so hitting the cap builds no backlog. For example, at a rate of 50 and
 * dt 0.016, one frame reaches 0.8 and spawns nothing; the next reaches 1.6, spawns one and keeps
 * 0.6.
 */
public abstract class ParticleSystem extends Node {
	/** Duration that keeps the emitter running until it is stopped. */
	public static final float PARTICLE_DURATION_INFINITY = -1;
	private static final Random RANDOM = new Random();

	private final int maxParticles;
	private final List<Float> lives = new ArrayList<>();
	private float emitted, age;
	private boolean active = true;
	private Texture2D texture;
	private boolean blendAdditive;
	private float duration = PARTICLE_DURATION_INFINITY, emissionRate, life, lifeVar;
	private float gravityX, gravityY, angle, angleVar, speed, speedVar;
	private float radialAccel, radialAccelVar, tangentialAccel, tangentialAccelVar, endSpin, endSpinVar;
	private float sourceX, sourceY, sourceVarX, sourceVarY;
	private float startSize, startSizeVar, endSize, endSizeVar;
	private final float[] startColor = { 1, 1, 1, 1, 0, 0, 0, 0 }, endColor = { 1, 1, 1, 1, 0, 0, 0, 0 };

	protected ParticleSystem(int capacity) {
		maxParticles = capacity;
	}

	public int getMaxParticleCount() {
		return maxParticles;
	}

	/** Seconds the emitter runs; {@link #PARTICLE_DURATION_INFINITY} for ever. */
	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setEmissionRate(float perSecond) {
		emissionRate = perSecond;
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
		lifeVar = variance;
	}

	public float getLife() {
		return life;
	}

	public void setParticleGravity(float x, float y) {
		gravityX = x;
		gravityY = y;
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		this.angle = angle;
		angleVar = variance;
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = speed;
		speedVar = variance;
	}

	public void setRadialAccelerationVariance(float accel, float variance) {
		radialAccel = accel;
		radialAccelVar = variance;
	}

	public void setTangentialAccelerationVariance(float accel, float variance) {
		tangentialAccel = accel;
		tangentialAccelVar = variance;
	}

	public void setEndSpinVariance(float spin, float variance) {
		endSpin = spin;
		endSpinVar = variance;
	}

	/** Where particles appear, relative to the node, and how far from there. */
	public void setParticlePositionVariance(float x, float y, float varianceX, float varianceY) {
		sourceX = x;
		sourceY = y;
		sourceVarX = varianceX;
		sourceVarY = varianceY;
	}

	public void setStartSizeVariance(float size, float variance) {
		startSize = size;
		startSizeVar = variance;
	}

	public void setEndSizeVariance(float size, float variance) {
		endSize = size;
		endSizeVar = variance;
	}

	/** Colours 0..1: r, g, b, a and their variances. */
	public void setStartColorVariance(float r, float g, float b, float a, float rv, float gv, float bv, float av) {
		set(startColor, r, g, b, a, rv, gv, bv, av);
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rv, float gv, float bv, float av) {
		set(endColor, r, g, b, a, rv, gv, bv, av);
	}

	private static void set(float[] c, float... values) {
		System.arraycopy(values, 0, c, 0, 8);
	}

	public void setBlendAdditive(boolean additive) {
		blendAdditive = additive;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public Texture2D getTexture() {
		return texture;
	}

	/** Scales the effect: particle sizes, speeds, gravity and spread. */
	public void scale(float factor) {
		startSize *= factor;
		startSizeVar *= factor;
		if (endSize >= 0) {
			endSize *= factor;
		}
		endSizeVar *= factor;
		speed *= factor;
		speedVar *= factor;
		gravityX *= factor;
		gravityY *= factor;
		sourceVarX *= factor;
		sourceVarY *= factor;
	}

	/** Ages the particles and emits new ones at the emission rate while active. */
	@Override
	protected void update(float dt) {
		super.update(dt);
		for (int i = lives.size() - 1; i >= 0; i--) {
			float left = lives.get(i) - dt;
			if (left <= 0) {
				lives.remove(i);
			} else {
				lives.set(i, left);
			}
		}
		if (!active) {
			return;
		}
		age += dt;
		emitted += emissionRate * dt;
		while (emitted >= 1 && lives.size() < maxParticles) {
			emitted -= 1;
			lives.add(Math.max(0.01f, life + lifeVar * (RANDOM.nextFloat() * 2 - 1)));
		}
		emitted = Math.min(emitted, 1);
		if (duration != PARTICLE_DURATION_INFINITY && age >= duration) {
			active = false;
		}
	}
}
