/*
 * Prepares each game scene's assets: every load method preloads that scene's sound effects through
 * AudioManager and assigns images from its asset folder to public static Texture2D fields or array
 * slots, which scene code reads afterwards. Fields and array elements stay null until some loader
 * has assigned them, so a scene's loader has to run before anything reads its textures. Several
 * loaders reassign the same shared fields (hand, number, clock, back, refresh, passclothbg,
 * cutthread_timebox, cutthread_timebar, cutthread_cutthings, taobaobtn), so each of those holds
 * whatever the most recently run loader put there. Numbered frame arrays are filled in loops that
 * turn the index into a file number.
 */
package com.ralbetec.jalnoren.base;

import com.ralbetec.jalnoren.base.util.Texture2DUtil;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.clothes.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

public class Textures extends BoxTextures {

	// welcome
	public static Texture2D particle_star3, fire, sound_on, sound_off, welcomeBg, back,
			refresh, title, play;

	/** 欢迎场景 */
	public static void loadWelcomeLayer() {
		// back and refresh are loaded here from welcome/ and again, from the same files, by
		// loadDyeingLayer.
		particle_star3 = Texture2DUtil.makePNG("welcome/particle_star3.png");
		fire = Texture2DUtil.makePNG("welcome/fire.png");
		sound_on = Texture2DUtil.makePNG("welcome/sound_on.png");
		sound_off = Texture2DUtil.makePNG("welcome/sound_off.png");
		welcomeBg = Texture2DUtil.makePNG("welcome/bg.png");
		back = Texture2DUtil.makePNG("welcome/back.png");
		refresh = Texture2DUtil.makePNG("welcome/refresh.png");
		title = Texture2DUtil.makePNG("welcome/title.png");
		play = Texture2DUtil.makePNG("welcome/play.png");
		AudioManager.preloadEffect(R.raw.panda_hello);
		AudioManager.preloadEffect(R.raw.pen_falldown,3);
		AudioManager.preloadEffect(R.raw.kiki,3);

	}

	// weaving
	public static Texture2D cottonmachine, cottonmachine2, clock,
			conveyor, conveyor1, recycling, time, timebox, white,
					black, weavingbg, hand, caterpillar, number;

	/** 织布场景 */
	public static void loadWeavingLayer() {
		// Weaving sounds are preloaded before any of its textures; countdown and countdown_end are
		// preloaded again by the dyeing and cut-thread loaders.
		AudioManager.preloadEffect(R.raw.findcotton);
		AudioManager.preloadEffect(R.raw.countdown);
		AudioManager.preloadEffect(R.raw.countdown_end);
		AudioManager.preloadEffect(R.raw.warning);
		AudioManager.preloadEffect(R.raw.badcotton_catch);
		AudioManager.preloadEffect(R.raw.badcotton_click);
		AudioManager.preloadEffect(R.raw.badcotton_smile);
		AudioManager.preloadEffect(R.raw.caterpillar_smile);
		AudioManager.preloadEffect(R.raw.cotton_clickmachine);
		AudioManager.preloadEffect(R.raw.goodcotton_back);

		cottonmachine = Texture2DUtil.makePNG("weaving/cottonmachine.png");
		cottonmachine2 = Texture2DUtil.makePNG("weaving/cottonmachine2.png");
		clock = Texture2DUtil.makePNG("weaving/clock.png");
		conveyor = Texture2DUtil.makePNG("weaving/conveyor.png");
		conveyor1 = Texture2DUtil.makePNG("weaving/conveyor1.png");
		recycling = Texture2DUtil.makePNG("weaving/recycling.png");
		time = Texture2DUtil.makePNG("weaving/time.png");
		timebox = Texture2DUtil.makePNG("weaving/timebox.png");
		weavingbg = Texture2DUtil.makePNG("weaving/weavingbg.png");
		// white, black, caterpillar and number are each loaded with a .plist of the same name
		// alongside the png; the other weaving images are loaded from the png alone.
		white = Texture2DUtil.makePNG("weaving/white.png","weaving/white.plist");
		black = Texture2DUtil.makePNG("weaving/black.png","weaving/black.plist");
		// hand, clock and number are reassigned from these same files by loadDyeingLayer and
		// loadCutThreadLayer, so those scenes have them whether or not this loader ran.
		hand = Texture2DUtil.makePNG("weaving/hand.png");
		caterpillar = Texture2DUtil.makePNG("weaving/caterpillar.png",
				"weaving/caterpillar.plist");
		number = Texture2DUtil.makePNG("weaving/number.png",
				"weaving/number.plist");
	}

	// passcloth
	public static Texture2D clothesmachine1, clothesmachine2, passclothbg;

	/** 传衣服场景 */
	public static void loadPassClothLayer() {
		AudioManager.preloadEffect(R.raw.passclothes);
		passclothbg = Texture2DUtil.makePNG("passcloth/passclothbg.png");
		clothesmachine1 = Texture2DUtil
				.makePNG("passcloth/clothesmachine1.png");
		clothesmachine2 = Texture2DUtil
				.makePNG("passcloth/clothesmachine2.png");
	}

	// show dyeing
	public static Texture2D dyeingmachine;

	/** 显示洗衣机场景 */
	public static void loadShowDyeingLayer() {
		AudioManager.preloadEffect(R.raw.showdying_bigger);
		// Reassigns passclothbg from the file loadPassClothLayer uses, so this scene has its
		// background even when the pass-cloth loader has not run; loadSewingLayer does the same.
		passclothbg = Texture2DUtil.makePNG("passcloth/passclothbg.png");
		dyeingmachine = Texture2DUtil.makePNG("showdyeing/dyeingmachine.png");
	}

	// 染色场景
	public static Texture2D dyeingbg,
			bu, dyeingblack, light, light1, line, formaldehyde;

	/** 染色场景 */
	public static void loadDyeingLayer() {
		AudioManager.preloadEffect(R.raw.finddying);
		AudioManager.preloadEffect(R.raw.countdown);
		AudioManager.preloadEffect(R.raw.countdown_end);
		AudioManager.preloadEffect(R.raw.clothes_light);
		AudioManager.preloadEffect(R.raw.dyeingbreak);
		AudioManager.preloadEffect(R.raw.dyeingsmile);
		AudioManager.preloadEffect(R.raw.dyeingsmile1);
		AudioManager.preloadEffect(R.raw.dyeingsmile2);
		// Pulls in shared textures from weaving/, welcome/ and cutthread/ itself instead of
		// depending on those scenes' loaders having run first.
		hand = Texture2DUtil.makePNG("weaving/hand.png");
		number = Texture2DUtil.makePNG("weaving/number.png",
				"weaving/number.plist");
		back = Texture2DUtil.makePNG("welcome/back.png");
		refresh = Texture2DUtil.makePNG("welcome/refresh.png");
		clock = Texture2DUtil.makePNG("weaving/clock.png");
		cutthread_timebox = Texture2DUtil.makePNG("cutthread/cutthread_timebox.png");
		// Uses cutthread_timebar.png, while loadCutThreadLayer puts cutthread_timebar1.png into
		// the same field, so the image held depends on which of the two loaders ran last.
		cutthread_timebar = Texture2DUtil.makePNG("cutthread/cutthread_timebar.png");
		dyeingbg = Texture2DUtil.makePNG("dyeing/dyeingbg.png");
		dyeingblack = Texture2DUtil.makePNG("dyeing/black.png");
		bu = Texture2DUtil.makePNG("dyeing/bu.png");
		line = Texture2DUtil.makePNG("dyeing/line.png");
		light1 = Texture2DUtil.makePNG("dyeing/light1.png");
		formaldehyde = Texture2DUtil.makePNG("dyeing/formaldehyde.png",
				"dyeing/formaldehyde.plist");
		light = Texture2DUtil.makePNG("dyeing/light.png");
	}

	// 缝纫场景
	public static Texture2D[] sewingmachine1 = new Texture2D[7],
			sewingmachine2 = new Texture2D[7], sewingmachine3 = new Texture2D[7];

	/** 缝纫场景 */
	public static void loadSewingLayer() {
		AudioManager.preloadEffect(R.raw.sewingmachine);
		passclothbg = Texture2DUtil.makePNG("passcloth/passclothbg.png");
		// Frames go through makePNG_AntiAlias rather than makePNG; for example i = 0 loads
		// "sewing/1-1.png" and i = 6 loads "sewing/1-7.png", and the next two loops repeat this
		// for machines 2 and 3.
		for (int i = 0; i < sewingmachine1.length; i++) {
			sewingmachine1[i] = Texture2DUtil.makePNG_AntiAlias("sewing/1-"
					+ (i + 1) + ".png");
		}
		for (int i = 0; i < sewingmachine2.length; i++) {
			sewingmachine2[i] = Texture2DUtil.makePNG_AntiAlias("sewing/2-"
					+ (i + 1) + ".png");
		}
		for (int i = 0; i < sewingmachine3.length; i++) {
			sewingmachine3[i] = Texture2DUtil.makePNG_AntiAlias("sewing/3-"
					+ (i + 1) + ".png");
		}
	}

	// cutthread
	public static Texture2D cutthreadbg;
	public static Texture2D cutthread_clothes_white, cutthread_clothes,
			cutthread_circle, cutthread_blackbg;
	/**
	 * cutthread_timebox and cutthread_timebar are also assigned by loadDyeingLayer, which uses a
	 * different timebar image.
	 */
	public static Texture2D cutthread_cutthings, cutthread_timebox,
			cutthread_timebar;

	/** 剪线场景 */
	public static void loadCutThreadLayer() {
		AudioManager.preloadEffect(R.raw.findthread);
		AudioManager.preloadEffect(R.raw.countdown);
		AudioManager.preloadEffect(R.raw.countdown_end);
		AudioManager.preloadEffect(R.raw.cutthread);
		AudioManager.preloadEffect(R.raw.clothes_light);
		hand = Texture2DUtil.makePNG("weaving/hand.png");
		clock = Texture2DUtil.makePNG("weaving/clock.png");
		number = Texture2DUtil.makePNG("weaving/number.png",
				"weaving/number.plist");
		cutthreadbg = Texture2DUtil.makePNG("cutthread/cutthreadbg.png");
		cutthread_timebox = Texture2DUtil
				.makePNG("cutthread/cutthread_timebox.png");
		cutthread_timebar = Texture2DUtil
				.makePNG("cutthread/cutthread_timebar1.png");
		cutthread_clothes_white = Texture2DUtil
				.makePNG("cutthread/clothes_white.png");
		cutthread_clothes = Texture2DUtil.makePNG("cutthread/clothes.png");
		cutthread_blackbg = Texture2DUtil.makePNG("cutthread/blackbg.png");
		cutthread_circle = Texture2DUtil.makePNG("cutthread/circle.png");
		// cutthread_cutthings is reloaded from the same png and plist by loadCheckLayer.
		cutthread_cutthings = Texture2DUtil.makePNG("cutthread/things.png",
				"cutthread/things.plist");
	}

	// ironing
	public static Texture2D cloth1, clothes, cloth;
	public static Texture2D ironingbg, iron, iron_smoke;

	/** 熨烫场景 */
	public static void loadIroningLayer() {
		AudioManager.preloadEffect(R.raw.iri);
		ironingbg = Texture2DUtil.makePNG("ironing/ironingbg.png");
		cloth = Texture2DUtil.makePNG("ironing/cloth.png");
		cloth1 = Texture2DUtil.makePNG("ironing/cloth1.png");
		iron = Texture2DUtil.makePNG("ironing/iron.png");
		// iron_smoke is the only ironing texture loaded with a paired .plist.
		iron_smoke = Texture2DUtil.makePNG("ironing/iron_smoke.png",
				"ironing/iron_smoke.plist");
	}

	// check
	public static Texture2D checkbg, dialog, next, clothleft, clothright, check_conveyor, clothes1;
	/**
	 * Normal and wrong frames share one folder with consecutive numbering: four normal frames,
	 * then five wrong ones.
	 */
	public static Texture2D[] pandamiumiu1 = new Texture2D[4],
			pandamiumiu1_wrong = new Texture2D[5];
	public static Texture2D pandamiumiu, machine, button1, button2, wave1, wave2;

	/** 带检验熊猫场景 */
	public static void loadCheckLayer() {
		// Besides the base check scene, this also preloads the lion, qiqi and miumiu nod/yes
		// effects; loadCheckLayer_lion and loadCheckLayer_qiqi preload no audio of their own.
		AudioManager.preloadEffect(R.raw.checkit);
		AudioManager.preloadEffect(R.raw.checkcotton);
		AudioManager.preloadEffect(R.raw.checkthread);
		AudioManager.preloadEffect(R.raw.checkdying);
		AudioManager.preloadEffect(R.raw.pandakiki);
		AudioManager.preloadEffect(R.raw.checkmachine);
		AudioManager.preloadEffect(R.raw.check_off);
		AudioManager.preloadEffect(R.raw.check_on);
		AudioManager.preloadEffect(R.raw.check_dialog);
		AudioManager.preloadEffect(R.raw.check_lion);
		AudioManager.preloadEffect(R.raw.check_conveyor);
		AudioManager.preloadEffect(R.raw.qiqi_nod);
		AudioManager.preloadEffect(R.raw.qiqi_yes);
		AudioManager.preloadEffect(R.raw.miumiu_nod);
		AudioManager.preloadEffect(R.raw.miumiu_yes);
		AudioManager.preloadEffect(R.raw.lion_nod);
		AudioManager.preloadEffect(R.raw.lion_yes);
		// checkbg is the only texture in this scene loaded with anti-aliasing.
		checkbg = Texture2DUtil.makePNG_AntiAlias("check/checkbg.png");
		next = Texture2DUtil.makePNG("check/next.png");
		clothleft = Texture2DUtil.makePNG("check/cloth1.png");
		clothright = Texture2DUtil.makePNG("check/cloth2.png");
		// Reassigns cutthread_cutthings from the cut-thread files so the check scene has it even
		// if loadCutThreadLayer never ran.
		cutthread_cutthings = Texture2DUtil.makePNG("cutthread/things.png",
				"cutthread/things.plist");
		clothes1 = Texture2DUtil.makePNG("check/clothes1.png");
		pandamiumiu = Texture2DUtil.makePNG("check/pandamiumiu/pandamiumiu.png");
		// Slot i maps to file i + 1, so the four slots load pandamiumiu1.png to pandamiumiu4.png.
		for (int i = 0; i < pandamiumiu1.length; i++) {
			pandamiumiu1[i] = Texture2DUtil
					.makePNG("check/pandamiumiu/pandamiumiu" + (i + 1) + ".png");
		}
		// The +5 offset continues after the normal frames: i = 0 loads pandamiumiu5.png and i = 4
		// loads pandamiumiu9.png.
		for (int i = 0; i < pandamiumiu1_wrong.length; i++) {
			pandamiumiu1_wrong[i] = Texture2DUtil
					.makePNG("check/pandamiumiu/pandamiumiu" + (i + 5) + ".png");
		}
		machine = Texture2DUtil.makePNG("check/pandamiumiu/machine.png");
		button1 = Texture2DUtil.makePNG("check/pandamiumiu/button1.png");
		button2 = Texture2DUtil.makePNG("check/pandamiumiu/button2.png");
		wave1 = Texture2DUtil.makePNG("check/pandamiumiu/wave1.png");
		wave2 = Texture2DUtil.makePNG("check/pandamiumiu/wave2.png");

		dialog = Texture2DUtil.makePNG("check/dialog.png", "check/dialog.plist");
		check_conveyor = Texture2DUtil.makePNG("check/conveyor.png");

	}

	/**
	 * Normal frames use file numbers 1 to 9; wrong frames begin at 10, leaving no overlap with the
	 * nine normal files.
	 */
	public static Texture2D[] lionhead =new Texture2D[9], lionhead_wrong=new Texture2D[7], lion_mane=new Texture2D[9], lion_mane_wrong=new Texture2D[7];
	public static Texture2D basin, water, water1;
	/** 检测狮子王场景 */
	public static void loadCheckLayer_lion() {
		// Loads textures only; the sounds this scene uses are preloaded by loadCheckLayer.
		basin = Texture2DUtil.makePNG("check/basin.png");
		clothes = Texture2DUtil.makePNG("check/clothes.png");
		water = Texture2DUtil.makePNG("check/water.png","check/water.plist");
		water1 = Texture2DUtil.makePNG("check/water1.png","check/water1.plist");
		for(int i=0;i<lionhead.length;i++){
			lionhead[i] =  Texture2DUtil.makePNG("check/lion_head/lionhead"+(i+1)+".png");
		}
		for(int i=0;i<lionhead_wrong.length;i++){
			// The +10 offset maps i = 0 to lionhead10.png and i = 6 to lionhead16.png; the
			// lion_mane_wrong loop below follows the same numbering.
			lionhead_wrong[i] =  Texture2DUtil.makePNG("check/lion_head/lionhead"+(i+10)+".png");
		}
		
		for(int i=0;i<lion_mane.length;i++){
			lion_mane[i] =  Texture2DUtil.makePNG("check/lion_mane/lion_mane"+(i+1)+".png");
		}
		for(int i=0;i<lion_mane_wrong.length;i++){
			lion_mane_wrong[i] =  Texture2DUtil.makePNG("check/lion_mane/lion_mane"+(i+10)+".png");
		}
	}

	/**
	 * Six normal frames (files 1 to 6) and five wrong frames (files 7 to 11).
	 */
	public static Texture2D[] pandaqiqi = new Texture2D[6], pandaqiqi_wrong = new Texture2D[5];
	public static Texture2D pandaqiqi1;

	/** 检测琪琪场景 */
	public static void loadCheckLayer_qiqi() {

		for (int i = 0; i < pandaqiqi.length; i++) {
			pandaqiqi[i] = Texture2DUtil
					.makePNG("check/pandaqiqi/pandaqiqi" + (i + 1) + ".png");
		}
		// The +7 offset starts right after the six normal frames: i = 0 loads pandaqiqi7.png and i
		// = 4 loads pandaqiqi11.png.
		for (int i = 0; i < pandaqiqi_wrong.length; i++) {
			pandaqiqi_wrong[i] = Texture2DUtil
					.makePNG("check/pandaqiqi/pandaqiqi" + (i + 7) + ".png");
		}
		// pandaqiqi1 comes from the unnumbered pandaqiqi.png, not from pandaqiqi1.png, which fills
		// pandaqiqi[0].
		pandaqiqi1 = Texture2DUtil.makePNG("check/pandaqiqi/pandaqiqi.png");
	}

	// checkresult
	public static Texture2D checkresultbg, right, wrong, ok, notok;

	/** 检验结果场景 */
	public static void loadCheckResultLayer() {
		// The result scene's five effects are preloaded before its five single-image textures.
		AudioManager.preloadEffect(R.raw.ok);
		AudioManager.preloadEffect(R.raw.notok);
		AudioManager.preloadEffect(R.raw.wrong);
		AudioManager.preloadEffect(R.raw.right);
		AudioManager.preloadEffect(R.raw.sealof);
		checkresultbg = Texture2DUtil
				.makePNG("checkresult/checkresultbg.png");
		right = Texture2DUtil.makePNG("checkresult/right.png");
		wrong = Texture2DUtil.makePNG("checkresult/wrong.png");
		ok = Texture2DUtil.makePNG("checkresult/ok.png");
		notok = Texture2DUtil.makePNG("checkresult/notok.png");
	}

	// qualified
	public static Texture2D qualifiedbg, decoration, taobaobtn,
			child_clickclothes;
	/**
	 * child and child_clothes hold 13 frames each, childclick 7 and lizi 6; each loop below fills
	 * slot i from file i + 1.
	 */
	public static Texture2D[] child = new Texture2D[13], childclick = new Texture2D[7],
			child_clothes = new Texture2D[13], lizi = new Texture2D[6];

	/** 合格场景 */
	public static void loadQualifiedLayer() {
		AudioManager.preloadEffect(R.raw.child_smile);
		AudioManager.preloadEffect(R.raw.child_smile0);
		AudioManager.preloadEffect(R.raw.child_smile2);
		AudioManager.preloadEffect(R.raw.child_smile1);
		AudioManager.preloadEffect(R.raw.child_smile3);
		AudioManager.preloadEffect(R.raw.guzhang);
		AudioManager.preloadEffect(R.raw.great);
		AudioManager.preloadEffect(R.raw.child_nod);
		AudioManager.preloadEffect(R.raw.inclothes);
		AudioManager.preloadEffect(R.raw.back);
		qualifiedbg = Texture2DUtil.makePNG("qualified/qualifiedbg.png");
		// decoration is the only qualified texture loaded with a paired .plist.
		decoration = Texture2DUtil.makePNG("qualified/decoration.png",
				"qualified/decoration.plist");
		for (int i = 0; i < child.length; i++) {
			child[i] = Texture2DUtil.makePNG("qualified/child/child" + (i + 1)
					+ ".png");
		}
		for (int i = 0; i < childclick.length; i++) {
			childclick[i] = Texture2DUtil.makePNG("qualified/child/childclick"
					+ (i + 1) + ".png");
		}
		child_clickclothes = Texture2DUtil
				.makePNG("qualified/clothes.png");
		for (int i = 0; i < child_clothes.length; i++) {
			child_clothes[i] = Texture2DUtil
					.makePNG("qualified/clothes/clothes" + (i + 1) + ".png");
		}
		for (int i = 0; i < lizi.length; i++) {
			// lizi frames sit directly in qualified/ and are named by number alone, 1.png to
			// 6.png.
			lizi[i] = Texture2DUtil.makePNG("qualified/" + (i + 1) + ".png");
		}
		// taobaobtn is set here from qualified/ and overwritten by loadNotQualifiedLayer from
		// notqualified/, so it holds the button of whichever of the two ran last.
		taobaobtn = Texture2DUtil.makePNG("qualified/taobaobtn.png");
	}

	// notqualified
	public static Texture2D notqualified_refresh, notqualifiedbg,
			notqualifiedbox, food;
	/**
	 * Both arrays hold 13 frames, matching the sizes of the qualified scene's child and
	 * child_clothes.
	 */
	public static Texture2D[] notqualified_child = new Texture2D[13],
					notqualified_clothes = new Texture2D[13];

	/** 不合格场景 */
	public static void loadNotQualifiedLayer() {
		AudioManager.preloadEffect(R.raw.loser);
		AudioManager.preloadEffect(R.raw.cry_badclothes);
		notqualified_refresh = Texture2DUtil
				.makePNG("notqualified/refresh.png");
		notqualifiedbg = Texture2DUtil
				.makePNG("notqualified/notqualifiedbg.png");
		notqualifiedbox = Texture2DUtil
				.makePNG("notqualified/notqualifiedbox.png");
		for (int i = 0; i < notqualified_child.length; i++) {
			notqualified_child[i] = Texture2DUtil
					.makePNG("notqualified/child/child" + (i + 1) + ".png");
		}
		for (int i = 0; i < notqualified_clothes.length; i++) {
			notqualified_clothes[i] = Texture2DUtil
					.makePNG("notqualified/clothes/clothes" + (i + 1) + ".png");
		}
		food = Texture2DUtil.makePNG("notqualified/child/food.png");
		// Replaces the taobaobtn set by loadQualifiedLayer; the qualified scene gets its own
		// button back only if its loader runs again.
		taobaobtn = Texture2DUtil.makePNG("notqualified/taobaobtn.png");
	}

}
