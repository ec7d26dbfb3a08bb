/*
 * Enters weaving from the welcome screen's play button and checks the first-visit cotton demo, a
 * full round, and the refresh and back buttons. In the round, bad cottons are thrown off the belt
 * or reach the machine, good cottons dragged away come back, and arrivals are counted against the
 * bar's width and alpha, the machine's shake and ClothesConst.ISGOODCOTTON. The weaving belt's
 * sound players are also checked. Helpers find sprites by texture path, judge cotton by its
 * white.png texture, and read the clock as an int.
 */
package com.ralbetec.jalnoren.clothes.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.base.util.SharedPreUtil;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_Cotton;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_DemoCotton;
import com.ralbetec.jalnoren.start.Host;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WeavingLayerTest extends GameTestBase {
	/** From the welcome screen's play button, as a player enters weaving. */
	private void enter(boolean firstVisit) throws Exception {
		startMain(true);
		host.waitSeconds(2.5);
		ClothesConst.ISWEAVINGFIRST = firstVisit;
		// (400, 170) is the welcome screen's play button.
		host.tap(400, 170);
		host.waitSeconds(2);
		assertEquals(WeavingLayer.class, layer().getClass());
	}

	private static Sprite sprite(String texture) {
		// Unlike the other helpers, this does not skip sprites without a texture; get throws if
		// nothing matches.
		return nodes(Sprite.class).stream().filter(s -> s.getTexture().getPath().contains(texture)).findFirst().get();
	}

	private static boolean good(Sprite cotton) {
		return cotton.getTexture().getPath().endsWith("white.png");
	}

	private static int time() {
		// Throws NumberFormatException if the label is not a number.
		return Integer.parseInt(node(AtlasLabel.class).getText());
	}

	@Test
	public void firstVisitDemoStopsShowsTheDragAndTwoThrowsStartTheRound() throws Exception {
		enter(true);
		host.waitSeconds(7);
		List<WeavingLayer_DemoCotton> demo = nodes(WeavingLayer_DemoCotton.class);
		assertEquals(3, demo.size());
		Sprite hand = sprite("hand.png");
		float x = demo.get(0).getPositionX(), handLeast = 800;
		int time = time();
		for (int i = 0; i < 15; i++) {
			host.waitSeconds(0.1);
			handLeast = Math.min(handLeast, hand.getPositionX());
		}
		// Over 1.5 s the demo cotton stays put, the hand reaches x ≈ 90 and the clock does not
		// move.
		assertEquals(x, demo.get(0).getPositionX(), 0f);
		assertEquals(90, handLeast, 10);
		assertEquals(time, time());

		// Dragging a cotton to (90, 90) throws it; the hand then moves to the second demo cotton.
		host.drag(demo.get(0).getPositionX(), 250, 90, 90);
		host.waitSeconds(0.2);
		assertEquals(demo.get(1).getPositionX(), hand.getPositionX(), 1);
		host.drag(demo.get(1).getPositionX(), 250, 90, 90);
		// The second throw ends the demo and stores "weaving" as false; within 2.5 s the clock
		// runs and real cottons appear.
		assertFalse(SharedPreUtil.getValueBoolean("weaving"));
		host.waitSeconds(2.5);
		assertTrue(time() < time);
		assertFalse(nodes(WeavingLayer_Cotton.class).isEmpty());
	}

	@Test
	public void roundThrowsBadReturnsGoodBadArrivalsTakeTheBarAndTimeEndsOnPassCloth() throws Exception {
		enter(false);
		Sprite bar = sprite("time.png"), machine = sprite("cottonmachine");
		WeavingLayer_Cotton thrown = null, dropped = null;
		// Each bad cotton that leaves the belt at the machine shakes it and takes a quarter.
		Set<WeavingLayer_Cotton> seen = new HashSet<>();
		// Counts bad cottons that left the belt at the machine, seen as removal from their parent
		// while tracked.
		int arrived = 0;
		float shake = 0, barLeast = 255;
		while (layer() instanceof WeavingLayer) {
			host.waitSeconds(0.05);
			// The machine rests at x 690; the biggest offset seen must be 12.
			shake = Math.max(shake, Math.abs(machine.getPositionX() - 690));
			// Stays 255 until four arrivals, then tracks the bar's lowest alpha.
			barLeast = arrived < 4 ? 255 : Math.min(barLeast, bar.getAlpha());
			for (WeavingLayer_Cotton c : nodes(WeavingLayer_Cotton.class)) {
				// Visible, opaque and with x between 60 and 300.
				boolean onBelt = c.isVisible() && c.getAlpha() == 255 && c.getPositionX() > 60 && c.getPositionX() < 300;
				if (!good(c) && thrown == null && onBelt) {
					thrown = c;
					// The thrown cotton leaves the tracked set, so its removal is not counted as
					// an arrival.
					seen.remove(c);
					host.drag(c.getPositionX() + 20, c.getPositionY(), 90, 90);
					assertFalse(c.isVisible());
				} else if (good(c) && dropped == null && onBelt) {
					dropped = c;
					host.drag(c.getPositionX() + 20, c.getPositionY(), 400, 100);
					host.waitSeconds(0.3);
					// A good cotton dragged off the belt returns visible and opaque within 0.3 s.
					assertTrue(c.isVisible() && c.getAlpha() == 255);
				} else if (!good(c) && c != thrown) {
					seen.add(c);
				}
			}
			// Iterates over a copy so entries can be removed.
			for (WeavingLayer_Cotton c : new HashSet<>(seen)) {
				if (c.getParent() == null) {
					seen.remove(c);
					arrived++;
					// Width goes 200 → 150 → 100 → 50 and holds at 50 from the third arrival.
					// ISGOODCOTTON stays true through the fourth arrival and turns false from the
					// fifth.
					assertEquals(200 - 50 * Math.min(arrived, 3), bar.getWidth(), 0.1f);
					assertEquals(arrived < 5, ClothesConst.ISGOODCOTTON);
				}
			}
		}
		assertTrue(thrown != null && dropped != null && arrived >= 5);
		assertEquals(12, shake, 0.5f);
		assertTrue(barLeast < 100);
		List<Integer> effects = AudioManager.drainPlayedEffects();
		assertTrue(effects.containsAll(List.of(R.raw.badcotton_click, R.raw.goodcotton_back, R.raw.countdown_end)));
		// The belt's sound starts again every 6 s; no player of it outlives the round.
		List<ShadowMediaPlayer> belt = Host.players.stream().filter(p -> p.getSourceResId() == R.raw.weavingbg).toList();
		assertTrue(belt.size() > 5 && belt.stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END));
		host.waitSeconds(2);
		assertEquals(PassClothLayer.class, layer().getClass());
	}

	@Test
	public void refreshStartsTheRoundAgainAndBackGoesToWelcome() throws Exception {
		enter(false);
		host.waitSeconds(3);
		Node old = layer();
		host.tap(135, 435);
		// Polls up to 3 s for a WeavingLayer that is not the old instance.
		for (int i = 0; i < 30 && !(layer() instanceof WeavingLayer && layer() != old); i++) {
			host.waitSeconds(0.1);
		}
		assertNotSame(old, layer());
		assertEquals(60, time());
		host.waitSeconds(3.05);
		// The clock restarts at 60 and reads 57 about 3 s later.
		assertEquals(57, time());
		host.tap(45, 435);
		host.waitSeconds(2);
		assertEquals(WelcomeLayer.class, layer().getClass());
	}
}
