package com.ralbetec.jalnoren.box.sprite;

import android.view.KeyEvent;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.box.RestLayer;

/**
 * 小黑屋的返回按钮：和返回键一样，询问是否退出
 */
public class BoxRestLayer_Back extends TouchedBtn {
	RestLayer restLayer;

	public BoxRestLayer_Back(RestLayer restLayer) {
		super(BoxTextures.box_rest_back, Const.BASE_WIDTH * 8 / 100, Const.BASE_HEIGHT * 88 / 100);
		this.restLayer = restLayer;
	}

	@Override
	public void btnTouched() {
		// The rest layer's back handling is protected; a back key press given to the layer reaches
		// it the same way the Android back key does.
		restLayer.wyKeyDown(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
