/*
 * Runs the lion in the check scene. It walks in on construction, and on touch it plays a mane
 * animation on the scene's lion and a head animation on this sprite, then asks the scene to add
 * the basin. When the mane animation ends, its callback reports to CheckLayerBo with index 1,
 * which is the dye check index in the dialog.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.CheckLayerBo;
import com.ralbetec.jalnoren.clothes.callback.Check_BasinCallBack;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class CheckLayer_Lion extends SYSprite{
	CheckLayerBo checkLayerBo;

	public CheckLayer_Lion(final CheckLayerBo checkLayerBo,Texture2D texture, float px, float py) {
		super(texture, px, py);
		this.checkLayerBo=checkLayerBo;
		// On creation the lion moves from lionmove1 to lionmove2 over 2 seconds.
		MoveTo moveto = MoveTo.make(2f,px("checklayer", "lionmove1"),py("checklayer", "lionmove1"),
				px("checklayer", "lionmove2"),py("checklayer", "lionmove2"));
		moveto.autoRelease();
		this.runAction(moveto);
	}

	/**
	 * Switches this sprite to frame 8 of lionhead before building the head animation from all
	 * lionhead frames.
	 */
	public Animate lion1() {
		this.setTexture(Textures.lionhead[8]);
		return this.getAnimate(0.4F, Textures.lionhead);
	}

	public Animate lionHead_wrong() {
		return this.getAnimate(0.42F, Textures.lionhead_wrong);
	}
	
	public Animate lionMane_Wrong() {
		return this.getAnimate(0.4F, Textures.lion_mane_wrong);
	}

	/**
	 * The mane animation returned here is run by TouchesBegan on checkLayerBo.lion, but the
	 * frame-8 texture and the 1.6 s sound timer are set on this sprite.
	 */
	public Animate lion0() {
		this.setTexture(Textures.lion_mane[8]);
		Animate lion0 = this.getAnimate(0.4F, Textures.lion_mane);
		// Index 1 is passed to Check_BasinCallBack when the mane animation finishes.
		lion0.setCallback(new Check_BasinCallBack(checkLayerBo,1));
		scheduleOnce(new TargetSelector(this, "addSound(float)",
				new Object[] { 0.0f }), 1.6f);
		return lion0;
	}
	public void addSound(float t){
		AudioManager.playEffect(R.raw.check_lion);
	}

	/**
	 * The order is: the mane animation on the scene's lion, then the head animation on this
	 * sprite, then addBasin on the scene. lion0 runs first, so this sprite ends on lionhead frame
	 * 8 before its own animation starts.
	 */
	public void TouchesBegan() {
		
		checkLayerBo.lion.runAction(lion0());
		this.runAction(lion1());
		checkLayerBo.addBasin();
	}
}
