/*
 * Plays a speech-bubble animation for one of three quality checks. It then shows what was checked
 * and whether it passed, using the shared ClothesConst flags. Timed callbacks drive the sequence
 * on this sprite: the sound at 0.5 s, the result at 1 s, and removal of the result sprites 0.4 s
 * after that. The index j selects the check: 0 for cotton, 1 for dye, 2 for thread. The same index
 * is passed to CheckLayerBo.addAnimate.
 */
package com.ralbetec.jalnoren.clothes.sprite;

import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.callback.RemoveSelfCallBack;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.CheckLayerBo;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class CheckLayer_Dialog extends SYSprite {
	/**
	 * rightSprite and type are created in addRight and removed in remove. They are children of
	 * this sprite's parent, not of this sprite.
	 */
	SYSprite rightSprite;
	SYSprite type;
	int j;
	CheckLayerBo checkLayerBo;

	public CheckLayer_Dialog(final CheckLayerBo checkLayerBo,
			Texture2D texture, WYRect rect, float px, float py, int j) {
		super(texture, rect, px, py);

		this.j = j;

		this.checkLayerBo = checkLayerBo;

		// The bubble plays five frames. The last frame is listed three times, so the finished
		// bubble stays on screen longer before the animation ends.
		Animate animate = getAnimate(
				0.3f,
				new WYRect[] {
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"dialog1.png"),
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"dialog2.png"),
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"dialog3.png"),
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"dialog3.png"),
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"dialog3.png") });
		this.runAction(animate);
		// A RemoveSelfCallBack is attached to the bubble animation.
		animate.setCallback(new RemoveSelfCallBack());

		// The result is added at 1 s and the sound plays at 0.5 s. Both run through reflection, so
		// the method names and the (float) signatures here must match the public methods below.
		scheduleOnce(new TargetSelector(this, "addRight(float)",
				new Object[] { 0.0f }), 1f);
		scheduleOnce(new TargetSelector(this, "addSound(float)",
				new Object[] { 0.0f }), 0.5f);
		checkLayerBo.addAnimate(j);
	}

	public void addSound(float t) {
		AudioManager.playEffect(R.raw.check_dialog);
	}

	/**
	 * Adds the check-type picture and the pass or fail mark to the parent at z 1, and plays the
	 * character's yes or no sound. Then it schedules their removal.
	 */
	public void addRight(float t) {
		// Case 0 reads ISGOODCOTTON, case 1 reads ISGOODDYE and case 2 reads ISNOTHREAD. Each case
		// uses its own character sound. The type and mark positions come from the same checklayer
		// keys in every case.
		switch (j) {
		case 0:
			type = new SYSprite(Textures.dialog,
					SYZwoptexManager.getFrameRect("check/dialog.plist",
							"cotton.png"), px("checklayer", "type"),
					py("checklayer", "type"));
			getParent().addChild(type, 1);
			if (ClothesConst.ISGOODCOTTON) {
				AudioManager.playEffect(R.raw.miumiu_yes);
				rightSprite = new SYSprite(Textures.dialog,
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"right.png"), px("checklayer", "right"), py(
								"checklayer", "right"));
				getParent().addChild(rightSprite, 1);
			} else {
				AudioManager.playEffect(R.raw.miumiu_nod);
				rightSprite = new SYSprite(Textures.dialog,
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"wrong.png"), px("checklayer", "right"), py(
								"checklayer", "right"));
				getParent().addChild(rightSprite, 1);
			}
			break;
		case 1:
			type = new SYSprite(Textures.dialog,
					SYZwoptexManager.getFrameRect("check/dialog.plist",
							"foemalde.png"), px("checklayer", "type"),
					py("checklayer", "type"));
			getParent().addChild(type, 1);
			if (ClothesConst.ISGOODDYE) {
				AudioManager.playEffect(R.raw.lion_yes);
				rightSprite = new SYSprite(Textures.dialog,
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"right.png"), px("checklayer", "right"), py(
								"checklayer", "right"));
				getParent().addChild(rightSprite, 1);
			} else {
				AudioManager.playEffect(R.raw.lion_nod);
				rightSprite = new SYSprite(Textures.dialog,
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"wrong.png"), px("checklayer", "right"), py(
								"checklayer", "right"));
				getParent().addChild(rightSprite, 1);
			}
			break;
		case 2:
			type = new SYSprite(Textures.dialog,
					SYZwoptexManager.getFrameRect("check/dialog.plist",
							"thread.png"), px("checklayer", "type"),
					py("checklayer", "type"));
			getParent().addChild(type, 1);
			if (ClothesConst.ISNOTHREAD) {
				AudioManager.playEffect(R.raw.qiqi_yes);
				rightSprite = new SYSprite(Textures.dialog,
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"right.png"), px("checklayer", "right"), py(
								"checklayer", "right"));
				getParent().addChild(rightSprite, 1);
			} else {
				AudioManager.playEffect(R.raw.qiqi_nod);
				rightSprite = new SYSprite(Textures.dialog,
						SYZwoptexManager.getFrameRect("check/dialog.plist",
								"wrong.png"), px("checklayer", "right"), py(
								"checklayer", "right"));
				getParent().addChild(rightSprite, 1);
			}
			break;
		}
		// After 0.4 s, remove() takes both sprites off the parent again.
		scheduleOnce(new TargetSelector(this, "remove(float)",
				new Object[] { 0.0f }), 0.4f);
	}

	/**
	 * Removes the two sprites from the same parent that addRight added them to.
	 */
	public void remove(float t) {
		getParent().removeChild(rightSprite, true);
		getParent().removeChild(type, true);
	}
}
