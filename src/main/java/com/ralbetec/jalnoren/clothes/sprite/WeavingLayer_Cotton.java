/*
 * A moving item of one of three kinds, chosen by j, that follows a timed path across the weaving
 * layer while looping a frame animation. A WeavingCallBack is attached to the path. Touching the
 * item hides it and puts a draggable copy on the parent, and touch is disabled on every sprite in
 * the business object's list except this one. On release, kinds 0 and 1 fly the copy to the
 * recycling point, hide this sprite, re-enable the list and have addRecycleAction called after 0.3
 * s. Kind 2 instead sends the copy back beside this sprite and hands both to a RemoveCallBack. In
 * both cases this sprite then stops taking touches.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.WeavingLayerBo;
import com.ralbetec.jalnoren.clothes.callback.RemoveCallBack;
import com.ralbetec.jalnoren.clothes.callback.SetVisitCallBack;
import com.ralbetec.jalnoren.clothes.callback.WeavingCallBack;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class WeavingLayer_Cotton extends SYSprite {
	/**
	 * All three arrays are indexed by j and must keep the same order: the texture, frame-name
	 * prefix and plist of each kind.
	 */
	Texture2D[] tex = { Textures.black, Textures.caterpillar, Textures.white };
	String[] wrectString={"black","caterpillar","white"};
	String[] zwop={"weaving/black.plist","weaving/caterpillar.plist","weaving/white.plist"};

	/**
	 * Set true on pickup and reset to false only when a kind-2 copy is sent back.
	 */
	public boolean ismoved = false;
	float disX = 0;
	float disY = 0;
	float startX = 0;
	float startY = 0;
	boolean clicked = false;
	int j;
	/**
	 * The dragged copy created on pickup; it stays null until this sprite is first touched.
	 */
	public SYSprite aSprite;
	public WeavingLayerBo weavingLayerBo;

	public WeavingLayer_Cotton(WeavingLayerBo weavingLayerBo,Texture2D tex, WYRect rect, float x, float y, int j) {
		super(tex, rect, x, y);
		this.j = j;
		this.weavingLayerBo=weavingLayerBo;
		setTouchEnabled(true);
		action();
		animate();
		addSound();

	}
	public void addSound(){
		switch (j) {
		case 0:
			AudioManager.playEffect(R.raw.badcotton_smile);
			break;
		case 1:
			AudioManager.playEffect(R.raw.caterpillar_smile);
			break;
		// Kind 2 plays no sound on creation.
		case 2:
			break;
		}
	}

		
	public void animate() {
		// Both branches build seven frames at 0.1 s each: kind 0 alternates frames 2 and 3, while
		// the others play frames 1 to 4 and then hold frame 1 for three steps.
		if (j==0) {
			playAnimate(0.1f, new WYRect[]{SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"2.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"3.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"2.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"3.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"2.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"3.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"2.png")}, true);
		}else {
			playAnimate(0.1f,new WYRect[]{SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"1.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"2.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"3.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"4.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"1.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"1.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"1.png")}, true);
			
		}
	}

	public void action() {
		// Scales the path timing by WeavingLayerBo.TIME. With TIME 60, speed is 1; with TIME 40,
		// speed is 0.8.
		float speed = 1 - (60 - WeavingLayerBo.TIME) * 0.01f;
		// The first point is the current position so the path starts where the sprite already is;
		// the other six come from the named layout points through px and py.
		float[] x = new float[] { getPositionX(), px("weavinglayer","moveby1"),
		px("weavinglayer","moveby2"), px("weavinglayer","moveby3"),px("weavinglayer","moveby4"), px("weavinglayer","moveby5"),px("weavinglayer","moveby6")};
		
		float[] y = new float[] { getPositionY(), py("weavinglayer","moveby1"),
				py("weavinglayer","moveby2"), py("weavinglayer","moveby3"),
				py("weavinglayer","moveby4"), py("weavinglayer","moveby5"),py("weavinglayer","moveby6")};

		// One time value per point, so it must stay the same length as x and y. They total
		// 15 * speed, for example 15s at TIME 60.
		float[] delays = new float[] { 0, speed, 2 * speed, 4 * speed,speed,speed, 6 * speed };
		
		
		MoveByPath moveByPath = MoveByPath.make();
		for (int i = 0; i < delays.length; i++) {
			moveByPath.addPoint(x[i], y[i], delays[i]);
		}
		runAction(moveByPath);

		moveByPath.setCallback(new WeavingCallBack(this,j));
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
		// Only the copy moves; the original is not repositioned here.
		if (clicked && aSprite != null) {
			if (clicked) {
				aSprite.setPosition(wyPoint.x - disX, wyPoint.y - disY);
			}

		}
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
		WYPoint wyPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());

		startX = wyPoint.x;
		startY = wyPoint.y;

		if (hitTest(wyPoint.x, wyPoint.y)) {
			// clicked stays true until release, so another touch-down during a drag does not
			// create a second copy.
			if (!clicked) {
				ismoved = true;
				clicked = true;
				// The original is made invisible but its path action is not stopped here.
				setAlpha(0);
				
		

				// The copy starts on frame 1 at this sprite's position.
				aSprite = new SYSprite(tex[j], SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"1.png"), getPositionX(),
						getPositionY());
				// Added to the parent at z-order 6, not to this sprite, so it moves independently
				// of the original's path.
				getParent().addChild(aSprite,6);
				
				AudioManager.playEffect(R.raw.badcotton_catch);
				aSprite.playAnimate(0.2f, new WYRect[]{SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"5.png"),SYZwoptexManager.getFrameRect(zwop[j],wrectString[j]+"6.png")}, true);
				// Measured against this sprite but applied to the copy in wyTouchesMoved; because
				// the copy starts at the same position, the finger keeps its place on it.
				disX = wyPoint.x - getPositionX();
				disY = wyPoint.y - getPositionY();
				// Disables every listed sprite, then re-enables this one in case it is in the
				// list, so only this item can be dragged.
				for (int i = 0; i < weavingLayerBo.arrayList.size(); i++) {
					weavingLayerBo.arrayList.get(i).setTouchEnabled(false);

				}
				setTouchEnabled(true);
				ScaleBy scaleBy=(ScaleBy) ScaleBy.make(0.05f, 1.05f).autoRelease();
				
				Sequence seq = Sequence.make(scaleBy, scaleBy.reverse().autoRelease());
				runAction(seq);
				clicked = true;
				
			}
			
			return true;
		}
		return true;
	}

	public boolean TouchesEnded(MotionEvent event) {
		WYPoint wyPoint = Director.getInstance().convertToGL(event.getX(),
				event.getY());

		if (clicked) {
			// Kinds 0 and 1 go to recycling; kind 2 falls to the else branch.
			if (aSprite != null&&j!=2) {
				MoveTo moveTo = MoveTo.make(0.3f, aSprite.getPositionX(), aSprite.getPositionY(),
						px("weavinglayer","recycling"), py("weavinglayer","recycling"));
				aSprite.runAction(moveTo);
				moveTo.setCallback(new SetVisitCallBack());
				setVisible(false);
			
				
				// Uses the same 0.3 s as the copy's flight above, so the business object's
				// addRecycleAction(float) is called as the copy reaches the recycling point.
				scheduleOnce(new TargetSelector(weavingLayerBo, "addRecycleAction(float)", new Object[]{0.0f}), 0.3f);
				for (int i = 0; i < weavingLayerBo.arrayList.size(); i++) {
					weavingLayerBo.arrayList.get(i).setTouchEnabled(true);

				}
			}else {
				if (aSprite != null) {
					ismoved=false;
					AudioManager.playEffect(R.raw.goodcotton_back);
					// The copy returns over 0.2 s to 30 units right of this sprite's current
					// position, then RemoveCallBack receives the business object and this sprite.
					MoveTo moveTo = MoveTo.make(0.2f, aSprite.getPositionX(),
							aSprite.getPositionY(), getPositionX()+30, getPositionY());
					aSprite.runAction(moveTo);
					moveTo.setCallback(new RemoveCallBack(weavingLayerBo,this));
				}
			}
			
			// Runs after the re-enable loop, so this sprite ends up not taking touches even if
			// that loop turned it back on.
			setTouchEnabled(false);
		
			clicked = false;
		}

		return true;
	}

}
