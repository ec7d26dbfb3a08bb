/*
 * Base for pressable sprites: subclasses supply btnTouched, which runs when a touch ends inside
 * the sprite. On press it plays the click effect, greys the sprite, shrinks it to two thirds and
 * pauses its actions. End, cancel and pointer-end events all go through handleTouchesEnd, which
 * undoes those changes and hit-tests the release point.
 */
package com.ralbetec.jalnoren.base.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.clothes.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public abstract class TouchedBtn extends SYSprite {

	/**
	 * Set on press and cleared after release handling, so the scale restore runs once per press
	 * even if several end events arrive. Without it, an extra event would grow the sprite by 3/2
	 * again.
	 */
	boolean clicked = false;

	public TouchedBtn(Texture2D texure, float x, float y) {
		super(texure, x, y);
		setTouchEnabled(true);
	}

	public TouchedBtn(Texture2D texure, WYRect textureRect, float x, float y) {
		super(texure, textureRect, x, y);
		setTouchEnabled(true);
	}

	public TouchedBtn(Texture2D texure, WYRect wyRect) {
		super(texure, wyRect);
		setTouchEnabled(true);

	}

	public TouchedBtn(Texture2D texure) {
		super(texure);
		setTouchEnabled(true);
	}

	public abstract void btnTouched();

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.box_click);
		setColor(WYColor3B.make(150, 150, 150));
		// 只是为了显示比较号看，让精灵变小。
		setScale(getScale() / 3 * 2);
		// 暂停运行中的动画，进行操作后，恢复。
		pauseAllActions(true);
		clicked = true;
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {

		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		handleTouchesEnd(event);
		return true;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		// A cancelled touch is handled like a release, so btnTouched can still fire if the last
		// point lies inside the sprite.
		handleTouchesEnd(event);
		return true;
	}

	@Override
	public boolean wyTouchesPointerEnded(MotionEvent event) {
		handleTouchesEnd(event);
		return true;
	}

	public void handleTouchesEnd(MotionEvent event) {
		if (clicked) {
			setColor(WYColor3B.make(255, 255, 255));
			// 恢复一定要不然精灵下次就是小了。
			setScale(getScale() / 2 * 3);
			// The release point is converted to GL coordinates for hitTest. The scale was restored
			// first, so a sprite shrunk from 1.2 to 0.8 is tested at 1.2 again.
			WYPoint glPoint = Director.getInstance().convertToGL(event.getX(), event.getY());

			// action继续执行。
			resumeAllActions();
			// 判断是否击中
			if (hitTest(glPoint.x, glPoint.y)) {
				btnTouched();
			}
			clicked = false;
		}
	}
}
