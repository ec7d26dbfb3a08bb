package com.ralbetec.jalnoren.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.tendcloud.tenddata.TCAgent;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The host's part under Robolectric: starts an activity, sends the player's touches (base
 * coordinates, origin bottom left), keys and time, and tells what a player would see and hear. The
 * app's own classes do all the rest. Used by the start runner and by the tests.
 */
public class Host {
	/** How long every sound and video clip lasts, in ms. */
	public static final int CLIP_MS = 5000;
	/** The MediaPlayers made since the last start (the game's and the video screens' sounds), oldest first. */
	public static final List<ShadowMediaPlayer> players = new ArrayList<>();

	public ActivityController<? extends Activity> controller;
	public Activity activity;
	/** The video view and clip whose playing {@link #waitSeconds} moves on. */
	private VideoView video;
	private String videoPath;
	/** How many statistics events the last report has shown. */
	private int statisticsShown = TCAgent.EVENTS.size();

	/** Robolectric's MediaPlayer needs media info for each data source: every source lasts 5 s. */
	public static void prepareMedia() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	@SuppressWarnings("unchecked")
	public Activity start(String className, Map<String, String> extras) throws ClassNotFoundException {
		String name = className.contains(".") ? className : "com.ralbetec.jalnoren.clothes." + className;
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
		for (Map.Entry<String, String> e : extras.entrySet()) {
			String v = e.getValue();
			if (v.equals("true") || v.equals("false")) {
				intent.putExtra(e.getKey(), Boolean.parseBoolean(v));
			} else {
				intent.putExtra(e.getKey(), v);
			}
		}
		CallNative.clearLastNotification();
		players.clear();
		controller = Robolectric.buildActivity(cls, intent).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	/** Runs what is due on the main looper now, without moving the clock. */
	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for that stretch of simulated time, in steps of a tenth of a second. */
	public void waitSeconds(double seconds) {
		long left = Math.round(seconds * 1000);
		while (left > 0) {
			long step = Math.min(100, left);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			playVideo((int) step);
			left -= step;
			if (step == 100) {
				// Lets work posted from other threads (the update check) arrive.
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/**
	 * Plays the screen's video as the platform's player would: while it plays its position moves on,
	 * a new or finished clip starts at 0, and at the clip's end it stops and its completion listener is called.
	 */
	private void playVideo(int ms) {
		VideoView view = activity == null || activity.isFinishing() ? null
				: find(activity.getWindow().getDecorView(), VideoView.class);
		if (view == null || !view.isPlaying() || shadowOf(view).getVideoPath() == null) {
			return;
		}
		if (view != video || !shadowOf(view).getVideoPath().equals(videoPath) || view.getCurrentPosition() >= CLIP_MS) {
			video = view;
			videoPath = shadowOf(view).getVideoPath();
			view.seekTo(0);
		}
		int position = Math.min(CLIP_MS, view.getCurrentPosition() + ms);
		view.seekTo(position);
		if (position == CLIP_MS) {
			// The player stops at the end before it tells the listener (which may start the next clip).
			ReflectionHelpers.setField(shadowOf(view), "currentState", ShadowVideoView.STOP);
			shadowOf(view).getOnCompletionListener().onCompletion(null);
		}
	}

	public WYGLSurfaceView gameView() {
		return find(activity.getWindow().getDecorView(), WYGLSurfaceView.class);
	}

	private static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static float[] toScreen(View view, float x, float y) {
		Director d = Director.getInstance();
		return new float[] { x * view.getWidth() / d.getBaseWidth(),
				view.getHeight() - y * view.getHeight() / d.getBaseHeight() };
	}

	/** On the game view x, y are base coordinates (origin bottom left); elsewhere the screen's pixels (origin top left). */
	public void touch(int action, long downTime, float x, float y) {
		View game = gameView();
		float[] p = game == null ? new float[] { x, y } : toScreen(game, x, y);
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, p[0], p[1], 0);
		if (game == null) {
			activity.dispatchTouchEvent(e);
		} else {
			game.dispatchTouchEvent(e);
		}
		e.recycle();
	}

	public void tap(float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x, y);
		touch(MotionEvent.ACTION_UP, down, x, y);
		idle();
	}

	/** A drag in ten moves, one frame apart. */
	public void drag(float x1, float y1, float x2, float y2) {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, down, x1, y1);
		for (int i = 1; i <= 10; i++) {
			waitSeconds(0.017);
			touch(MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, down, x2, y2);
		idle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** The activity goes to the background. */
	public void pause() {
		controller.pause().stop();
		idle();
	}

	/** The activity comes back from the background. */
	public void resume() {
		controller.restart().resume();
		idle();
	}

	public void broadcast(String action) {
		activity.sendBroadcast(new Intent(action));
		idle();
	}

	public AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	public void dialog(boolean yes) {
		AlertDialog d = dialog();
		if (d == null) {
			throw new IllegalStateException("no dialog is showing");
		}
		d.getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
	}

	public void click(String idName) {
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		View v = id == 0 ? null : activity.findViewById(id);
		if (v == null) {
			throw new IllegalArgumentException("no view with id " + idName);
		}
		v.performClick();
		idle();
	}

	/** The topmost layer of the running scene. */
	public static Node runningLayer() {
		Scene scene = Director.getInstance().getRunningScene();
		if (scene == null || scene.getChildren().isEmpty()) {
			return null;
		}
		List<Node> children = scene.getChildren();
		return children.get(children.size() - 1);
	}

	public String resName(int id) {
		return id <= 0 ? "none" : activity.getResources().getResourceEntryName(id);
	}

	/** What a player sees and hears now; the sound effects are those played since the last report. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		if (gameView() != null) {
			Node layer = runningLayer();
			out.append("layer: ").append(layer == null ? "none" : name(layer)).append('\n');
			Scene scene = Director.getInstance().getRunningScene();
			if (scene != null) {
				for (Node child : scene.getChildren()) {
					nodes(child, 1, out);
				}
			}
			out.append("music: ").append(resName(AudioManager.getBackgroundMusic()))
					.append(String.format(Locale.ROOT, " (volume %.1f)", AudioManager.getBackgroundVolume()))
					.append('\n');
			StringBuilder fx = new StringBuilder();
			for (int id : AudioManager.drainPlayedEffects()) {
				fx.append(' ').append(resName(id));
			}
			out.append("effects:").append(fx.length() == 0 ? " none" : fx).append('\n');
		}
		views(activity.getWindow().getDecorView(), out);
		VideoView shown = find(activity.getWindow().getDecorView(), VideoView.class);
		if (shown != null) {
			out.append("video: ").append(shown.isPlaying() ? "playing" : "not playing").append(" at ")
					.append(shown.getCurrentPosition()).append(" ms\n");
			ShadowMediaPlayer.State sound = players.isEmpty() ? null : players.get(players.size() - 1).getState();
			out.append("video sound: ").append(sound == null ? "none" : sound == ShadowMediaPlayer.State.STARTED
					? "playing" : "not playing (" + sound + ")").append('\n');
		}
		AlertDialog d = dialog();
		if (d != null) {
			out.append("dialog: ").append(shadowOf(d).getMessage());
			for (int b : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
				Button button = d.getButton(b);
				if (button != null && button.getVisibility() == View.VISIBLE) {
					out.append(" [").append(button.getText()).append(']');
				}
			}
			out.append('\n');
		}
		Intent started;
		while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
			out.append("started: ").append(started.getAction() != null ? started.getAction()
					: started.getComponent() == null ? "?" : started.getComponent().getClassName());
			if (started.getData() != null) {
				out.append(' ').append(started.getData());
			}
			Bundle extras = started.getExtras();
			if (extras != null) {
				for (String key : extras.keySet()) {
					out.append(' ').append(key).append('=').append(extras.get(key));
				}
			}
			out.append('\n');
		}
		List<TCAgent.Event> events = new ArrayList<>(TCAgent.EVENTS);
		for (TCAgent.Event event : events.subList(Math.min(statisticsShown, events.size()), events.size())) {
			out.append("statistics: ").append(event.eventId).append(' ').append(new TreeMap<>(event.values)).append('\n');
		}
		statisticsShown = events.size();
		String[] note = CallNative.getLastNotification();
		if (note != null) {
			out.append("host notification: ").append(String.join("/", note)).append('\n');
		}
		out.append("finished: ").append(activity.isFinishing() || activity.isDestroyed()).append('\n');
		return out.toString();
	}

	private static String name(Node node) {
		Class<?> c = node.getClass();
		return c.isAnonymousClass() ? c.getSuperclass().getSimpleName() + "(" + c.getName().replaceAll(".*\\.", "") + ")"
				: c.getSimpleName();
	}

	private static void nodes(Node node, int depth, StringBuilder out) {
		if (!node.isVisible()) {
			return;
		}
		for (int i = 0; i < depth; i++) {
			out.append("  ");
		}
		out.append(name(node));
		if (node instanceof Sprite && ((Sprite) node).getTexture() != null) {
			out.append(" texture=").append(((Sprite) node).getTexture().getPath());
			WYRect r = ((Sprite) node).getTextureRect();
			if (r != null) {
				out.append(String.format(Locale.ROOT, " rect=(%.0f,%.0f,%.0f,%.0f)", r.origin.x, r.origin.y,
						r.size.width, r.size.height));
			}
		}
		if (node instanceof AtlasLabel) {
			out.append(" text=").append(((AtlasLabel) node).getText());
		}
		WYColor3B c = node.getColor();
		out.append(String.format(Locale.ROOT, " at (%.0f,%.0f) scale %.2f color (%d,%d,%d) alpha %d\n",
				node.getPositionX(), node.getPositionY(), node.getScale(), c.r, c.g, c.b, node.getAlpha()));
		for (Node child : node.getChildren()) {
			nodes(child, depth + 1, out);
		}
	}

	private void views(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE || v instanceof WYGLSurfaceView) {
			return;
		}
		if (v.getId() != View.NO_ID && v.getId() > 0 && (v.getId() >>> 24) == 0x7f) {
			out.append("view: ").append(v.getClass().getSimpleName()).append(" id=")
					.append(v.getResources().getResourceEntryName(v.getId()));
			if (v instanceof TextView) {
				out.append(" text=\"").append(((TextView) v).getText()).append('"');
			}
			out.append(bounds(v)).append('\n');
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append("view: ").append(v.getClass().getSimpleName()).append(" text=\"")
					.append(((TextView) v).getText()).append('"').append(bounds(v)).append('\n');
		} else if (!(v instanceof ViewGroup) && v.getParent() != null && (!"android".equals(pkg(v)) || v.hasOnClickListeners())) {
			out.append("view: ").append(v.getClass().getSimpleName()).append(bounds(v)).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				views(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Where the view is on the screen, in pixels from the top left: left, top - right, bottom. */
	private static String bounds(View v) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		return " at (" + at[0] + "," + at[1] + ")-(" + (at[0] + v.getWidth()) + "," + (at[1] + v.getHeight()) + ")";
	}

	private static String pkg(View v) {
		return v.getClass().getName().startsWith("android.") || v.getClass().getName().startsWith("com.android.")
				? "android" : "app";
	}
}
