// Stand-in for WiEngine's AudioManager: keeps what a sound device would be told (background music,
// volumes, effects preloaded and played) and makes no sound.
package com.wiyun.engine.sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioManager {
	private static int backgroundMusic = -1;
	private static boolean backgroundPaused;
	private static float backgroundVolume = 1;
	private static float effectVolume = 1;
	private static final Map<Integer, Integer> preloaded = new HashMap<>();
	private static final List<Integer> played = new ArrayList<>();
	private static final List<Integer> stopped = new ArrayList<>();

	private AudioManager() {
	}

	public static void playBackgroundMusic(int rawResId) {
		backgroundMusic = rawResId;
		backgroundPaused = false;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = -1;
		backgroundPaused = false;
	}

	public static void pauseBackgroundMusic() {
		backgroundPaused = true;
	}

	/** The raw resource id of the background music playing, or -1 (none, or paused). */
	public static int getBackgroundMusic() {
		return backgroundPaused ? -1 : backgroundMusic;
	}

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
	}

	public static float getBackgroundVolume() {
		return backgroundVolume;
	}

	public static void setEffectVolume(float volume) {
		effectVolume = volume;
	}

	public static void preloadEffect(int rawResId) {
		preloadEffect(rawResId, 0);
	}

	/** @param format the file format the device is told (kept) */
	public static void preloadEffect(int rawResId, int format) {
		preloaded.put(rawResId, format);
	}

	public static void playEffect(int rawResId) {
		played.add(rawResId);
	}

	public static void stopEffect(int rawResId) {
		stopped.add(rawResId);
	}

	/** The effects played since the last drain, in order; empties the list. */
	public static List<Integer> drainPlayedEffects() {
		List<Integer> out = new ArrayList<>(played);
		played.clear();
		return out;
	}
}
