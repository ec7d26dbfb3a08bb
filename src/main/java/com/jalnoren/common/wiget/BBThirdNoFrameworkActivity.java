package com.jalnoren.common.wiget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * A full-screen activity that runs outside the host framework. {@code onCreate} calls
 * {@link #handlerBefore()}, shows the view from {@link #getContentView(LinearLayout.LayoutParams)}
 * (given fill-parent layout parameters), then calls {@link #handlerAfter()};
 * {@link #handlerExit()} runs as the activity finishes.
 */
public abstract class BBThirdNoFrameworkActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		handlerBefore();
		setContentView(getContentView(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)));
		handlerAfter();
	}

	@Override
	public void finish() {
		handlerExit();
		super.finish();
	}

	/** The screen's whole view, laid out with the given (fill-parent) parameters. */
	public abstract View getContentView(LinearLayout.LayoutParams params);

	/** Runs in onCreate before the view is made. */
	public abstract void handlerBefore();

	/** Runs in onCreate after the view is shown. */
	public abstract void handlerAfter();

	/** Runs as the activity finishes. */
	public abstract void handlerExit();
}
