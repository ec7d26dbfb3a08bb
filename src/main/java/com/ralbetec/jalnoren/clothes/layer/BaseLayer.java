/*
 * Ad-capable layer whose constructor adds back and refresh controls through its BaseLayerBo, with
 * the ad placed top centre at normal size.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.clothes.business.BaseLayerBo;

public class BaseLayer extends SYLayerAd {
	BaseLayerBo baseLayerBo = new BaseLayerBo(this);

	public BaseLayer() {
		baseLayerBo.addBack();
		baseLayerBo.addRefresh();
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
