/*
 * Builds and runs a timed thread-cutting scene on a CutThreadLayer. It sets up the buttons, the
 * tinted cloth, a time bar, a countdown clock, a black overlay, a hole sprite, ten thread pieces
 * placed on randomized grid slots, and an optional tutorial hand. startTime schedules addNumber
 * once per second, and when TIME reaches zero it calls goToNextLayer. goToNextLayer writes which
 * groups of pieces are still uncut into ClothesConst flags, then switches to the ironing layer
 * after 1.5 seconds. Each of the three layer switches calls stopTime first to clear the schedule
 * and the sound. When ClothesConst.ISCUTTHREADFIRST is set, no countdown is scheduled and a single
 * demo piece with a moving hand is added.
 */
package com.ralbetec.jalnoren.clothes.business;

import android.media.MediaPlayer;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.layer.CutThreadLayer;
import com.ralbetec.jalnoren.clothes.sprite.CutThreadLayer_BlackBG;
import com.ralbetec.jalnoren.clothes.sprite.CutThreadLayer_CutThings;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_Number;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

import org.apache.commons.lang.math.RandomUtils;

public class CutThreadLayerBo extends SYBo {
	/**
	 * Seconds left on the clock; stopTime puts it back to 60 only when a countdown was scheduled.
	 */
	public int TIME = 60;
	/**
	 * Counts setTimeBarRect calls; the bar is sized in tenths of its height from this value.
	 */
	public int recty = 0;
	CutThreadLayer cutTthreadLayer;
	AtlasLabel number;
	SYSprite timeBar;
	TargetSelector ts;
	/**
	 * Filled by addCutThings in a fixed order: indices 0-2 are type 1, 3-5 type 2 and 6-9 type 3.
	 * isNotThread relies on that grouping.
	 */
	public ArrayList<CutThreadLayer_CutThings> cutThings = new ArrayList<CutThreadLayer_CutThings>();
	public CutThreadLayer_BlackBG black;
	public CutThreadLayer_CutThings firstCutThings;
	float timeBarHeigh;
	/**
	 * Twelve candidate slots on a grid of 3 columns by 4 rows; addDecoration gives ten of them to
	 * the pieces.
	 */
	float thingsX[] = new float[12];
	float thingsY[] = new float[12];
	/**
	 * Column and row cursor for addCutThreadID; they are never reset, so a second call would
	 * continue below the last row.
	 */
	int thingX = 0;
	int thingY = 0;
	int thingYid = 0;
	/**
	 * Indices of slots not yet given out; addDecoration removes each one as it is used.
	 */
	ArrayList<Integer> arrayNum = new ArrayList<Integer>();
	public SYSprite hand;
	public SYSprite circle;
	/**
	 * Created only when ClothesConst.CUTTINGSOUND is true, so it can stay null.
	 */
	MediaPlayer findThreadSound;

	public CutThreadLayerBo(CutThreadLayer layer) {
		cutTthreadLayer = layer;
		// 设标记
		layerName = "CutThreadLayer";
	}

	public void addBack() {
		TouchedBtn backBtn = new TouchedBtn(Textures.back, px("back"),
				py("back")) {

			@Override
			public void btnTouched() {
				stopTime();
				// Setting the flag to true makes the intro sound play the next time this layer is
				// built; refresh sets it to false so a reload stays silent.
				ClothesConst.CUTTINGSOUND = true;
				gotoLayer(cutTthreadLayer, "WelcomeLayer",
						"loadWelcomeLayer", REALSE_ALL, LOADING);
			}
		};
		backBtn.setScale(0.95f);
		cutTthreadLayer.addChild(backBtn);
	}

	/**
	 * 添加refresh按钮
	 */
	public void addRefresh() {

		TouchedBtn refresh = new TouchedBtn(Textures.refresh, px("refresh"),
				py("refresh")) {

			@Override
			public void btnTouched() {
				stopTime();
				ClothesConst.CUTTINGSOUND = false;
				// 刷新场景
				gotoLayer(cutTthreadLayer, "CutThreadLayer",
						"loadCutThreadLayer", REALSE_ALL, LOADING);
			}
		};
		refresh.setScale(0.95f);
		cutTthreadLayer.addChild(refresh);

	}

	/**
	 * ts is null in tutorial mode, so TIME is then left as it is; the player is stopped and
	 * released only if addClothes created it.
	 */
	public void stopTime() {
		if (ts != null) {
			cutTthreadLayer.unschedule(ts);
			TIME = 60;
		}
		if(findThreadSound != null){
			findThreadSound.stop();
			findThreadSound.release();
		}
	}

	/**
	 * 添加桌布
	 */
	public void addClothes() {
		// The flag is cleared by refresh, so reloading the scene skips this sound.
		if (ClothesConst.CUTTINGSOUND) {
			findThreadSound = MediaPlayer.create(Director.getInstance().getContext(),
					R.raw.findthread);
			findThreadSound.start();
		}
		SYSprite clotheswhite = new SYSprite(Textures.cutthread_clothes_white,
				px("clothes"), py("clothes"));
		cutTthreadLayer.addChild(clotheswhite);
		// The white base takes the cloth color chosen in the dyeing step; the untinted overlay is
		// added after it so it draws on top.
		clotheswhite.setColor(ClothesConst.COLORS[ClothesConst.CLOTHESCOLOR]);
		SYSprite clothes = new SYSprite(Textures.cutthread_clothes,
				px("clothes"), py("clothes"));
		cutTthreadLayer.addChild(clothes);
	}

	/**
	 * 添加时间条
	 */
	public void addTimeBar() {
		SYSprite timeboxSprite = new SYSprite(Textures.cutthread_timebox,
				px("timebox"), py("timebox"));
		cutTthreadLayer.addChild(timeboxSprite);
		// On 800-wide layouts the bar starts with a fixed partial texture rect and is later moved
		// below its timebar point.
		if (BASE_WIDTH == 800) {
			timeBar = new SYSprite(Textures.cutthread_timebar,
					WYRect.make(0, 284, 14, -28.4f), px("timebar"), py("timebar"));
		} else {
			timeBar = new SYSprite(Textures.cutthread_timebar,
					px("timebar"), py("timebar"));
		}
		// A bottom anchor makes the bar grow upward as setTimeBarRect changes its rect height.
		timeBar.setAnchorY(0);
		cutTthreadLayer.addChild(timeBar);
		// Taken as the full height; only the 1280-wide branch of setTimeBarRect uses it.
		timeBarHeigh = timeBar.getHeight();
		timeBar.setVisible(false);
		if (BASE_WIDTH == 800) {
			timeBar.setPosition(px("timebar"),
					py("timebar") - timeBar.getHeight() - 1);
		}
	}

	/**
	 * 添加倒计时
	 */
	public void addclock() {
		SYSprite clock = new SYSprite(Textures.clock, px("clock"), py("clock"));
		cutTthreadLayer.addChild(clock);

		// 倒计时
		number = WeavingLayer_Number.make(TIME);
		number.setPosition(px("number"), py("number"));
		cutTthreadLayer.addChild(number);
		startTime();
	}

	/**
	 * 修改number
	 * 
	 * @param dt
	 */
	public void addNumber(float dt) {
		// Starting from 60, the first tick shows 59. Ticks 10 through 1 pause the music and play a
		// tick effect. Tick 0 plays the end effect, stops the schedule and moves on, about 60
		// seconds in all.
		TIME -= 1;
		number.setText("" + TIME);
		if (TIME == 0) {

			AudioManager.playEffect(R.raw.countdown_end);
			cutTthreadLayer.unschedule(ts);
			goToNextLayer();
		} else if (TIME <= 10) {
			AudioManager.pauseBackgroundMusic();
			AudioManager.playEffect(R.raw.countdown);
		}
	}

	/**
	 * 开始时间
	 */
	public void startTime() {
		// In tutorial mode no countdown is scheduled and ts stays null.
		if (!ClothesConst.ISCUTTHREADFIRST) {
			// The engine calls the method through its signature string, so renaming addNumber or
			// changing its parameter breaks the timer.
			ts = new TargetSelector(this, "addNumber(float)",
					new Object[] { 0f });
			cutTthreadLayer.schedule(ts, 1);
		}
	}

	/**
	 * 判断是否需要剪线
	 */
	public void isNotThread() {
		// Each flag is only ever set to false here, so its earlier value stands when its group is
		// fully cut. Example: if only index 7 is uncut, ISNOTHREAD and ISNOTHREAD3 become false
		// and ISNOTHREAD1 and ISNOTHREAD2 keep their values. cutThings needs at least ten entries.
		for (int i = 0; i < 3; i++) {
			if (!cutThings.get(i).iscut) {
				ClothesConst.ISNOTHREAD1 = false;
				ClothesConst.ISNOTHREAD = false;
			}
		}
		for (int i = 3; i < 6; i++) {
			if (!cutThings.get(i).iscut) {
				ClothesConst.ISNOTHREAD = false;
				ClothesConst.ISNOTHREAD2 = false;
			}
		}
		for (int i = 6; i < 10; i++) {
			if (!cutThings.get(i).iscut) {
				ClothesConst.ISNOTHREAD = false;
				ClothesConst.ISNOTHREAD3 = false;
			}
		}
	}

	/**
	 * 下一级页面
	 */
	public void goToNextLayer() {
		isNotThread();

		black.setVisible(false);

		// CallFunc finds isGO by name, so the method name must stay in step with this string.
		CallFunc cf = (CallFunc) CallFunc.make(this, "isGO").autoRelease();

		// 序列动作，延迟1.5秒之后执行回调函数cf
		Sequence seq1 = (Sequence) Sequence.make(DelayTime.make(1.5f), cf)
				.autoRelease();
		cutTthreadLayer.runAction(seq1);
	}
	
	public void isGO() {
		stopTime();
		ClothesConst.CUTTINGSOUND = true;
		gotoLayer(cutTthreadLayer, "IroningLayer",
				"loadIroningLayer", REALSE_ALL, LOADING);
	}

	/**
	 * 接收timebar更改参数
	 */
	public void setTimeBarRect() {
		// 1280 branch example: with a full height of 300 and recty 3, the rect height is 300/10*3
		// = 90. Its y is -90 - 300/60*300/60 = -90 - 25 = -115.
		recty += 1;
		if (BASE_WIDTH == 1280) {
			timeBar.setTextureRect(WYRect.make(0, -timeBarHeigh / 10 * recty
					- timeBarHeigh / 60 * timeBarHeigh / 60,
					timeBar.getWidth(), timeBarHeigh / 10 * recty));
		} else {
			// On other widths the first call keeps the initial rect; later calls make the rect
			// taller and move the bar to sit one unit below its bar height.
			if (recty != 1) {
				timeBar.setTextureRect(WYRect.make(0, 284, 14, -28.4f * recty));
				timeBar.setPosition(px("timebar"),
						py("timebar") - timeBar.getHeight() - 1);
			}
		}

		timeBar.setVisible(true);
		// recty is not capped; from the tenth call on, the 1280 branch shows the whole texture.
		if (recty >= 10) {
			if (BASE_WIDTH == 1280) {
				timeBar.setTextureRect(WYRect.make(0, 0, timeBar.getWidth(),
						timeBarHeigh));

			}
		}
	}

	/**
	 * 添加blackBG
	 */
	public void addBlackBG() {
		black = new CutThreadLayer_BlackBG(this,
				Textures.cutthread_blackbg, BASE_WIDTH / 1.1f,
				BASE_WIDTH / 100);
		cutTthreadLayer.addChild(black);
	}

	/**
	 * 添加洞口图
	 */
	public void addCircle() {
		circle = new SYSprite(Textures.cutthread_circle, BASE_WIDTH / 2,
				BASE_HEIGHT / 2);
		cutTthreadLayer.addChild(circle);
		// Starts hidden; the field is public so other code can show it.
		circle.setVisible(false);
	}

	/**
	 * 添加线头
	 */
	public void addCutThings() {

		for (int i = 0; i < 3; i++) {
			CutThreadLayer_CutThings th1 = new CutThreadLayer_CutThings(this,
					Textures.cutthread_cutthings,
					SYZwoptexManager
							.getFrameRect("cutthread/things.plist", "1-1.png"),
					1);
			cutTthreadLayer.addChild(th1);
			cutThings.add(th1);
		}

		for (int j = 0; j < 3; j++) {
			CutThreadLayer_CutThings th2 = new CutThreadLayer_CutThings(this,
					Textures.cutthread_cutthings,
					SYZwoptexManager
							.getFrameRect("cutthread/things.plist", "2-1.png"),
					2);
			cutTthreadLayer.addChild(th2);
			cutThings.add(th2);
		}
		for (int m = 0; m < 4; m++) {
			CutThreadLayer_CutThings th3 = new CutThreadLayer_CutThings(this,
					Textures.cutthread_cutthings,
					SYZwoptexManager
							.getFrameRect("cutthread/things.plist", "3-1.png"),
					3);
			cutTthreadLayer.addChild(th3);
			cutThings.add(th3);
		}
		// Positions are assigned only after all ten pieces exist, because addDecoration reads
		// cutThings indices 0 to 9.
		addCutThreadID();
		// The demo piece is kept out of cutThings, so isNotThread ignores it.
		if (ClothesConst.ISCUTTHREADFIRST) {
			firstCutThings = new CutThreadLayer_CutThings(this,
					Textures.cutthread_cutthings,
					SYZwoptexManager
							.getFrameRect("cutthread/things.plist", "1-1.png"),
					1);
			cutTthreadLayer.addChild(firstCutThings);
			firstCutThings.setPosition(BASE_WIDTH / 2, BASE_HEIGHT / 10);
		}
	}

	public void addCutThreadID() {

		float randomx = px("random");
		float randomy = py("random");

		for (int i = 0; i < 12; i++) {
			// Example: at i = 4 the cursor is column 1, row 1, so x = px("things") + px("space") +
			// a random share of px("random").
			thingsX[i] = (float) (px("things") + thingX * px("space") + Math
					.random()
					* randomx);
			thingsY[i] = (float) (py("things") + thingY * py("space") + Math
					.random()
					* randomy);
			// Wrapping after column 2 spreads the 12 slots over rows 0 to 3.
			if (thingX == 2) {
				thingX = 0;
				thingY += 1;
			} else
				thingX += 1;
			arrayNum.add(i);
		}
		addDecoration();
	}

	public void addDecoration() {
		// Draws without replacement: a random index into the remaining list picks a slot, which is
		// then removed, so two of the twelve slots stay empty.
		for (int i = 0; i < 10; i++) {
			int j = RandomUtils.nextInt(arrayNum.size());
			int tenNumber = arrayNum.get(j);
			cutThings.get(i)
					.setPosition(thingsX[tenNumber], thingsY[tenNumber]);
			// Passing an Integer selects remove(Object), which removes by value; because the
			// values are unique this equals removing at j.
			arrayNum.remove(arrayNum.get(j));
		}

	}

	/**
	 * 添加手指
	 */
	public void addHand() {
		if (ClothesConst.ISCUTTHREADFIRST) {
			hand = new SYSprite(Textures.hand, BASE_WIDTH / 1.17f,
					BASE_WIDTH / 6);
			cutTthreadLayer.addChild(hand);
			hand.setRotation(270);
			// Each one-second cycle starts again at the hand's starting x and slides it to the
			// screen center, so the hint repeats from the right.
			MoveTo moveAction = (MoveTo) MoveTo.make(1, hand.getPositionX(),
					hand.getPositionY(), BASE_WIDTH / 2, hand.getPositionY())
					.autoRelease();
			Action repeatAction = RepeatForever.make(moveAction)
					.autoRelease();
			hand.runAction(repeatAction);
		}

	}

}
