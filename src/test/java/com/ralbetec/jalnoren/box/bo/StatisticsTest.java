/*
 * Plays 5 s, pauses for 60 s, plays 3 s and closes, with no event sent meanwhile; the next start
 * sends two EVENT_PLAY_TIME events of 5 and 3 seconds, leaving the 60 paused seconds out, and a
 * start straight after a close adds one event of 0 seconds.
 */
package com.ralbetec.jalnoren.box.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbetec.jalnoren.GameTestBase;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Test;

public class StatisticsTest extends GameTestBase {
	@Test
	public void playPeriodsAreKeptAndHandedOnAtTheNextStart() throws Exception {
		startMain(true);
		host.waitSeconds(5);
		host.controller.pause();
		host.waitSeconds(60);
		host.controller.resume();
		host.waitSeconds(3);
		host.controller.pause().stop().destroy();
		assertTrue(TCAgent.EVENTS.isEmpty());
		startMain(false);
		assertEquals(2, TCAgent.EVENTS.size());
		assertEquals(CollectDataBo.EVENT_PLAY_TIME, TCAgent.EVENTS.get(0).eventId);
		assertEquals(5L, TCAgent.EVENTS.get(0).values.get("seconds"));
		assertEquals(3L, TCAgent.EVENTS.get(1).values.get("seconds"));
		host.controller.pause().stop().destroy();
		startMain(false);
		assertEquals(3, TCAgent.EVENTS.size());
		assertEquals(0L, TCAgent.EVENTS.get(2).values.get("seconds"));
	}
}
