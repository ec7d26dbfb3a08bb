/*
 * Live dyeing scene. On creation it sets ISGOODDYE to true and has DyeingLayerBo build the cloth,
 * light, bottles, clock and time bar. Touches here only draw: each touch start adds a new motion
 * streak, and moves add points and record them as touched. DyeingCallBack reads those points to
 * break bottles. Touch end clears the points and resets ISCUT so the next stroke can cut again.
 */
package com.ralbetec.jalnoren.clothes.layer;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.util.MotionStreakUtil;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.business.DyeingLayerBo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;

public class DyeingLayer extends SYLayerAd {
    DyeingLayerBo dyeingLayerBo = new DyeingLayerBo(this);

    /**
     * Public so DyeingCallBack can read it through DyeingLayerBo. It stays null until the first
     * touch start, and DyeingCallBack checks for that.
     */
    public MotionStreakUtil m_streak;
    float disX = 0;
    float disY = 0;
    float startX = 0;
    float startY = 0;
    boolean clicked = false;

    public DyeingLayer() {
        ClothesConst.ISGOODDYE = true;
        dyeingLayerBo.addBackground(Textures.dyeingbg, this);
        dyeingLayerBo.addBack();
        dyeingLayerBo.addRefresh();
        dyeingLayerBo.addBu();
        dyeingLayerBo.addLight();
        dyeingLayerBo.formalde();
        dyeingLayerBo.addSmallFormalde();
        dyeingLayerBo.addclock();
        dyeingLayerBo.addTimeBar();
        setTouchEnabled(true);
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {

        Director.getInstance().convertToGL(event.getX(), event.getY());

        m_streak = new MotionStreakUtil(0.02f, Textures.line, new WYColor4B(
                255, 242, 200, 255), 2);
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
        m_streak.addPoint(point.x - disX, point.y - disY);
        m_streak.setTouchedStreakPoints(point);
        return true;
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        m_streak.cleanStreakTouchedPoints();
        // Resetting ISCUT lifts the one-cut-per-stroke lock that DyeingCallBack sets on a hit.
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
