/*
 * Tests the play-time limit, kept in playtime.ini under BoxConst.SDCARD_ROOT_PATH.
 * playPastTheLimitAt shifts the default time zone so the local clock reads a chosen hour, then
 * writes a play time 2 s short of REST_TIME so a 4 s wait reaches RestLayer; the hour picks the
 * night or day scene. The host's zone is saved at construction and restored after each test. A
 * further test checks that starting Main twice still counts each second once.
 */
package com.ralbetec.jalnoren.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.box.sprite.BoxRestLayer_Day_Panda;
import com.ralbetec.jalnoren.box.sprite.BoxRestLayer_Night_Panda;
import com.wiyun.engine.nodes.Sprite;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

public class RestLayerTest extends GameTestBase {
	private final TimeZone hostZone = TimeZone.getDefault();

	/** The play time file; the box's folder is known once Main has started. */
	private static File playtime() {
		return new File(BoxConst.SDCARD_ROOT_PATH, "playtime.ini");
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(hostZone);
	}

	/** The host's time zone puts the clock at that hour; play goes on 2 s short of the limit. */
	private void playPastTheLimitAt(int hour) throws Exception {
		// Offset in -12..+11 hours from UTC; e.g. at 20 UTC for hour 2, (2-20+12) floorMod 24 is
		// 18, minus 12 gives +6, and 20+6 wraps to 2.
		int offset = Math.floorMod(hour - LocalTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
		// %+03d yields a signed two-digit hour such as +06 or -05, giving GMT+06:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
		startMain(true);
		playtime().getParentFile().mkdirs();
		// Written after startMain, since the folder is known only once Main has started.
		Files.write(playtime().toPath(), ("playtime=" + (BoxConst.REST_TIME - 2)).getBytes());
		host.waitSeconds(4);
		assertEquals(RestLayer.class, layer().getClass());
	}

	@Test
	public void aSecondStartCountsNoSecondTwice() throws Exception {
		startMain(true);
		startMain(true);
		host.waitSeconds(10);
		// Two starts and a 10 s wait must give 10, not 20.
		assertEquals("playtime=10", new String(Files.readAllBytes(playtime().toPath())).trim());
	}

	@Test
	public void nightSceneAndNoGoesOnResting() throws Exception {
		playPastTheLimitAt(2);
		assertEquals(1, nodes(BoxRestLayer_Night_Panda.class).size());
		assertTrue(nodes(BoxRestLayer_Day_Panda.class).isEmpty());
		assertTrue(nodes(Sprite.class).stream().anyMatch(s -> s.getTexture() == BoxTextures.box_rest_item));
		// Two rounds: tapping 64 by 422 opens a dialog, no closes it within a second, and the rest
		// layer stays.
		for (int i = 0; i < 2; i++) {
			host.tap(64, 422);
			assertNotNull(host.dialog());
			host.dialog(false);
			host.waitSeconds(1);
			assertNull(host.dialog());
		}
		assertEquals(RestLayer.class, layer().getClass());
		assertTrue(playtime().exists());
		assertFalse(host.activity.isFinishing());
	}

	@Test
	public void daySceneAndYesQuits() throws Exception {
		playPastTheLimitAt(12);
		assertEquals(1, nodes(BoxRestLayer_Day_Panda.class).size());
		assertTrue(nodes(BoxRestLayer_Night_Panda.class).isEmpty());
		// Back opens the quit dialog; yes finishes the activity and deletes the play time file.
		host.back();
		host.dialog(true);
		assertTrue(host.activity.isFinishing());
		assertFalse(playtime().exists());
	}
}
