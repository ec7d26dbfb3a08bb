// Stand-in for WiEngine's ParticleLoader: builds a particle system from a particle plist (Particle Designer
// keys) in res/raw, read through the Director's context; draws nothing.
package com.wiyun.engine.particle;

import android.util.Xml;

import com.wiyun.engine.nodes.Director;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads only the top-level dict of the plist raw resource into key-to-text pairs (nested dicts and
 * arrays are skipped), then feeds each known key, with a fallback when it is absent or blank, into
 * a QuadParticleSystem's setters. The emission rate is derived as max particles over lifespan, so
 * 100 particles with a 2 s life emit 50 per second. A missing resource or bad XML throws
 * IllegalArgumentException, and a value that is not a number throws from Float.parseFloat.
 */
public class ParticleLoader {
	private ParticleLoader() {
	}

	public static ParticleSystem load(int rawResId) {
		Map<String, String> v = read(rawResId);
		int max = Math.round(number(v, "maxParticles", 100));
		QuadParticleSystem p = new QuadParticleSystem(max);
		p.setDuration(number(v, "duration", ParticleSystem.PARTICLE_DURATION_INFINITY));
		p.setLifeVariance(number(v, "particleLifespan", 1), number(v, "particleLifespanVariance", 0));
		p.setEmissionRate(p.getLife() > 0 ? max / p.getLife() : max);
		p.setParticleGravity(number(v, "gravityx", 0), number(v, "gravityy", 0));
		p.setDirectionAngleVariance(number(v, "angle", 0), number(v, "angleVariance", 0));
		p.setSpeedVariance(number(v, "speed", 0), number(v, "speedVariance", 0));
		p.setRadialAccelerationVariance(number(v, "radialAcceleration", 0), number(v, "radialAccelVariance", 0));
		p.setTangentialAccelerationVariance(number(v, "tangentialAcceleration", 0),
				number(v, "tangentialAccelVariance", 0));
		p.setEndSpinVariance(number(v, "rotationEnd", 0), number(v, "rotationEndVariance", 0));
		p.setParticlePositionVariance(0, 0, number(v, "sourcePositionVariancex", 0),
				number(v, "sourcePositionVariancey", 0));
		p.setStartSizeVariance(number(v, "startParticleSize", 0), number(v, "startParticleSizeVariance", 0));
		p.setEndSizeVariance(number(v, "finishParticleSize", -1), number(v, "finishParticleSizeVariance", 0));
		p.setStartColorVariance(number(v, "startColorRed", 1), number(v, "startColorGreen", 1),
				number(v, "startColorBlue", 1), number(v, "startColorAlpha", 1), number(v, "startColorVarianceRed", 0),
				number(v, "startColorVarianceGreen", 0), number(v, "startColorVarianceBlue", 0),
				number(v, "startColorVarianceAlpha", 0));
		p.setEndColorVariance(number(v, "finishColorRed", 1), number(v, "finishColorGreen", 1),
				number(v, "finishColorBlue", 1), number(v, "finishColorAlpha", 1), number(v, "finishColorVarianceRed", 0),
				number(v, "finishColorVarianceGreen", 0), number(v, "finishColorVarianceBlue", 0),
				number(v, "finishColorVarianceAlpha", 0));
		// GL_ONE (1) as the destination blend factor is additive blending
		p.setBlendAdditive(number(v, "blendFuncDestination", 771) == 1);
		return p;
	}

	private static float number(Map<String, String> values, String key, float fallback) {
		String s = values.get(key);
		return s == null || s.trim().isEmpty() ? fallback : Float.parseFloat(s.trim());
	}

	/** The top dict of the plist: key to value text (real, integer, string; true/false as 1/0). */
	private static Map<String, String> read(int rawResId) {
		Map<String, String> values = new HashMap<>();
		try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(rawResId)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			String key = null;
			int depth = 0;
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e == XmlPullParser.START_TAG) {
					String tag = parser.getName();
					if (tag.equals("dict")) {
						depth++;
					} else if (depth == 1 && tag.equals("key")) {
						key = parser.nextText();
					} else if (depth == 1 && key != null) {
						if (tag.equals("true") || tag.equals("false")) {
							values.put(key, tag.equals("true") ? "1" : "0");
						} else if (!tag.equals("array")) {
							values.put(key, parser.nextText());
						}
						key = null;
					}
				} else if (e == XmlPullParser.END_TAG && parser.getName().equals("dict")) {
					depth--;
				}
			}
		} catch (IOException | XmlPullParserException e) {
			throw new IllegalArgumentException("Cannot read particle file " + rawResId, e);
		}
		return values;
	}
}
