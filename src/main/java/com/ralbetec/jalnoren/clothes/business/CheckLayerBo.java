/*
 * Builds and runs an animated inspection sequence on a CheckLayer. It sets up a scrolling
 * background and a conveyor, then shows three stations in turn: pandaMiumiu1 with the machine, the
 * lion with the dye basin, and qiqi. The stations are chained by timers. addDialog(j) waits 1.2 s
 * and calls lionMove(j), which slides the current station away and schedules the next add method;
 * index 2 leaves for CheckResultLayer instead. The same index j (0, 1, 2) picks the sound in
 * addSound, the failure animation in addAnimate and the matching ClothesConst flag: ISGOODCOTTON,
 * ISGOODDYE or ISNOTHREAD. Taps are gated by isclick, which setClick clears after 2 s and
 * animalHit sets again.
 */
package com.ralbetec.jalnoren.clothes.business;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.callback.RemoveSelfCallBack;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.callback.AnimateCallBack;
import com.ralbetec.jalnoren.clothes.layer.CheckLayer;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_Cloth;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_Dialog;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_Lion;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_Machine;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_PandaMiumiu;
import com.ralbetec.jalnoren.clothes.sprite.CheckLayer_PandaQiqi;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class CheckLayerBo extends SYBo {
	public CheckLayer checkLayer;// 检测界面
	public SYSprite lion;// 狮子鬃毛
	public CheckLayer_Lion lionHead;//狮子头
	public CheckLayer_Machine machineSprite;// 过检机
	public CheckLayer_PandaQiqi qiqi;// 奇奇熊
	public SYSprite pandamiumiu;// 液渣
	public CheckLayer_PandaMiumiu pandaMiumiu1;// 喵熊

	public CheckLayer_Cloth clothLeft;// 左边的衣服
	public CheckLayer_Cloth clothRight;// 右边的衣服
	SYSprite bg;// 背景
	SYSprite bg2;// 背景2
	SYSprite basin;// 液渣池
	SYSprite qiqi1;// 奇奇熊
	SYSprite water;// 水
	SYSprite water1;// 水
	SYSprite water2;// 水
	/**
	 * Counts ticks of clothPosition: values 0 and 1 move the cloth, and any later value stops the
	 * timer; nothing in this class resets it.
	 */
	int clothPositionStep = 0;// 衣服移动的步数
	SYSprite clothesSprite;// 衣服
	/**
	 * Kept so that clothPosition can unschedule the same selector that clothesAction registered.
	 */
	TargetSelector clothPositionSchedule;

	ArrayList<SYSprite> next1 = new ArrayList<SYSprite>();// 输送带上的羊角
	/**
	 * Picks which animal the next accepted tap in animalHit triggers: 0 is pandaMiumiu1, 1 is
	 * lionHead, and 2 or more is qiqi.
	 */
	int animalid;
	/**
	 * While true, animalHit does nothing. setClick clears it 2 s later and each accepted tap sets
	 * it again, so at most one tap counts per setClick.
	 */
	public boolean isclick = true;

	public CheckLayerBo(CheckLayer checkLayer) {
		this.checkLayer = checkLayer;
		super.layerName = "CheckLayer";
	}

	// 第一个界面
	// 增加背景
	public void addBg() {
		bg = new SYSprite(Textures.checkbg, BASE_WIDTH / 2, BASE_HEIGHT / 2);
		bg.setScale(1.1f);
		bg.setDither(true);
		checkLayer.addChild(bg);
		// bg2 sits one base width to the right of bg, so the pair scrolls as one strip.
		bg2 = new SYSprite(Textures.checkbg, BASE_WIDTH * 3 / 2,
				BASE_HEIGHT / 2);
		bg2.setScale(1.1f);
		bg2.setDither(true);
		checkLayer.addChild(bg2);
		// The test compares the product, so any base size with the same area as 640 x 1536 also
		// gets the larger scale.
		if (Const.BASE_WIDTH * Const.BASE_HEIGHT == 640 * 1536) {
			bg.setScale(1.35f);
			bg2.setScale(1.35f);
		}
		AudioManager.playEffect(R.raw.check_conveyor);
		// 输送带移动
		MoveBy moveBy = (MoveBy) MoveBy.make(4.0f, -BASE_WIDTH / 2, 0).autoRelease();
		MoveBy moveBy2 = (MoveBy) MoveBy.make(4.0f, -BASE_WIDTH / 2, 0).autoRelease();
		bg.runAction(moveBy);
		bg2.runAction(moveBy2);
	}

	//背景移动
	public void bgAction() {
		AudioManager.playEffect(R.raw.check_conveyor);
		// The same half-width shift as addBg but in 2 s, matching the four 0.5 s cycles of
		// nextAction. It acts on whichever sprites bg and bg2 refer to at the time of the call.
		MoveBy moveBy = (MoveBy) MoveBy.make(2.0f, -BASE_WIDTH / 2, 0).autoRelease();
		MoveBy moveBy2 = (MoveBy) MoveBy.make(2.0f, -BASE_WIDTH / 2, 0).autoRelease();
		bg.runAction(moveBy);
		bg2.runAction(moveBy2);
		nextAction();
	}

	// 增加羊角
	public void addNext() {
		// Nine pegs are spaced 3 × px("next") apart, starting at 2 × px("next"); with px 10 they
		// sit at 20, 50, 80 and so on.
		for (int i = 0; i < 9; i++) {
			SYSprite next = new SYSprite(Textures.next, px("next") * 2
					+ i * px("next") * 3, py("next"));
			next1.add(next);
			checkLayer.addChild(next, 1);
		}
		for (int i = 0; i < next1.size(); i++) {
			// Each peg moves 3 × px to the left, ending exactly where the previous peg started
			// (peg 1 goes from 50 to 20). Restarting the MoveTo four times therefore looks like a
			// continuous belt.
			Repeat repeat = (Repeat) Repeat.make(MoveTo.make(1,
					px("next") * 2 + i * px("next") * 3, py("next"), -px(
							"next")
							+ i * px("next") * 3, py("next")), 4).autoRelease();
			next1.get(i).runAction(repeat);
		}
	}

	// 羊角的移动
	public void nextAction() {
		// Restarts the same peg loop at twice the speed; actions already running on the pegs are
		// not stopped here.
		for (int i = 0; i < next1.size(); i++) {
			Repeat repeat = (Repeat) Repeat.make(MoveTo.make(0.5f,
					px("next") * 2 + i * px("next") * 3, py("next"), -px(
							"next")
							+ i * px("next") * 3, py("next")), 4).autoRelease();
			next1.get(i).runAction(repeat);
		}
	}

	// 返回箭头
	public void addBack() {
		TouchedBtn backBtn = new TouchedBtn(Textures.back, px("back"), py("back")) {
			@Override
			public void btnTouched() {
				stopAllActions();
				AudioManager.stopEffect(R.raw.checkit);
				CheckLayerBo.this.gotoLayer(checkLayer,"WelcomeLayer", "loadWelcomeLayer", REALSE_ALL, LOADING);//返回欢迎页
			}
		};
		backBtn.setScale(0.95f);
		// Z order 10 is above every other child this class adds (at most 3), so the button stays
		// on top.
		checkLayer.addChild(backBtn, 10);
	}

	// 输送带木板
	public void addConveyor() {
		SYSprite conveyor = new SYSprite(Textures.check_conveyor,
				px("conveyor"), py("conveyor"));
		checkLayer.addChild(conveyor, 1);
	}

	// 布料检测到任务卡
	public void addClothScale() {
		clothLeft = new CheckLayer_Cloth(this, Textures.clothleft, px("cloth1"),
				py("cloth1"));
		// Both cloth halves start hidden at z 2 and are tinted only here.
		checkLayer.addChild(clothLeft, 2);
		clothLeft.setVisible(false);
		clothRight = new CheckLayer_Cloth(this, Textures.clothright,
				px("cloth2"), py("cloth2"));
		checkLayer.addChild(clothRight, 2);
		clothRight.setVisible(false);
		//衣服变色
		if (ClothesConst.ISGOODDYE == false) {
			clothLeft.setColor(ClothesConst.COLORS_FADE[ClothesConst.CLOTHESCOLOR]);
			clothRight.setColor(ClothesConst.COLORS_FADE[ClothesConst.CLOTHESCOLOR]);
		} else {
			clothLeft.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);
			clothRight.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);
		}
	}

	
	
	
	
	
	
	// 第二个界面
	//奇奇熊
	public void addPandaQiqi(float t) {
		// A new bg2 is placed one base width right of centre so that bgAction slides it in. The
		// field now points to this sprite, while the earlier one stays on the layer.
		bg2 = new SYSprite(Textures.checkbg, BASE_WIDTH * 3 / 2,
				BASE_HEIGHT / 2);
		bg2.setScale(1.1f);
		bg2.setDither(true);
		checkLayer.addChild(bg2);
		if (Const.BASE_WIDTH * Const.BASE_HEIGHT == 640 * 1536) {
			bg2.setScale(1.35f);
		}
		bgAction();
		// qiqi1 is the plain sprite that slides left. qiqi is the CheckLayer_PandaQiqi that
		// animalHit and addAnimate drive; it is created at the same start point.
		qiqi1 = new SYSprite(Textures.pandaqiqi1,
						     px("pandaqiqimove1"),  
						     py("pandaqiqimove1"));
		checkLayer.addChild(qiqi1);
		qiqi = new CheckLayer_PandaQiqi(this, 
				                        Textures.pandaqiqi[0], 
								        px("pandaqiqimove1"),
								        py("pandaqiqimove1"));
		checkLayer.addChild(qiqi);
		MoveBy moveBy = (MoveBy) MoveBy.make(2, -BASE_WIDTH /2, 0).autoRelease();
		qiqi1.runAction(moveBy);
		// The thread sound (index 2) plays after the 2 s slide, and setClick arms tapping at that
		// same moment.
		checkLayer.scheduleOnce(new TargetSelector(this, "addSound(float,int)",new Object[] {0f,2}), 2);
		setClick();
	}
	// 增加狮子
	public void addLion(float t) {
		// The new bg enters from the right, as bg2 does in addPandaQiqi; these two methods take
		// turns renewing one of the two background fields.
		bg = new SYSprite(Textures.checkbg, BASE_WIDTH * 3 / 2, BASE_HEIGHT / 2);
		bg.setScale(1.1f);
		bg.setDither(true);
		checkLayer.addChild(bg);
		if (Const.BASE_WIDTH * Const.BASE_HEIGHT == 640 * 1536) {
			bg.setScale(1.35f);
		}
		bgAction();
		lion = new SYSprite(Textures.lion_mane[0],
				            px("lionmove1"), 
				            py("lionmove1"));
		checkLayer.addChild(lion);
		 //狮子头左右晃动
		lionHead = new CheckLayer_Lion(this,
		 		                     Textures.lionhead[0], 
		 		                     px("lionmove1"),
				                     py("lionmove1"));
		// The head sits at z 3, above the mane. Only the mane gets a MoveTo here, so the head
		// stays at lionmove1.
		checkLayer.addChild(lionHead, 3);
		// 狮子鬃毛的移动
		MoveTo moveTo = (MoveTo) MoveTo.make(2, 
				                            px("checklayer", "lionmove1"),
				                            py("checklayer", "lionmove1"), 
				                            px("checklayer", "lionmove2"),
				                            py("checklayer", "lionmove2")).autoRelease();
		lion.runAction(moveTo);
		// The dye sound (index 1) plays when the 2 s mane move ends.
		checkLayer.scheduleOnce(new TargetSelector(this, "addSound(float,int)",new Object[] {0f,1}), 2);
		setClick();
	}
	
	//设置是否能点击
	public void setClick() {
		// The 2 s delay runs as an action on checkLayer, so the unlock depends on that node
		// running its actions.
		CallFunc cf =(CallFunc) CallFunc.make(this,"layerClick").autoRelease();
		Sequence seq1 =(Sequence) Sequence.make(DelayTime.make(2), cf).autoRelease();
		checkLayer.runAction(seq1);
	}
	//具体的点击事件
	public void layerClick() {
		isclick = false;
	}

	// 增加喵熊
	public void addPandaMiumiu() {
		pandaMiumiu1 = new CheckLayer_PandaMiumiu(this, 
				                                  Textures.pandamiumiu1[0],
				                                  px("pandamiumiu1"),
				                                  py("pandamiumiu1"));
		checkLayer.addChild(pandaMiumiu1, 1);
		pandamiumiu = new SYSprite(Textures.pandamiumiu, 
				                   px("pandamiumiu1"), 
				                   py("pandamiumiu1"));
		checkLayer.addChild(pandamiumiu);
		MoveBy moveBy = (MoveBy) MoveBy.make(4, -BASE_WIDTH / 2, 0).autoRelease();
		pandamiumiu.runAction(moveBy);
		// The cotton sound (index 0) plays at 4.5 s, just after the 4 s slides of this sprite and
		// the machine end.
		checkLayer.scheduleOnce(new TargetSelector(this, "addSound(float,int)",new Object[] {0f,0}), 4.5f);
		addMachine();
	}

	//检测时的音效
	public void addSound(float t,int i) {
		// Index 0 is cotton, 1 is dye and 2 is thread; any other value plays nothing.
		switch (i) {
		case 0:
			AudioManager.playEffect(R.raw.checkcotton);
			break;
		case 1:
			AudioManager.playEffect(R.raw.checkdying);
			break;
		case 2:   
			AudioManager.playEffect(R.raw.checkthread);
			break;
		}
	}
		
	
	   //监测不合格的动画
			public void addAnimate(int j) {
				// Uses the same index order as addSound. The failure animation runs only when the
				// matching ClothesConst flag is false; a passed check or an unknown index does
				// nothing.
				switch (j) {
				case 0:
					if (ClothesConst.ISGOODCOTTON == false) {
						pandaMiumiu1.runAction(pandaMiumiu1.miumiu_Wrong());
					}
				   break;
				case 1:
					if (ClothesConst.ISGOODDYE == false) {
						// The mane animation is built by lionHead but runs on lion, so addLion
						// must have set both fields first.
						lion.runAction(lionHead.lionMane_Wrong());
						lionHead.runAction(lionHead.lionHead_wrong());
					}
				   break;
				case 2:
					if (ClothesConst.ISNOTHREAD == false) {
						qiqi.runAction(qiqi.pandaQiqi_Wrong());
					}
				   break;
				}	  
		    }
	
	// 过检机
	public void addMachine() {
		machineSprite = new CheckLayer_Machine(Textures.machine,
				                               px("machine"), 
				                               py("machine"));
		checkLayer.addChild(machineSprite, 3);
		// Moves half a base width left over 4 s, the same as pandamiumiu, so the two stay aligned.
		MoveBy moveBy2 = (MoveBy) MoveBy.make(4,  -BASE_WIDTH / 2, 0).autoRelease();
		machineSprite.runAction(moveBy2);
	}

	
	
	
	
	
//    第三个界面 	
	// 布料
	public void addCloth() {
		clothesSprite = new SYSprite(Textures.clothes1,
				                     px("clothes1"), 
				                     py("clothes1"));
		// 衣服的色差情况
			clothesSprite.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);
		
		checkLayer.addChild(clothesSprite, 2);
	}

	// 液渣池
	public void addBasin() {
		// Needs addCloth to have run first, because a failed dye check acts on clothesSprite.
		basin = new SYSprite(Textures.basin,
				             px("basin"), 
				             py("basin"));
		checkLayer.addChild(basin, 1);
		// 水池
		water1 = new SYSprite(
				Textures.water1, 
				SYZwoptexManager.getFrameRect("check/water1.plist", "water1.png"),
				px("water"), 
				py("water"));
		// Both water layers start at z 3, above the cloth at z 2, until changWaterOrder drops them
		// to z 1 at 3.2 s.
		checkLayer.addChild(water1, 3);
		water = new SYSprite(
				Textures.water,
				SYZwoptexManager.getFrameRect("check/water.plist","water1.png"),
				px("water"), 
				py("water"));
		checkLayer.addChild(water, 3);
		//水池风火轮改变顺序
		water.scheduleOnce(
				           new TargetSelector(this,"changWaterOrder(float)",
                              new Object[] {0f}), 3.2f);
		//选择不透明的衣服
		if (ClothesConst.ISGOODDYE == false) {
			// On a failed dye check, the cloth fades over 2 s using alpha values 255 and 100. Then
			// changColor at 3 s restores alpha 255 and applies the faded colour.
			FadeTo clothes_fadeTo = (FadeTo) FadeTo.make(2, 255, 100).autoRelease();
			clothesSprite.runAction(clothes_fadeTo);
			checkLayer.scheduleOnce(new TargetSelector(this, "changColor(float)",new Object[] {0f}), 3);
			// water2 is created only on this path and uses frame water10 at z 1.
			water2 = new SYSprite(
					Textures.water1,
					SYZwoptexManager.getFrameRect("check/water1.plist","water10.png"), 
					px("water"), 
					py("water"));
			checkLayer.addChild(water2,1);
			// 开始变色
		    water1.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);
			FadeTo fadeTo = (FadeTo) FadeTo.make(3.6f, 0, 255).autoRelease();
			water1.runAction(fadeTo); 
			water2.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);
			FadeTo fadeTo2 = (FadeTo) FadeTo.make(3.6f, 0, 255).autoRelease();
			water2.runAction(fadeTo2); 
		}
		 //水面的动画
		water.playAnimate(0.4f, new WYRect[] {
		SYZwoptexManager.getFrameRect("check/water.plist", "water1.png"),
		SYZwoptexManager.getFrameRect("check/water.plist", "water2.png"),
		SYZwoptexManager.getFrameRect("check/water.plist", "water3.png"),
		SYZwoptexManager.getFrameRect("check/water.plist", "water4.png"),
		SYZwoptexManager.getFrameRect("check/water.plist", "water5.png"),
		SYZwoptexManager.getFrameRect("check/water.plist", "water6.png"),
		SYZwoptexManager.getFrameRect("check/water.plist", "water7.png"),
		SYZwoptexManager.getFrameRect("check/water.plist", "water8.png"),
		SYZwoptexManager.getFrameRect("check/water.plist", "water9.png"), });
		water1.playAnimate(0.4f, new WYRect[] {
		SYZwoptexManager.getFrameRect("check/water1.plist", "water1.png"),
		SYZwoptexManager.getFrameRect("check/water1.plist", "water2.png"),
		SYZwoptexManager.getFrameRect("check/water1.plist", "water3.png"),
		SYZwoptexManager.getFrameRect("check/water1.plist", "water4.png"),
		SYZwoptexManager.getFrameRect("check/water1.plist", "water5.png"),
		SYZwoptexManager.getFrameRect("check/water1.plist", "water6.png"),
		SYZwoptexManager.getFrameRect("check/water1.plist", "water7.png"),
		SYZwoptexManager.getFrameRect("check/water1.plist", "water8.png"),
		SYZwoptexManager.getFrameRect("check/water1.plist", "water9.png"), });
		// The cloth starts stepping at 2.5 s: clothPosition ticks at 2.9 s and 3.3 s and stops at
		// 3.7 s.
		checkLayer.scheduleOnce(new TargetSelector(this, "clothesAction(float)",
				new Object[] { 0f }), 2.5f);
	 	
	}

	//改变衣服的透明度和颜色
	public void changColor(float t) {
		clothesSprite.setAlpha(255);
		clothesSprite.setColor(ClothesConst.COLORS_FADE[ClothesConst.CLOTHESCOLOR]);
	}

	//改变风火轮的顺序
	public void changWaterOrder(float t) {
		// z 1 puts the water under the cloth at z 2.
		checkLayer.reorderChild(water, 1);
		checkLayer.reorderChild(water1, 1);
	}


	//衣服的移动
	public void clothesAction(float t) {
		clothPositionSchedule = new TargetSelector(this,"clothPosition(float)",new Object[] { 0f });
		// Repeats every 0.4 s until clothPosition unschedules it.
		checkLayer.schedule(clothPositionSchedule,0.4f);
	}
	//衣服逐步移动，走完后停止定时
	public void clothPosition(float t) {
		// The first tick swaps in the clothes texture at clothes2, the second moves the cloth to
		// clothes3, and the third ends the timer.
		if (clothPositionStep == 0) {
			clothesSprite.setTexture(Textures.clothes);
			clothesSprite.setPosition(px("clothes2"), py("clothes2"));
			clothPositionStep++;
		} else if (clothPositionStep == 1) {
			clothesSprite.setPosition(px("clothes3"), py("clothes3"));
			clothPositionStep++;
		} else {
			checkLayer.unschedule(clothPositionSchedule);
		}
	}

	//对话框
	public void addDialog(float t, int j) {
		// j (0, 1 or 2) is passed to the dialog and, after 1.2 s, to lionMove to pick the next
		// transition.
		CheckLayer_Dialog dialog = new CheckLayer_Dialog(
				this,
				Textures.dialog,
				SYZwoptexManager.getFrameRect("check/dialog.plist","dialog1.png"), 
				px("dialog"),
				py("dialog"), 
				j);
		checkLayer.addChild(dialog, 1);
		checkLayer.scheduleOnce(new TargetSelector(this, "lionMove(float,int)",
				new Object[] { 0f, j }), 1.2f);

	}

	public void lionMove(float t, int j) {
		/**
		 * 检查界面的提示框移动，移动后溶解，移动后溶解下一界面出现 因此用到了switch case ，依次叠加
		 * */
		MoveBy moveBy = (MoveBy) MoveBy.make(3,  -BASE_WIDTH * 2 / 3, 0).autoRelease();
		MoveBy moveBy2 = (MoveBy) MoveBy.make(3, -BASE_WIDTH * 2 / 3, 0).autoRelease();		
		switch (j) {
		// case 0: the cotton station slides away, AnimateCallBack is attached to the move of
		// pandaMiumiu1, and addLion follows after 2 s.
		case 0:
			// 背景移动
			bgAction();
			// 机器移动
			MoveBy moveBy1 = (MoveBy) MoveBy.make(3, -BASE_WIDTH * 2 / 3, 0).autoRelease();
			machineSprite.runAction(moveBy2);
			pandamiumiu.runAction(moveBy1);
			pandaMiumiu1.runAction(moveBy);
			moveBy.setCallback(new AnimateCallBack(this));
			checkLayer.scheduleOnce(new TargetSelector(this, "addLion(float)",
					new Object[] { 0f }), 2);
			break;
		// case 1: the cloth goes back to clothes1, the basin and water are removed, lion and
		// lionHead remove themselves when their moves end, and addPandaQiqi follows after 2 s.
		case 1:
			//溶解其他图片 
			 clothesSprite.setTexture(Textures.clothes1);
			 clothesSprite.setPosition(px("clothes1"), py("clothes1"));
			 // water2 is null when the dye check passed, because addBasin creates it only on
			 // failure.
			 if (water2 != null) {
				  checkLayer.removeChild(water2, true);
			}
			checkLayer.removeChild(water, true);
			checkLayer.removeChild(water1, true);
			checkLayer.removeChild(basin, true);
			//背景移动
			bgAction();
			moveBy2.setCallback(new RemoveSelfCallBack());
			lion.runAction(moveBy2);
			moveBy.setCallback(new RemoveSelfCallBack());
			lionHead.runAction(moveBy);
			checkLayer.scheduleOnce(new TargetSelector(this, "addPandaQiqi(float)",
					new Object[] { 0f }), 2);
			break;
		// case 2 only schedules the result layer after 1 s; the two MoveBy actions go unused.
		case 2:
			checkLayer.scheduleOnce(
					new TargetSelector(this, "gotolayer(float)",new Object[] { 0f }), 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Reached from lionMove case 2; the result screen reads the same ClothesConst flags.
	 */
	public void gotolayer(float t) {
		gotoLayer(checkLayer, "CheckResultLayer", "loadCheckResultLayer",
				REALSE_ALL, LOADING);
	}
  //按顺序触发当前动物的点击动画
	public void animalHit() {
		    // Ignored until the delay in setClick has cleared isclick.
		    if ( isclick == false) {
		    	  if (animalid == 0) {
						pandaMiumiu1.TouchesBegan();
						++ animalid;
					} else if (animalid == 1){
						lionHead.TouchesBegan();
						++ animalid;
					} else {
						// animalid stays at 2, so every later tap goes to qiqi.
						qiqi.TouchesBegan();
					}
				   isclick = true;
			}
	}
}
