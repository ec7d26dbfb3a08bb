// Stand-in for WiEngine's QuadParticleSystem: a particle system drawn with textured quads; keeps its
// settings; draws nothing.
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
	public QuadParticleSystem(int capacity) {
		super(capacity);
	}
}
