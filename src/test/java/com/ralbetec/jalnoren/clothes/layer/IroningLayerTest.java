/*
 * Enters ironing directly and checks where the iron and steam are at set times, that the overlay
 * is removed, and that CheckLayer follows.
 */
package com.ralbetec.jalnoren.clothes.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;

public class IroningLayerTest extends GameTestBase {
	private static String at(Node n) {
		// Rounds to whole pixels, e.g. "230,330", so positions compare as text.
		return Math.round(n.getPositionX()) + "," + Math.round(n.getPositionY());
	}

	@Test
	public void ironAndSteamCrossTheClothThenCheck() throws Exception {
		startMain(true);
		host.waitSeconds(2);
		new SYBo().gotoLayer(layer(), "IroningLayer", "loadIroningLayer", SYBo.REALSE_ALL, SYBo.LOADING_NOT);
		// background, cloth, overlay, iron, steam
		SYSprite overlay = (SYSprite) layer().getChildren().get(2);
		Node iron = layer().getChildren().get(3), steam = layer().getChildren().get(4);
		// At the start the steam sits 40 px below the iron.
		assertEquals("230,330 230,290", at(iron) + " " + at(steam));
		host.waitSeconds(1.2);
		assertEquals("540,260", at(steam));
		host.waitSeconds(1.9);
		// By 3.1 s the iron is at 570,140 and the overlay is gone, while the layer stays until
		// about 4.5 s.
		assertEquals("570,140 540,100", at(iron) + " " + at(steam));
		assertNull(overlay.getParent());
		assertEquals(IroningLayer.class, layer().getClass());
		host.waitSeconds(1.4);
		assertEquals(CheckLayer.class, layer().getClass());
	}
}
