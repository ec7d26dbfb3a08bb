/*
 * Keeps the box screens' textures in public static fields, grouped by screen, and each group has
 * its own load method. A group's fields stay null until its loader runs, so the loader has to be
 * called before any layer that reads them is built. For example, loadBoxLayer1 has to come before
 * new BoxLayer1(). Every loader makes new textures from PNG assets under box/ and assigns them to
 * the fields, so calling it again replaces the earlier objects.
 */
package com.ralbetec.jalnoren.box;

import com.ralbetec.jalnoren.base.util.Texture2DUtil;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 盒子的纹理：第一个界面、加载界面、小黑屋和分享按钮。
 */
public class BoxTextures {

	// box layer 1
	public static Texture2D box_layer1_bg, box_layer1_start;

	/** 盒子第一个界面 */
	public static void loadBoxLayer1() {
		box_layer1_bg = Texture2DUtil.makePNG("box/layer1/bg.png");
		box_layer1_start = Texture2DUtil.makePNG("box/layer1/start.png");
	}

	// loading
	public static Texture2D box_loading_bg;

	/** 加载界面 */
	public static void loadLoading() {
		box_loading_bg = Texture2DUtil.makePNG("box/loading/bg.png");
	}

	// rest
	public static Texture2D box_rest_bg, box_rest_star1, box_rest_star2, box_rest_item, box_rest_title,
			box_rest_day_panda1, box_rest_day_panda2, box_rest_night_panda1, box_rest_night_panda2,
			box_rest_back;

	/** 小黑屋：白天和夜晚两种场景的纹理都加载 */
	public static void loadRestLayer() {
		box_rest_bg = Texture2DUtil.makePNG("box/rest/bg.png");
		box_rest_star1 = Texture2DUtil.makePNG("box/rest/star1.png");
		box_rest_star2 = Texture2DUtil.makePNG("box/rest/star2.png");
		// The moon is a frame of this sheet.
		box_rest_item = Texture2DUtil.makePNG("box/rest/night_item.png", "box/rest/night_item.plist");
		box_rest_title = Texture2DUtil.makePNG("box/rest/title.png");
		// Each panda has two frames, and the panda sprites animate between them.
		box_rest_day_panda1 = Texture2DUtil.makePNG("box/rest/day_panda1.png");
		box_rest_day_panda2 = Texture2DUtil.makePNG("box/rest/day_panda2.png");
		box_rest_night_panda1 = Texture2DUtil.makePNG("box/rest/night_panda1.png");
		box_rest_night_panda2 = Texture2DUtil.makePNG("box/rest/night_panda2.png");
		box_rest_back = Texture2DUtil.makePNG("box/rest/back.png");
	}

	// share
	public static Texture2D box_share;

	/** 分享按钮 */
	public static void loadShareButton() {
		// ShareNoAdBo loads this only when it adds its share button, which it does only while ads
		// are on.
		box_share = Texture2DUtil.makePNG("box/share.png");
	}
}
