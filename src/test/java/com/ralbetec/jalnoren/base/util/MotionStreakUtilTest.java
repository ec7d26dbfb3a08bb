/*
 * Checks that the touched-point list holds up to 14 points and is emptied when a fifteenth
 * arrives, and that the trimmed list rounds each point and drops one equal to the point before it,
 * while the stored list keeps every point.
 */
package com.ralbetec.jalnoren.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;

import java.util.List;

public class MotionStreakUtilTest {
	@Test
	public void keepsAtMostFourteenTouchedPointsAndTrimsRoundedDuplicates() {
		MotionStreakUtil streak = new MotionStreakUtil(0.02f, null, new WYColor4B(255, 242, 200, 255), 2);
		for (int i = 0; i < 14; i++) {
			streak.setTouchedStreakPoints(WYPoint.make(i, 0));
		}
		assertEquals(14, streak.getTouchedStreakPoint().size());
		// The fifteenth point clears the list instead of being kept.
		streak.setTouchedStreakPoints(WYPoint.make(99, 0));
		assertTrue(streak.getTouchedStreakPoint().isEmpty());

		// Rounded: (10,21), then (10,21) again and dropped, then (3,4), giving two trimmed points
		// while all three stay stored.
		streak.setTouchedStreakPoints(WYPoint.make(10.4f, 20.6f));
		streak.setTouchedStreakPoints(WYPoint.make(9.6f, 21.2f));
		streak.setTouchedStreakPoints(WYPoint.make(3.2f, 4f));
		List<WYPoint> trimmed = streak.getTrimedTouchedStreakPoints();
		assertEquals(2, trimmed.size());
		assertEquals(10f, trimmed.get(0).x, 0f);
		assertEquals(21f, trimmed.get(0).y, 0f);
		assertEquals(3f, trimmed.get(1).x, 0f);
		assertEquals(3, streak.getTouchedStreakPoint().size());
		streak.cleanStreakTouchedPoints();
		assertTrue(streak.getTrimedTouchedStreakPoints().isEmpty());
	}
}
