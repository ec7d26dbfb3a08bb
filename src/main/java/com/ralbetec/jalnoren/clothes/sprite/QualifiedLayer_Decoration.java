/*
 * A draggable decoration item cut from the shared decoration texture by a rectangle. Touch-down
 * plays a click, lifts the item to z-order 10 and records the finger offset. It then either pulses
 * the scale or halves it, depending on index i, and moves drag it by that offset. On release,
 * cancel or pointer-up, a drop inside a fixed screen rectangle keeps the item there, while any
 * other drop animates it back to its starting x, y at scale 1. Either way its z-order returns to
 * 1.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.R;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class QualifiedLayer_Decoration extends SYSprite {

	boolean clicked;
	float disX = 0;
	float disY = 0;
	float startX = 0;
	float startY = 0;
	/**
	 * Starting position from the constructor, the target when an item is sent back.
	 */
	float y,x;
	public QualifiedLayer_Decoration(WYRect rect, float x, float y,int i) {
		super(Textures.decoration, rect,x, y);
		this.y=y;
		this.x=x;
		this.i=i;

	}
	/**
	 * Item index: 0 snaps to a fixed spot when dropped in the zone, and 7 and 8 are halved in
	 * scale on pickup instead of pulsing.
	 */
	int i;

	public void reorder(int i) {
		getParent().reorderChild(QualifiedLayer_Decoration.this, i);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		TouchesBegan(event);
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint wyPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		
		// Movement of more than 10 units in either axis from the touch-down point clears clicked,
		// marking the touch as a drag rather than a tap.
		if (Math.abs(wyPoint.x - startX)>10||Math.abs(wyPoint.y - startY)>10) {
			clicked = false;
		}
		setPosition(wyPoint.x - disX, wyPoint.y - disY );	
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		TouchesEnded(event);
		return true;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		TouchesEnded(event);
		return true;
	}

	@Override
	public boolean wyTouchesPointerEnded(MotionEvent event) {
		TouchesEnded(event);
		return true;
	}

	public boolean TouchesBegan(MotionEvent event) {
		AudioManager.playEffect(R.raw.box_click);
		WYPoint wyPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		startX = wyPoint.x;
		startY = wyPoint.y;
		if (hitTest(wyPoint.x, wyPoint.y)) {
			clicked = true;
			// Lifts the item above its siblings while dragged; TouchesEnded drops it back to 1.
			reorder(10);
			// Finger-to-position offset, kept during the drag so the item does not jump its
			// position to the finger.
			disX = wyPoint.x - getPositionX();
			disY = wyPoint.y - getPositionY();
			if (i!=8&&i!=7) {
				ScaleBy scaleBy=(ScaleBy) ScaleBy.make(0.05f, 1.05f).autoRelease();
				// Grows 5% over 0.05 s and then runs the reverse, giving a short pulse that ends
				// at the original scale.
				Sequence seq = Sequence.make(scaleBy, scaleBy.reverse().autoRelease());
				runAction(seq);
				
			}else {
				setScale(0.5f);
			}
			
		}
		return true;

	}

	public boolean TouchesEnded(MotionEvent event) {
		WYPoint wyPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		
		// Drop zone in the coordinates from convertToGL; with a base width of 960, for example, x
		// must lie between about 97.5 (960 / 9.846) and 277.5 (960 / 3.459).
		if (wyPoint.x>Const.BASE_WIDTH/9.846f&&wyPoint.x<Const.BASE_WIDTH/3.459f&&wyPoint.y>Const.BASE_HEIGHT/5.9f&&wyPoint.y<Const.BASE_HEIGHT/2.327) {
			AudioManager.playEffect(R.raw.inclothes);
			if (i==0) {
				// Item 0 is snapped to a fixed spot and scale, ignoring where it was dropped.
				setScale(1.45f);
				setPosition(Const.BASE_WIDTH/4.923f,Const.BASE_HEIGHT/2.880f);
			}else {
				setPosition(wyPoint.x - disX, wyPoint.y - disY);
					
			}
		
		}else {
			AudioManager.playEffect(R.raw.back);
			// Moves from the drop point back to the stored start while scale returns to 1, which
			// also undoes the 0.5 pickup scale of items 7 and 8.
			MoveTo moveTo = (MoveTo)MoveTo.make(0.2f, wyPoint.x - disX, wyPoint.y - disY,x,y).autoRelease();
			ScaleTo scaleTo = (ScaleTo)ScaleTo.make(0.2f, getScale(), 1.0f).autoRelease();
			Spawn spawn = (Spawn) Spawn.make(moveTo, scaleTo).autoRelease();
			runAction(spawn);
		}
		reorder(1);
		return true;
	}

	
	
	
	
}
