package com.ralbetec.jalnoren.core.service;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.core.mvp.BasePresenter;

/**
 * Base of the app's plain screens: shows the subclass's layout, keeps its presenter, then lets it
 * set up its views and load its data. The layout supplies the back view ({@code R.id.back}) and the
 * title view ({@code R.id.title}).
 */
public abstract class BaseActivity extends Activity {
	protected BasePresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		mPresenter = createPresenter();
		initViews(savedInstanceState);
		loadData();
	}

	/** The screen's presenter, or null when it has none. */
	protected abstract BasePresenter createPresenter();

	protected abstract int getLayoutId();

	protected abstract void initViews(Bundle bundle);

	public abstract void loadData();

	/** The layout's back view, or null when the layout has none. */
	protected View getBackView() {
		return findViewById(R.id.back);
	}

	/** The layout's title view, or null when the layout has none. */
	protected View getTitleView() {
		return findViewById(R.id.title);
	}
}
