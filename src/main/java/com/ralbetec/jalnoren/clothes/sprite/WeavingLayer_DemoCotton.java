/*
 * A draggable demo cotton sprite in three variants (0, 1 and 2), each with its own texture, frame
 * prefix and frame sheet, chosen by index. On construction it starts walking along a fixed path,
 * loops an idle animation and plays its variant's sound. When touched, it hides itself and drags a
 * visible copy, aSprite, that keeps the grab offset. On release, variants 0 and 1 send the copy to
 * the recycling point and remove both sprites. Variant 2 slides the copy back and plays a return
 * sound. Touch starts disabled, and the sprite turns it off again after every release.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import android.view.MotionEvent;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.callback.RemoveSelfCallBack;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.WeavingLayerBo;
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

public class WeavingLayer_DemoCotton extends SYSprite {
    /**
     * tex, wrectString and zwop are parallel arrays read at position index, so index must be 0, 1
     * or 2.
     */
    Texture2D tex[] = {Textures.black, Textures.caterpillar, Textures.white};
    String wrectString[] = {"black", "caterpillar", "white"};
    String zwop[] = {"weaving/black.plist", "weaving/caterpillar.plist", "weaving/white.plist"};
    /**
     * Set true when a touch hits the sprite, and reset to false only by a variant 2 release.
     */
    public boolean ismoved = false;
    public WeavingLayerBo weavingLayerBo;
    /**
     * Offset from the sprite's position to the touch point at grab time, kept so that dragging
     * moves the copy without snapping its origin to the finger.
     */
    float disX = 0.0f;
    float disY = 0.0f;
    float startX = 0.0f;
    float startY = 0.0f;
    public SYSprite aSprite;
    int index;
    /**
     * True only between a hit in TouchesBegan and the next release; wyTouchesMoved drags aSprite
     * only while it is set.
     */
    boolean clicked = false;

    public WeavingLayer_DemoCotton(WeavingLayerBo w, Texture2D texture2d, WYRect rect, float x, float y, int i) {
        super(texture2d, rect, x, y);
        this.index = i;
        weavingLayerBo = w;
        // Touch stays off until something outside this class enables it, and TouchesEnded turns it
        // off again.
        setTouchEnabled(false);
        action();
        animate();
        addSound();
    }

    public void addSound() {
        // Variant 2 has no entry sound.
        switch (index) {
            case 0:
                AudioManager.playEffect(R.raw.badcotton_smile);
                break;
            case 1:
                AudioManager.playEffect(R.raw.caterpillar_smile);
                break;
            default:
                break;
        }
    }

    public void animate() {
        // Variant 0 cycles frames 2 and 3 over seven frames at 0.1 each, ending on 2. The others
        // play frames 1 to 4 and then hold frame 1 for three more steps.
        if (index == 0) {
            playAnimate(0.1f, new WYRect[]{SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "2.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "3.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "2.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "3.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "2.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "3.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "2.png")
            }, true);
        } else {
            playAnimate(0.1f, new WYRect[]{SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "1.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "2.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "3.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "4.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "1.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "1.png"),
                    SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "1.png")
            }, true);
        }
    }

    public void action() {
        // TIME scales the walk. TIME 60 gives speed 1.0, and TIME 30 gives 1 - 30*0.01 = 0.7,
        // which shortens every timed value below.
        float speed = 1.0f - (60 - WeavingLayerBo.TIME) * 0.01f;
        // The path starts at the current position, then visits the six positions that px and py
        // return for the keys moveby1 to moveby6.
        float[] x = {getPositionX(), px("weavinglayer", "moveby1"),
                px("weavinglayer", "moveby2"), px("weavinglayer", "moveby3"),
                px("weavinglayer", "moveby4"), px("weavinglayer", "moveby5"),
                px("weavinglayer", "moveby6")};
        float[] y = {getPositionY(), py("weavinglayer", "moveby1"),
                py("weavinglayer", "moveby2"), py("weavinglayer", "moveby3"),
                py("weavinglayer", "moveby4"), py("weavinglayer", "moveby5"),
                py("weavinglayer", "moveby6")};
        // One value per path point, as multiples of speed: 0, 1, 2, 4, 1, 1 and 6, which sum to
        // 15*speed. The array length drives the loop, so x and y need the same length.
        float[] delays = {0f, speed, 2 * speed, 4 * speed,
                speed, speed, 6 * speed};
        MoveByPath moveByPath = MoveByPath.make();
        for (int i = 0; i < delays.length; i++) {
            moveByPath.addPoint(x[i], y[i], delays[i]);
        }
        runAction(moveByPath);
    }

    @Override
    public boolean wyTouchesBegan(MotionEvent event) {
        TouchesBegan(event);
        return true;
    }

    @Override
    public boolean wyTouchesMoved(MotionEvent event) {
        WYPoint gl = Director.getInstance().convertToGL(event.getX(), event.getY());
        // The copy moves only after a hit has created it and set clicked, so a drag that began
        // outside the sprite does nothing.
        if (aSprite != null && clicked) {
            aSprite.setPosition(gl.x - disX, gl.y - disY);
        }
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
        WYPoint gl = Director.getInstance().convertToGL(event.getX(), event.getY());
        // GL coordinates of the press; only a hit on the sprite starts a drag.
        startX = gl.x;
        startY = gl.y;
        if (hitTest(gl.x, gl.y)) {
            ismoved = true;
            clicked = true;
            // The sprite becomes invisible but stays in place, and the copy stands in for it at
            // the same position at z 6 with frames 5 and 6.
            setAlpha(0);
            aSprite = new SYSprite(tex[index], SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "1.png"), getPositionX(), getPositionY());
            getParent().addChild(aSprite, 6);
            aSprite.playAnimate(0.2f,
                    new WYRect[]{SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "5.png"),
                            SYZwoptexManager.getFrameRect(zwop[index], wrectString[index] + "6.png"),
                    }, true);
            weavingLayerBo.hand.setVisible(false);
            disX = gl.x - getPositionX();
            disY = gl.y - getPositionY();
            ScaleBy scaleBy = (ScaleBy) ScaleBy.make(0.05f, 1.05f).autoRelease();
            // A short pulse: scale up by 1.05 over 0.05 and then back by the reverse action.
            Sequence seq = Sequence.make(scaleBy, scaleBy.reverse().autoRelease());
            runAction(seq);
        }
        return true;
    }

    public boolean TouchesEnded(MotionEvent event) {
        // Variant 0 shows the hand again and restarts its action. Variants 1 and 2 call
        // beganCotton instead.
        if (index == 0) {
            weavingLayerBo.hand.setVisible(true);
            weavingLayerBo.handAction();
        } else {
            weavingLayerBo.beganCotton();
        }
        WYPoint gl = Director.getInstance().convertToGL(event.getX(), event.getY());
        // Variants 0 and 1 are recycled: the copy flies to the recycling point over 0.5 and
        // removes itself on arrival.
        if (aSprite != null && index != 2) {
            MoveTo moveTo = MoveTo.make(0.5f, aSprite.getPositionX(), aSprite.getPositionY(), px("weavinglayer", "recycling"), py("weavinglayer", "recycling"));
            aSprite.runAction(moveTo);
            moveTo.setCallback(new RemoveSelfCallBack());
            // A zero-distance move of 0.5 acts as a timer, so this hidden sprite removes itself
            // when the copy arrives.
            MoveTo moveTo2 = MoveTo.make(0.5f, getPositionX(), getPositionY(), getPositionX(), getPositionY());
            runAction(moveTo2);
            moveTo2.setCallback(new RemoveSelfCallBack());
            // addRecycleAction runs on weavingLayerBo 0.5 after release, matching the end of both
            // moves.
            scheduleOnce(new TargetSelector(weavingLayerBo, "addRecycleAction(float)", new Object[]{0f}), 0.5f);
        } else if (aSprite != null) {
            ismoved = false;
            AudioManager.playEffect(R.raw.goodcotton_back);
            MoveTo moveTo = MoveTo.make(0.2f, aSprite.getPositionX(), aSprite.getPositionY(), getPositionX() + 30, getPositionY());
            aSprite.runAction(moveTo);
        }
        // Touch is disabled after every release, hit or not, so the next interaction needs touch
        // to be enabled again from outside.
        setTouchEnabled(false);
        clicked = false;
        return true;
    }

    @Override
    public boolean wyTouchesEnded(MotionEvent event) {
        TouchesEnded(event);
        return true;
    }
}
