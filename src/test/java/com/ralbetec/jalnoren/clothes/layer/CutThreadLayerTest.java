/*
 * Plays from Main through the sewing machine into thread cutting and checks that screen's
 * first-visit hand demo, a full set of ten cuts, the timeout that records uncut groups, and the
 * back and refresh buttons. sewThenCut sets ClothesConst.ISCUTTHREADFIRST before sewing starts, so
 * that flag decides whether the hand demo runs. Results are read from static ClothesConst flags,
 * from sprites found by the end of their texture path, and from the clock label's text.
 */
package com.ralbetec.jalnoren.clothes.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.sprite.CutThreadLayer_CutThings;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

import java.util.List;

public class CutThreadLayerTest extends GameTestBase {
	/** Plays from Main to the sewing machine, which hands over to the thread cutting. */
	private void sewThenCut(boolean firstVisit) throws Exception {
		startMain(true);
		host.waitSeconds(2);
		// Set after Main is up but before sewing loads, so the cutting layer sees it when the
		// sewing layer hands over.
		ClothesConst.ISCUTTHREADFIRST = firstVisit;
		new SYBo().gotoLayer(layer(), "SewingLayer", "loadSewingLayer", SYBo.REALSE_ALL, SYBo.LOADING_NOT);
		// Sewing shows at 2.7 s and has handed over to cutting by 4 s.
		host.waitSeconds(2.7);
		assertEquals(SewingLayer.class, layer().getClass());
		host.waitSeconds(1.3);
		assertEquals(CutThreadLayer.class, layer().getClass());
	}

	private static String clock() {
		// Whole seconds left as shown, e.g. "60" at the start and "0" at the end.
		return node(AtlasLabel.class).getText();
	}

	/** Drags the spotlight so that its hole (left and up of its position) lies on the thread. */
	private void cut(Node thread) {
		// With the hole 40 left and 40 up of the spotlight, moving the spotlight to (thread + 40,
		// thread − 40) puts the hole on the thread; the drag starts and ends there.
		float x = thread.getPositionX() + 40, y = thread.getPositionY() - 40;
		host.drag(x, y, x, y);
		// Gives the cut one short step to register before the caller checks iscut.
		host.waitSeconds(0.1);
	}

	@Test
	public void firstVisitHandShowsTheDragThatCutsTheMiddleThread() throws Exception {
		sewThenCut(true);
		SYSprite hand = sprite("hand.png");
		float x = hand.getPositionX();
		// While the demo runs, the clock holds at 60 and the hand travels about 142 px in 2.5 s.
		host.waitSeconds(2.5);
		assertEquals("60", clock());
		assertEquals(142, Math.abs(x - hand.getPositionX()), 10);
		// the drag the hand shows, from its start to the middle
		host.drag(684, 133, 400, 133);
		List<CutThreadLayer_CutThings> threads = nodes(CutThreadLayer_CutThings.class);
		// Thread 10 is the one the demo drag crosses; it fades to alpha 0, while thread 0 stays
		// untouched at 255.
		assertEquals(0, threads.get(10).getAlpha());
		assertEquals(255, threads.get(0).getAlpha());
		assertFalse(hand.isRunning());
		assertFalse(ClothesConst.ISCUTTHREADFIRST);
		// The value is stored as false under "cutthread"; the default of true makes a missing key
		// fail here.
		assertFalse(host.activity.getSharedPreferences("jalnoren_clothes", Context.MODE_PRIVATE).getBoolean("cutthread", true));
		host.waitSeconds(2);
		// 58 two seconds later shows the countdown began with that cut.
		assertEquals("58", clock());
	}

	private static SYSprite sprite(String file) {
		for (SYSprite s : nodes(SYSprite.class)) {
			// Sprites without a texture are skipped. The first match in node order wins, and no
			// match fails the test with an AssertionError.
			if (s.getTexture() != null && s.getTexture().getPath().endsWith(file)) {
				return s;
			}
		}
		throw new AssertionError("no " + file);
	}

	@Test
	public void tenCutsFillTheBarSparkleAndGoToIroning() throws Exception {
		sewThenCut(false);
		host.waitSeconds(2);
		// With no demo, the clock starts at once and reads 58 after 2 s.
		assertEquals("58", clock());
		List<CutThreadLayer_CutThings> threads = nodes(CutThreadLayer_CutThings.class);
		assertFalse(sprite("timebar1.png").isVisible());
		for (int i = 0; i < 10; i++) {
			cut(threads.get(i));
			assertTrue(threads.get(i).iscut);
			// Each cut adds 28.4 to the bar's texture height: 28.4 after one cut and 284 after
			// ten. abs accepts either sign of the height.
			assertEquals(28.4f * (i + 1), Math.abs(sprite("timebar1.png").getTextureRect().size.height), 0.01f);
		}
		assertTrue(sprite("timebar1.png").isVisible());
		assertTrue(nodes(ParticleSystem.class).isEmpty());
		host.waitSeconds(0.5);
		// The sparkle appears only after a 0.5 s delay, and exactly one particle system is made.
		assertEquals(1, nodes(ParticleSystem.class).size());
		assertTrue(AudioManager.drainPlayedEffects().contains(R.raw.clothes_light));
		host.waitSeconds(2.6);
		assertEquals(IroningLayer.class, layer().getClass());
		assertTrue(ClothesConst.ISNOTHREAD && ClothesConst.ISNOTHREAD3);
	}

	@Test
	public void atZeroTheUncutGroupsAreRecorded() throws Exception {
		sewThenCut(false);
		// The first three threads are the first group; cut them and one of the third group.
		List<CutThreadLayer_CutThings> threads = nodes(CutThreadLayer_CutThings.class);
		// Threads 0–2 are the whole first group; 9 is one thread of the third group.
		for (int i : new int[] { 0, 1, 2, 9 }) {
			cut(threads.get(i));
		}
		host.waitSeconds(48);
		// Draining here keeps only the final 11 s of sounds: the countdown and its end.
		AudioManager.drainPlayedEffects();
		host.waitSeconds(11);
		// About 4.4 s into the round plus 59 s of waiting, the clock reads 0.
		assertEquals("0", clock());
		List<Integer> effects = AudioManager.drainPlayedEffects();
		assertTrue(effects.contains(R.raw.countdown) && effects.contains(R.raw.countdown_end));
		assertTrue(ClothesConst.ISNOTHREAD1);
		// Only the fully cut first group is marked, and the all-cut flag ISNOTHREAD stays false.
		assertFalse(ClothesConst.ISNOTHREAD2 || ClothesConst.ISNOTHREAD3 || ClothesConst.ISNOTHREAD);
		host.waitSeconds(2.6);
		assertEquals(IroningLayer.class, layer().getClass());
	}

	@Test
	public void backGoesHomeAndRefreshRestartsTheClock() throws Exception {
		sewThenCut(false);
		host.waitSeconds(5);
		// (135, 435) is refresh. The cutting layer reloads, CUTTINGSOUND is off, and a second
		// later the clock reads 59 again.
		host.tap(135, 435);
		host.waitSeconds(1.1);
		assertEquals(CutThreadLayer.class, layer().getClass());
		assertFalse(ClothesConst.CUTTINGSOUND);
		host.waitSeconds(1);
		assertEquals("59", clock());
		// (45, 435) is back, which goes to the welcome screen and turns CUTTINGSOUND on.
		host.tap(45, 435);
		host.waitSeconds(1.1);
		assertEquals(WelcomeLayer.class, layer().getClass());
		assertTrue(ClothesConst.CUTTINGSOUND);
	}
}
