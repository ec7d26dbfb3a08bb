/*
 * Shows one ad banner over the game while an ad-enabled layer is in the running scene, adding and
 * removing views only on the UI thread. The static adView is the banner on screen, shared by all
 * such layers. myAdView is the banner this layer added, so a layer that leaves removes the banner
 * only if it is still its own.
 */
package com.ralbetec.jalnoren.base;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adview.AdBannerView;
import com.ralbetec.jalnoren.share.ShareNoAdBo;
import com.wiyun.engine.nodes.Director;

/**
 * 带广告条的层：层在运行的场景中时，按 setADLayoutParams() 和 set1280ADSize() 在游戏上方显示广告条。
 * 广告关闭后（ShareNoAdBo）不显示。
 */
public abstract class SYLayerAd extends SYLayer {
	/** 广告位置：上方居中 */
	public static final int TOP_CENTER = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	/** 广告位置：右上 */
	public static final int TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;
	/** 广告大小：普通横幅 320x50 dp */
	public static final int AD_SIZE_NORMAL = 1;

	/** 正在显示的广告条，只在 UI 线程上读写 */
	private static View adView;
	/** 本层加的广告条 */
	private View myAdView;

	/** 广告位置：TOP_CENTER 或 TOP_RIGHT */
	public abstract int setADLayoutParams();

	/** 基准尺寸 1280x768 时的广告大小：AD_SIZE_NORMAL */
	public abstract int set1280ADSize();

	@Override
	public void onEnter() {
		super.onEnter();
		if (!ShareNoAdBo.isAdOn()) {
			return;
		}
		// The Director's context must be an Activity. Gravity and size are fixed here, when the
		// layer enters.
		final Activity activity = (Activity) Director.getInstance().getContext();
		final int gravity = setADLayoutParams();
		// The subclass picks the size only for a 1280x768 base; any other base gets the normal
		// banner.
		final int size = Const.BASE_WIDTH == 1280 && Const.BASE_HEIGHT == 768 ? set1280ADSize() : AD_SIZE_NORMAL;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Whatever banner is showing comes down first, so at most one is on screen.
				removeBanner();
				AdBannerView banner = new AdBannerView(activity, Const.ADVIEW_ID);
				int[] wh = sizeDp(size);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp(activity, wh[0]),
						dp(activity, wh[1]), gravity);
				activity.addContentView(banner, params);
				adView = banner;
				myAdView = banner;
			}
		});
	}

	@Override
	public void onExit() {
		Activity activity = (Activity) Director.getInstance().getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// a layer entered after this one may already show its own banner
				if (myAdView != null && myAdView == adView) {
					removeBanner();
				}
				// Example: if B enters (a removed, b shown) before A's exit runs, a is not adView
				// and b stays. Clearing myAdView means no later check can match.
				myAdView = null;
			}
		});
		super.onExit();
	}

	/** 立即移除广告条（例如分享成功、广告关闭后） */
	public static void removeADView() {
		Activity activity = (Activity) Director.getInstance().getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				removeBanner();
			}
		});
	}

	private static void removeBanner() {
		if (adView != null) {
			if (adView.getParent() instanceof ViewGroup) {
				((ViewGroup) adView.getParent()).removeView(adView);
			}
			adView = null;
		}
	}

	/** 广告大小 -> {宽, 高}（dp） */
	private static int[] sizeDp(int size) {
		// Only AD_SIZE_NORMAL is known; any other size throws inside the UI-thread runnable.
		if (size == AD_SIZE_NORMAL) {
			return new int[] { 320, 50 };
		}
		throw new IllegalArgumentException("Unknown ad size " + size);
	}

	private static int dp(Activity activity, int dp) {
		// Converts dp to pixels with rounding: at density 1.5, 320x50 dp becomes 480x75 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				activity.getResources().getDisplayMetrics()));
	}
}
