/*
 * Defines an endlessly running upward spray of small textured particles, like fireworks. It uses a
 * 300-particle pool and is created through make().
 */
package com.ralbetec.jalnoren.clothes.particle;

import com.ralbetec.jalnoren.base.Textures;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFireworks extends QuadParticleSystem {
  public static ParticleSystem make() {
    return new ParticleFireworks();
  }

  protected ParticleFireworks() {
    this(300);
  }

  protected ParticleFireworks(int capacity) {
    super(capacity);

    setDuration(PARTICLE_DURATION_INFINITY);

    setParticleGravity(0, -90);

    // 角度
    setDirectionAngleVariance(-90, 20);

    // 颗粒速度
    {
      setSpeedVariance(250, 50);
    }

    setLifeVariance(1.9f, .1f);
    // The rate fills the pool over one particle life. For example, 300 divided by 1.9 gives about
    // 158 particles per second.
    setEmissionRate(getMaxParticleCount() / getLife());

    // 颗粒大小
    setStartSizeVariance(8, 2);
    setEndSizeVariance(-1, 0);

    // The particle image comes from the shared Textures.fire texture.
    setTexture(Textures.fire);
    
    setBlendAdditive(false);
  }
}
