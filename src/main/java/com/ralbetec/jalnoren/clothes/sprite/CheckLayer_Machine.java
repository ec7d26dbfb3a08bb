/*
 * Draws the test machine with a button child. action() shows a wave animation, plays the machine
 * sound and swaps the button to its pressed texture. After 1.8 s, changButton removes the waves
 * and restores the normal button texture.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

/*
 * 检验仪器的类
 */
public class CheckLayer_Machine extends SYSprite {

	SYSprite wavesSprite;
	/**
	 * The button is created during field initialisation, before the constructor body adds it as a
	 * child. Its position is read from the checklayer button keys.
	 */
	SYSprite button = new SYSprite(Textures.button1, px("checklayer", "button"), py("checklayer", "button"));
	public CheckLayer_Machine(Texture2D texture, float px, float py) {
		super(texture, px, py);
		this.addChild(button);
	}

	/*
	 * 启动仪器后出现的水波动画
	 */
	public void action() {
		// A new waves sprite is created on each call and stored in wavesSprite. changButton
		// removes the one held in that field.
		wavesSprite = new SYSprite(Textures.wave1,px("checklayer", "waves"),py("checklayer", "waves"));
		
		this.addChild(wavesSprite);
		// Nine frames alternate between wave1 and wave2, starting and ending on wave1.
		wavesSprite.playAnimate(0.2F, new Texture2D[] {Textures.wave1,Textures.wave2,Textures.wave1,Textures.wave2,Textures.wave1,Textures.wave2,Textures.wave1,Textures.wave2,Textures.wave1});
		AudioManager.playEffect(R.raw.checkmachine);
		button.setTexture(Textures.button2);
		// The 1.8 s delay runs changButton through reflection, so the name and the (float)
		// signature must match.
		scheduleOnce(new TargetSelector(this, "changButton(float)",
				new Object[] { 0.0f }), 1.8f);
	}

	public void changButton(float t) {
		removeChild(wavesSprite, true);
		button.setTexture(Textures.button1);
	}
}
