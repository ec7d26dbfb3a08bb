/*
 * Ad-capable scene that, through PassClothLayerBo, draws the pass-cloth background and then adds
 * the machine.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.business.PassClothLayerBo;

public class PassClothLayer extends SYLayerAd {
	PassClothLayerBo passClothLayerBo = new PassClothLayerBo(this);

	public PassClothLayer() {
		// The background goes in first so the machine is drawn above it.
		passClothLayerBo.addBackground(Textures.passclothbg, this);
		passClothLayerBo.addMachine();
	}

	@Override
	public int setADLayoutParams() {
		// 返回你广告的显示位置
		return TOP_CENTER;
	}

	@Override
	public int set1280ADSize() {
		// 返回你小屏幕手机广告的显示大小
		return AD_SIZE_NORMAL;
	}
}
