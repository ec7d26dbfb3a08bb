/*
 * Shows the dye vat scaling up. After 3.1 seconds it switches to either the demo dyeing layer or
 * the regular one, chosen by ClothesConst.ISDYEINGFIRST.
 */
package com.ralbetec.jalnoren.clothes.business;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.layer.ShowDyeingLayer;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 行为类
 */
public class ShowDyeingLayerBo extends SYBo {
	ShowDyeingLayer dyeingLayer;

	public ShowDyeingLayerBo(ShowDyeingLayer dyeingLayer) {
		this.dyeingLayer = dyeingLayer;
	}

	/**
	 * 添加缸动画
	 */
	public void addMachine() {
		AudioManager.playEffect(R.raw.showdying_bigger);
		SYSprite machineSprite = new SYSprite(Textures.dyeingmachine, BASE_WIDTH / 2, BASE_HEIGHT / 2);
		dyeingLayer.addChild(machineSprite);
		// Runs for 2.5 seconds, so the scaling ends before the 3.1-second switch below.
		ScaleTo scaleTo = (ScaleTo) ScaleTo.make(2.5f, 1.0f, 2.0f).autoRelease();
		machineSprite.runAction(scaleTo);
		dyeingLayer.scheduleOnce(new TargetSelector(this, "gotolayer(float)", new Object[] { 0f }), 3.1f);
	}

	/**
	 * 转场
	 */
	public void gotolayer(float t) {
		// The flag selects the demo layer. Both branches load through loadDyeingLayer and differ
		// only in the layer name.
		if (ClothesConst.ISDYEINGFIRST) {
			gotoLayer(dyeingLayer, "DemoDyeingLayer", "loadDyeingLayer", REALSE_ALL, LOADING);
		} else {
			gotoLayer(dyeingLayer, "DyeingLayer", "loadDyeingLayer", REALSE_ALL, LOADING);
		}
	}
}
