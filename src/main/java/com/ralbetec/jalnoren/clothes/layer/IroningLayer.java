/*
 * Ad-capable ironing scene. Its constructor has IroningLayerBo add the ironing background,
 * clothes, iron and smoke in that order, and the ad sits top centre at normal size.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.business.IroningLayerBo;

public class IroningLayer extends SYLayerAd {
	IroningLayerBo ironingLayerBo = new IroningLayerBo(this);

	public IroningLayer() {

		ironingLayerBo.addBackground(Textures.ironingbg, this);
		ironingLayerBo.addClothes();
		ironingLayerBo.addIron();
		ironingLayerBo.addSmoke();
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
