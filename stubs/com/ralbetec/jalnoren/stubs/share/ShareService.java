// Stand-in for the ShareSDK social sharing service. It opens no share screen and reaches no
// network. Like a share that the player backs out of, a share never succeeds by itself: it reports
// a cancel (or an error when the service is not started). Only tests may make it succeed, through
// succeedForTests.
package com.ralbetec.jalnoren.stubs.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ShareService {

	/** How a share ended. */
	public static final int RESULT_DONE = 0, RESULT_CANCEL = 1, RESULT_ERROR = 2;

	/** Told how a share ended, on the main thread. */
	public interface Listener {
		void onResult(int result);
	}

	/** Set by tests only: the next shares report success. */
	public static volatile boolean succeedForTests = false;

	private static boolean started;

	public static synchronized void start(Context context) {
		started = true;
	}

	public static synchronized void stop(Context context) {
		started = false;
	}

	public static synchronized boolean isStarted() {
		return started;
	}

	/** Asks to share the text; the listener hears the end later, on the main thread. */
	public static void share(Context context, String text, final Listener listener) {
		final boolean running = isStarted();
		final boolean succeed = succeedForTests;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!running) {
					listener.onResult(RESULT_ERROR);
				} else if (succeed) {
					listener.onResult(RESULT_DONE);
				} else {
					listener.onResult(RESULT_CANCEL);
				}
			}
		});
	}
}
