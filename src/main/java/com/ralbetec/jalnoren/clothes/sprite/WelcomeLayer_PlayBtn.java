/*
 * A play button on the welcome screen. A press plays a click and darkens it to gray; the release
 * restores its color, stops background music, disables the button and switches to the weaving
 * layer.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.R;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;

public class WelcomeLayer_PlayBtn extends SYSprite {

    public WelcomeLayer_PlayBtn(float x, float y) {
        super(Textures.play, x, y);
        setTouchEnabled(true);
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        AudioManager.playEffect(R.raw.box_click);
        setColor(WYColor3B.make(150, 150, 150));
        return true;
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        setColor(WYColor3B.make(255, 255, 255));
        // Disabling before the switch keeps the button from starting the transition twice while
        // the layer loads.
        AudioManager.stopBackgroundMusic();
        setEnabled(false);
        gotolayer();
        return true;
    }

    public void gotolayer() {
        SYBo bo = new SYBo();
        // Passes the parent node, the target layer name and the load method name to SYBo, along
        // with the inherited REALSE_ALL and LOADING flags.
        bo.gotoLayer(getParent(), "WeavingLayer", "loadWeavingLayer", REALSE_ALL, LOADING);
    }
}
