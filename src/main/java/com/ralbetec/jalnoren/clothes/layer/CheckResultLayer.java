/*
 * Result scene that, through a local CheckResultLayerBo, lays down the check-result background and
 * then calls addRight; the ad sits top centre at normal size.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.business.CheckResultLayerBo;

public class CheckResultLayer extends SYLayerAd {

	public CheckResultLayer() {

		CheckResultLayerBo checkResultLayerBo = new CheckResultLayerBo(this);
		checkResultLayerBo.addBackground(Textures.checkresultbg, this);
		checkResultLayerBo.addRight();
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
