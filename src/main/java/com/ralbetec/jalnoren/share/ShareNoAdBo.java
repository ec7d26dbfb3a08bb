package com.ralbetec.jalnoren.share;

import android.app.Activity;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.base.util.LanguageUtil;
import com.ralbetec.jalnoren.base.util.SharedPreUtil;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.stubs.share.ShareService;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

/**
 * 分享去广告：分享成功后关闭广告
 */
public class ShareNoAdBo {
	/** Saved true while ads show; a successful share saves false. */
	private static final String KEY_SHOW_AD = "showAd";

	private boolean adOn = true;

	/** Whether ads show (true until a share succeeded). */
	public static boolean isAdOn() {
		return SharedPreUtil.getValueBoolean(KEY_SHOW_AD);
	}

	/** Reads the saved "ads off" state. */
	public void checkUpdate() {
		adOn = isAdOn();
	}

	/** While ads are on, adds the share button to the layer. */
	public void addView(Node layer) {
		if (!adOn) {
			return;
		}
		BoxTextures.loadShareButton();
		TouchedBtn button = new TouchedBtn(BoxTextures.box_share, Const.BASE_WIDTH * 92 / 100,
				Const.BASE_HEIGHT * 12 / 100) {
			@Override
			public void btnTouched() {
				ShareNoAdBo.this.share(this);
			}
		};
		layer.addChild(button);
	}

	private void share(final Node button) {
		final Activity activity = (Activity) Director.getInstance().getContext();
		String text = LanguageUtil.isChinese() ? "我在玩做衣服的游戏，快来一起玩吧！"
				: "I am making clothes in this game. Come and play!";
		ShareService.share(activity, text, new ShareService.Listener() {
			@Override
			public void onResult(int result) {
				// Only a share the service reports as done turns the ads off.
				if (result == ShareService.RESULT_DONE) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							adsOff(button);
						}
					});
				}
			}
		});
	}

	/** Saves "ads off", removes the banner and the share button. */
	private void adsOff(Node button) {
		SharedPreUtil.setValue(KEY_SHOW_AD, false);
		adOn = false;
		SYLayerAd.removeADView();
		if (button.getParent() != null) {
			button.getParent().removeChild(button, true);
		}
	}
}
