/*
 * Watches a moving formaldehyde sprite on the dyeing layer and breaks it when the player's swipe
 * streak crosses it. On each update it tests the touched streak points against a box around the
 * sprite. A hit sets the shared ISCUT flag, plays a sound, has DyeingLayerBo add a broken sprite
 * at the same spot and removes the original. If the action ends with no cut, a short fade runs and
 * DyingAnimateCallBack finishes the sprite.
 */
package com.ralbetec.jalnoren.clothes.callback;

import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.DyeingLayerBo;
import com.ralbetec.jalnoren.clothes.sprite.DyeingLayer_Formaldehyde;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;

public class DyeingCallBack implements Action.Callback {
    DyeingLayer_Formaldehyde formaldehyde;
    DyeingLayerBo bo;
    /**
     * Half-width and half-height of the hit box, read once at construction from the 'po' entry of
     * 'dyeinglayer'.
     */
    float px;
    float py;

    public DyeingCallBack(DyeingLayer_Formaldehyde formaldehyde, DyeingLayerBo bo) {
        this.formaldehyde = formaldehyde;
        this.bo = bo;
        px = formaldehyde.px("dyeinglayer", "po");
        py = formaldehyde.py("dyeinglayer", "po");
    }

    @Override
    public void onStart(int action) {
    }

    @Override
    public void onStop(int action) {
        // ISCUT is global. After any sprite is cut, and until DyeingLayer's touch end resets it, a
        // sprite whose action stops skips the fade. No other sprite can be cut in the same stroke.
        if (!ClothesConst.ISCUT) {
            FadeTo fadeTo = (FadeTo) FadeTo.make(0.2f, 255, 0).autoRelease();
            fadeTo.setCallback(new DyingAnimateCallBack(formaldehyde));
            formaldehyde.runAction(fadeTo);
        }
    }

    @Override
    public void onUpdate(int action, float progress) {
        // The streak is null until the first touch on the dyeing layer, so updates before that do
        // nothing.
        if (bo.dyeinglayer.m_streak != null) {
            if (!ClothesConst.ISCUT) {
                for (int i = 0; i < bo.dyeinglayer.m_streak.getTouchedStreakPoint().size(); i++) {
                    WYPoint mPoint = bo.dyeinglayer.m_streak
                            .getTouchedStreakPoint().get(i);
                    // the streak touched the formaldehyde sprite
                    if (mPoint.x < (formaldehyde.getPositionX() + px)
                            && mPoint.x > (formaldehyde.getPositionX() - px)
                            && mPoint.y < (formaldehyde.getPositionY() + py)
                            && mPoint.y > (formaldehyde.getPositionY() - py)) {
                        ClothesConst.ISCUT = true;
                        formaldehyde.stopAllActions();
                        AudioManager.playEffect(R.raw.dyeingbreak);
                        bo.addBreakFormal(formaldehyde.index,formaldehyde.getPositionX(), formaldehyde.getPositionY());
                        bo.dyeinglayer.removeChild(formaldehyde, true);
                        // One break per sprite: the points left in the stroke must not break it again.
                        break;
                    }
                }
            }
        }
    }

}
