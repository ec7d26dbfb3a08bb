/*
 * Drives the panda on the check layer: it slides in over 2 seconds when built, and a touch then
 * plays a dance whose end hands step 2 to Check_BasinCallBack. Timers around the dance raise and
 * later lower its z-order and play six panda sounds. Delayed calls reveal and blink the two cloth
 * sprites. checkLayerBo supplies the layer and the cloth sprites that all of these steps act on.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.callback.RemoveSelfCallBack;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.CheckLayerBo;
import com.ralbetec.jalnoren.clothes.callback.CanTouchCallBack;
import com.ralbetec.jalnoren.clothes.callback.Check_BasinCallBack;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Blink;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

/**
 * panda 精灵类
 *
 */
public class CheckLayer_PandaQiqi extends SYSprite {

	CheckLayerBo checkLayerBo;

	public CheckLayer_PandaQiqi(CheckLayerBo checkLayerBo, Texture2D texture,
			float x, float y) {
		super(texture, x, y);
		this.checkLayerBo = checkLayerBo;
		MoveTo moveTo = (MoveTo) MoveTo.make(
				2f,
				px("checklayer", "pandaqiqimove1"),
				py("checklayer", "pandaqiqimove1"),
				px("checklayer", "pandaqiqimove2"),
				py("checklayer", "pandaqiqimove2")).autoRelease();
		runAction(moveTo);
		// The callback is set on this move, so CanTouchCallBack runs only once the 2-second slide
		// has finished.
		moveTo.setCallback(new CanTouchCallBack(this));
	}

	// 可以点击的动画;原地舞动
	public Animate qiqiAnimate() {
		// Frames 4 and 5 alternate three times before frame 0 returns, so the dance ends on the
		// pose it starts from.
		Animate qiqi = getAnimate(0.4f, Textures.pandaqiqi[0],
				Textures.pandaqiqi[1], Textures.pandaqiqi[2],
				Textures.pandaqiqi[3], Textures.pandaqiqi[4],
				Textures.pandaqiqi[5], Textures.pandaqiqi[4],
				Textures.pandaqiqi[5], Textures.pandaqiqi[4],
				Textures.pandaqiqi[5], Textures.pandaqiqi[0]);
		qiqi.setCallback(new Check_BasinCallBack(checkLayerBo, 2));
		// Timed from the touch: z-order 3 at 1.2 s, sound starts at 1.6 s, z-order back to 0 at 4
		// s, so the panda is raised only while it dances.
		scheduleOnce(new TargetSelector(this, "reorder(float,int)",
				new Object[] { 0f, 0 }), 1.2f);
		scheduleOnce(new TargetSelector(this, "playSound(float)",
				new Object[] { 0f }), 1.6f);
		scheduleOnce(new TargetSelector(this, "reorder(float,int)",
				new Object[] { 0f, 1 }), 4f);
		return qiqi;
	}

	/**
	 * Counts sound plays; the repeating timer ts is unscheduled when the count reaches 6.
	 */
	int soundCount;
	TargetSelector ts;

	public void playSound(float dt) {
		// The direct call counts as the first play, so with five more ticks every 0.4 s the effect
		// sounds six times over about 2 seconds.
		this.sound(0);
		ts = new TargetSelector(this, "sound(float)", new Object[] { 0f });
		schedule(ts, 0.4f);
	}

	public void sound(float dt) {
		soundCount++;
		AudioManager.playEffect(R.raw.pandakiki);
		if (soundCount == 6) {
			unschedule(ts);
		}
	}

	// 不可以点击的动画；摇头晃脑
	public Animate pandaQiqi_Wrong() {
		return getAnimate(0.3f, Textures.pandaqiqi_wrong);
	}

	/**
	 * dt is the scheduler's delta and is unused; order 0 lifts the sprite to z-order 3, and any
	 * other value puts it at 0.
	 */
	public void reorder(float dt, int order) {
		if (order == 0) {
			checkLayerBo.checkLayer.reorderChild(this, 3);
		} else {
			checkLayerBo.checkLayer.reorderChild(this, 0);
		}
	}

	// 点击盆的时候执行的动画（包括重新排放盆子的层次和跳舞的动画以及衣服飞出的动画）
	public void TouchesBegan() {
		// 盆子的动画
		runAction(qiqiAnimate());
		// 衣服飞出的动画
		clothAction();
	}

	/**
	 * clothRight fires 2.0 s and clothLeft 2.4 s after the touch; both delays run as actions on
	 * the clothLeft node.
	 */
	public void clothAction() {
		CallFunc cf = (CallFunc) CallFunc
				.make(this, "clothLeft").autoRelease();
		Sequence seq = (Sequence) Sequence
				.make(DelayTime.make(2.4f), cf).autoRelease();
		checkLayerBo.clothLeft.runAction(seq);
		CallFunc cf1 = (CallFunc) CallFunc.make(this,
				"clothRight").autoRelease();
		Sequence seq1 = (Sequence) Sequence
				.make(DelayTime.make(2.0f), cf1).autoRelease();
		checkLayerBo.clothLeft.runAction(seq1);
	}

	public void clothLeft() {
		checkLayerBo.clothLeft.setVisible(true);
		IntervalAction tols = (IntervalAction) Blink.make(1.53f, 2)
				.autoRelease();
		checkLayerBo.clothLeft.runAction(tols);
		// RemoveSelfCallBack runs when the two blinks over 1.53 s end.
		tols.setCallback(new RemoveSelfCallBack());
	}

	public void clothRight() {
		checkLayerBo.clothRight.setVisible(true);
		IntervalAction tors = (IntervalAction) Blink.make(1.53f, 2)
				.autoRelease();
		checkLayerBo.clothRight.runAction(tors);
		tors.setCallback(new RemoveSelfCallBack());
	}
}
