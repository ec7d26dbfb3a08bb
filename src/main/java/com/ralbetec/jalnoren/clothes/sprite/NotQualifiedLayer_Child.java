/*
 * Shows a crying child sprite that plays a cry sound and frame animation on itself and on the
 * clothes sprite reached through the business object. It does this once on creation, then again on
 * a repeating 10-second timer or on a tap. The isclick flag blocks taps while the animation runs,
 * and setClick clears it when the animation sequence ends.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.NotQualifiedLayerBo;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class NotQualifiedLayer_Child extends SYSprite {
	 TargetSelector ts;
	 NotQualifiedLayerBo bo;
	/**
	 * True from the start of playAnimate(float) until the sequence's CallFunc calls setClick; taps
	 * are ignored while it is true.
	 */
	boolean isclick=false;
	
	public NotQualifiedLayer_Child (	NotQualifiedLayerBo bo, Texture2D tex, float x, float y ){
		super(tex, x, y );
		this.bo=bo;
		setTouchEnabled(true);
		AudioManager.playEffect(R.raw.cry_badclothes);
		// Calls the two-argument playAnimate from the superclass, not the float method below, so
		// isclick is not set and no timer is touched.
		playAnimate(0.3f,Textures.notqualified_child);
		// The timer calls playAnimate(float) with 0, which the method uses to tell a timer run
		// from a tap (1.0).
		ts=new TargetSelector(this, "playAnimate(float)", new Object[]{0.0f});
		schedule(ts, 10);
	}
	public void playAnimate(float t) {
		isclick=true;
		stopAllActions();
		bo.clothes.stopAllActions();
	
		// Only a tap cancels the idle timer, and the schedule below starts it again, so each tap
		// restarts the 10-second wait.
		if (ts!=null&&t==1) {
			unschedule(ts);
		}
		AudioManager.playEffect(R.raw.cry_badclothes);
		bo.clothes.playAnimate(0.3f,Textures.notqualified_clothes);
		Animate animate = getAnimate(0.3f,Textures.notqualified_child);
		// Runs only after the animation finishes, so isclick stays true for the whole animation.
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
