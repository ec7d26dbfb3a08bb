/*
 * Runs the weaving minigame on a WeavingLayer: it builds the scene's sprites and buttons, then
 * drives play through timers the layer schedules. On the first play, addClock schedules
 * addDemoCotton, which adds three demo cottons and then a guiding hand; handAction and beganCotton
 * advance this tutorial, and beganCotton starts the real round. Otherwise addClock starts the
 * round directly. A round has a one-second countdown in addNumber and a cotton spawner in
 * addCotton that speeds up as TIME falls. The static TIME, the ClothesConst flags and the
 * MediaPlayer fields are shared state that stopTime resets before any layer change.
 */
package com.ralbetec.jalnoren.clothes.business;

import android.media.MediaPlayer;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.base.util.SharedPreUtil;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.layer.WeavingLayer;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_Cotton;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_DemoCotton;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_Number;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

import org.apache.commons.lang.math.RandomUtils;

/**
 * 编织所有逻辑实现类
 */
public class WeavingLayerBo extends SYBo {

	//棉花机器
	public SYSprite cottonmachine;
	public SYSprite hand;
	WeavingLayer weavinglayer;

	//时间条
	SYSprite timeBar;
	/**
	 * Full width of the time bar, read once in addTimeBox before any cropping, so each quarter
	 * stays a fixed size.
	 */
	float timeBarWidth;
	/**
	 * Quarters of the time bar still shown, counted down by timeGoOn from 4 to 0.
	 */
	public int recty = 4;
	/**
	 * Seconds left in the round; being static, it is shared by every instance and is only put back
	 * to 60 when the countdown ends or stopTime unschedules it.
	 */
	public static int TIME = 60;

	//回收器
	SYSprite recycling;

	//传送带
	SYSprite conveyor;

	//指示轮到谁演示
	int demoIndex = 0;

	//背景声
	boolean isSound = false;
	MediaPlayer conveyorSound;
	MediaPlayer recycleSound;
	public ArrayList<WeavingLayer_Cotton> arrayList = new ArrayList<WeavingLayer_Cotton>();
	public ArrayList<WeavingLayer_DemoCotton> arrayListDemo = new ArrayList<WeavingLayer_DemoCotton>();
	TargetSelector cottonSelector,demoSelector,numberSelector,conveyorSelector;
	/**
	 * Set once refresh is pressed, after which addNumber no longer changes TIME on this instance.
	 */
	boolean isrefresh=false;
	
	AtlasLabel number;

	public WeavingLayerBo(WeavingLayer weavinglayer) {
		this.weavinglayer = weavinglayer;
		layerName = "WeavingLayer";
	}
	
	/**
	 * 添加返回按钮
	 */
	public void addBack(){
		TouchedBtn backBtn = new TouchedBtn(Textures.back, px("back"),
				py("back")) {
			@Override
			public void btnTouched() {
				stopTime();
				gotoLayer(weavinglayer, "WelcomeLayer", "loadWelcomeLayer", REALSE_ALL, LOADING);
			}
		};
		weavinglayer.addChild(backBtn, 10);
	}
	
	/**
	 * 停掉计时器和传送带背景声
	 */
	public void stopTime(){
		// Stops the conveyor player and timers; setting isSound keeps playSound from starting a
		// new player if its timer fires again.
		if (conveyorSound != null)
			conveyorSound.stop();
		if (numberSelector != null)  {
			weavinglayer.unschedule(numberSelector);
			// Reset only when a countdown was scheduled, so the next layer starts at 60 seconds.
			TIME = 60;
		}
		if (conveyorSound != null) {
			isSound = true;
			conveyorSound.stop();
			conveyorSound.release();
			weavinglayer.unschedule(conveyorSelector);
		}
		if (recycleSound != null)
			recycleSound.release();
		ClothesConst.WEAVINGSOUND = true;
	}
	
	/**
	 * 添加刷新按钮
	 */
	public void addRefresh(){
		TouchedBtn refresh = new TouchedBtn(Textures.refresh, px("refresh"),
				py("refresh")) {
			@Override
			public void btnTouched() {
				stopTime();
				// Must follow stopTime, which sets the flag to true; leaving it false makes the
				// reloaded layer's addRecycle skip the findcotton sound.
				ClothesConst.WEAVINGSOUND = false;
				gotoLayer(weavinglayer, "WeavingLayer", "loadWeavingLayer", REALSE_ALL, LOADING);
				isrefresh=true;
			}
		};
		weavinglayer.addChild(refresh, 10);
	}
	
	/**
	 * 添加垃圾桶
	 */
	public void addRecycle(){
		// The findcotton sound plays only when the flag is true, which is set on leaving by the
		// back button or by a finished round, but not on refresh.
		if (ClothesConst.WEAVINGSOUND) {
			recycleSound = MediaPlayer.create(
					Director.getInstance().getContext(), R.raw.findcotton);
			recycleSound.start();
		}
		 recycling=new SYSprite(Textures.recycling,px("recycling"),py("recycling"));
		 weavinglayer.addChild(recycling);
	}
	
	/**
	 * 点回收后桶先放大再缩小
	 * @param dt
	 */
	public void addRecycleAction(float dt){
		AudioManager.playEffect(R.raw.badcotton_click);
		// Scales the bin from 1 to 1.2 in 0.1 s, then the reversed action brings it back, giving a
		// short bump.
		ScaleTo scalto=(ScaleTo) ScaleTo.make(0.1f, 1, 1.2f).autoRelease();
		ScaleTo scalto2=(ScaleTo) scalto.reverse().autoRelease();
		Sequence seq=(Sequence) Sequence.make(scalto,scalto2).autoRelease();
		recycling.runAction(seq);
	}
	
	/**
	 * 添加棉花机器
	 */
	public void addCottonMachine() {
		
		cottonmachine = new SYSprite(Textures.cottonmachine,
				px("cottonmachine"), py("cottonmachine"));
		weavinglayer.addChild(cottonmachine, 1);
		cottonmachine.playAnimate(0.2f, new Texture2D[] {
				Textures.cottonmachine, Textures.cottonmachine2 }, true);
		


	}

	/**
	 * 添加传送带
	 */
	public void addConveyor() {

		conveyor = new SYSprite(Textures.conveyor, px("conveyor"),
 py("conveyor"));
		weavinglayer.addChild(conveyor);
		conveyor.playAnimate(0.2f, new Texture2D[]{Textures.conveyor,Textures.conveyor1},true);
		
		playSound(0);
		// Runs playSound every 6 seconds; each call releases the last player and starts a new one
		// while isSound is false.
		conveyorSelector = new TargetSelector(this, "playSound(float)",
				new Object[] { 0.0f });
		weavinglayer.schedule(conveyorSelector, 6);
	}
	
	/**
	 * 播放传送带背景声
	 * @param dt
	 */
	public void playSound(float dt) {
		if (!isSound) {
			if (conveyorSound != null)
				conveyorSound.release();
			conveyorSound = MediaPlayer.create(
					Director.getInstance().getContext(), R.raw.weavingbg);
			conveyorSound.start();
		} else
			conveyorSound.stop();
	}

	/**
	 * 添加时间条
	 */
	public void addTimeBox() {
		// 添加时间条
		SYSprite timeboxSprite = new SYSprite(Textures.timebox, px("timebox"),
				py("timebox"));
		weavinglayer.addChild(timeboxSprite, 1);
		timeBar = new SYSprite(Textures.time, px("timebar"), py("timebar"));
		timeBar.setAnchor(0, 0.5f);
		weavinglayer.addChild(timeBar, 2);
		// Each lost quarter crops the texture rect against this width, so it must be read before
		// timeGoOn runs.
		timeBarWidth=timeBar.getWidth();
	}

	/**
	 * 时间条的渐变
	 */
	public void timeGoOn() {
		// 只剩最后一格时改为闪烁
		if (recty == 1) {
			timeJump();
			recty--;
		} else {
			recty--;

			// Keeps the left part of the texture, anchored at x 0; with a 200-wide bar, recty 3
			// gives 150 and recty 2 gives 100.
			timeBar.setTextureRect(WYRect.make(0, 0, (timeBarWidth/4) * recty, timeBar
					.getHeight()));
			
		}
	}

	/**
	 * 进入最后一格时时间条的动作
	 */
	public void timeJump() {

		addSound(0);
		// Plays the warning a second time one second after the first.
		TargetSelector selector = new TargetSelector(this, "addSound(float)",
				new Object[] { 0.0f });
		weavinglayer.scheduleOnce(selector, 1);

		// The fade repeated forever makes the last quarter of the bar blink every 0.3 s.
		FadeTo fadeTo = (FadeTo) FadeTo.make(0.3f, 255, 0).autoRelease();

		RepeatForever rep = (RepeatForever) RepeatForever.make(fadeTo)
				.autoRelease();
		timeBar.runAction(rep);
	}

	public void addSound(float a) {

		AudioManager.playEffect(R.raw.warning);
	}

	/**
	 * 添加时钟
	 */
	public void addClock() {
		SYSprite clock = new SYSprite(Textures.clock, px("clock"), py("clock"));
		weavinglayer.addChild(clock, 2);
		
		number = WeavingLayer_Number.make(TIME);
		number.setPosition(px("number"), py("number"));
		weavinglayer.addChild(number, 2);
		
		//判断是不是第一次玩此游戏
		if(ClothesConst.ISWEAVINGFIRST){
		  demoSelector = new TargetSelector(this,
				"addDemoCotton(float)", new Object[] { 0.0f });
		  weavinglayer.schedule(demoSelector, 2.0f);
		}
		else{
			
			numberSelector = new TargetSelector(this,
					"addNumber(float)", new Object[] { 0.0f });
			weavinglayer.schedule(numberSelector, 1.0f);
			
			cottonSelector = new TargetSelector(this,
					"addCotton(float)", new Object[] { 0.0f });
			weavinglayer.schedule(cottonSelector, 2.0f);
		}
	}
	
	/**
	 * 时间减一实现时间的赋值
	 * @param dt
	 */
	public void addNumber(float dt){
		if(!isrefresh){
		// Ticks once per second; a tick that takes TIME from 11 to 10 plays the countdown sound,
		// and one that takes it to 0 ends the round.
		TIME--;
		number.setText(""+TIME);
		if(TIME<=0){
			TIME=60;
			AudioManager.playEffect(R.raw.countdown_end);
			     stopTime();
			     ClothesConst.WEAVINGSOUND = true;
			     // The round ends by moving to PassClothLayer after the timers and sounds are
			     // stopped.
			     gotoLayer(weavinglayer, "PassClothLayer", "loadPassClothLayer", REALSE_ALL, LOADING);
		}
		else if(TIME<=10)
			AudioManager.playEffect(R.raw.countdown);
		}
	}
	
	public void addDemoCotton(float dt){
		Texture2D[] tex = new Texture2D[] { Textures.black, Textures.caterpillar,
				Textures.white };
		String[] wrectString = new String[] { "black1", "caterpillar1", "white1" };
		String[] zwop = new String[] { "weaving/black.plist",
				"weaving/caterpillar.plist", "weaving/white.plist" };
		
	// Calls 1 to 3 add a black, caterpillar and white demo cotton; the fourth unschedules the
	// timer, pauses the conveyor and cottons and leaves only the first cotton touchable.
	if(demoIndex==3){
		demoIndex=0;
		conveyor.pauseAllActions();
		weavinglayer.unschedule(demoSelector);
		arrayListDemo.get(0).setTouchEnabled(true);
		for(int i=0;i<arrayListDemo.size();i++){
			arrayListDemo.get(i).pauseAllActions();
		}
		addHand();
	}
	else{
	
		WeavingLayer_DemoCotton demoCotton = new WeavingLayer_DemoCotton(
				this, tex[demoIndex], SYZwoptexManager.getFrameRect(zwop[demoIndex], wrectString[demoIndex]
                        + ".png"), px("cotton"), py("cotton"), demoIndex);
		
		arrayListDemo.add(demoCotton);
		
		weavinglayer.addChild(demoCotton);
	}
	
	// Also runs after the reset above, leaving demoIndex at 1, which no longer matters once the
	// timer is unscheduled.
	demoIndex++;
	}
	
	/**
	 * 添加小手
	 */
	public void addHand(){
		// Needs at least one demo cotton in arrayListDemo; the hand starts on the first one.
		hand=new SYSprite(Textures.hand,arrayListDemo.get(0).getPositionX(),arrayListDemo.get(0).getPositionY());
		weavinglayer.addChild(hand);
		
		// Moving from a point to the same point is a 0.5 s pause before the 1 s glide to the bin,
		// repeated forever.
		MoveTo move1=(MoveTo) MoveTo.make(0.5f,arrayListDemo.get(0).getPositionX(),arrayListDemo.get(0).getPositionY(),arrayListDemo.get(0).getPositionX(),arrayListDemo.get(0).getPositionY()).autoRelease();
		MoveTo move=(MoveTo) MoveTo.make(1.0f,arrayListDemo.get(0).getPositionX(),arrayListDemo.get(0).getPositionY(),px("recycling"),py("recycling")).autoRelease();
		Sequence seq=(Sequence) Sequence.make(move1,move).autoRelease();
		RepeatForever rep=(RepeatForever) RepeatForever.make(seq).autoRelease();
		hand.runAction(rep);
	}
	
	/**
	 * 小手移动
	 */
	public void handAction(){
		// Moves the guiding hand from the first demo cotton to the second and makes that one
		// touchable.
		hand.stopAllActions();
		arrayListDemo.get(1).setTouchEnabled(true);
		MoveTo move1=(MoveTo) MoveTo.make(0.5f,arrayListDemo.get(1).getPositionX(),arrayListDemo.get(1).getPositionY(),arrayListDemo.get(1).getPositionX(),arrayListDemo.get(1).getPositionY()).autoRelease();
		MoveTo move=(MoveTo) MoveTo.make(1.0f,arrayListDemo.get(1).getPositionX(),arrayListDemo.get(1).getPositionY(),px("recycling"),py("recycling")).autoRelease();
		Sequence seq=(Sequence) Sequence.make(move1,move).autoRelease();
		RepeatForever rep=(RepeatForever) RepeatForever.make(seq).autoRelease();
		hand.runAction(rep);
		
	}
	
	/**
	 * 演示结束
	 */
	public void beganCotton(){
		// Removes the third demo cotton and saves the flag, so later plays skip the demo.
		weavinglayer.removeChild(arrayListDemo.get(2), true);
		ClothesConst.ISWEAVINGFIRST =false;
		SharedPreUtil.setValue("weaving", ClothesConst.ISWEAVINGFIRST.booleanValue());
		// Spawns one cotton right away, since the scheduled spawner first fires only after its 2 s
		// interval.
		addCotton(0);
		conveyor.resumeAllActions();
		numberSelector = new TargetSelector(this,
				"addNumber(float)", new Object[] { 0.0f });
		weavinglayer.schedule(numberSelector, 1.0f);
		
		cottonSelector = new TargetSelector(this,
				"addCotton(float)", new Object[] { 0.0f });
		weavinglayer.schedule(cottonSelector, 2.0f);
	}

	/**
	 * 发出的面，随机
	 * 
	 * @param dt
	 */
	public void addCotton(float dt) {
		// 随机生成面性数据
		int j = RandomUtils.nextInt(3);
		Texture2D[] tex = new Texture2D[] { Textures.black, Textures.caterpillar,
				Textures.white };
		String[] wrectString = new String[] { "black1", "caterpillar1", "white1" };
		String[] zwop = new String[] { "weaving/black.plist",
				"weaving/caterpillar.plist", "weaving/white.plist" };
		
		WeavingLayer_Cotton cotton = new WeavingLayer_Cotton(this, tex[j],
				SYZwoptexManager.getFrameRect(zwop[j], wrectString[j] + ".png"), px("cotton"),
                py("cotton"), j);
		arrayList.add(cotton);
		weavinglayer.addChild(cotton);
		
		// Sets the spawn interval from time left: 2 s above 40, 1.6 s from 40 down to 21, 1.2 s
		// from 20 down to 10, none from 9; at TIME 35 it is rescheduled at 1.6 s.
		if(TIME<=9){
			weavinglayer.unschedule(cottonSelector);
		}
		else if(TIME<=20){
			weavinglayer.unschedule(cottonSelector);
			weavinglayer.schedule(cottonSelector, 1.2f);
		}
		else if(TIME<=40){
			weavinglayer.unschedule(cottonSelector);
			weavinglayer.schedule(cottonSelector, 1.6f);
		}
	}

}
