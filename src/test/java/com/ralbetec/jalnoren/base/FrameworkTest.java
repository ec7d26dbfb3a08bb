/*
 * Plays from the cover through WelcomeLayer, LoadingLayer and WeavingLayer, checking play-button
 * texture and position, ad banner placement, sprite positions and which animation frames show. It
 * then switches straight to NotQualifiedLayer with gotoLayer and checks that a play-once animation
 * stops on its last frame. sprite returns the first SYSprite in draw order whose texture path
 * starts with a prefix, and banner searches the window's view tree depth first for an
 * AdBannerView, returning null when there is none.
 */
package com.ralbetec.jalnoren.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adview.AdBannerView;
import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.box.LoadingLayer;
import com.ralbetec.jalnoren.clothes.layer.NotQualifiedLayer;
import com.ralbetec.jalnoren.clothes.layer.WeavingLayer;
import com.ralbetec.jalnoren.clothes.layer.WelcomeLayer;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_DemoCotton;
import com.ralbetec.jalnoren.clothes.sprite.WelcomeLayer_PlayBtn;
import com.wiyun.engine.types.WYRect;

import org.junit.Test;

public class FrameworkTest extends GameTestBase {
	@Test
	public void playLeadsThroughLoadingToWeavingWithShippedPositionsAndFrames() throws Exception {
		startMain(true);
		host.waitSeconds(3);
		assertEquals(WelcomeLayer.class, layer().getClass());
		WelcomeLayer_PlayBtn play = node(WelcomeLayer_PlayBtn.class);
		assertEquals("welcome/play.png", play.getTexture().getPath());
		assertEquals(400, play.getPositionX(), 0);
		assertEquals(170, play.getPositionY(), 0);
		// On the welcome layer the banner is laid out with TOP_CENTER gravity in its FrameLayout.
		assertEquals(SYLayerAd.TOP_CENTER, ((FrameLayout.LayoutParams) banner(host.activity).getLayoutParams()).gravity);

		// Taps the play button at the same 400 by 170 position asserted above.
		host.tap(400, 170);
		assertEquals(LoadingLayer.class, layer().getClass());
		// The loading screen carries no banner; after the wait the weaving layer has one again.
		assertNull("no ad on the loading screen", banner(host.activity));
		host.waitSeconds(5);
		assertEquals(WeavingLayer.class, layer().getClass());
		assertTrue(banner(host.activity) != null);
		SYSprite machine = sprite("weaving/cottonmachine");
		assertEquals(690, machine.getPositionX(), 0);
		assertEquals(260, machine.getPositionY(), 0);
		// forever: the machine's two frames still run after 5 s
		assertFalse(machine.getActions().isEmpty());
		// the black demo cotton shows frame black2 or black3 of weaving/black.plist
		WYRect r = node(WeavingLayer_DemoCotton.class).getTextureRect();
		// Frame x is 84 for one frame and 166 for the other; y 2 and width 80 are shared.
		assertTrue(r.toString(), r.origin.x == 84 || r.origin.x == 166);
		assertEquals(2, r.origin.y, 0);
		assertEquals(80, r.size.width, 0);

		// With LOADING_NOT the layer changes at once, as the next line checks without waiting.
		new SYBo().gotoLayer(layer(), "NotQualifiedLayer", "loadNotQualifiedLayer", SYBo.REALSE_ALL, SYBo.LOADING_NOT);
		assertEquals(NotQualifiedLayer.class, layer().getClass());
		host.waitSeconds(5);
		// once: 13 frames of 0.3 s, then it rests on the last
		SYSprite clothes = sprite("notqualified/clothes/");
		assertEquals("notqualified/clothes/clothes13.png", clothes.getTexture().getPath());
		assertTrue(clothes.getActions().isEmpty());
	}

	private static SYSprite sprite(String pathStart) {
		for (SYSprite s : nodes(SYSprite.class)) {
			if (s.getTexture() != null && s.getTexture().getPath().startsWith(pathStart)) {
				return s;
			}
		}
		throw new AssertionError("no sprite " + pathStart);
	}

	private static View banner(Activity activity) {
		return find(activity.getWindow().getDecorView());
	}

	/**
	 * Depth first, returning the first AdBannerView found; a leaf view that is not a banner yields
	 * null.
	 */
	private static View find(View v) {
		if (v instanceof AdBannerView) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
