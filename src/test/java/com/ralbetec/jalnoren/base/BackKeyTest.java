package com.ralbetec.jalnoren.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.box.RestLayer;
import com.ralbetec.jalnoren.clothes.layer.WelcomeLayer;

import org.junit.Test;

public class BackKeyTest extends GameTestBase {
	@Test
	public void backIsKeptByTheRestLayerAndLeavesOnAnOrdinaryLayer() throws Exception {
		startMain(true);
		host.waitSeconds(3);
		BoxTextures.loadRestLayer();
		RestLayer rest = new RestLayer();
		new SYBo().replaceLayer(layer(), rest);
		host.back();
		assertNotNull(host.dialog());
		assertFalse(host.activity.isFinishing());
		host.dialog(false);

		new SYBo().gotoLayer(rest, "WelcomeLayer", "loadWelcomeLayer", SYBo.REALSE_ALL, SYBo.LOADING_NOT);
		assertEquals(WelcomeLayer.class, layer().getClass());
		host.back();
		assertTrue(host.activity.isFinishing());
	}
}
