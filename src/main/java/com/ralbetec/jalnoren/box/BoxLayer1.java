/*
 * Builds the box's opening screen: a full background and a start button at the horizontal centre,
 * 30% up the base height. A tap on the button turns it off and calls gotoGame. gotoGame hands this
 * layer to SYBo.gotoLayer, which goes through the loading screen with the REALSE_ALL flag.
 */
package com.ralbetec.jalnoren.box;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.base.util.ResUtil;
import com.ralbetec.jalnoren.clothes.R;

/**
 * 盒子的第一个界面：背景和开始按钮
 */
public class BoxLayer1 extends SYLayerAd {

	public BoxLayer1() {
		SYBo bo = new SYBo();
		bo.addBackground(BoxTextures.box_layer1_bg, this);

		TouchedBtn start = new TouchedBtn(BoxTextures.box_layer1_start, Const.BASE_WIDTH / 2,
				Const.BASE_HEIGHT * 30 / 100) {
			@Override
			public void btnTouched() {
				// Only the first tap leaves; the layer is being replaced.
				setEnabled(false);
				setTouchEnabled(false);
				// Both touch switches are turned off before the call, so a second tap can't start
				// another layer change.
				BoxLayer1.this.gotoGame();
			}
		};
		addChild(start);
	}

	/** Goes, through the loading screen, to the game's first layer. */
	void gotoGame() {
		SYBo bo = new SYBo();
		// The target layer's name and the method that loads its textures are read from string
		// resources, not fixed here.
		bo.gotoLayer(this, ResUtil.getValue(R.string.gotolayer), ResUtil.getValue(R.string.gotolayer_res),
				SYBo.REALSE_ALL, SYBo.LOADING);
	}

	/**
	 * The ad banner for this screen is centred at the top and uses the normal size.
	 */
	@Override
	public int setADLayoutParams() {
		return TOP_CENTER;
	}

	@Override
	public int set1280ADSize() {
		return AD_SIZE_NORMAL;
	}
}
