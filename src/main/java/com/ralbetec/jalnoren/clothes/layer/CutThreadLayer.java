/*
 * Thread-cutting scene with no ad. It resets all four ISNOTHREAD flags to true and may restart the
 * main music. CutThreadLayerBo then adds the background, clothes, cutting tools, circle, dark
 * overlay, hand, controls, time bar and clock.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayer;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.CutThreadLayerBo;
import com.wiyun.engine.sound.AudioManager;

public class CutThreadLayer extends SYLayer {
	CutThreadLayerBo cutThreadLayerBo = new CutThreadLayerBo(this);

	public CutThreadLayer() {

		ClothesConst.ISNOTHREAD = true;
		ClothesConst.ISNOTHREAD1 = true;
		ClothesConst.ISNOTHREAD2 = true;
		ClothesConst.ISNOTHREAD3 = true;
		// The music restarts only when CUTTINGSOUND is set; otherwise the current track keeps
		// playing.
		if (ClothesConst.CUTTINGSOUND) {
			AudioManager.stopBackgroundMusic();
			AudioManager.playBackgroundMusic(R.raw.bgmusic);
		}
		cutThreadLayerBo.addBackground(Textures.cutthreadbg, this);
		cutThreadLayerBo.addClothes();
		cutThreadLayerBo.addCutThings();
		cutThreadLayerBo.addCircle();
		cutThreadLayerBo.addBlackBG();
		cutThreadLayerBo.addHand();
		cutThreadLayerBo.addBack();
		cutThreadLayerBo.addRefresh();
		cutThreadLayerBo.addTimeBar();
		cutThreadLayerBo.addclock();

	}

}
