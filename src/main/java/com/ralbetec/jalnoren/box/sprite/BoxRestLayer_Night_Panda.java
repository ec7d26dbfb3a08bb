/*
 * Sprite for the sleeping panda, placed 70% across and 35% up the base height. It animates its two
 * night frames through playAnimate(0.8f, …, true). It reads textures that loadRestLayer fills.
 */
package com.ralbetec.jalnoren.box.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 夜晚睡觉的熊猫：两帧动画，在月亮右边
 */
public class BoxRestLayer_Night_Panda extends SYSprite {

	public BoxRestLayer_Night_Panda() {
		super(BoxTextures.box_rest_night_panda1, Const.BASE_WIDTH * 70 / 100, Const.BASE_HEIGHT * 35 / 100);
		playAnimate(0.8f, new Texture2D[] { BoxTextures.box_rest_night_panda1, BoxTextures.box_rest_night_panda2 },
				true);
	}
}
