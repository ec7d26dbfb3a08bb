/*
 * Plays the ironing scene. The cloth, tinted with the index in ClothesConst.CLOTHESCOLOR, sits
 * under an overlay; an iron moves along three one-second legs; and a smoke animation hops between
 * three points. The third smoke step removes the overlay at about 2.5 seconds. addIron schedules
 * the switch to the check layer at 3.3 seconds, just after the iron's three-second path ends.
 */
package com.ralbetec.jalnoren.clothes.business;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.layer.IroningLayer;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

public class IroningLayerBo extends SYBo {

	IroningLayer ironingLayer;
	public IroningLayerBo(IroningLayer ironingLayer) {
		this.ironingLayer = ironingLayer;
		layerName = "IroningLayer";
	}
	
	public void addClothes(){
		AudioManager.playEffect(R.raw.iri);
		SYSprite clotheSprite = new SYSprite(Textures.cloth, 
				px("cloth"), py("cloth"));
		// Tinted with the same palette index that the dyeing step stored.
		clotheSprite.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);
		clotheSprite.setScale(1.2f);
        ironingLayer.addChild(clotheSprite);
		
		// Kept in a field so that smoke step 2 can remove it and uncover the tinted cloth.
		clotheSprite1 = new SYSprite(Textures.cloth1, 
				 px("cloth"), py("cloth"));
		clotheSprite1.setScale(1.2f);
        ironingLayer.addChild(clotheSprite1);
	}
	public void addIron(){
		SYSprite iron = new SYSprite(Textures.iron, 
				px("iron"), py("iron"));
		ironingLayer.addChild(iron);
		
		MoveTo moveTo = (MoveTo)MoveTo.make(1f, px("iron") , py("iron"), px("iron1"),py("iron1"))
		.autoRelease();
		MoveTo moveTo1 = (MoveTo)MoveTo.make(1f, px("iron1") , py("iron1"), px("iron2"),py("iron2"))
		.autoRelease();
		MoveTo moveTo2 = (MoveTo)MoveTo.make(1f, px("iron2") , py("iron2"), px("iron3"),py("iron3"))
		.autoRelease();
		Sequence seq = (Sequence)Sequence.make(moveTo,moveTo1,moveTo2)
				.autoRelease();
		iron.runAction(seq);
		// 3.3 seconds gives the three one-second moves time to finish before gotolayer runs.
		ironingLayer.scheduleOnce(new TargetSelector(this, "gotolayer(float)", new Object[]{0f}),3.3f);
		
	}
	SYSprite clotheSprite1;
	public void addSmoke(){
		smokeSprite = new SYSprite(Textures.iron_smoke, 
				SYZwoptexManager.getFrameRect("ironing/iron_smoke.plist",
						"smoke1.png"),px("smoke"),py("smoke"));
		ironingLayer.addChild(smokeSprite);
		smokeAnimate();
		// i runs from 1 to 3, giving steps 0, 1 and 2 at i/1.2 seconds: about 0.83, 1.67 and 2.5.
		for (int i = 1; i < 4; i++) {
			TargetSelector ts = new TargetSelector(this, "smoke(float,int)"
					,new Object[]{0f,i-1});
			smokeSprite.scheduleOnce(ts, i/1.2f);
		}
	}
	SYSprite smokeSprite;
	public void smoke(float t,int index){
		switch (index) {
		case 0:
			smokeSprite.setPosition(px("smoke1"), py("smoke1"));
			break;
		case 1:
			smokeSprite.setPosition(px("smoke2"), py("smoke2"));
			break;
		case 2:
			ironingLayer.removeChild(clotheSprite1,true);
			smokeSprite.setPosition(px("smoke3"), py("smoke3"));
			break;
		default:
			break;
		}
		// Every step, including an unknown index, restarts the four-frame animation at the current
		// spot.
		smokeAnimate();
	}
	
	public void gotolayer(float t){
		// The check layer's textures are loaded before the switch.
		Textures.loadCheckLayer_qiqi();
		Textures.loadCheckLayer_lion();
		gotoLayer(ironingLayer, "CheckLayer", "loadCheckLayer", REALSE_ALL, LOADING);
	}
	public void smokeAnimate(){
		// Four frames, 0.25 seconds apart.
		smokeSprite.playAnimate(0.25f,
				new WYRect []{SYZwoptexManager.getFrameRect(
    					"ironing/iron_smoke.plist",
    					"smoke1.png"),
    					SYZwoptexManager.getFrameRect(
    						"ironing/iron_smoke.plist",
    						"smoke2.png"),
    					SYZwoptexManager.getFrameRect(
    						"ironing/iron_smoke.plist",
    						"smoke3.png"),
    					SYZwoptexManager.getFrameRect(
    						"ironing/iron_smoke.plist",
    						"smoke4.png")});
	}
}
