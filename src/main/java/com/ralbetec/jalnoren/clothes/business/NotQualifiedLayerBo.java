/*
 * Builds a result screen with four actions: back to the welcome layer, refresh to restart at the
 * weaving layer, and a shop button that opens a web page. The scene shows animated clothes and a
 * child sprite. The clothes take their tint from ClothesConst.CLOTHESCOLOR, using the faded
 * palette when ClothesConst.ISGOODDYE is false.
 */
package com.ralbetec.jalnoren.clothes.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.layer.NotQualifiedLayer;
import com.ralbetec.jalnoren.clothes.sprite.NotQualifiedLayer_Child;
import com.wiyun.engine.nodes.Director;

public class NotQualifiedLayerBo extends SYBo {
	NotQualifiedLayer notQualifiedLayer;
	public NotQualifiedLayerBo(NotQualifiedLayer notQualifiedLayer) {
		this.notQualifiedLayer = notQualifiedLayer;
		layerName = "NotQualifiedLayer";
	}
	public void addBack(){
		TouchedBtn backBtn = new TouchedBtn(Textures.back, px("back"), py("back")) {
		        public void btnTouched() {
		        	gotoLayer(notQualifiedLayer, "WelcomeLayer", "loadWelcomeLayer", REALSE_ALL, LOADING);
		        }
		    };
		    notQualifiedLayer.addChild(backBtn);
		
	}
	public void addRefresh(){
		// Placed at fixed fractions of the base size rather than at a named position, and drawn at
		// z 10 above the other children.
		TouchedBtn refresh = new TouchedBtn(Textures.notqualified_refresh, BASE_WIDTH / 1.43f,
				BASE_HEIGHT / 2.9f) {
		        public void btnTouched() {
		        	gotoLayer(notQualifiedLayer, "WeavingLayer", "loadWeavingLayer", REALSE_ALL, LOADING);
		        }
		    };
		    refresh.setScale(1.3f);
		    notQualifiedLayer.addChild(refresh,10);
		
		
	}
	public SYSprite clothes;
	/**
	 * Adds three sprites: food, the clothes and the child. The child receives this object.
	 */
	public void addChild(){
		SYSprite foodSprite = new SYSprite(Textures.food, 
				px("food"), py("food"));
		notQualifiedLayer.addChild(foodSprite);
		
		clothes = new SYSprite(Textures.notqualified_clothes[0],
				px("clothes"), py("clothes"));
		// A poor dye shows the faded palette entry at the same index; otherwise the full color is
		// used.
		if(!ClothesConst.ISGOODDYE){
			clothes.setColor(ClothesConst.COLORS_FADE[ClothesConst.CLOTHESCOLOR]);
		}else{
			clothes.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);
		}
		notQualifiedLayer.addChild(clothes);
		// Cycles through the clothes frames at 0.3 seconds each, starting from frame 0 set above.
		clothes.playAnimate(0.3f, Textures.notqualified_clothes);
		NotQualifiedLayer_Child
		child = new NotQualifiedLayer_Child(this, Textures.notqualified_child[0], px("child"),py("child"));
		notQualifiedLayer.addChild(child);
	}
	public void addBox(){
		SYSprite boxSprite = new SYSprite(Textures.notqualifiedbox, 
				px("notqualifiedbox"), py("notqualifiedbox"));
		notQualifiedLayer.addChild(boxSprite);
	}
	public void addTaoBaoBTN() {
		TouchedBtn taobaobtn = new TouchedBtn(
				Textures.taobaobtn, BASE_WIDTH / 1.43f,
				BASE_HEIGHT / 1.8f) {
			@Override
			public void btnTouched() {
				
				// The engine's context is cast to Activity, and the intent opens a fixed web page
				// in whatever app handles ACTION_VIEW.
				Activity act = (Activity) Director.getInstance()
						 .getContext();
				Intent it = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://shop.example/"));
				act.startActivity(it);
				
				
			}
		};
		taobaobtn.setScale(0.9f);
		notQualifiedLayer.addChild(taobaobtn);
		
	}
}
