/*
 * Shows the inspection verdict on a CheckResultLayer as a timed sequence started by addRight. It
 * places a tick or a cross for each of the cotton, dye and thread checks, then a pass or fail
 * stamp, then moves to the qualified or not-qualified layer. Each step reads
 * ClothesConst.ISGOODCOTTON, ISGOODDYE and ISNOTHREAD, and both the stamp and the final layer
 * require all three to be true.
 */
package com.ralbetec.jalnoren.clothes.business;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.layer.CheckResultLayer;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class CheckResultLayerBo extends SYBo {
	CheckResultLayer checkResultLayer;

	public CheckResultLayerBo(CheckResultLayer checkResultLayer) {
		this.checkResultLayer = checkResultLayer;
		super.layerName = "CheckResultLayer";
	}

	public void addRight() {
		for (int i = 0; i < 3; i++) {
			// The marks appear at 0.5, 1.0 and 1.5 s, the stamp at 2 s and the layer change at 4
			// s.
			checkResultLayer.scheduleOnce(new TargetSelector(this,"right(float,int)", new Object[] { 0f, i }), 0.5f * (i + 1));
		}
		checkResultLayer.scheduleOnce(new TargetSelector(this,"addOk(float)", new Object[] { 0f }), 2);
		checkResultLayer.scheduleOnce(new TargetSelector(this,"gotolayer(float)", new Object[] { 0f }), 4);

	}

	//对勾和叉
	public void right(float t, int i) {
		// The order matches index i and the right0 to right2 positions: cotton, dye, thread.
		boolean[] qui = { ClothesConst.ISGOODCOTTON,ClothesConst.ISGOODDYE,ClothesConst.ISNOTHREAD };
		if (qui[i]) {
			AudioManager.playEffect(R.raw.right);
			SYSprite right = new SYSprite(Textures.right, px("right" + i),py("right" + i));
			checkResultLayer.addChild(right);
		} else {
			AudioManager.playEffect(R.raw.wrong);
			SYSprite wrong = new SYSprite(Textures.wrong, px("right" + i),py("right" + i));
			checkResultLayer.addChild(wrong);
		}
	}

	//盖章
	public void addOk(float t) {
		SYSprite ok = new SYSprite(Textures.ok, px("ok"), py("ok"));
		ok.setScale(1.5f);
		// Uses the same all-three test as gotolayer, so the stamp always agrees with the next
		// screen.
		if (ClothesConst.ISGOODCOTTON && ClothesConst.ISGOODDYE && ClothesConst.ISNOTHREAD) {
			ok.setTexture(Textures.ok);
			AudioManager.playEffect(R.raw.ok);
		} else {
			ok.setTexture(Textures.notok);
			AudioManager.playEffect(R.raw.notok);
		}

		checkResultLayer.addChild(ok);
		// Jumps once, 50 high, from ok to ok1 in 0.5 s; then ScaleTo runs for 0.1 s with arguments
		// 1.5 and 1.
		JumpTo jumpTo = (JumpTo) JumpTo.make(0.5f,
						 px("ok"), py("ok"),
						 px("ok1"), py("ok1"),
						  50, 1).autoRelease();
		ScaleTo scaleTo = (ScaleTo) ScaleTo.make(0.1f, 1.5f, 1).autoRelease();
		Sequence sequence = (Sequence) Sequence.make(jumpTo, scaleTo).autoRelease();
		ok.runAction(sequence);
		// The seal sound plays at 0.6 s, just after the 0.5 s jump.
		checkResultLayer.scheduleOnce(new TargetSelector(this,"addSound(float)", new Object[] { 0f }), 0.6f);
	}
	
	//音效
	public void addSound(float t) {
		AudioManager.playEffect(R.raw.sealof);
	}
	
	//结果页面的跳转
	public void gotolayer(float t) {
		if (ClothesConst.ISGOODCOTTON && ClothesConst.ISGOODDYE
				&& ClothesConst.ISNOTHREAD) {
			gotoLayer(checkResultLayer, "QualifiedLayer", "loadQualifiedLayer",
					REALSE_ALL, LOADING);
		} else {
			gotoLayer(checkResultLayer, "NotQualifiedLayer",
					"loadNotQualifiedLayer", REALSE_ALL, LOADING);
		}
	}

}
