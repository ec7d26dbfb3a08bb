/*
 * Inspection scene. On creation it switches to the second background track and plays a prompt
 * sound. CheckLayerBo then builds the background, back button, conveyor, next button, characters
 * and cloth before touch is enabled. Every touch start goes to animalHit.
 */
package com.ralbetec.jalnoren.clothes.layer;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.CheckLayerBo;
import com.wiyun.engine.sound.AudioManager;

public class CheckLayer extends SYLayerAd {

    CheckLayerBo checkLayerBo = new CheckLayerBo(this);

    public CheckLayer() {
        // Stopping first keeps the earlier scene's track from playing under bgmusic2.
        AudioManager.stopBackgroundMusic();
        AudioManager.playBackgroundMusic(R.raw.bgmusic2);
        AudioManager.playEffect(R.raw.checkit);
        checkLayerBo.addBg();
        checkLayerBo.addBack();
        checkLayerBo.addConveyor();
        checkLayerBo.addNext();
        checkLayerBo.addPandaMiumiu();
        checkLayerBo.addCloth();
        checkLayerBo.addClothScale();
        setTouchEnabled(true);
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        checkLayerBo.animalHit();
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
