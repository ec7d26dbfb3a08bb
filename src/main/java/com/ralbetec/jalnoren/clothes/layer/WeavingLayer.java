/*
 * Builds the weaving scene. It resets the shared cotton-quality flag and optionally restarts the
 * background music. It then has a WeavingLayerBo add the background, the buttons, the conveyor,
 * the cotton machine and the timer sprites in a fixed order. Finally it adds either a demo cotton
 * or a normal cotton, depending on whether this is the first weaving run.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.WeavingLayerBo;
import com.wiyun.engine.sound.AudioManager;

/*
 * 织胚布的场景
 */
public class WeavingLayer extends SYLayerAd {

	public WeavingLayer() {

		final WeavingLayerBo weavingLayerBo = new WeavingLayerBo(this);

		// Every entry into weaving marks the cotton as good again. The check scene's dialog reads
		// ISGOODCOTTON in its cotton case to pick the right or the wrong mark.
		ClothesConst.ISGOODCOTTON = true;

		// Music is restarted only when WEAVINGSOUND is set. Otherwise whatever track is already
		// playing carries on.
		if (ClothesConst.WEAVINGSOUND) {
			AudioManager.stopBackgroundMusic();
			AudioManager.playBackgroundMusic(R.raw.bgmusic);
		}

		// 背景
		weavingLayerBo.addBackground(Textures.weavingbg, this);
		// 返回主页的按钮
		weavingLayerBo.addBack();
		// 刷新工具的按钮
		weavingLayerBo.addRefresh();
		// 回收站的按钮
		weavingLayerBo.addRecycle();
		//传送带的精灵
		weavingLayerBo.addConveyor();
		//棉花机器的精灵
		weavingLayerBo.addCottonMachine();
		//上面的计时器精灵
		weavingLayerBo.addTimeBox();
		// The clock is added after the time box, so it is added on top of it if both use the
		// default z order.
		weavingLayerBo.addClock();
		
		// ISWEAVINGFIRST chooses the demo cotton path. Both calls pass index 0.
		if (ClothesConst.ISWEAVINGFIRST) {
			weavingLayerBo.addDemoCotton(0);
		} else {
			weavingLayerBo.addCotton(0);
			
		}
	}

	/**
	 * 设置广告的位置
	 */
	@Override
	public int setADLayoutParams() {
		return TOP_CENTER;
	}

	/**
	 * 设置广告的大小
	 */
	@Override
	public int set1280ADSize() {
		return AD_SIZE_NORMAL;
	}
}
