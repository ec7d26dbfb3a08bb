/*
 * With the launch flag, Main takes a wake lock, skips BoxLayer1 by going from LoadingLayer to
 * WelcomeLayer, and calls the analytics stubs, which record each call by name. Pausing adds
 * onPause to both and releases the lock; resuming takes it again.
 */
package com.ralbetec.jalnoren.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.clothes.layer.WelcomeLayer;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

public class StartFromCoverTest extends GameTestBase {
	@Test
	public void coverFlagSkipsTheBoxTellsTheAnalyticsAndKeepsTheScreenOnInFront() throws Exception {
		startMain(true);
		PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
		assertTrue(screenOn.isHeld());
		assertEquals(LoadingLayer.class, layer().getClass());
		assertTrue(nodes(BoxLayer1.class).isEmpty());
		host.waitSeconds(2);
		assertEquals(WelcomeLayer.class, layer().getClass());
		// MobclickAgent also records onError ahead of onResume; TCAgent records only onResume.
		assertEquals(List.of("onError", "onResume"), MobclickAgent.CALLS);
		assertEquals(List.of("onResume"), TCAgent.CALLS);
		host.controller.pause();
		assertEquals(List.of("onError", "onResume", "onPause"), MobclickAgent.CALLS);
		assertEquals(List.of("onResume", "onPause"), TCAgent.CALLS);
		assertFalse(screenOn.isHeld());
		host.controller.resume();
		assertTrue(screenOn.isHeld());
	}
}
