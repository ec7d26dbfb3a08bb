/*
 * Plays the cloth-passing step. addMachine sounds an effect and shows a two-frame machine sprite
 * at screen centre. About 3.1 seconds later, gotolayer swaps the background music and moves on to
 * ShowDyeingLayer.
 */
package com.ralbetec.jalnoren.clothes.business;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.layer.PassClothLayer;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 行为类
 */
public class PassClothLayerBo extends SYBo {
	/**
	 * The layer that every sprite here is added to and that runs the one-shot timer.
	 */
	PassClothLayer passClothLayer;

	public PassClothLayerBo(PassClothLayer passClothLayer) {
		this.passClothLayer = passClothLayer;
	}

	/**
	 * 添加染布机动画
	 */
	public void addMachine() {
		AudioManager.playEffect(R.raw.passclothes);
		SYSprite dyeingmachine = new SYSprite(Textures.clothesmachine1, BASE_WIDTH / 2, BASE_HEIGHT / 2);
		passClothLayer.addChild(dyeingmachine);
		// Alternates the two machine frames, eight passes in all.
		Repeat repeat = (Repeat) Repeat.make(dyeingmachine.getAnimate(0.2f, new Texture2D[] { Textures.clothesmachine1,
				Textures.clothesmachine2 }), 8).autoRelease();
		dyeingmachine.runAction(repeat);
		// The selector finds gotolayer by this name string with one float argument, so renaming
		// that method breaks the timed switch.
		passClothLayer.scheduleOnce(new TargetSelector(this, "gotolayer(float)", new Object[] { 0f }), 3.1f);
	}

	/**
	 * 转场
	 */
	public void gotolayer(float t) {
		// The current track is stopped before bgmusic2 starts, and both happen before the layer
		// change.
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.bgmusic2);
		gotoLayer(passClothLayer, "ShowDyeingLayer", "loadShowDyeingLayer", REALSE_ALL, LOADING);
	}

}
