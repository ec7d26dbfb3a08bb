/*
 * Runs the stub update server and checks that WelcomeLayer's update check, run on a thread named
 * update-check, offers a dialog only for a newer version: version 1 shows none, version 2 shows
 * one whose yes opens the apk address with ACTION_VIEW, and a stopped server shows none.
 * awaitCheck joins that thread for up to 10 s and then idles the main thread, and welcomeAgain
 * reloads WelcomeLayer to run a fresh check.
 */
package com.ralbetec.jalnoren.box.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.clothes.layer.WelcomeLayer;
import com.ralbetec.jalnoren.stubs.UpdateServer;

import org.junit.After;
import org.junit.Test;

public class UpdateTest extends GameTestBase {
	@After
	public void stopServer() {
		UpdateServer.stop();
	}

	/** Waits for the update check's thread, then runs what it handed to the main thread. */
	private void awaitCheck() throws InterruptedException {
		// With no such thread running it only idles.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("update-check")) {
				t.join(10000);
			}
		}
		host.idle();
	}

	private void welcomeAgain() throws InterruptedException {
		new SYBo().gotoLayer(layer(), "WelcomeLayer", "loadWelcomeLayer", SYBo.REALSE_ALL, SYBo.LOADING_NOT);
		awaitCheck();
	}

	@Test
	public void onlyANewerVersionOffersItsAddress() throws Exception {
		UpdateServer.setVersionCode(1);
		UpdateServer.start();
		startMain(true);
		host.waitSeconds(2);
		assertEquals(WelcomeLayer.class, layer().getClass());
		awaitCheck();
		// At least one request must have reached the server, so the missing dialog is a result of
		// the check.
		assertTrue(UpdateServer.getRequestCount() > 0);
		assertNull(host.dialog());

		UpdateServer.setVersionCode(2);
		welcomeAgain();
		host.dialog(true);
		Intent opened = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://localhost:18080/clothes/clothes.apk", opened.getDataString());

		UpdateServer.stop();
		welcomeAgain();
		assertNull(host.dialog());
	}
}
