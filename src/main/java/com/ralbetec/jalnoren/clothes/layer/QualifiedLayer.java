/*
 * Success scene built through QualifiedLayerBo: background, back and refresh controls, an extra
 * button only when LanguageUtil reports Chinese, then children, decoration and particles. The ad
 * sits top centre at normal size.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.util.LanguageUtil;
import com.ralbetec.jalnoren.clothes.business.QualifiedLayerBo;

public class QualifiedLayer extends SYLayerAd {
	QualifiedLayerBo qualifiedLayerBo = new QualifiedLayerBo(this);

	public QualifiedLayer() {

		qualifiedLayerBo.addBackground(Textures.qualifiedbg, this);
		qualifiedLayerBo.addBack();
		qualifiedLayerBo.addRefresh();
		if (LanguageUtil.isChinese()) {
			qualifiedLayerBo.addTaoBaoBTN();
		}
		qualifiedLayerBo.addChildren();
		qualifiedLayerBo.addDecoration();
		qualifiedLayerBo.addParticle();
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
