/*
 * Action callback that, when its action stops, asks the CheckLayerBo to add a dialog for the index
 * fixed at construction.
 */
package com.ralbetec.jalnoren.clothes.callback;

import com.ralbetec.jalnoren.clothes.business.CheckLayerBo;
import com.wiyun.engine.actions.Action;

public class Check_BasinCallBack implements Action.Callback {

    CheckLayerBo checkLayerBo;
    int index;
    public Check_BasinCallBack(CheckLayerBo checkLayerBo,int index) {
        this.checkLayerBo = checkLayerBo;
        this.index = index;
    }

    @Override
    public void onStart(int action) {

    }

    @Override
    public void onStop(int action) {
        // The first argument is always 0.0f; only the index differs between instances.
        checkLayerBo.addDialog(0.0f, index);
    }

    @Override
    public void onUpdate(int action, float progress) {

    }

}
