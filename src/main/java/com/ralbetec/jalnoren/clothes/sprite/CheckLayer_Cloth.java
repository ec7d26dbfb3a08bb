/*
 * Shows the cloth in the check scene. If thread is still present, it places a half-scale picture
 * of the first unfinished thread item at the cloth's centre. It holds the CheckLayerBo for the
 * scene but does not use it in the code shown.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.business.CheckLayerBo;
import com.wiyun.engine.opengl.Texture2D;

public class CheckLayer_Cloth extends SYSprite {
	CheckLayerBo bo;

	public CheckLayer_Cloth(final CheckLayerBo bo, Texture2D texture,
			float px, float py) {
		super(texture, px, py);

		this.bo = bo;

		addCutThings();

	}

	public void addCutThings() {
		// Nothing is drawn when ISNOTHREAD is true. Otherwise the first of ISNOTHREAD1,
		// ISNOTHREAD2 and ISNOTHREAD3 that is false picks frame 1-1, 2-1 or 3-1. If all three are
		// true, nothing is drawn either.
		if (!ClothesConst.ISNOTHREAD) {
			if (!ClothesConst.ISNOTHREAD1) {
				// The position is half of this sprite's width and height, so the thing is centred
				// on the cloth in local coordinates.
				SYSprite thing = new SYSprite(Textures.cutthread_cutthings,
						SYZwoptexManager.getFrameRect(
								"cutthread/things.plist", "1-1.png"),
						this.getWidth() / 2, this.getHeight() / 2);
				thing.setScale(0.5f);
				addChild(thing);
			} else if (!ClothesConst.ISNOTHREAD2) {
				SYSprite thing = new SYSprite(Textures.cutthread_cutthings,
						SYZwoptexManager.getFrameRect(
								"cutthread/things.plist", "2-1.png"),
						this.getWidth() / 2, this.getHeight() / 2);
				thing.setScale(0.5f);
				addChild(thing);
			} else if (!ClothesConst.ISNOTHREAD3) {
				SYSprite thing = new SYSprite(Textures.cutthread_cutthings,
						SYZwoptexManager.getFrameRect(
								"cutthread/things.plist", "3-1.png"),
						this.getWidth() / 2, this.getHeight() / 2);
				thing.setScale(0.5f);
				addChild(thing);
			}
		}
	}
}
