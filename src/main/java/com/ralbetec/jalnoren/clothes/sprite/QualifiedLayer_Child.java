/*
 * Shows a smiling child sprite that plays a smile sound and animation when created. Creation also
 * chains one-shot timers: the guzhang sound at 0.6 s, then the great sound 1.8 s later, and the
 * business object's decoration(float) at 3 s. A repeating 10-second timer or a tap calls
 * playAnimate(float), which plays a random smile sound, sets the clothes texture and runs a click
 * animation. isclick blocks taps until setClick runs at the end of that animation.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.QualifiedLayerBo;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class QualifiedLayer_Child extends SYSprite {
	 TargetSelector ts;
	 QualifiedLayerBo bo;
	boolean isclick=false;
	
	public QualifiedLayer_Child (QualifiedLayerBo boo, Texture2D tex, float x, float y ){
		super(tex, x, y );
		bo=boo;
		setTouchEnabled(true);
		AudioManager.playEffect(R.raw.child_smile);
		// The two-argument overload from the superclass; it does not set isclick or touch the
		// timer.
		playAnimate(0.2f,Textures.child);
		ts=new TargetSelector(this, "playAnimate(float)", new Object[]{0.0f});
		schedule(ts, 10);
		scheduleOnce(new TargetSelector(this, "playSound(float)", new Object[]{0.0f}), 0.6f);
		// The decoration(float) method is called on the business object, not on this sprite.
		scheduleOnce(new TargetSelector(bo, "decoration(float)", new Object[]{0.0f}), 3);
	}
	public void playChild() {
		// Math.random() is in [0, 1), so the cast yields 0 to 3, each equally likely; for example
		// 0.62 * 4 = 2.48 truncates to 2 and plays child_smile2.
		switch ((int)(Math.random()*4)) {
		case 0:
			AudioManager.playEffect(R.raw.child_smile0);
			break;
		case 1:
			AudioManager.playEffect(R.raw.child_smile1);
			break;
		case 2:
			AudioManager.playEffect(R.raw.child_smile2);
			break;
		case 3:
			AudioManager.playEffect(R.raw.child_smile3);
			break;
		}
	}
	public void playSound(float t) {
		AudioManager.playEffect(R.raw.guzhang);
		// Scheduled from the 0.6 s callback, so the great sound plays about 2.4 s after
		// construction.
		scheduleOnce(new TargetSelector(this, "great(float)", new Object[]{0.0f}), 1.8f);
	}
	public void great(float t) {
		AudioManager.playEffect(R.raw.great);
	}
	public void playAnimate(float t) {
		isclick=true;
		bo.clothes.stopAllActions();
		stopAllActions();
		// The timer passes 0 and taps pass 1.0. Only a tap cancels the timer, and the schedule
		// below restarts it, so the 10-second idle wait restarts after each tap.
		if (ts!=null&&t==1) {
			unschedule(ts);
		}
		playChild();
		// The clothes get a single texture rather than an animation, and nothing shown here
		// restores the old one.
		bo.clothes.setTexture(Textures.child_clickclothes);
		Animate animate = getAnimate(0.2f,Textures.childclick);
		// Clears isclick only once the click animation has finished.
		CallFunc cf = (CallFunc) CallFunc.make(this, "setClick").autoRelease();
		Sequence seq1 = (Sequence) Sequence.make(animate,cf).autoRelease();
		this.runAction(seq1);
		schedule(ts, 10);

		}
	public void setClick() {
		isclick=false;
	}
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		    if (!isclick) {
		    	playAnimate(1.0f);
			}
		    	
		    
		    return true;
		   }
	
}
