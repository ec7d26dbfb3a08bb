/*
 * Builds the start screen. It starts an app update check through NetBo and switches the background
 * music to the welcome track. It then adds the background, title, play button, other buttons and
 * return button through WelcomeLayerBo. Last, a ShareNoAdBo checks for updates and adds its view
 * to this layer.
 */
package com.ralbetec.jalnoren.clothes.layer;

import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.box.bo.NetBo;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.business.WelcomeLayerBo;
import com.ralbetec.jalnoren.share.ShareNoAdBo;
import com.wiyun.engine.sound.AudioManager;

public class WelcomeLayer extends SYLayerAd {
	WelcomeLayerBo bo = new WelcomeLayerBo(this);
	public WelcomeLayer() {
		NetBo netBo = new NetBo();
		netBo.checkSingleAppUpdate(this);
		// The current track is stopped before the welcome track starts, so only one background
		// track plays.
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.bgmusic2);
		
		bo.addBackground(Textures.welcomeBg, this);
		
		bo.addTitle();
		
		bo.addPlayBtn();
		bo.addBtn();
		bo.addReturnButton(this);
		ShareNoAdBo sb = new ShareNoAdBo();
		sb.checkUpdate();
		sb.addView(this);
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
