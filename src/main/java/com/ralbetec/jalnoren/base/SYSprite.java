/*
 * Adds to the engine's Sprite: constructors that place the sprite, frame animations built from
 * separate textures or from rectangles on one texture, and position-file lookups through SYBo.
 * Each playAnimate form builds an Animate and passes it to run.
 */
package com.ralbetec.jalnoren.base;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/**
 * 游戏精灵的基类：带位置的构造、帧动画和位置文件读取。
 */
public class SYSprite extends Sprite {
	/**
	 * Copies of SYBo's flags, readable from sprite code.
	 */
	public static final boolean REALSE_ALL = SYBo.REALSE_ALL;
	public static final boolean LOADING = SYBo.LOADING;

	public SYSprite(Texture2D texture, float x, float y) {
		super(texture);
		setPosition(x, y);
	}

	public SYSprite(Texture2D texture, WYRect rect, float x, float y) {
		super(texture, rect);
		setPosition(x, y);
	}

	/**
	 * These two leave the position at the engine's default.
	 */
	public SYSprite(Texture2D texture, WYRect rect) {
		super(texture, rect);
	}

	public SYSprite(Texture2D texture) {
		super(texture);
	}

	/** 播放一次纹理帧动画 */
	public void playAnimate(float delay, Texture2D[] frames) {
		playAnimate(delay, frames, false);
	}

	/** 播放纹理帧动画，repeat 为 true 时一直循环 */
	public void playAnimate(float delay, Texture2D[] frames, boolean repeat) {
		run(getAnimate(delay, frames), repeat);
	}

	/** 播放一次本纹理上的矩形帧动画 */
	public void playAnimate(float delay, WYRect[] frames) {
		playAnimate(delay, frames, false);
	}

	/** 播放本纹理上的矩形帧动画，repeat 为 true 时一直循环 */
	public void playAnimate(float delay, WYRect[] frames, boolean repeat) {
		run(getAnimate(delay, frames), repeat);
	}

	public Animate getAnimate(float delay, Texture2D... frames) {
		return Animate.make(delay, frames);
	}

	public Animate getAnimate(float delay, WYRect... frames) {
		return Animate.make(delay, frames);
	}

	private void run(Animate animate, boolean repeat) {
		// A repeating animation is wrapped in RepeatForever and never stops by itself. Otherwise
		// the frames play once.
		Action action = repeat ? RepeatForever.make(animate) : animate;
		runAction(action);
	}

	/** 位置文件中 layer.key 的 x */
	public float px(String layer, String key) {
		return SYBo.position(layer, key)[0];
	}

	/** 位置文件中 layer.key 的 y */
	public float py(String layer, String key) {
		return SYBo.position(layer, key)[1];
	}
}
