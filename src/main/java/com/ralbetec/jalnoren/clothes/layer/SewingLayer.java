/*
 * Builds the sewing scene: a SewingLayerBo bound to this layer adds the pass-cloth background and
 * then the sewing machine. The ad is placed top-centre at normal size.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.business.SewingLayerBo;

public class SewingLayer extends SYLayerAd {
	SewingLayerBo sewingLayerBo = new SewingLayerBo(this);

	public SewingLayer() {
		sewingLayerBo.addBackground(Textures.passclothbg, this);
		sewingLayerBo.addSewingMachine();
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
