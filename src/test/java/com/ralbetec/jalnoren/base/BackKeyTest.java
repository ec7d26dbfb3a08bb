/*
 * Starts Main from the cover, waits three seconds for WelcomeLayer, and checks that back on that
 * ordinary layer finishes the activity.
 */
package com.ralbetec.jalnoren.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.clothes.layer.WelcomeLayer;

import org.junit.Test;

public class BackKeyTest extends GameTestBase {
	@Test
	public void backLeavesTheAppOnAnOrdinaryLayer() throws Exception {
		startMain(true);
		host.waitSeconds(3);
		assertEquals(WelcomeLayer.class, layer().getClass());
		host.back();
		assertTrue(host.activity.isFinishing());
	}
}
