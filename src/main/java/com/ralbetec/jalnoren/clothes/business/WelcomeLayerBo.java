/*
 * Builds the welcome screen on a WelcomeLayer: a title sprite, a play button that keeps pulsing,
 * and a sound toggle button, each placed at the position px and py give for its name.
 */
package com.ralbetec.jalnoren.clothes.business;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.sprite.SoundBtn;
import com.ralbetec.jalnoren.clothes.layer.WelcomeLayer;
import com.ralbetec.jalnoren.clothes.sprite.WelcomeLayer_PlayBtn;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;

/**
 * 欢迎界面业务实现
 */
public class WelcomeLayerBo extends SYBo {
	//所在层
	WelcomeLayer layer;

	public WelcomeLayerBo(WelcomeLayer layer) {
		layerName="WelcomeLayer";
		this.layer = layer;
	}
	
	/**
	 * 添加标题
	 */
	public void addTitle(){
		SYSprite title=new SYSprite(Textures.title,px("title"),py("title"));
		layer.addChild(title);
	}
	
	/**
	 * 添加开始游戏按钮
	 */
	public void addPlayBtn(){
		WelcomeLayer_PlayBtn btn=new WelcomeLayer_PlayBtn(px("play"), py("play"));
		// Once the action below starts, its ScaleTo steps set the scale between 1.0 and 1.1, so
		// this 1.5 holds only until then.
		btn.setScale(1.5f);
		layer.addChild(btn);

		ScaleTo scto = ScaleTo.make(0.1f, 1.0f, 1.1f);
		ScaleTo scto_back = ScaleTo.make(0.1f, 1.1f, 1.0f);
		// Each cycle grows the button over 0.1 s, shrinks it over 0.1 s, then waits 1 s before
		// repeating.
		Sequence seq = Sequence.make(scto, scto_back, DelayTime.make(1f));
		RepeatForever rep = RepeatForever.make(seq);
		btn.runAction(rep);
		
	}
	
	
	/**
	 * 添加声音按钮
	 */
	public void addBtn(){
		SoundBtn btn = SoundBtn.make(Textures.sound_on, Textures.sound_off,px("sound"),py("sound"));
		btn.setScale(0.95f);
		layer.addChild(btn);
	}
	
	
	
	
}
