/*
 * Callback for a cotton sprite's action. When the action stops and ismoved is false, the cotton is
 * removed from its parent. For any step other than 2, it also plays a click, shakes the cotton
 * machine, and then either resumes the weaving timer or marks the cotton as not good.
 */
package com.ralbetec.jalnoren.clothes.callback;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_Cotton;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.sound.AudioManager;

public class WeavingCallBack implements Action.Callback {
    int step;
    WeavingLayer_Cotton cotton;

    public WeavingCallBack(WeavingLayer_Cotton cotton, int step) {
        this.step = step;
        this.cotton = cotton;
    }

    @Override
    public void onStart(int action) {

    }

    @Override
    public void onStop(int action) {
        if (step != 2) {
            if (!cotton.ismoved) {
                cotton.getParent().removeChild(cotton, true);
                AudioManager.playEffect(R.raw.cotton_clickmachine);
                // Each shake nudges the machine right by one sixty-fourth of the base width in 0.1
                // s, then back again. It repeats twice, so the machine ends where it started.
                MoveBy moveby4 = (MoveBy) MoveBy.make(0.1f, Const.BASE_WIDTH / 64, 0.0f).autoRelease();
                MoveBy moveby5 = (MoveBy) MoveBy.make(0.1f, -Const.BASE_WIDTH / 64, 0.0f).autoRelease();
                Sequence sequence = Sequence.make(moveby4, moveby5);
                cotton.weavingLayerBo.cottonmachine.runAction(Repeat.make(sequence, 2));
                // A recty below 1 clears the shared ISGOODCOTTON flag instead of resuming the
                // timer.
                if (cotton.weavingLayerBo.recty >= 1) {
                    cotton.weavingLayerBo.timeGoOn();
                } else {
                    ClothesConst.ISGOODCOTTON = false;
                }
            }
        } else {
            if (!cotton.ismoved) {
                cotton.getParent().removeChild(cotton, true);
            }
        }
    }

    @Override
    public void onUpdate(int action, float progress) {

    }

}
