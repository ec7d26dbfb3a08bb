/*
 * Starts the activity by class name with no extras, then checks its title text, the back view's
 * left drawable, and that a click on back finishes it.
 */
package com.ralbetec.jalnoren.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.clothes.R;

import org.junit.Test;

import java.util.Map;

public class NetErrorFixActivityTest extends GameTestBase {

	/** Started by intent it shows its title and the back view with the arrow; back closes it. */
	@Test
	public void showsTitleAndBackViewThatCloses() throws Exception {
		host.start("com.ralbetec.jalnoren.qa.NetErrorFixActivity", Map.of());
		assertEquals("解决方案", ((TextView) host.activity.findViewById(R.id.title)).getText().toString());
		TextView back = host.activity.findViewById(R.id.back);
		// Index 0 of getCompoundDrawables is the left drawable; non-zero bounds show it will be
		// drawn.
		assertNotNull("arrow", back.getCompoundDrawables()[0]);
		assertTrue(back.getCompoundDrawables()[0].getBounds().width() > 0);
		assertFalse(host.activity.isFinishing());
		host.click("back");
		assertTrue(host.activity.isFinishing());
	}
}
