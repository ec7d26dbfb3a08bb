/*
 * Drives both video screens through the shared host, each started with a jsonString extra built
 * from a single-quoted template. The helpers find the video and close button as the first and
 * second children of the content view's first child, and read the last native notification joined
 * with slashes. A create listener records every media player, and each start closes the previous
 * screen and clears that record first, so sound() always reads the current screen's first player.
 * Every test but the last loops over both classes, restarting the screen for each case.
 */
package com.jalnoren.bbmodule.plugin.videoview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.ralbetec.jalnoren.GameTestBase;
import com.ralbetec.jalnoren.clothes.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Both video screens, started as the hosting program starts them: with a jsonString extra. */
public class CustomVideoActivityTest extends GameTestBase {
	/**
	 * Order matters only for the loops below; the missing-key test names each class itself.
	 */
	private static final List<Class<?>> BOTH = List.of(CustomVideoActivity.class, CustomVideoActivity1.class);
	/**
	 * The four %s fill, in order, the close-button flag, the controller-bar flag, the close
	 * picture path and the items of the path array; soundPath, playCount and info stay fixed.
	 */
	private static final String JSON = "{'soundPath':'video/demo.mp3','isShowButtonClose':'%s','isShowControllerBar':'%s',"
			+ "'pathClose':'%s','playCount':'2','path':[%s],'info':[{'x':'1','y':'2'}]}";
	/**
	 * A single path entry; the video-end test appends a second one after a comma to build a
	 * two-video list.
	 */
	private static final String ONE = "{'path':'video/demo.mp4'}";
	/**
	 * Expected notification after closing by button or back; the end of the last video sends the
	 * same text with 1 instead of 0.
	 */
	private static final String CLOSED = "PLAY_MOVIE_CALLBACK/GLOBAL_PLAY_MOVIE_OK/0";
	/**
	 * Filled by the create listener in creation order and emptied by start, so index 0 is the
	 * newest screen's first player.
	 */
	private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

	@Before
	public void watchSounds() {
		// Registered before every test, since sound() depends on players being recorded.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
	}

	/**
	 * Closes any running screen first, so a loop's second case never inherits the first one's
	 * activity or players.
	 */
	private void start(Class<?> cls, String json) throws Exception {
		closeActivity();
		sounds.clear();
		// Turns the template's single quotes into the double quotes the JSON needs, e.g.
		// {'path':'x'} becomes {"path":"x"}.
		host.start(cls.getName(), Map.of("jsonString", json.replace('\'', '"')));
	}

	/**
	 * Shorthand for the common one-video case built from the template and ONE.
	 */
	private void start(Class<?> cls, boolean close, boolean bar, String pathClose) throws Exception {
		start(cls, String.format(JSON, close, bar, pathClose, ONE));
	}

	private ViewGroup root() {
		// The screen's own layout is the first child of android.R.id.content; the video sits at
		// index 0 and the close button at index 1.
		return (ViewGroup) ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private VideoView video() {
		return (VideoView) root().getChildAt(0);
	}

	/**
	 * Returns null when the layout has no second child, which is how a hidden close button shows
	 * up in the first test.
	 */
	private ImageView closeButton() {
		return (ImageView) root().getChildAt(1);
	}

	private static String note() {
		String[] n = CallNative.getLastNotification();
		// Null means nothing has been sent to the host yet.
		return n == null ? null : String.join("/", n);
	}

	private State sound() {
		// Throws if no player was created since the last start.
		return sounds.get(0).getState();
	}

	/**
	 * A close counts only if the host got the given note, the activity is finishing and the
	 * fade_in/fade_out pair is pending.
	 */
	private void assertClosedWithFade(String note) {
		assertEquals(note, note());
		assertTrue(host.activity.isFinishing());
		assertEquals(R.anim.fade_in, shadowOf(host.activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.fade_out, shadowOf(host.activity).getPendingTransitionExitAnimationResourceId());
	}

	/** Jobs 1, 2: the JSON's video plays with its sound; bar and close button only when asked for. */
	@Test
	public void settingsChooseVideoSoundBarAndButton() throws Exception {
		for (Class<?> cls : BOTH) {
			start(cls, true, true, "video/close.png");
			// Strips everything up to bbvideo/ so only the asset-relative path is compared.
			assertEquals("video/demo.mp4", shadowOf(video()).getVideoPath().replaceAll(".*bbvideo/", ""));
			assertEquals(ShadowVideoView.START, shadowOf(video()).getCurrentVideoState());
			assertEquals(State.STARTED, sound());
			// The controller is read by reflection: non-null when the bar is asked for, null when
			// not.
			assertNotNull(ReflectionHelpers.getField(video(), "mMediaController"));
			assertNotNull(closeButton());
			start(cls, false, false, "");
			assertNull(ReflectionHelpers.getField(video(), "mMediaController"));
			assertNull(closeButton());
		}
	}

	/** Job 3: the close picture from assets or btnback; a tap stops the sound, tells the host 0, fades out. */
	@Test
	public void closeButtonStopsSoundTellsHostAndFades() throws Exception {
		for (Class<?> cls : BOTH) {
			start(cls, true, false, "video/close.png");
			assertNotNull(closeButton().getDrawable());
			// An empty pathClose leaves the image empty and falls back to btnback as the
			// background.
			start(cls, true, false, "");
			assertNull(closeButton().getDrawable());
			assertEquals(R.drawable.btnback, shadowOf(closeButton().getBackground()).getCreatedFromResId());
			closeButton().performClick();
			// Runs queued main-thread work so the click's stop, notification and finish have
			// happened before the checks.
			host.idle();
			assertEquals(State.END, sound());
			assertClosedWithFade(CLOSED);
		}
	}

	/** Job 4: back tells the host 0; the end of the last video tells it 1; both close with the fade. */
	@Test
	public void backAndVideoEndTellHostAndClose() throws Exception {
		for (Class<?> cls : BOTH) {
			start(cls, false, false, "");
			host.back();
			assertClosedWithFade(CLOSED);
			// The first screen plays every path in turn, the second only the first.
			start(cls, String.format(JSON, false, false, "", ONE + ",{'path':'video/demo.mp3'}"));
			// Fires completion directly; the listener ignores its argument here, so null is
			// passed.
			shadowOf(video()).getOnCompletionListener().onCompletion(null);
			if (cls == CustomVideoActivity.class) {
				assertTrue(shadowOf(video()).getVideoPath().endsWith("video/demo.mp3"));
				assertNull(note());
				shadowOf(video()).getOnCompletionListener().onCompletion(null);
			}
			assertEquals(State.END, sound());
			assertClosedWithFade("PLAY_MOVIE_CALLBACK/GLOBAL_PLAY_MOVIE_OK/1");
		}
	}

	/** Job 5: pause keeps the place and pauses the sound; resume goes on, unless the screen went off (till it is on). */
	@Test
	public void pauseKeepsPlaceAndResumesExceptAfterScreenOff() throws Exception {
		for (Class<?> cls : BOTH) {
			start(cls, false, false, "");
			// Seek to 2000 ms so the position after pause and resume can be checked against that
			// number.
			video().seekTo(2000);
			host.controller.pause();
			assertEquals(ShadowVideoView.PAUSE, shadowOf(video()).getCurrentVideoState());
			assertEquals(State.PAUSED, sound());
			host.controller.resume();
			assertEquals(ShadowVideoView.START, shadowOf(video()).getCurrentVideoState());
			assertEquals(2000, video().getCurrentPosition());
			assertEquals(State.STARTED, sound());
			// After screen off, a pause/resume pair leaves both video and sound paused until a
			// screen-on broadcast arrives.
			host.activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
			host.idle();
			host.controller.pause().resume();
			assertEquals(ShadowVideoView.PAUSE, shadowOf(video()).getCurrentVideoState());
			assertEquals(State.PAUSED, sound());
			host.activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
			host.idle();
			host.controller.pause().resume();
			assertEquals(ShadowVideoView.START, shadowOf(video()).getCurrentVideoState());
		}
	}

	/** Job 6: a missing key keeps what was read before it, and the screen still opens. */
	@Test
	public void missingKeyKeepsFieldsReadBefore() throws Exception {
		// Removing playCount means path, which comes after it, is never read, so the first screen
		// opens with no video path; removing info, the last key, leaves every earlier field read
		// on the second screen.
		String json = String.format(JSON, true, true, "video/close.png", ONE);
		start(CustomVideoActivity.class, json.replace(",'playCount':'2'", ""));
		assertNull("no path read", shadowOf(video()).getVideoPath());
		start(CustomVideoActivity1.class, json.replace(",'info':[{'x':'1','y':'2'}]", ""));
		assertTrue(shadowOf(video()).getVideoPath().endsWith("video/demo.mp4"));
		assertEquals(State.STARTED, sound());
		assertNotNull(closeButton().getDrawable());
		assertNotNull(ReflectionHelpers.getField(video(), "mMediaController"));
		assertFalse(host.activity.isFinishing());
	}
}
