/*
 * Checks the qualified and not-qualified end screens under a Chinese, 800×480 landscape
 * configuration. The tests cover their opening sounds, dragging decorations, tapping the child,
 * the shop button, back to the welcome screen and refresh into weaving. go builds the loader name
 * from the layer name, and leadsTo waits out the loading screen before checking the class.
 */
package com.ralbetec.jalnoren.clothes.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.sprite.NotQualifiedLayer_Child;
import com.ralbetec.jalnoren.clothes.sprite.QualifiedLayer_Child;
import com.ralbetec.jalnoren.clothes.sprite.QualifiedLayer_Decoration;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The qualified and not-qualified screens in Chinese, where the shop button shows. */
@Config(qualifiers = "zh-w800dp-h480dp-land-mdpi")
public class ResultScreensTest extends GameTestBase {

	private void go(String name) {
		// E.g. "QualifiedLayer" loads through "loadQualifiedLayer".
		new SYBo().gotoLayer(layer(), name, "load" + name, SYBo.REALSE_ALL, SYBo.LOADING_NOT);
	}

	/** Taps the point and expects the shop address to open. */
	private void shop(float x, float y) {
		host.tap(x, y);
		// Reads the data string of the next activity started, as recorded by Robolectric's shadow
		// of the activity.
		assertEquals("http://shop.example/", shadowOf(host.activity).getNextStartedActivity().getDataString());
	}

	/** Taps the point and expects that layer ~1 s after the loading screen. */
	private void leadsTo(float x, float y, Class<?> to) {
		host.tap(x, y);
		host.waitSeconds(3);
		assertEquals(to, layer().getClass());
	}

	private static void near(QualifiedLayer_Decoration d, float x, float y) {
		// The message gives the actual position; each axis must be within 1 px.
		assertTrue(d.getPositionX() + "," + d.getPositionY(),
				Math.abs(d.getPositionX() - x) < 1 && Math.abs(d.getPositionY() - y) < 1);
	}

	@Test
	public void qualifiedChildDecorationsShopBackAndRefresh() throws Exception {
		startMain(true);
		host.waitSeconds(3);
		go("QualifiedLayer");
		host.waitSeconds(2.5);
		assertTrue(AudioManager.drainPlayedEffects().containsAll(List.of(R.raw.child_smile, R.raw.guzhang, R.raw.great)));
		List<QualifiedLayer_Decoration> ds = nodes(QualifiedLayer_Decoration.class);
		QualifiedLayer_Decoration d = ds.get(1), e = ds.get(2);
		float dx = d.getPositionX(), dy = d.getPositionY(), ex = e.getPositionX(), ey = e.getPositionY();
		host.drag(dx, dy, 150, 150);
		// The first drag leaves the decoration in place; the same drag 0.5 s later moves it to
		// 150,150.
		near(d, dx, dy);
		host.waitSeconds(0.5);
		host.drag(dx, dy, 150, 150);
		host.waitSeconds(0.5);
		near(d, 150, 150);
		host.drag(ex, ey, 400, 420);
		host.waitSeconds(0.5);
		// The second decoration does not move when dragged to 400,420.
		near(e, ex, ey);

		host.waitSeconds(5);
		// Drained so only the child tap's sounds are checked.
		AudioManager.drainPlayedEffects();
		host.tap(156, 300);
		host.waitSeconds(0.3);
		QualifiedLayer_Child child = node(QualifiedLayer_Child.class);
		// Tapping the child switches its texture to one of Textures.childclick and plays one of
		// four smile sounds.
		assertTrue(Arrays.asList(Textures.childclick).contains(child.getTexture()));
		assertTrue(AudioManager.drainPlayedEffects().stream().anyMatch(id -> id == R.raw.child_smile0
				|| id == R.raw.child_smile1 || id == R.raw.child_smile2 || id == R.raw.child_smile3));

		shop(667, 449);
		leadsTo(45, 435, WelcomeLayer.class);
		go("QualifiedLayer");
		// After back, the screen is re-entered so refresh can be tried; refresh leads into
		// weaving.
		leadsTo(135, 435, WeavingLayer.class);
	}

	@Test
	public void notQualifiedCryingChildShopBackAndRefresh() throws Exception {
		startMain(true);
		host.waitSeconds(3);
		AudioManager.drainPlayedEffects();
		go("NotQualifiedLayer");
		host.waitSeconds(0.1);
		// Within 0.1 s exactly these two sounds play, in this order.
		assertEquals(List.of(R.raw.loser, R.raw.cry_badclothes), AudioManager.drainPlayedEffects());
		host.waitSeconds(5);
		NotQualifiedLayer_Child child = node(NotQualifiedLayer_Child.class);
		host.tap(170, 230);
		host.waitSeconds(0.4);
		assertEquals(List.of(R.raw.cry_badclothes), AudioManager.drainPlayedEffects());
		// A tap makes the child cry again and shows the second child texture.
		assertEquals(Textures.notqualified_child[1], child.getTexture());

		shop(559, 267);
		leadsTo(45, 435, WelcomeLayer.class);
		go("NotQualifiedLayer");
		// On this screen the refresh button sits at (559, 165).
		leadsTo(559, 165, WeavingLayer.class);
	}
}
