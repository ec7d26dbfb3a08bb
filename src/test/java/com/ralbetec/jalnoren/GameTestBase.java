package com.ralbetec.jalnoren;

import com.ralbetec.jalnoren.start.Host;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Plays the app as the start runner does: the host is Robolectric, the screen 800x480. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {
	protected Host host = new Host();

	@Before
	public void prepareHost() {
		Host.prepareMedia();
		AudioManager.drainPlayedEffects();
	}

	@After
	public void closeActivity() {
		if (host.controller != null && !host.activity.isDestroyed()) {
			host.controller.pause().stop().destroy();
		}
	}

	/** Starts Main from the cover (launchFlag true) or from the box's first screen. */
	protected void startMain(boolean launchFlag) throws Exception {
		host.start("Main", launchFlag ? Map.of("launchFlag", "true") : Collections.<String, String>emptyMap());
	}

	protected static Node layer() {
		return Host.runningLayer();
	}

	/** Every node of that class in the running scene, in draw order. */
	protected static <T> List<T> nodes(Class<T> type) {
		List<T> out = new ArrayList<>();
		collect(Director.getInstance().getRunningScene(), type, out);
		return out;
	}

	protected static <T> T node(Class<T> type) {
		List<T> all = nodes(type);
		if (all.isEmpty()) {
			throw new AssertionError("no " + type.getSimpleName() + " in the running scene");
		}
		return all.get(0);
	}

	private static <T> void collect(Node node, Class<T> type, List<T> out) {
		if (node == null) {
			return;
		}
		if (type.isInstance(node)) {
			out.add(type.cast(node));
		}
		for (Node child : node.getChildren()) {
			collect(child, type, out);
		}
	}
}
