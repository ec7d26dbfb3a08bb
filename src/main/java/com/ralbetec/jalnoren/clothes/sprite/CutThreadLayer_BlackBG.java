/*
 * Turns this enlarged sprite into a cursor the player drags over the cut-thread layer. A touch
 * that lands on it sets clicked, and later moves reposition it until an end, cancel or pointer-up
 * clears the flag. While ClothesConst.ISCUTTHREADFIRST is set, the drag is horizontal only, and
 * reaching the middle cuts the tutorial item, saves the flag as false and starts the timer.
 * Otherwise the position is clamped to the screen and checked against each item in bo.cutThings. A
 * short delayed call cuts the item under the cursor, and once ten cuts are counted the layer
 * advances.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.util.ParticleSystemUtil;
import com.ralbetec.jalnoren.base.util.SharedPreUtil;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.CutThreadLayerBo;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

public class CutThreadLayer_BlackBG extends SYSprite {

	CutThreadLayerBo bo;

	public CutThreadLayer_BlackBG(CutThreadLayerBo bo, Texture2D texture,
			float x, float y) {
		super(texture, x, y);
		setTouchEnabled(true);
		this.bo = bo;
		// Scaled to twice its texture size and drawn at alpha 230 out of 255, with the anchor set
		// slightly off centre.
		setScale(2);
		setAnchor(0.53f, 0.45f);
		setAlpha(230);
		// rangex and rangey are the half-width and half-height of the window around an item inside
		// which the cursor point counts as over it.
		rangex = px("cutthreadlayer", "cutthings");
		rangey = py("cutthreadlayer", "cutthings");
	}

	public void setOrder(int order) {
		getParent().reorderChild(this, order);
	}

	float rangex, rangey;
	float startX = 0, startY = 0;
	boolean clicked = false;

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint touch = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		startX = touch.x;
		startY = touch.y;
		if (hitTest(touch.x, touch.y)) {
			// clicked keeps a second down during a drag from replaying the click sound.
			if (!clicked) {
				AudioManager.playEffect(R.raw.box_click);
				clicked = true;
				if (ClothesConst.ISCUTTHREADFIRST) {
					hitAndMoveThingsFirst(touch.x);
				} else {
					hitAndMoveThings(touch.x, touch.y);
				}
			}
		}

		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint touch = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		if (clicked) {
			if (ClothesConst.ISCUTTHREADFIRST) {
				hitAndMoveThingsFirst(touch.x);
			} else {
				hitAndMoveThings(touch.x, touch.y);
			}
		}
		return true;
	}

	public void hitAndMoveThingsFirst(float x) {
		// Keeps the cursor's left edge on screen: with a circle 100 wide, a touch at x = 20 gives
		// 20 - 50 < 0, so x becomes 50; y is never changed here.
		if (x - bo.circle.getWidth() / 2 < 0) {
			setThisPosition(bo.circle.getWidth() / 2, getPositionY());
		} else {
			setThisPosition(x, getPositionY());
		}
		hitFirstThing();
	}

	boolean firsthingsIsCut = false;

	public void hitFirstThing() {
		// Fires while x minus half the circle width lies strictly within rangex of the screen
		// centre, BASE_WIDTH / 2.
		if (getPositionX() - bo.circle.getWidth() / 2 > CutThreadLayerBo.BASE_WIDTH
				/ 2 - rangex
				&& getPositionX() - bo.circle.getWidth() / 2 < CutThreadLayerBo.BASE_WIDTH
						/ 2 + rangex) {
			// The flag makes the tutorial cut, flag save, hand removal and timer start happen
			// once, even though every move lands here.
			if (!firsthingsIsCut) {
				bo.firstCutThings.runThisActionFirst();
				firsthingsIsCut = true;
				// With the flag now false, later moves in this same drag already take the two-axis
				// path.
				ClothesConst.ISCUTTHREADFIRST = false;
				SharedPreUtil.setValue("cutthread",
						ClothesConst.ISCUTTHREADFIRST.booleanValue());
				bo.hand.stopAllActions(true);
				bo.hand.getParent().removeChild(bo.hand, true);
				bo.startTime();
			}
		}
	}

	public void hitAndMoveThings(float x, float y) {
		// Clamps x to [circle width / 2, BASE_WIDTH] and y to [0, BASE_HEIGHT - circle height /
		// 2]; each of the three x cases repeats the same y clamp.
		if (x > CutThreadLayerBo.BASE_WIDTH) {
			if (y < 0) {
				setThisPosition(CutThreadLayerBo.BASE_WIDTH, 0);
			} else if (y + bo.circle.getHeight() / 2 > CutThreadLayerBo.BASE_HEIGHT) {
				setThisPosition(CutThreadLayerBo.BASE_WIDTH,
						CutThreadLayerBo.BASE_HEIGHT - bo.circle.getHeight()
								/ 2);
			} else {
				setThisPosition(CutThreadLayerBo.BASE_WIDTH, y);
			}

		} else if (x - bo.circle.getWidth() / 2 < 0) {
			if (y < 0) {
				setThisPosition(bo.circle.getWidth() / 2, 0);
			} else if (y + bo.circle.getHeight() / 2 > CutThreadLayerBo.BASE_HEIGHT) {
				setThisPosition(
						bo.circle.getWidth() / 2,
						CutThreadLayerBo.BASE_HEIGHT - bo.circle.getHeight()
								/ 2);
			} else {
				setThisPosition(bo.circle.getWidth() / 2, y);
			}

		} else {
			if (y < 0) {
				setThisPosition(x, 0);
			} else if (y + bo.circle.getHeight() / 2 > CutThreadLayerBo.BASE_HEIGHT) {
				setThisPosition(x, CutThreadLayerBo.BASE_HEIGHT
						- bo.circle.getHeight() / 2);
			} else {
				setThisPosition(x, y);
			}
		}
		hitCutThings();
	}

	boolean isrange = false;
	int cutid;
	int iswinthing;

	public void hitCutThings() {
		// The tested point is the position moved left by half the circle width and up by half its
		// height.
		for (int i = 0; i < bo.cutThings.size(); i++) {
			if (getPositionX() - bo.circle.getWidth() / 2 > bo.cutThings.get(i)
					.getPositionX() - rangex
					&& getPositionX() - bo.circle.getWidth() / 2 < bo.cutThings
							.get(i).getPositionX() + rangex) {
				if (getPositionY() + bo.circle.getHeight() / 2 < bo.cutThings
						.get(i).getPositionY() + rangey
						&& getPositionY() + bo.circle.getHeight() / 2 > bo.cutThings
								.get(i).getPositionY() - rangey) {
					if (!bo.cutThings.get(i).iscut) {
						// isrange stops each new move from queuing another setClick while the
						// point stays over the same uncut item.
						if (!isrange) {
							cutid = i;
							// The 0.01 s delay lets the stopAllActions calls below cancel the cut
							// if the point leaves the item or reaches a cut one first.
							CallFunc cf = (CallFunc) CallFunc.make(this,
									"setClick").autoRelease();
							Sequence seq1 = (Sequence) Sequence.make(
									DelayTime.make(0.01f), cf).autoRelease();
							runAction(seq1);
							isrange = true;
						}
						return;
					} else {
						stopAllActions(true);
						isrange = false;
						return;
					}
				} else if (i == bo.cutThings.size() - 1) {
					// Only once no thing holds the point (an in-range thing returns above),
					// stopAllActions cancels any pending setClick from an earlier in-range move.
					stopAllActions(true);
					isrange = false;
				}
			} else if (i == bo.cutThings.size() - 1) {
				stopAllActions(true);
				isrange = false;
			}
		}
	}

	/**
	 * cutid is the index saved when the delayed call was queued; runThisAction increments
	 * iswinthing before iswin checks it.
	 */
	public void setClick() {
		bo.cutThings.get(cutid).runThisAction();
		System.out.println("iswinthing=" + iswinthing);
		iswin();
	}

	public void iswin() {

		if (iswinthing >= 10) {
			scheduleOnce(new TargetSelector(this, "thisSetVisible(float)",
					new Object[] { 0f }), 0.5f);
		}
	}

	public void thisSetVisible(float dt) {
		AudioManager.playEffect(R.raw.clothes_light);
		// The particle is placed at x = BASE_WIDTH / 3.5 and y = 0 and added to this sprite's
		// parent, and then bo moves to the next layer.
		ParticleSystem particle = ParticleSystemUtil.make(
				R.raw.particle_drawing_finish_all,
				"welcome/particle_star3.png",
				CutThreadLayerBo.BASE_WIDTH / 3.5f, 0);
		getParent().addChild(particle);
		bo.goToNextLayer();
	}

	public void setThisPosition(float x, float y) {
		setPosition(x, y);
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		handleTouchedEnd();
		return true;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		handleTouchedEnd();
		return true;
	}

	@Override
	public boolean wyTouchesPointerEnded(MotionEvent event) {
		handleTouchedEnd();
		return true;
	}

	/**
	 * Clearing clicked stops moves from dragging until a new touch lands on the sprite; end,
	 * cancel and pointer-up all route here.
	 */
	public void handleTouchedEnd() {
		if (clicked) {
			clicked = false;
		}
	}
}
