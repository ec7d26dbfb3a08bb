/*
 * Toggles background music with a button sprite whose look follows the static soundOn flag, which
 * every SoundBtn shares. Either make factory reads the flag, sets the background volume to 1 or 0
 * to match, and picks the starting image. One variant swaps between two regions of a single
 * texture; the other swaps between two whole textures. A press plays the click effect and greys
 * the sprite. Release restores white, flips the volume and the image, then inverts soundOn.
 */
package com.ralbetec.jalnoren.base.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.clothes.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;

/**
 * 声音按钮
 * 
 */
public class SoundBtn extends SYSprite {
	// 标示声音的开关
	public static boolean soundOn = true;
	WYRect soundonRect;
	WYRect soundoffRect;
	Texture2D textOn;
	Texture2D textOff;

	/**
	 * In the region variant, textOn and textOff stay null, which is what later routes touches to
	 * the rectangle branch.
	 */
	public static SoundBtn make(Texture2D text, WYRect soundonRect, WYRect soundoffRect, float x, float y) {
		WYRect rect = null;
		if (soundOn) {
			rect = soundonRect;
			AudioManager.setBackgroundVolume(1.0f);

		} else {
			rect = soundoffRect;
			AudioManager.setBackgroundVolume(0.0f);
		}
		return new SoundBtn(text, rect, soundonRect, soundoffRect, x, y);
	}

	public static SoundBtn make(Texture2D textOn, Texture2D textOff, float x, float y) {
		Texture2D text = null;
		if (soundOn) {
			text = textOn;
			AudioManager.setBackgroundVolume(1.0f);

		} else {
			text = textOff;
			AudioManager.setBackgroundVolume(0.0f);
		}

		return new SoundBtn(text, textOn, textOff, x, y);
	}

	private SoundBtn(Texture2D text, WYRect rect, WYRect soundonRect, WYRect soundoffRect, float x, float y) {
		super(text, rect, x, y);
		this.soundoffRect = soundoffRect;
		this.soundonRect = soundonRect;
		setTouchEnabled(true);
	}

	private SoundBtn(Texture2D text, Texture2D textOn, Texture2D textOff, float x, float y) {
		super(text, x, y);
		this.textOn = textOn;
		this.textOff = textOff;
		setTouchEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.box_click);
		setColor(WYColor3B.make(150, 150, 150));
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		setColor(WYColor3B.make(255, 255, 255));
		// Having both textures set selects the texture-swap variant; otherwise the rectangle swap
		// is used. The image shown is the one for the new state: with sound on, the off texture is
		// set before soundOn becomes false.
		if (textOn != null && textOff != null) {
			if (soundOn) {
				AudioManager.setBackgroundVolume(0.0f);
				setTexture(textOff);
			} else {
				AudioManager.setBackgroundVolume(1.0f);
				setTexture(textOn);
			}
			soundOn = !soundOn;

		} else {
			if (soundOn) {
				AudioManager.setBackgroundVolume(0.0f);
				setTextureRect(soundoffRect);

			} else {
				AudioManager.setBackgroundVolume(1.0f);
				setTextureRect(soundonRect);

			}
			soundOn = !soundOn;
		}
		return true;
	}

}
