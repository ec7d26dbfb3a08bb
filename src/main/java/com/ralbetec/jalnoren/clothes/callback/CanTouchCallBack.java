/*
 * Action callback that re-enables touch on one sprite when the action it watches stops; its start
 * and update hooks do nothing.
 */
package com.ralbetec.jalnoren.clothes.callback;

import com.ralbetec.jalnoren.base.SYSprite;
import com.wiyun.engine.actions.Action;

public class CanTouchCallBack implements Action.Callback {
    SYSprite sprite;

    public CanTouchCallBack(SYSprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public void onStart(int action) {

    }

    @Override
    public void onStop(int action) {
        sprite.setTouchEnabled(true);
    }

    @Override
    public void onUpdate(int action, float progress) {

    }

}
