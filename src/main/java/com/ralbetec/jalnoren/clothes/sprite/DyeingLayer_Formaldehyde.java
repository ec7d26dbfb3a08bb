/*
 * Animates one formaldehyde sprite of kind index 0–2 on the dyeing layer: it hops from its start
 * point to a randomised target while looping a flap animation. A kind-specific laugh plays one
 * second in. When the hop and a 1.2 s pause end, DyeingCallBack runs with this sprite and
 * dyeingLayerBo. A touch breaks it, handing its kind and position to dyeingLayerBo.addBreakFormal
 * before it leaves the layer. addBlack places a dyeingblack sprite and either resumes the timer or
 * clears ClothesConst.ISGOODDYE.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.DyeingLayerBo;
import com.ralbetec.jalnoren.clothes.callback.DyeingCallBack;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * fomaldehyde 类
 * 
 * 
 */
public class DyeingLayer_Formaldehyde extends SYSprite {
	DyeingLayerBo dyeingLayerBo;
	ArrayList<SYSprite> foArrayList = new ArrayList<SYSprite>();
	SYSprite foemalSprite;
	public int index;
	float x, y;

	public DyeingLayer_Formaldehyde(DyeingLayerBo dyeingLayerBo,
			Texture2D texture, WYRect wyRect, float x, float y, int index) {
		super(texture, wyRect, x, y);
		this.index = index;
		this.x = x;
		this.dyeingLayerBo = dyeingLayerBo;
		this.y = y;
		setTouchEnabled(true);
		addAction();
		scheduleOnce(new TargetSelector(this, "addSound(float)",
				new Object[] { 0f }), 1.0f);
	}

	public void addSound(float dt) {
		// Index values other than 0, 1 and 2 play no sound.
		switch (index) {
		case 0:
			AudioManager.playEffect(R.raw.dyeingsmile);
			break;
		case 1:
			AudioManager.playEffect(R.raw.dyeingsmile1);
			break;
		case 2:
			AudioManager.playEffect(R.raw.dyeingsmile2);
			break;
		}
	}

	public void addBlack() {
		// Placed 40 units below this sprite, at z-order 1 on the dyeing layer.
		SYSprite black = new SYSprite(Textures.dyeingblack, getPositionX(),
				getPositionY() - 40);
		dyeingLayerBo.dyeinglayer.addChild(black, 1);
		// A recty of 1 or more keeps the timer going; below 1 the dye is marked as not good.
		if (dyeingLayerBo.recty >= 1) {
			dyeingLayerBo.timeGoOn();
		} else {
			ClothesConst.ISGOODDYE = false;
		}
	}

	/**
	 * 福尔马林跳到第一次动画
	 */
	public void addAction() {
		Animate animate = null;
		// The target adds random offsets in [0, BASE_WIDTH / 1.969) and [0, BASE_HEIGHT / 10.97)
		// to the base jump point; with BASE_WIDTH 1280 the x spread reaches about 650.
		float randomWidth = (float) (Math.random() * Const.BASE_WIDTH / 1.969f);
		float randomHeight = (float) (Math.random() * Const.BASE_HEIGHT / 10.97f);
		// One arc over 3 seconds from the constructor's (x, y), peaking BASE_WIDTH / 12.8 high.
		JumpTo jumpto = (JumpTo) JumpTo.make(
				3f,
				x,
				y,
				px("dyeinglayer", "jump") + randomWidth,
				py("dyeinglayer", "jump") + randomHeight,
				Const.BASE_WIDTH / 12.8f, 1).autoRelease();
		// index picks the c, b or a frame pair for kinds 0, 1 and 2.
		switch (index) {
		case 0:
			animate = getAnimate(
					0.2f,
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
							"c1.png"), SYZwoptexManager.getFrameRect(
							"dyeing/formaldehyde.plist", "c2.png"),
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
							"c1.png"), SYZwoptexManager.getFrameRect(
							"dyeing/formaldehyde.plist", "c2.png"));
			break;
		case 1:
			animate = getAnimate(
					0.2f,
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
							"b1.png"), SYZwoptexManager.getFrameRect(
							"dyeing/formaldehyde.plist", "b2.png"),
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
							"b1.png"), SYZwoptexManager.getFrameRect(
							"dyeing/formaldehyde.plist", "b2.png"));
			break;
		case 2:
			animate = getAnimate(
					0.2f,
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
							"a1.png"), SYZwoptexManager.getFrameRect(
							"dyeing/formaldehyde.plist", "a2.png"),
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
							"a1.png"), SYZwoptexManager.getFrameRect(
							"dyeing/formaldehyde.plist", "a2.png"));
			break;
		}

		// The flap loops forever alongside the hop, so only stopAllActions or removal ends it.
		RepeatForever repeat = (RepeatForever) RepeatForever.make(animate)
				.autoRelease();
		runAction(repeat);
		Sequence sequence = (Sequence) Sequence.make(jumpto,
				DelayTime.make(1.2f)).autoRelease();
		// The callback is attached to the sequence rather than the jump, so it runs 1.2 s after
		// landing.
		sequence.setCallback(new DyeingCallBack(this, dyeingLayerBo));
		runAction(sequence);

	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		ClothesConst.ISCUT = true;
		// Stopping actions first keeps the pending DyeingCallBack from running for a sprite that
		// has been broken.
		stopAllActions();
		AudioManager.playEffect(R.raw.dyeingbreak);
		dyeingLayerBo.addBreakFormal(index, getPositionX(), getPositionY());
		this.getParent().removeChild(this, true);
		return true;
	}
}
