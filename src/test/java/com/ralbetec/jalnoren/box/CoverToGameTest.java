/*
 * Starts Main without the launch flag so BoxLayer1 shows, taps its start button at 400 by 144, and
 * follows LoadingLayer to WelcomeLayer, where bgmusic2 is the background music.
 */
package com.ralbetec.jalnoren.box;

import static org.junit.Assert.assertEquals;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.layer.WelcomeLayer;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

public class CoverToGameTest extends GameTestBase {
	@Test
	public void boxStartButtonLeadsThroughLoadingToWelcome() throws Exception {
		startMain(false);
		host.waitSeconds(1);
		assertEquals(BoxLayer1.class, layer().getClass());
		host.tap(400, 144);
		assertEquals(LoadingLayer.class, layer().getClass());
		host.waitSeconds(3);
		assertEquals(WelcomeLayer.class, layer().getClass());
		assertEquals(R.raw.bgmusic2, AudioManager.getBackgroundMusic());
	}
}
