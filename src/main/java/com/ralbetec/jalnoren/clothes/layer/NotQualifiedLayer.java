/*
 * Failure scene. It plays the loser sound, and a local NotQualifiedLayerBo adds the background,
 * back and refresh controls, children and box. One further button is added only when LanguageUtil
 * reports Chinese.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.util.LanguageUtil;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.NotQualifiedLayerBo;
import com.wiyun.engine.sound.AudioManager;

public class NotQualifiedLayer extends SYLayerAd {

	public NotQualifiedLayer() {

		NotQualifiedLayerBo notQualifiedLayerBo = new NotQualifiedLayerBo(this);
		AudioManager.playEffect(R.raw.loser);
		notQualifiedLayerBo.addBackground(Textures.notqualifiedbg, this);
		notQualifiedLayerBo.addBack();
		notQualifiedLayerBo.addRefresh();
		notQualifiedLayerBo.addChild();
		notQualifiedLayerBo.addBox();
		if (LanguageUtil.isChinese()) {
			notQualifiedLayerBo.addTaoBaoBTN();
		}
	}

	@Override
	public int setADLayoutParams() {
		return TOP_CENTER;
	}

	@Override
	public int set1280ADSize() {
		return AD_SIZE_NORMAL;
	}

}
