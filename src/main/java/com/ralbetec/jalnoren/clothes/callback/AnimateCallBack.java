/*
 * Action callback that, once an animation finishes, takes the CheckLayerBo's two panda sprites and
 * machine sprite off its check layer; the start and update hooks do nothing.
 */
package com.ralbetec.jalnoren.clothes.callback;

import com.ralbetec.jalnoren.clothes.business.CheckLayerBo;
import com.wiyun.engine.actions.Action;

public class AnimateCallBack implements Action.Callback {
	CheckLayerBo checkLayerBo;
	public AnimateCallBack(CheckLayerBo checkLayerBo){
		this.checkLayerBo = checkLayerBo;
	}

	@Override
	public void onStart(int action) {
		
	}

	/**
	 * Runs only when the action ends, so all three sprites stay on screen for the whole animation.
	 */
	@Override
	public void onStop(int action) {
		checkLayerBo.checkLayer.removeChild(checkLayerBo.pandamiumiu, true);
		checkLayerBo.checkLayer.removeChild(checkLayerBo.pandaMiumiu1, true);
		checkLayerBo.checkLayer.removeChild(checkLayerBo.machineSprite, true);
	}

	@Override
	public void onUpdate(int action, float progress) {
		
	}

}
