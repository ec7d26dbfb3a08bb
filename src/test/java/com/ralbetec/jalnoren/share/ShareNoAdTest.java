/*
 * Checks that the share button and ad banner stay after a failed share. After a successful share
 * both go away, and they stay away after the activity is destroyed and the game restarted.
 * ShareService.succeedForTests decides the share's outcome.
 */
package com.ralbetec.jalnoren.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.adview.AdBannerView;
import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.clothes.layer.WelcomeLayer;
import com.ralbetec.jalnoren.stubs.share.ShareService;
import com.wiyun.engine.nodes.Sprite;

import org.junit.After;
import org.junit.Test;

public class ShareNoAdTest extends GameTestBase {
	@After
	public void shareAsUsual() {
		// Resets the static switch so later tests share with the default outcome.
		ShareService.succeedForTests = false;
	}

	private boolean shareButtonShows() {
		// Compares the texture by identity with the box's share texture.
		return nodes(Sprite.class).stream().anyMatch(s -> s.getTexture() == BoxTextures.box_share);
	}

	private boolean bannerShows() {
		ViewGroup content = host.activity.findViewById(android.R.id.content);
		// Looks only at direct children of the content view.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdBannerView) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void onlyASucceededShareTurnsTheAdsOffForGood() throws Exception {
		startMain(true);
		host.waitSeconds(2);
		assertEquals(WelcomeLayer.class, layer().getClass());
		// (736, 57) is the share button; with the default outcome the share fails, and the button
		// and banner remain.
		host.tap(736, 57);
		assertTrue(shareButtonShows());
		assertTrue(bannerShows());

		ShareService.succeedForTests = true;
		host.tap(736, 57);
		assertFalse(shareButtonShows());
		assertFalse(bannerShows());

		// A full teardown and fresh start show the no-ads state was saved, not just held in
		// memory.
		host.controller.pause().stop().destroy();
		startMain(true);
		host.waitSeconds(2);
		assertEquals(WelcomeLayer.class, layer().getClass());
		assertFalse(shareButtonShows());
		assertFalse(bannerShows());
	}
}
