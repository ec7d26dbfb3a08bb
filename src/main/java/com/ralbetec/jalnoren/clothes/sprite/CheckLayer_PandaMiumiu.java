/*
 * Runs the panda character in the check scene. It walks in over 4 seconds and then clears the
 * scene's isclick flag. On touch it plays a ten-frame animation that reports index 0, the cotton
 * check, to CheckLayerBo when done. While it plays, timed reorder calls move the panda between z 4
 * and z 1 with on and off sounds. At 0.9 s it also starts the scene's machine animation.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.CheckLayerBo;
import com.ralbetec.jalnoren.clothes.callback.Check_BasinCallBack;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class CheckLayer_PandaMiumiu extends SYSprite {

	CheckLayerBo checkLayerBo;

	public CheckLayer_PandaMiumiu(final CheckLayerBo checkLayerBo,
			Texture2D texture, float px, float py) {
		super(texture, px, py);

		this.checkLayerBo = checkLayerBo;

		// The move runs first and layerClick only after it. So CheckLayerBo.isclick is set to
		// false only once the panda has reached pandamiumiu2.
		MoveTo moveto = (MoveTo) MoveTo.make(4f,
				px("checklayer", "pandamiumiu1"),
				py("checklayer", "pandamiumiu1"),
				px("checklayer", "pandamiumiu2"),
				py("checklayer", "pandamiumiu2")).autoRelease();
		CallFunc cf = (CallFunc) CallFunc.make(this, "layerClick")
				.autoRelease();
		Sequence seq = (Sequence) Sequence.make(moveto, cf).autoRelease();

		this.runAction(seq);
	}

	public void layerClick() {
		checkLayerBo.isclick = false;
	}

	/**
	 * 可爱喵的一系列动画
	 * */
	public Animate miumiuAnimate() {
		this.setTexture(Textures.pandamiumiu1[0]);
		Animate miumiu = this
				.getAnimate(
						0.3F,
						new Texture2D[] { Textures.pandamiumiu1[0], Textures.pandamiumiu1[1],
								Textures.pandamiumiu1[2], Textures.pandamiumiu1[3],
								Textures.pandamiumiu1[0], Textures.pandamiumiu1[0],
								Textures.pandamiumiu1[1], Textures.pandamiumiu1[2],
								Textures.pandamiumiu1[3], Textures.pandamiumiu1[0] });

		miumiu.setCallback(new Check_BasinCallBack(checkLayerBo, 0));
		// The z order changes at four times: z 4 at 0.9 s, z 1 with the on sound at 1.2 s, z 4
		// again at 2.4 s, and z 1 with the off sound at 2.7 s.
		scheduleOnce(new TargetSelector(this, "reorder(float,int)",
				new Object[] { 0.0f, 0 }), 0.9f);
		scheduleOnce(new TargetSelector(this, "reorder(float,int)",
				new Object[] { 0.0f, 1 }), 1.2f);
		scheduleOnce(new TargetSelector(this, "reorder(float,int)",
				new Object[] { 0.0f, 0 }), 2.4f);
		scheduleOnce(new TargetSelector(this, "reorder(float,int)",
				new Object[] { 0.0f, 2 }), 2.7f);
		return miumiu;
	}

	/**
	 * 喵喵不正确时
	 * */
	public Animate miumiu_Wrong() {
		return this.getAnimate(0.3f, Textures.pandamiumiu1_wrong);
	}

	/**
	 * reorder 0 puts the panda at z 4 in checkLayer. Both 1 and 2 put it at z 1, differing only in
	 * the sound played. Any other value does nothing.
	 */
	public void reorder(float t, int i) {
		if (i == 0) {
			checkLayerBo.checkLayer.reorderChild(this, 4);
		} else if (i == 1) {
			AudioManager.playEffect(R.raw.check_on);
			checkLayerBo.checkLayer.reorderChild(this, 1);
		} else if (i == 2) {
			AudioManager.playEffect(R.raw.check_off);
			checkLayerBo.checkLayer.reorderChild(this, 1);
		}
	}

	/**
	 * The machine call is timed at 0.9 s, the same moment as the first reorder to z 4.
	 */
	public void TouchesBegan() {
		scheduleOnce(new TargetSelector(this, "machine(float)",
				new Object[] { 0.0f }), 0.9f);

		this.runAction(miumiuAnimate());
	}

	/**
	 * Runs the scene machine's action(): waves, sound and the button swap, reset after 1.8 s.
	 */
	public void machine(float t) {
		checkLayerBo.machineSprite.action();
	}
}
