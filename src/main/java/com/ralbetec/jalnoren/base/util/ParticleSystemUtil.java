package com.ralbetec.jalnoren.base.util;

import com.wiyun.engine.particle.ParticleLoader;
import com.wiyun.engine.particle.ParticleSystem;

/**
 * 粒子效果
 */
public class ParticleSystemUtil {

	/**
	 * A particle system from the raw particle file, drawn with the texture at texturePath, placed
	 * at (x, y).
	 */
	public static ParticleSystem make(int rawId, String texturePath, float x, float y) {
		ParticleSystem particle = ParticleLoader.load(rawId);
		particle.setTexture(Texture2DUtil.makePNG(texturePath));
		particle.setPosition(x, y);
		return particle;
	}
}
