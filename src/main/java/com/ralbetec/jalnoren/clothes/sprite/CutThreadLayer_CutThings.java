/*
 * Represents one cuttable item on the cut-thread layer; its id picks the frames id-2.png and
 * id-3.png from cutthread/things.plist and the spot where the cut piece sits. Cutting hides this
 * sprite and plays the two-frame piece as a child. A counted cut also advances the win count and
 * the time bar kept in bo.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.callback.RemoveSelfCallBack;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.CutThreadLayerBo;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class CutThreadLayer_CutThings extends SYSprite {

	public boolean iscut;
	int id;
	CutThreadLayerBo bo;

	public CutThreadLayer_CutThings(CutThreadLayerBo bo, Texture2D texture,
			WYRect rect, int id) {
		super(texture, rect);
		this.id = id;
		this.bo = bo;
		setScale(0.7f);
	}

	public void runThisAction() {
		// iscut makes each item count once, however often the cursor calls this.
		if (!iscut) {
			AudioManager.playEffect(R.raw.cutthread);
			setAlpha(0);
			SYSprite cut = new SYSprite(Textures.cutthread_cutthings,
					SYZwoptexManager.getFrameRect("cutthread/things.plist",
							id + "-2.png"));
			// Offsets are relative to this sprite's own size because the piece is its child; for
			// any other id, a 100 × 40 sprite puts the piece at (140, about -26.7).
			if (id == 1) {
				cut.setPosition(getWidth() * 1.05f, getHeight() * 2.3f);
			} else if (id == 2) {
				cut.setPosition(getWidth() / 1.1f, getHeight() * 1.05f);
			} else {
				cut.setPosition(getWidth() * 1.4f, -getHeight() / 1.5f);
			}
			this.addChild(cut);
			WYRect[] rect = SYZwoptexManager.getFrameRects(
					"cutthread/things.plist", id + "-2.png", id + "-3.png");
			Animate animate = getAnimate(
					0.2f, rect);
			cut.runAction(animate);
			iscut = true;
			bo.black.iswinthing++;
			bo.setTimeBarRect();
			animate.setCallback(new RemoveSelfCallBack());
		}

	}
	/**
	 * Gives the same visuals without the sound, the iscut flag or the counting; the cursor's
	 * tutorial cut calls it.
	 */
	public void runThisActionFirst() {
		setAlpha(0);
		SYSprite cut = new SYSprite(Textures.cutthread_cutthings,
				SYZwoptexManager.getFrameRect("cutthread/things.plist",
						id + "-2.png"));
		if (id == 1) {
			cut.setPosition(getWidth() * 1.05f, getHeight() * 2.3f);
		} else if (id == 2) {
			cut.setPosition(getWidth() / 1.1f, getHeight() * 1.05f);
		} else {
			cut.setPosition(getWidth() * 1.4f, -getHeight() / 1.5f);
		}
		this.addChild(cut);
		WYRect[] rect = SYZwoptexManager.getFrameRects(
				"cutthread/things.plist", id + "-2.png", id + "-3.png");
		Animate animate = getAnimate(
				0.2f, rect);
		cut.runAction(animate);
		animate.setCallback(new RemoveSelfCallBack());
	}

}
