/*
 * Sprite for the rest-screen title, centred horizontally 85% up the base height. It needs
 * loadRestLayer to have run first.
 */
package com.ralbetec.jalnoren.box.sprite;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.box.BoxTextures;

/**
 * 小黑屋标题
 */
public class BoxRestLayer_Title extends SYSprite {

	public BoxRestLayer_Title() {
		super(BoxTextures.box_rest_title, Const.BASE_WIDTH / 2, Const.BASE_HEIGHT * 85 / 100);
	}
}
