/*
 * Follows the dyeing path: the pass-cloth machine, the dyeing tub intro, then the demo or the real
 * dyeing screen depending on ClothesConst.ISDYEINGFIRST. It then checks breaking bottles by stroke
 * and by multi-point touch, the stains and dye spoiling that unbroken bottles cause, and the
 * faster spawning and sparkle ending when every bottle is broken. enter switches layers with no
 * loading screen, waitFor polls for the next screen, and sprites finds sprites by texture path
 * suffix.
 */
package com.ralbetec.jalnoren.clothes.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.util.SharedPreUtil;
import com.ralbetec.jalnoren.box.LoadingLayer;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.particle.ParticleFireworks;
import com.ralbetec.jalnoren.clothes.sprite.DyeingLayer_Formaldehyde;
import com.ralbetec.jalnoren.clothes.sprite.DyingLayer_DemoFormaldehyde;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class DyeingTest extends GameTestBase {
	/** Joins a screen as the game does (both dyeing screens load through loadDyeingLayer). */
	private void enter(String layer, String loader) {
		new SYBo().gotoLayer(layer(), layer, loader, SYBo.REALSE_ALL, SYBo.LOADING_NOT);
	}

	private void waitFor(Class<?> type) {
		// Polls at most 60 times at 0.1 s (6 s) and stops early once the layer matches. The
		// exact-class assert then rejects a subclass.
		for (int i = 0; i < 60 && !type.isInstance(layer()); i++) {
			host.waitSeconds(0.1);
		}
		assertEquals(type, layer().getClass());
	}

	private static List<Sprite> sprites(String texture) {
		// Returns every sprite whose texture path ends with the name, in node order; the list is
		// empty when none match.
		List<Sprite> out = new ArrayList<>();
		for (Sprite s : nodes(Sprite.class)) {
			if (s.getTexture() != null && s.getTexture().getPath().endsWith(texture)) {
				out.add(s);
			}
		}
		return out;
	}

	@Test
	public void passClothAndShowDyeingAnimateThenOpenTheDemoOnlyOnTheFirstVisit() throws Exception {
		startMain(true);
		host.waitSeconds(2);
		// Both values run in one session: the first pass ends on the demo screen, and the second
		// pass starts from there.
		for (boolean first : new boolean[] { true, false }) {
			ClothesConst.ISDYEINGFIRST = first;
			enter("PassClothLayer", "loadPassClothLayer");
			// Captured by its first texture; 0.3 s later the same sprite must show the second
			// machine frame.
			Sprite machine = sprites("clothesmachine1.png").get(0);
			host.waitSeconds(0.3);
			assertTrue(machine.getTexture().getPath().endsWith("clothesmachine2.png"));
			// Each screen change passes through LoadingLayer first.
			waitFor(LoadingLayer.class);
			waitFor(ShowDyeingLayer.class);
			Sprite tub = sprites("dyeingmachine.png").get(0);
			host.waitSeconds(2.6);
			assertEquals(2f, tub.getScale(), 0.01f);
			waitFor(LoadingLayer.class);
			waitFor(first ? DemoDyeingLayer.class : DyeingLayer.class);
		}
	}

	@Test
	public void demoStrokeAcrossTheBottleBreaksItSavesTheVisitAndOpensDyeing() throws Exception {
		startMain(true);
		host.waitSeconds(2);
		ClothesConst.ISDYEINGFIRST = true;
		enter("DemoDyeingLayer", "loadDyeingLayer");
		host.waitSeconds(1.6);
		Node bottle = node(DyingLayer_DemoFormaldehyde.class);
		float x = bottle.getPositionX(), y = bottle.getPositionY();
		// This stroke stops 60 px short of the bottle, up and to the left of it, so the bottle
		// must survive.
		host.drag(x - 100, y + 100, x - 60, y + 60);
		assertEquals(1, nodes(DyingLayer_DemoFormaldehyde.class).size());
		// This diagonal stroke crosses the bottle's position. On the demo the break sound plays
		// once, unlike the two plays on the real layer.
		host.drag(x - 80, y - 30, x + 80, y + 30);
		assertTrue(nodes(DyingLayer_DemoFormaldehyde.class).isEmpty());
		assertEquals(1, Collections.frequency(AudioManager.drainPlayedEffects(), R.raw.dyeingbreak));
		assertFalse(SharedPreUtil.getValueBoolean("dyeing"));
		host.waitSeconds(0.6);
		assertEquals(DyeingLayer.class, layer().getClass());
	}

	@Test
	public void twoPointsOnABottleBeforeAFrameBreakItOnce() throws Exception {
		startMain(true);
		host.waitSeconds(2);
		enter("DyeingLayer", "loadDyeingLayer");
		// Waits for the first bottle to spawn, then half a second more.
		while (nodes(DyeingLayer_Formaldehyde.class).isEmpty()) {
			host.waitSeconds(0.1);
		}
		host.waitSeconds(0.5);
		Node bottle = node(DyeingLayer_Formaldehyde.class);
		float x = bottle.getPositionX(), y = bottle.getPositionY();
		AudioManager.drainPlayedEffects();
		long down = SystemClock.uptimeMillis();
		// Goes down away from the bottle, then sends two move points on it with no wait between
		// them, so both land in the same frame. The sound count of 2 shows it broke once.
		host.touch(MotionEvent.ACTION_DOWN, down, 600, 300);
		host.touch(MotionEvent.ACTION_MOVE, down, x, y);
		host.touch(MotionEvent.ACTION_MOVE, down, x + 5, y + 5);
		host.waitSeconds(0.05);
		host.touch(MotionEvent.ACTION_UP, down, x + 5, y + 5);
		assertNull(bottle.getParent());
		// A break plays the sound twice: from the hit and from the shards.
		assertEquals(2, Collections.frequency(AudioManager.drainPlayedEffects(), R.raw.dyeingbreak));
	}

	@Test
	public void unbrokenBottlesStainTakeBarQuartersAndSpoilTheDye() throws Exception {
		startMain(true);
		host.waitSeconds(2);
		enter("DyeingLayer", "loadDyeingLayer");
		// Back leads to the welcome screen; the test then re-enters dyeing to try refresh.
		host.tap(45, 435);
		waitFor(LoadingLayer.class);
		waitFor(WelcomeLayer.class);
		enter("DyeingLayer", "loadDyeingLayer");
		Node before = layer();
		host.tap(135, 435);
		waitFor(LoadingLayer.class);
		waitFor(DyeingLayer.class);
		// Refresh must build a new DyeingLayer instance, not keep the old one.
		assertNotSame(before, layer());
		Sprite bar = sprites("cutthread_timebar.png").get(0);
		// The second bu.png sprite is the cloth that takes the colour.
		Sprite cloth = sprites("bu.png").get(1);
		// Full height and bottom edge are taken before any bottle lands.
		float full = bar.getHeight(), bottom = bar.getPositionY();
		// A black.png sprite appears once an unbroken bottle stains the cloth.
		while (sprites("black.png").isEmpty()) {
			host.waitSeconds(0.1);
		}
		assertEquals(full * 3 / 4, Math.abs(bar.getHeight()), 0.5f);
		// The min of y and y + height gives the bottom edge whatever the sign of the height, so
		// the bar shrinks toward a fixed bottom.
		assertEquals(bottom, Math.min(bar.getPositionY(), bar.getPositionY() + bar.getHeight()), 1.5f);
		assertTrue(ClothesConst.ISGOODDYE);
		host.waitSeconds(8);
		// One stain leaves the dye good; 8 s later it is spoiled.
		assertFalse(ClothesConst.ISGOODDYE);
		int alpha = cloth.getAlpha();
		while (layer() instanceof DyeingLayer) {
			host.waitSeconds(0.1);
			// The cloth's alpha may only rise until the layer ends, and only fireworks particles
			// may show, so no sparkle on this path.
			assertTrue(cloth.getAlpha() >= alpha);
			alpha = cloth.getAlpha();
			for (ParticleSystem p : nodes(ParticleSystem.class)) {
				assertTrue(p instanceof ParticleFireworks);
			}
		}
		assertEquals(255, alpha);
		waitFor(SewingLayer.class);
	}

	@Test
	public void brokenBottlesKeepTheDyeGoodComeFasterAndEndInSparkles() throws Exception {
		startMain(true);
		host.waitSeconds(2);
		enter("DyeingLayer", "loadDyeingLayer");
		// Keyed by identity so each bottle is recorded once with its spawn time t, in 0.1 s steps.
		Map<Node, Float> born = new IdentityHashMap<>();
		List<Float> times = new ArrayList<>();
		Node target = null;
		boolean sparkled = false, stroked = false;
		for (float t = 0; layer() instanceof DyeingLayer; t += 0.1f) {
			host.waitSeconds(0.1);
			for (DyeingLayer_Formaldehyde b : nodes(DyeingLayer_Formaldehyde.class)) {
				if (!born.containsKey(b)) {
					born.put(b, t);
					times.add(t);
					target = target == null ? b : target;
				}
				// Every bottle but the first is tapped as soon as it is seen. The first is left
				// alone for over 3.1 s, then struck once with a stroke that must remove it.
				if (b != target) {
					host.tap(b.getPositionX(), b.getPositionY());
				} else if (t - born.get(b) > 3.1f && b.getParent() != null) {
					host.drag(b.getPositionX() - 60, b.getPositionY() - 10, b.getPositionX() + 60, b.getPositionY() + 10);
					assertTrue(stroked = b.getParent() == null);
				}
			}
			for (ParticleSystem p : nodes(ParticleSystem.class)) {
				// Any particle system that is not fireworks counts as the sparkle.
				sparkled |= !(p instanceof ParticleFireworks);
			}
		}
		List<Integer> steps = new ArrayList<>();
		for (int i = 1; i < times.size(); i++) {
			float gap = times.get(i) - times.get(i - 1);
			// Each spawn gap may not exceed the previous gap by more than 0.15 s, which allows for
			// 0.1 s sampling, so spawns never slow down.
			assertTrue(i == 1 || gap <= times.get(i - 1) - times.get(i - 2) + 0.15f);
			steps.add(Math.round(gap * 10));
		}
		// Gaps in tenths: the first is 1.5 s, the last 0.8 s, and 1.3, 1.1, 1.0 and 0.9 s occur
		// between them.
		assertEquals(15, (int) steps.get(0));
		assertEquals(8, (int) steps.get(steps.size() - 1));
		assertTrue(steps.containsAll(List.of(13, 11, 10, 9)));
		assertTrue(times.get(times.size() - 1) < 57.2f);
		// With every bottle broken there is no stain, the sparkle showed, and the dye stays good.
		assertTrue(stroked && sparkled && sprites("black.png").isEmpty());
		assertTrue(ClothesConst.ISGOODDYE);
		waitFor(SewingLayer.class);
	}
}
