/*
 * Plays a scripted demo of a formaldehyde sprite: built at (x, y), it makes a single 1.5-second
 * hop of height 100 to the demojump point while looping the c1/c2 flap. It has no touch handling
 * or sound.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.business.DemoDyingLayerBo;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * fomaldehyde 类
 * 
 * 
 */
public class DyingLayer_DemoFormaldehyde extends SYSprite {
	DemoDyingLayerBo dyeingLayerBo;
	float x, y;

	public DyingLayer_DemoFormaldehyde(DemoDyingLayerBo dyeingLayerBo,
			Texture2D texture, WYRect wyRect, float x, float y) {
		super(texture, wyRect, x, y);
		this.x = x;
		this.y = y;
		this.dyeingLayerBo = dyeingLayerBo;
		addAction();
	}

	/**
	 * 福尔马林跳到第一次动画
	 */
	public void addAction() {
		JumpTo jumpto = (JumpTo) JumpTo.make(1.5f, x, y,
				px("dyeinglayer", "demojump"), py("dyeinglayer", "demojump"),
				100f, 1).autoRelease();
		Animate animate = getAnimate(
				0.2f,
				SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
						"c1.png"),
				SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
						"c2.png"),
				SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
						"c1.png"),
				SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
						"c2.png"));
		// The flap repeats forever and keeps playing after landing.
		RepeatForever repeat = (RepeatForever) RepeatForever.make(animate)
				.autoRelease();
		runAction(repeat);
		this.runAction(jumpto);
		// Scheduled for 1.5 s, the same as the hop, so dyeingLayerBo.addHand runs as the sprite
		// lands.
		TargetSelector ts1 = new TargetSelector(dyeingLayerBo,
				"addHand(float)", new Object[] { 0f });
		scheduleOnce(ts1, 1.5f);
	}
}
