/*
 * Overrides the base class's 800x480 qualifiers with 1280x768, then checks that the welcome play
 * button takes its 1280 position, 640 by 272, and that px with an unknown key throws an
 * IllegalArgumentException naming position_1280_768.properties and the key as layer.key.
 */
package com.ralbetec.jalnoren.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.clothes.layer.WelcomeLayer;
import com.ralbetec.jalnoren.clothes.sprite.WelcomeLayer_PlayBtn;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w1280dp-h768dp-land-mdpi")
public class Base1280Test extends GameTestBase {
	@Test
	public void bigScreenReadsThe1280PositionsAndUnknownKeysFail() throws Exception {
		startMain(true);
		host.waitSeconds(3);
		assertEquals(WelcomeLayer.class, layer().getClass());
		WelcomeLayer_PlayBtn play = node(WelcomeLayer_PlayBtn.class);
		assertEquals(640, play.getPositionX(), 0);
		assertEquals(272, play.getPositionY(), 0);
		try {
			new SYBo().px("welcomelayer", "nokey");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("position_1280_768.properties has no key welcomelayer.nokey"));
		}
	}
}
