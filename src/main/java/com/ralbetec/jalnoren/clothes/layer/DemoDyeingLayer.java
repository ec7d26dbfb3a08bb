/*
 * Tutorial version of the dyeing scene. Each touch start adds a fresh motion streak, and each move
 * adds a point and tests the touched points against a fixed 40-unit box around the demo bottle. A
 * hit swaps in a broken bottle, removes the demo bottle and the hand, and saves that the first
 * dyeing is done. Touch end clears the touched points and resets the shared ISCUT flag.
 */
package com.ralbetec.jalnoren.clothes.layer;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.util.MotionStreakUtil;
import com.ralbetec.jalnoren.base.util.SharedPreUtil;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.DemoDyingLayerBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

public class DemoDyeingLayer extends SYLayerAd{
	DemoDyingLayerBo demodyingLayerBo = new DemoDyingLayerBo(this);

	/**
	 * A new streak is made on every touch start, and the move and end handlers use the latest one,
	 * so they rely on a touch start having run first.
	 */
	public MotionStreakUtil m_streak;
	float disX = 0;
	float disY = 0;
	float startX = 0;
	float startY = 0; 
	boolean clicked = false;

	public DemoDyeingLayer() {
		if (ClothesConst.DYINGSOUND) {
			AudioManager.playEffect(R.raw.finddying);
		}
		demodyingLayerBo.addBackground(Textures.dyeingbg, this);
		demodyingLayerBo.addBack();
		demodyingLayerBo.addRefresh();
		demodyingLayerBo.addBu();
		demodyingLayerBo.addLight();
		demodyingLayerBo.addDemoFormalde();
		demodyingLayerBo.addSmallFormalde();
		demodyingLayerBo.addclock();
		demodyingLayerBo.addTimeBar();

		setTouchEnabled(true);

	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		m_streak = new MotionStreakUtil(0.02f, Textures.line, new WYColor4B(255,
				242, 200, 255), 2);
		addChild(m_streak);
		return true;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		WYPoint point = Director.getInstance().convertToGL(event.getX(),
				event.getY());
		if ((Math.abs(point.x - startX)) > 10
				|| (Math.abs(point.y - startY)) > 10) {
			clicked = false;
		}
		// Each point is shifted by disX and disY, which both start at 0.
		m_streak.addPoint(point.x - disX, point.y - disY);
		m_streak.setTouchedStreakPoints(point);
		// Once broken, the bottle is off the layer and no further point breaks it again.
		for (int i = 0; i < m_streak.getTouchedStreakPoint().size() && demodyingLayerBo.demoformaldehyde.getParent() != null; i++) {
			// For example, with the bottle at (400, 300), a point at (430, 270) breaks it, but one
			// at (440, 300) does not, because the bounds are strict.
			WYPoint mPoint = m_streak.getTouchedStreakPoint().get(i);
			// the streak touched the demo formaldehyde sprite
			if (mPoint.x < (demodyingLayerBo.demoformaldehyde.getPositionX() + 40f)
					&& mPoint.x > (demodyingLayerBo.demoformaldehyde.getPositionX() - 40f)
					&& mPoint.y < (demodyingLayerBo.demoformaldehyde.getPositionY() + 40f)
					&& mPoint.y > (demodyingLayerBo.demoformaldehyde.getPositionY() - 40f)) {
				// The broken bottle appears at the 'demojump' coordinates with index 0, not at the
				// demo bottle's current position.
				demodyingLayerBo.addBreakFormal(0 , demodyingLayerBo.px("demojump"),
						demodyingLayerBo.py("demojump"));
				removeChild(demodyingLayerBo.demoformaldehyde, true);
				if (demodyingLayerBo.hand!=null) {
					removeChild(demodyingLayerBo.hand, true);
				}
				ClothesConst.ISDYEINGFIRST = false;
				// Stores the cleared flag under the key 'dyeing' so it persists beyond this layer.
				SharedPreUtil.setValue("dyeing", ClothesConst.ISDYEINGFIRST);
			}
		}

		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		m_streak.cleanStreakTouchedPoints();
		ClothesConst.ISCUT = false;
		return true;
	}

	@Override
	public int setADLayoutParams() {
		return TOP_CENTER;
	}

	@Override
	public int set1280ADSize() {
		return AD_SIZE_NORMAL;
	}

}
