package com.jalnoren.common.wiget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A VideoView that plays its videos, given as asset paths, one after another, and tells its
 * {@link PlayerViewCallback} when the last one has ended. The first video is loaded at once but
 * starts only with {@link #start()} (the screen starts it when it resumes). A video that cannot be
 * opened or played is skipped. With no video to play, nothing plays and nothing ends.
 */
public class BBVideoView extends VideoView {

	/** Told when the view's last video has ended. */
	public interface PlayerViewCallback {
		void onPlayFinish();
	}

	private static final String TAG = "BBVideoView";

	private final List<String> mPaths = new ArrayList<String>();
	private final PlayerViewCallback mCallback;
	private int mIndex = -1;
	private boolean mFinished;

	public BBVideoView(Context context, String path, PlayerViewCallback callback) {
		this(context, Collections.singletonList(path), callback);
	}

	/** Null or empty paths in the list are left out. */
	public BBVideoView(Context context, List<String> paths, PlayerViewCallback callback) {
		super(context);
		mCallback = callback;
		if (paths != null) {
			for (String path : paths) {
				if (path != null && path.length() > 0) {
					mPaths.add(path);
				}
			}
		}
		setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				playNext();
			}
		});
		setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Log.w(TAG, "cannot play " + mPaths.get(mIndex) + " (" + what + ", " + extra + ")");
				playNext();
				return true;
			}
		});
		openNext();
	}

	/** Starts the next video, or tells the callback once that the last one has ended. */
	private void playNext() {
		if (mFinished) {
			return;
		}
		if (openNext()) {
			start();
		} else {
			mFinished = true;
			if (mCallback != null) {
				mCallback.onPlayFinish();
			}
		}
	}

	/** Loads the next video that can be opened; false when none is left. */
	private boolean openNext() {
		while (++mIndex < mPaths.size()) {
			try {
				setVideoPath(copyAsset(mPaths.get(mIndex)).getAbsolutePath());
				return true;
			} catch (IOException e) {
				Log.w(TAG, "cannot open video asset " + mPaths.get(mIndex), e);
			}
		}
		return false;
	}

	/** A VideoView cannot read assets, so the video is copied to the cache folder first. */
	private File copyAsset(String assetPath) throws IOException {
		File file = new File(getContext().getCacheDir(), "bbvideo/" + assetPath);
		File dir = file.getParentFile();
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot make " + dir);
		}
		InputStream in = getContext().getAssets().open(assetPath);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		return file;
	}
}
