package com.ralbetec.jalnoren.box;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYLayer;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 加载界面：显示加载图片，约 1 秒后加载纹理并换成目标层
 */
public class LoadingLayer extends SYLayer {
	String layerName;
	String loadMethod;

	public LoadingLayer(String layerName, String loadMethod) {
		this.layerName = layerName;
		this.loadMethod = loadMethod;
		SYBo bo = new SYBo();
		bo.addBackground(BoxTextures.box_loading_bg, this);
		// The scheduler finds gotoLayer by this signature string.
		scheduleOnce(new TargetSelector(this, "gotoLayer(float)", new Object[] { 0f }), 1f);
	}

	/** Runs Textures.loadMethod() and puts the named layer in this one's place. */
	public void gotoLayer(float t) {
		// Another layer (the rest layer) may have taken this one's place meanwhile.
		if (getParent() == null) {
			return;
		}
		SYBo bo = new SYBo();
		bo.gotoLayer(this, layerName, loadMethod, SYBo.REALSE_ALL_NOT, SYBo.LOADING_NOT);
	}
}
