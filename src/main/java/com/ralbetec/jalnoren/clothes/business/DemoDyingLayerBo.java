/*
 * Builds a demo dyeing scene on a DemoDyeingLayer. It adds the buttons, a base cloth with a
 * transparent tinted copy, four lights with fireworks in the cloth color, a static clock and time
 * bar, a formaldehyde sprite, a hand hint and break pieces. The cloth color is picked once, when
 * the object is created, and setBuColor stores it in ClothesConst.CLOTHESCOLOR. addBu must run
 * before addLight, which reads bu's color, and addSmallFormalde before addBreakFormal, which
 * animates the sprites it makes. addBreakFormal plays a three-piece burst and half a second later
 * calls gotoLayer(float) to open the dyeing layer.
 */
package com.ralbetec.jalnoren.clothes.business;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.callback.SetVisitCallBack;
import com.ralbetec.jalnoren.clothes.layer.DemoDyeingLayer;
import com.ralbetec.jalnoren.clothes.particle.ParticleFireworks;
import com.ralbetec.jalnoren.clothes.sprite.DyingLayer_DemoFormaldehyde;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_Number;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

import org.apache.commons.lang.math.RandomUtils;

public class DemoDyingLayerBo extends SYBo {
	DemoDyeingLayer demoDyingLayer;
	/**
	 * A value from 0 to 6; it is used directly as an index into ClothesConst.COLORS.
	 */
	int color = RandomUtils.nextInt(7);
	public DyingLayer_DemoFormaldehyde demoformaldehyde;
	/**
	 * Only shown on the clock; nothing here counts it down.
	 */
	int TIME = 60;
	SYSprite bu;
	SYSprite foemalSprite2;
	public SYSprite hand;
	/**
	 * Filled with three pieces by addSmallFormalde; addBreakFormal matches each one to an angle in
	 * an array of three.
	 */
	public ArrayList<SYSprite> foArrayList = new ArrayList<SYSprite>();
	
	public DemoDyingLayerBo(DemoDyeingLayer layer) {
		demoDyingLayer = layer;
		layerName = "DyeingLayer";
	}

	public void addBack() {
		TouchedBtn backBtn = new TouchedBtn(Textures.back, px("back"),
				py("back")) {

			@Override
			public void btnTouched() {

				AudioManager.stopEffect(R.raw.finddying);
				// true here so the intro sound plays when the scene is next entered; refresh sets
				// it to false.
				ClothesConst.DYINGSOUND = true;
				gotoLayer(demoDyingLayer, "WelcomeLayer",
						"loadWelcomeLayer", REALSE_ALL, LOADING);
			}
		};

		demoDyingLayer.addChild(backBtn);
	}

	/**
	 * 添加refresh按钮
	 */
	public void addRefresh() {

		TouchedBtn refresh = new TouchedBtn(Textures.refresh, px("refresh"),
				py("refresh")) {

			@Override
			public void btnTouched() {
				AudioManager.stopEffect(R.raw.finddying);
				// 刷新场景
				ClothesConst.DYINGSOUND = false;
				gotoLayer(demoDyingLayer, "DemoDyeingLayer",
						"loadDyeingLayer", REALSE_ALL, LOADING);

			}
		};

		demoDyingLayer.addChild(refresh);

	}

	/**
	 * 添加开门的光
	 */
	public void addLight() {
		// At each of the four x positions there is a light at z 2, a second light at the default
		// z, and fireworks at z 1.
		float fireX[] = { px("fire1"), px("fire2"), px("fire3"),
				px("fire4") };
		for (int i = 0; i < 4; i++) {
			SYSprite light = new SYSprite(Textures.light, fireX[i],
					py("light"));
			demoDyingLayer.addChild(light, 2);

			SYSprite light1 = new SYSprite(Textures.light1, fireX[i],
					py("light"));
			demoDyingLayer.addChild(light1);
			ParticleSystem fire = ParticleFireworks.make();
			fire.setPosition(fireX[i], py("fire1"));
			// Needs bu from addBu. Byte channels are scaled to 0..1 for the particle API, for
			// example 255 becomes 1.0 and 128 about 0.502.
			WYColor3B color = bu.getColor();
			float r = color.r / 255f;
			float g = color.g / 255f;
			float b = color.b / 255f;
			fire.setStartColorVariance(r, g, b, 1, 0, 0, 0, 0);
			fire.setEndColorVariance(r, g, b, 1, 0, 0, 0, 0);
			demoDyingLayer.addChild(fire, 1);
		}

	}

	/**
	 * 添加布料
	 */
	public void addBu() {
		SYSprite bu1 = new SYSprite(Textures.bu, px("bu"), py("bu"));
		demoDyingLayer.addChild(bu1);

		bu = new SYSprite(Textures.bu, px("bu"), py("bu"));
		// Fully transparent, so only the untinted bu1 shows until something raises this sprite's
		// alpha.
		bu.setAlpha(0);
		demoDyingLayer.addChild(bu);
		setBuColor();
	}

	/**
	 * 设置布料颜色
	 */
	public void setBuColor() {
		// Shared so the thread-cutting scene can tint its cloth with the same color.
		ClothesConst.CLOTHESCOLOR = color;
		bu.setColor(ClothesConst.COLORS[color]);
	}

	/**
	 * 添加倒计时
	 */
	public void addclock() {
		SYSprite clock = new SYSprite(Textures.clock, px("clock"),
				py("clock"));
		demoDyingLayer.addChild(clock, 10);

		// 倒计时
		AtlasLabel number = WeavingLayer_Number.make(TIME);
		number.setPosition(px("number"), py("number"));
		demoDyingLayer.addChild(number, 10);

	}

	/**
	 * 添加时间条 时间条、时间框
	 */
	public void addTimeBar() {
		SYSprite timeboxSprite = new SYSprite(Textures.cutthread_timebox,
				px("timebox"), py("timebox"));
		demoDyingLayer.addChild(timeboxSprite, 11);

		// Full height and never changed; this scene has no countdown.
		SYSprite timeBar = new SYSprite(Textures.cutthread_timebar,
				px("timebar"), py("timebar"));
		timeBar.setAnchorY(0);
		demoDyingLayer.addChild(timeBar, 10);
	}

	public void addDemoFormalde() {

		demoformaldehyde = new DyingLayer_DemoFormaldehyde(this,
				Textures.formaldehyde, SYZwoptexManager.getFrameRect(
						"dyeing/formaldehyde.plist", "c1.png"),
				px("formaldehyde"), py("formaldehyde"));
		demoDyingLayer.addChild(demoformaldehyde, 2);
	}

	/**
	 * 添加手指
	 */
	public void addHand(float dt) {
		hand = new SYSprite(Textures.hand, px("hand1"), py("hand1"));
		demoDyingLayer.addChild(hand, 10);
		MoveTo movTo = MoveTo.make(1, px("hand1"), py("hand1"),
				px("hand2"), py("hand2"));
		RepeatForever movRepeat = (RepeatForever) RepeatForever.make(movTo).autoRelease();
		hand.runAction(movRepeat);
	}

	public void addSmallFormalde() {
		// Central break flash at scale 0.8; the three pieces below use another frame and stay
		// hidden until addBreakFormal.
		foemalSprite2 = new SYSprite(Textures.formaldehyde,
				SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
						"break3.png"), BASE_WIDTH / 2, BASE_HEIGHT / 2);
		demoDyingLayer.addChild(foemalSprite2, 2);
		foemalSprite2.setScale(0.8f);
		foemalSprite2.setVisible(false);

		for (int i = 0; i < 3; i++) {

			SYSprite foemalSprite = new SYSprite(Textures.formaldehyde,
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist",
							"c3.png"), BASE_WIDTH / 2, BASE_HEIGHT / 2);
			foArrayList.add(foemalSprite);
			demoDyingLayer.addChild(foemalSprite, 2);
			foemalSprite.setVisible(false);
		}

	}

	/**
	 * 添加福尔马林打碎
	 */
	public void addBreakFormal(int index, float x, float y) {

		AudioManager.playEffect(R.raw.dyeingbreak);

		// j from 0 to 119 gives three directions 120 degrees apart, for example j = 30 gives 30,
		// 150 and 270.
		int j = RandomUtils.nextInt(120);

		int k[] = { j, j + 120, j + 240 };
		FadeTo fadeTo = (FadeTo) FadeTo.make(0.5f, 255, 0).autoRelease();
		foemalSprite2.setPosition(x, y);
		foemalSprite2.setVisible(true);
		foemalSprite2.runAction(fadeTo);

		// The loop runs over foArrayList but k has three entries, so the list must not hold more
		// than three pieces.
		for (int i = 0; i < foArrayList.size(); i++) {
			foArrayList.get(i).setVisible(true);
			foArrayList.get(i).setPosition(x, y);
			// 动画_移动
			IntervalAction moveByAngle = (MoveByAngle) MoveByAngle.make(0.5f,
					k[i], 200).autoRelease();

			FadeTo fadeTo1 = (FadeTo) FadeTo.make(0.5f, 255, 0).autoRelease();
			ScaleTo scaleTo = (ScaleTo) ScaleTo.make(0.5f, 1, 0.2f)
					.autoRelease();

			RotateBy rotateBy = (RotateBy) RotateBy.make(0.5f, 360)
					.autoRelease();
			// Move, fade to 0, shrink to 0.2 and one full turn all run together for 0.5 seconds.
			Spawn aSpawn = (Spawn) Spawn.make(moveByAngle, fadeTo1, scaleTo,
					rotateBy).autoRelease();
			foArrayList.get(i).runAction(aSpawn);
			aSpawn.setCallback(new SetVisitCallBack());
		}
		// Fires once after 0.5 seconds, as the burst ends; the engine finds the method by its
		// signature string.
		TargetSelector ts1 = new TargetSelector(this, "gotoLayer(float)",
				new Object[] { 0f });
		demoDyingLayer.scheduleOnce(ts1, 0.5f);
	}

	public void gotoLayer(float dt) {
		ClothesConst.DYINGSOUND = false;
		// Unlike the back and refresh buttons, this switch passes REALSE_ALL_NOT and LOADING_NOT.
		gotoLayer(demoDyingLayer, "DyeingLayer",
				"loadDyeingLayer", REALSE_ALL_NOT, LOADING_NOT);
	}

}
