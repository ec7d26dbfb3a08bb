/*
 * Plays the check stage three times, reached by different paths, and reads the result screen.
 * playChecks taps the centre once per animal (Miumiu, lion, Qiqi), waits fixed times, compares the
 * animal's texture with its wrong frames and drains AudioManager for the verdict sound; on the
 * third it also inspects the cloth sprites for a leftover thread. marks joins the names of
 * checkresult pictures in draw order, so the result reads as background, three marks and ok or
 * notok. The qualified and not-qualified screens each offer two TouchedBtn nodes.
 */
package com.ralbetec.jalnoren.clothes.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_Cloth;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_Lion;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_PandaMiumiu;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_PandaQiqi;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

import java.util.Arrays;

/** The check, its result, and BaseLayer, played in English (no shop button). */
public class CheckLayerTest extends GameTestBase {

	/**
	 * Switches at once, with no loading screen.
	 */
	private void go(String name, String load) {
		new SYBo().gotoLayer(layer(), name, load, SYBo.REALSE_ALL, SYBo.LOADING_NOT);
	}

	/**
	 * One row per animal in tap order: the sound for a good part, then the sound for a bad one,
	 * picked by good[i] ? 0 : 1.
	 */
	private static final int[][] VERDICTS = { { R.raw.miumiu_yes, R.raw.miumiu_nod },
			{ R.raw.lion_yes, R.raw.lion_nod }, { R.raw.qiqi_yes, R.raw.qiqi_nod } };

	/**
	 * Taps each animal in turn: its dialog's verdict, its wrong animation when that part is bad,
	 * and on the thread step the cloth with a thread left uncut.
	 */
	private void playChecks(boolean... good) {
		assertEquals(CheckLayer.class, layer().getClass());
		// Total waits per animal: 3.6 + 5.4 = 9 s, 4.3 + 4.7 = 9 s, and 2.5 + 3.2 = 5.7 s for the
		// third.
		for (int i = 0; i < 3; i++) {
			AudioManager.drainPlayedEffects();
			host.tap(400, 240);
			if (i == 2) {
				host.waitSeconds(2.5);
				boolean shown = false;
				for (CheckLayer_Cloth cloth : nodes(CheckLayer_Cloth.class)) {
					shown |= cloth.isVisible();
					// Each cloth has no child when the thread step was good and one child, the
					// uncut thread, when it was bad; at least one cloth must be visible.
					assertEquals(good[2] ? 0 : 1, cloth.getChildren().size());
				}
				assertTrue("cloth shown", shown);
			}
			host.waitSeconds(new float[] { 3.6f, 4.3f, 3.2f }[i]);
			SYSprite animal = i == 0 ? node(CheckLayer_PandaMiumiu.class)
					: i == 1 ? node(CheckLayer_Lion.class) : node(CheckLayer_PandaQiqi.class);
			Texture2D[] wrong = i == 0 ? Textures.pandamiumiu1_wrong
					: i == 1 ? Textures.lionhead_wrong : Textures.pandaqiqi_wrong;
			assertEquals("wrong animation " + i, !good[i], Arrays.asList(wrong).contains(animal.getTexture()));
			host.waitSeconds(new float[] { 5.4f, 4.7f, 0 }[i]);
			// Effects were drained just before the tap, so only sounds played since then count.
			assertTrue("verdict " + i, AudioManager.drainPlayedEffects().contains(VERDICTS[i][good[i] ? 0 : 1]));
		}
		host.waitSeconds(5);
		assertEquals(CheckResultLayer.class, layer().getClass());
	}

	private String marks() {
		StringBuilder s = new StringBuilder();
		for (SYSprite sprite : nodes(SYSprite.class)) {
			// checkresult/right.png becomes right; any other path matches .* with group 1 empty
			// and adds nothing.
			s.append(sprite.getTexture().getPath().replaceAll("checkresult/(\\w+)\\.png|.*", "$1"));
		}
		return s.toString();
	}

	@Test
	public void checksMarkWhatWasRecordedAndOnlyAllGoodQualifies() throws Exception {
		startMain(true);
		host.waitSeconds(3);
		// The game's way into the check: ironing plays itself, then loads the check.
		go("IroningLayer", "loadIroningLayer");
		host.waitSeconds(10);
		playChecks(true, true, true);
		// Background, three right marks and ok.
		assertEquals("checkresultbgrightrightrightok", marks());
		host.waitSeconds(3);
		assertEquals(QualifiedLayer.class, layer().getClass());
		assertEquals(2, nodes(TouchedBtn.class).size());

		// Cutting no thread: the cut-thread countdown runs out, records it, and moves on to ironing.
		ClothesConst.ISCUTTHREADFIRST = false;
		go("CutThreadLayer", "loadCutThreadLayer");
		host.waitSeconds(72);
		playChecks(true, true, false);
		assertEquals("checkresultbgrightrightwrongnotok", marks());
		host.waitSeconds(3);
		assertEquals(NotQualifiedLayer.class, layer().getClass());
		assertEquals(2, nodes(TouchedBtn.class).size());

		// Played from the welcome screen without touching anything: weaving, dyeing and cutting
		// each record their fault.
		host.tap(45, 435);
		host.waitSeconds(3);
		ClothesConst.ISWEAVINGFIRST = false;
		ClothesConst.ISDYEINGFIRST = false;
		host.tap(400, 170);
		// Polls at most 60 times, 5 s each, so the run gives up on reaching the check after 300 s.
		for (int s = 0; s < 60 && !(layer() instanceof CheckLayer); s++) {
			host.waitSeconds(5);
		}
		host.waitSeconds(5);
		playChecks(false, false, false);
		assertEquals("checkresultbgwrongwrongwrongnotok", marks());
		host.waitSeconds(3);
		assertEquals(NotQualifiedLayer.class, layer().getClass());
	}

	@Test
	public void baseLayerBackAndRefresh() throws Exception {
		startMain(true);
		host.waitSeconds(3);
		// BaseLayer is loaded with the welcome loader; 45 by 435 goes to WelcomeLayer and 135 by
		// 435 to WeavingLayer.
		go("BaseLayer", "loadWelcomeLayer");
		host.tap(45, 435);
		host.waitSeconds(3);
		assertEquals(WelcomeLayer.class, layer().getClass());
		go("BaseLayer", "loadWelcomeLayer");
		host.tap(135, 435);
		host.waitSeconds(3);
		assertEquals(WeavingLayer.class, layer().getClass());
	}
}
