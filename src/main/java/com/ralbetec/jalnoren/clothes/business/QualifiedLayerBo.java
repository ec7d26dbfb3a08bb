/*
 * Builds the result screen: a tinted, animated outfit with a child sprite over it, nine
 * decorations dealt at random into nine fixed spots, particle effects, and buttons to go back,
 * restart from weaving or open a shop page in the browser. Each add method puts its nodes on the
 * shared layer. decoration(float) later enables touch on the decorations, so addDecoration must
 * have created them first.
 */
package com.ralbetec.jalnoren.clothes.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.layer.QualifiedLayer;
import com.ralbetec.jalnoren.clothes.particle.ParticleBar;
import com.ralbetec.jalnoren.clothes.sprite.QualifiedLayer_Child;
import com.ralbetec.jalnoren.clothes.sprite.QualifiedLayer_Decoration;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.particle.ParticleSystem;

import java.util.ArrayList;

import org.apache.commons.lang.math.RandomUtils;

/**
 * 行为类
 */
public class QualifiedLayerBo extends SYBo {
	QualifiedLayer qualifiedLayer;
	/**
	 * Holds the outfit sprite made in addChildren and stays null until that call.
	 */
	public SYSprite clothes;
	QualifiedLayer_Decoration decoration1, decoration2, decoration3, decoration4, decoration5, decoration6,
			decoration7, decoration8, decoration9;
	/**
	 * The slots start null because the named fields are unset; addDecoration fills them, so
	 * decoration(float) must not run before it.
	 */
	QualifiedLayer_Decoration[] decoration = { decoration1, decoration2, decoration3, decoration4, decoration5,
			decoration6, decoration7, decoration8, decoration9 };

	public QualifiedLayerBo(QualifiedLayer qualifiedLayer) {
		this.qualifiedLayer = qualifiedLayer;
		layerName = "QualifiedLayer";
	}

	/**
	 * 添加返回按钮
	 */
	public void addBack() {
		TouchedBtn backBtn = new TouchedBtn(Textures.back, px("back"), py("back")) {
			@Override
			public void btnTouched() {
				gotoLayer(qualifiedLayer, "WelcomeLayer", "loadWelcomeLayer", REALSE_ALL, LOADING);
			}
		};
		backBtn.setScale(0.85f);
		// Z-order 10 keeps the back button above the decorations, which sit at 1.
		qualifiedLayer.addChild(backBtn, 10);
	}

	/**
	 * 添加刷新按钮
	 */
	public void addRefresh() {
		TouchedBtn refresh = new TouchedBtn(Textures.refresh, px("refresh"), py("refresh")) {

			@Override
			public void btnTouched() {
				// Refresh goes back to WeavingLayer rather than reloading this screen.
				gotoLayer(qualifiedLayer, "WeavingLayer", "loadWeavingLayer", REALSE_ALL, LOADING);
			}

		};
		refresh.setScale(0.85f);
		qualifiedLayer.addChild(refresh);
	}

	/**
	 * 添加淘宝按钮
	 */
	public void addTaoBaoBTN() {
		TouchedBtn taobaobtn = new TouchedBtn(Textures.taobaobtn, BASE_WIDTH / 1.2f, BASE_HEIGHT / 1.07f) {

			@Override
			public void btnTouched() {
				// The engine context is cast to Activity so that startActivity can launch the view
				// intent.
				Activity act = (Activity) Director.getInstance().getContext();
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.example/"));
				act.startActivity(it);
			}

		};
		taobaobtn.setScale(0.9f);
		qualifiedLayer.addChild(taobaobtn);
	}

	/**
	 * 装饰可以点击
	 */
	public void decoration(float t) {
		// Enables touch on each of the nine decorations at once.
		for (int i = 0; i < decoration.length; i++) {
			decoration[i].setTouchEnabled(true);
		}
	}

	/**
	 * 添加孩子
	 */
	public void addChildren() {
		clothes = new SYSprite(Textures.child_clothes[0], px("child"), py("child"));
		clothes.setScale(1.2f);
		// Tints the outfit with the colour chosen earlier, indexed by ClothesConst.CLOTHESCOLOR.
		clothes.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);
		qualifiedLayer.addChild(clothes);
		clothes.playAnimate(0.2f, Textures.child_clothes);

		// Same spot and scale as the outfit; added after it, so it draws over the outfit.
		QualifiedLayer_Child child = new QualifiedLayer_Child(this, Textures.child[0], px("child"), py("child"));
		child.setScale(1.2f);
		qualifiedLayer.addChild(child);
	}

	/**
	 * 添加装饰
	 */
	public void addDecoration() {
		float[] x = { px("decoration1"), px("decoration2"), px("decoration3"), px("decoration4"), px("decoration5"),
				px("decoration6"), px("decoration7"), px("decoration8"), px("decoration9") };
		float[] y = { py("decoration1"), py("decoration2"), py("decoration3"), py("decoration4"), py("decoration5"),
				py("decoration6"), py("decoration7"), py("decoration8"), py("decoration9") };
		ArrayList<Integer> arrayNum = new ArrayList<Integer>();
		int i = 0;
		for (i = 0; i < 9; i++) {
			arrayNum.add(i);
		}
		for (i = 0; i < 9; i++) {
			// Picks a random remaining slot and removes it below, so each decoration lands on a
			// different spot. For example, from [0..8], j=4 gives slot 4 and leaves
			// [0,1,2,3,5,6,7,8]; then j=4 gives slot 5.
			int j = RandomUtils.nextInt(arrayNum.size());
			int num = arrayNum.get(j);
			// The texture and id follow the loop index i; only the position comes from the
			// shuffled slot.
			decoration[i] = new QualifiedLayer_Decoration(SYZwoptexManager.getFrameRect("qualified/decoration.plist",
					ClothesConst.DECORATION[i] + ".png"), x[num], y[num], i);
			qualifiedLayer.addChild(decoration[i], 1);
			arrayNum.remove(j);
		}
	}

	/**
	 * 添加粒子效果
	 */
	public void addParticle() {
		// Makes one particle emitter per texture in Textures.lizi, each starting at the top centre
		// of the screen.
		for (int i = 0; i < Textures.lizi.length; i++) {
			ParticleSystem particle = (ParticleSystem) ParticleBar.make().autoRelease();
			particle.setPosition(BASE_WIDTH / 2, BASE_HEIGHT);
			particle.setTexture(Textures.lizi[i]);
			particle.scale(1.7f);
			// Z-order 100 draws the particles above the buttons and decorations.
			qualifiedLayer.addChild(particle, 100);
		}
	}
}
