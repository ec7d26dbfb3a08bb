/*
 * Defines a falling particle effect with a 150-particle pool. It emits for 4 seconds along a line
 * as wide as the window, and gravity pulls the particles down and slightly sideways. make() is the
 * public way to create one, because the constructors are protected.
 */
package com.ralbetec.jalnoren.clothes.particle;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleBar extends QuadParticleSystem {
  public static ParticleSystem make() {
    return new ParticleBar();
  }


  protected ParticleBar() {
    this(150);
  }

  protected ParticleBar(int capacity) {
    super(capacity);

    setDuration(4f);

    // gravity
    setParticleGravity(10, -70);

    // angle
    setDirectionAngleVariance(-90, 5);

    // speed of particles
    setSpeedVariance(0, 0);

    // radial
    setRadialAccelerationVariance(0, 1);
   
    // tangential
    setTangentialAccelerationVariance(0, 1);
    //角速度
    setEndSpinVariance(0, 0);

    // X variance equals the full window width and Y variance is 0. Particles therefore spawn
    // anywhere along a horizontal band instead of at one point.
    setParticlePositionVariance(0, 0, Director.getInstance().getWindowSize().width, 0);

    setLifeVariance(8, 1);

    setStartSizeVariance(15, 15);
    setEndSizeVariance(15, 15);
    // The rate is chosen to keep the pool roughly full. For example, 150 particles divided by a
    // life of 8 gives 18.75 particles per second.
    setEmissionRate(getMaxParticleCount() / getLife());
    
    setBlendAdditive(false);
  }
}
