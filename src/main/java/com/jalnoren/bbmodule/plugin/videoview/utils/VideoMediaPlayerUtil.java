package com.jalnoren.bbmodule.plugin.videoview.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one sound player of the video screens: plays asset sounds over Android's MediaPlayer, each
 * known by the handle {@link #playSound(String, boolean)} returns.
 */
public class VideoMediaPlayerUtil {
	private static final VideoMediaPlayerUtil INSTANCE = new VideoMediaPlayerUtil();

	private Context mContext;
	private final Map<Integer, MediaPlayer> mPlayers = new LinkedHashMap<Integer, MediaPlayer>();
	/** The players that {@link #onPause()} paused, for {@link #onResume()}. */
	private final List<MediaPlayer> mPaused = new ArrayList<MediaPlayer>();
	private int mNextHandle = 1;

	private VideoMediaPlayerUtil() {
	}

	public static VideoMediaPlayerUtil getInstance() {
		return INSTANCE;
	}

	/** Sets the context whose assets the sounds come from. */
	public void onInit(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * Starts the sound at the asset path, looping or once, and returns its handle.
	 *
	 * @throws IOException when the asset cannot be opened or played
	 */
	public int playSound(String assetPath, boolean loop) throws IOException {
		if (mContext == null) {
			throw new IllegalStateException("onInit(Context) was not called");
		}
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor afd = mContext.getAssets().openFd(assetPath);
			try {
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				player.setLooping(loop);
				player.prepare();
			} finally {
				afd.close();
			}
		} catch (IOException | RuntimeException e) {
			player.release();
			throw e;
		}
		player.start();
		int handle = mNextHandle++;
		mPlayers.put(handle, player);
		return handle;
	}

	/** Stops and releases the sound of this handle; an unknown handle does nothing. */
	public void stopSound(int handle) {
		MediaPlayer player = mPlayers.remove(handle);
		if (player != null) {
			mPaused.remove(player);
			player.stop();
			player.release();
		}
	}

	/** Pauses every sound that is playing. */
	public void onPause() {
		for (MediaPlayer player : mPlayers.values()) {
			if (player.isPlaying()) {
				player.pause();
				mPaused.add(player);
			}
		}
	}

	/** Goes on with the sounds that {@link #onPause()} paused. */
	public void onResume() {
		for (MediaPlayer player : mPaused) {
			player.start();
		}
		mPaused.clear();
	}

	/** Stops and releases every sound. */
	public void onDestory() {
		for (MediaPlayer player : mPlayers.values()) {
			player.stop();
			player.release();
		}
		mPlayers.clear();
		mPaused.clear();
	}
}
