package com.ralbetec.jalnoren.base;

import android.view.KeyEvent;

import com.wiyun.engine.nodes.Layer;

/**
 * 游戏层的基类：接收按键，返回键交给 onBackButton。
 */
public class SYLayer extends Layer {

	public SYLayer() {
		setKeyEnabled(true);
	}

	/**
	 * Called on the Android back key. true keeps the plain back behaviour (the activity's default:
	 * leave the app); false means the layer handled the key itself.
	 */
	protected boolean onBackButton() {
		return true;
	}

	@Override
	public boolean wyKeyDown(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return !onBackButton();
		}
		return super.wyKeyDown(event);
	}
}
