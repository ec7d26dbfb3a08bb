/*
 * Runs the sewing-machine step. addSewingMachine plays a sound and stacks three machine sprites,
 * tinting one with the chosen cloth colour. It runs a frame animation on each sprite, then after
 * 2.8 seconds gotolayer moves to CutThreadLayer.
 */
package com.ralbetec.jalnoren.clothes.business;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.layer.SewingLayer;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 行为类
 */
public class SewingLayerBo extends SYBo {

	SewingLayer sewingLayer;

	public SewingLayerBo(SewingLayer sewingLayer) {
		this.sewingLayer = sewingLayer;
	}

	/**
	 * 添加缝纫机动画
	 */
	public void addSewingMachine() {
		AudioManager.playEffect(R.raw.sewingmachine);
		// Added first, so it draws beneath the two sprites added after it.
		SYSprite sewingmachine2 = new SYSprite(Textures.sewingmachine3[0], BASE_WIDTH / 1.691f, BASE_HEIGHT / 2.37f);
		sewingLayer.addChild(sewingmachine2);

		SYSprite sewingmachine = new SYSprite(Textures.sewingmachine1[0], BASE_WIDTH / 2.38f, BASE_HEIGHT / 1.96f);
		sewingLayer.addChild(sewingmachine);
		// Only this sprite takes the cloth colour from ClothesConst.COLORS.
		sewingmachine.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);

		SYSprite sewingmachine1 = new SYSprite(Textures.sewingmachine2[0], BASE_WIDTH / 2, BASE_HEIGHT / 1.5f);
		sewingLayer.addChild(sewingmachine1);

		// Each Animate is built through sewingmachine's helper but runs on the sprite whose frame
		// array it holds.
		Animate sew = sewingmachine.getAnimate(0.4f, Textures.sewingmachine1);
		sewingmachine.runAction(sew);

		Animate sew1 = sewingmachine.getAnimate(0.4f, Textures.sewingmachine2);
		sewingmachine1.runAction(sew1);

		Animate sew2 = sewingmachine.getAnimate(0.4f, Textures.sewingmachine3);
		sewingmachine2.runAction(sew2);
		// Fires once; the name string must match gotolayer's signature for the selector to find
		// it.
		sewingLayer.scheduleOnce(new TargetSelector(this, "gotolayer(float)", new Object[] { 0f }), 2.8f);

	}

	public void gotolayer(float t) {
		gotoLayer(sewingLayer, "CutThreadLayer", "loadCutThreadLayer", REALSE_ALL, LOADING);
	}
}
