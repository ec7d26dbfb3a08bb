/*
 * When a cotton's action stops, re-enables touch on every sprite in WeavingLayerBo's list and
 * hides the cotton's aSprite. It then either hides the cotton or restores its full opacity,
 * depending on where it ended.
 */
package com.ralbetec.jalnoren.clothes.callback;

import com.ralbetec.jalnoren.clothes.business.WeavingLayerBo;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_Cotton;
import com.wiyun.engine.actions.Action;

public class RemoveCallBack implements Action.Callback {
	WeavingLayer_Cotton cotton;
	WeavingLayerBo weavingLayerBo;

	public RemoveCallBack(WeavingLayerBo weavingLayerBo,
			WeavingLayer_Cotton cotton) {
		this.cotton = cotton;
		this.weavingLayerBo = weavingLayerBo;
	}

	@Override
	public void onStart(int action) {
	}

	@Override
	public void onStop(int action) {
		for (int i = 0; i < weavingLayerBo.arrayList.size(); i++) {
			weavingLayerBo.arrayList.get(i).setTouchEnabled(true);
		}
		if (cotton.aSprite != null && cotton != null) {
			cotton.aSprite.setVisible(false);
			// The cotton counts as at the target when it lies within the 'po' half-size of the
			// 'moveby6' point on both axes, edges included. For example, with moveby6 x at 300 and
			// po x at 50, any x from 250 to 350 passes.
			if (cotton.getPositionX() <= cotton.px("weavinglayer", "moveby6")
					+ cotton.px("weavinglayer", "po")
					&& cotton.getPositionX() >= cotton.px("weavinglayer",
							"moveby6") - cotton.px("weavinglayer", "po")
					&& cotton.getPositionY() <= cotton.py("weavinglayer",
							"moveby6") + cotton.py("weavinglayer", "po")
					&& cotton.getPositionY() >= cotton.py("weavinglayer",
							"moveby6") - cotton.py("weavinglayer", "po")) {
				cotton.setVisible(false);
			} else {
				cotton.setAlpha(255);
			}
		}
	}

	@Override
	public void onUpdate(int action, float progress) {
	}
}
