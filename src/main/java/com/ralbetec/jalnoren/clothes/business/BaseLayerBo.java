/*
 * Adds a back button and a refresh button to a BaseLayer. Each button's position comes from px and
 * py, looked up by the button's name. When touched, a button calls the inherited gotoLayer to go
 * to the welcome or weaving layer with the REALSE_ALL and LOADING options.
 */
package com.ralbetec.jalnoren.clothes.business;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.clothes.layer.BaseLayer;

/**
 * BaseLayer的业务类，添加返回和刷新按钮
 *
 */
public class BaseLayerBo extends SYBo{
	

	
	BaseLayer baseLayer;
	public BaseLayerBo(BaseLayer baseLayer){
		this.baseLayer = baseLayer;
		layerName = "BaseLayer";
	}
	
	/**
	 * 增加返回按钮
	 * */
	public void addBack(){
		TouchedBtn backBtn = new TouchedBtn(Textures.back,px("back"),py("back")){
			@Override
			public void btnTouched() {
				// BaseLayerBo.this names the outer object, because inside the anonymous TouchedBtn
				// a bare call would be looked up on the button first.
				BaseLayerBo.this.gotoLayer(baseLayer, "WelcomeLayer","loadWelcomeLayer",REALSE_ALL,LOADING);
			}
		};
		
		baseLayer.addChild(backBtn);
	}
	
	/**
	 * 增加刷新按钮
	 * */
	public void addRefresh(){
		TouchedBtn refresh = new TouchedBtn(Textures.refresh,px("refresh"),py("refresh")){
			
			@Override
			public void btnTouched() {
				BaseLayerBo.this.gotoLayer(baseLayer, "WeavingLayer","loadWeavingLayer",REALSE_ALL,LOADING);
			}
		};
		baseLayer.addChild(refresh);
	}
	
}
