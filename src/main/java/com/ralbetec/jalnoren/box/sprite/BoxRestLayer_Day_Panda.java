/*
 * Sprite for the daytime panda, placed at the horizontal centre and 40% up the base height. It
 * animates its two frames through playAnimate(0.5f, …, true). It needs loadRestLayer to have run
 * first.
 */
package com.ralbetec.jalnoren.box.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 白天休息的熊猫：两帧动画
 */
public class BoxRestLayer_Day_Panda extends SYSprite {

	public BoxRestLayer_Day_Panda() {
		super(BoxTextures.box_rest_day_panda1, Const.BASE_WIDTH / 2, Const.BASE_HEIGHT * 40 / 100);
		playAnimate(0.5f, new Texture2D[] { BoxTextures.box_rest_day_panda1, BoxTextures.box_rest_day_panda2 },
				true);
	}
}
