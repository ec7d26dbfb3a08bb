/*
 * Runs after an uncut formaldehyde sprite finishes fading. It removes the sprite from whatever
 * node holds it, then calls addBlack on it.
 */
package com.ralbetec.jalnoren.clothes.callback;

import com.ralbetec.jalnoren.clothes.sprite.DyeingLayer_Formaldehyde;
import com.wiyun.engine.actions.Action;

public class DyingAnimateCallBack implements Action.Callback {
	DyeingLayer_Formaldehyde formaldehyde;

	public DyingAnimateCallBack(DyeingLayer_Formaldehyde formaldehyde) {
		this.formaldehyde = formaldehyde;
	}

	@Override
	public void onStart(int action) {

	}

	@Override
	public void onStop(int action) {
		formaldehyde.getParent().removeChild(formaldehyde, true);
		formaldehyde.addBlack();
	}

	@Override
	public void onUpdate(int action, float progress) {

	}

}
