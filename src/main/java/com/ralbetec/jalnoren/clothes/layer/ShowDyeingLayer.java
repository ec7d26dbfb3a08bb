/*
 * Builds the dyeing display scene: a ShowDyeingLayerBo bound to this layer adds the pass-cloth
 * background and then the machine. The ad is placed top-centre at normal size.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.clothes.business.ShowDyeingLayerBo;

public class ShowDyeingLayer extends SYLayerAd{
	ShowDyeingLayerBo showdyeingLayerBo = new ShowDyeingLayerBo(this);
public ShowDyeingLayer() {
	showdyeingLayerBo.addBackground(Textures.passclothbg, this);
	showdyeingLayerBo.addMachine();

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
