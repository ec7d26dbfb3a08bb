/*
 * Checks the welcome screen's title, the play button's pulse, the sound switch, and the back
 * button that returns to the box screen.
 */
package com.ralbetec.jalnoren.clothes.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.base.sprite.SoundBtn;
import com.ralbetec.jalnoren.box.BoxLayer1;
import com.ralbetec.jalnoren.clothes.sprite.WelcomeLayer_PlayBtn;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class WelcomeLayerTest extends GameTestBase {
	@Test
	public void titlePulsingPlaySoundSwitchAndReturnToTheBox() throws Exception {
		startMain(true);
		host.waitSeconds(2.5);
		assertEquals(WelcomeLayer.class, layer().getClass());
		assertTrue(nodes(Sprite.class).stream().anyMatch(s -> s.getTexture().getPath().endsWith("title.png")));
		float biggest = 0;
		// Samples 60 times every 0.02 s (1.2 s); the largest scale must be 1.1 within 0.03.
		for (int i = 0; i < 60; i++) {
			host.waitSeconds(0.02);
			biggest = Math.max(biggest, node(WelcomeLayer_PlayBtn.class).getScale());
		}
		assertEquals(1.1f, biggest, 0.03f);

		SoundBtn sound = node(SoundBtn.class);
		// Each tap at (740, 430) flips the background volume between 0 and 1 and swaps the
		// button's texture.
		host.tap(740, 430);
		assertEquals(0f, AudioManager.getBackgroundVolume(), 0f);
		assertTrue(sound.getTexture().getPath().endsWith("sound_off.png"));
		host.tap(740, 430);
		assertEquals(1f, AudioManager.getBackgroundVolume(), 0f);
		assertTrue(sound.getTexture().getPath().endsWith("sound_on.png"));

		// Back goes to BoxLayer1 with no wait.
		host.tap(45, 435);
		assertEquals(BoxLayer1.class, layer().getClass());
	}
}
