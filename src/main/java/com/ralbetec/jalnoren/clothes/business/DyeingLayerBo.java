/*
 * Runs the dyeing mini-game: a cloth tinted with a random palette color fades in over a 60-second
 * countdown, while formaldehyde pieces are thrown in at random and shatter into fragments when
 * broken. addBu must run before addLight, which reads bu's color, and addSmallFormalde must run
 * before addBreakFormal, which uses the sprites and lists it fills. The one-second tick from
 * addclock lowers TIME; that fades in the cloth and, through changeSpeed, shortens the spawn
 * interval that formalde starts. At zero the layer moves on to sewing, and the static DYINGSOUND
 * flag decides whether the next visit plays the intro sound.
 */
package com.ralbetec.jalnoren.clothes.business;

import android.media.MediaPlayer;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.base.util.ParticleSystemUtil;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.clothes.ClothesConst;
import com.ralbetec.jalnoren.clothes.R;
import com.ralbetec.jalnoren.clothes.callback.SetVisitCallBack;
import com.ralbetec.jalnoren.clothes.layer.DyeingLayer;
import com.ralbetec.jalnoren.clothes.particle.ParticleFireworks;
import com.ralbetec.jalnoren.clothes.sprite.DyeingLayer_Formaldehyde;
import com.ralbetec.jalnoren.clothes.sprite.WeavingLayer_Number;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveByAngle;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

import org.apache.commons.lang.math.RandomUtils;

public class DyeingLayerBo extends SYBo {
	public DyeingLayer dyeinglayer;
	public SYSprite timeBar;
	/**
	 * Quarters of the time bar still shown, starting at 4. timeGoOn lowers it by one per call and
	 * starts the blinking warning as it goes from 1 to 0.
	 */
	public int recty = 4;
	public DyeingLayerBo(DyeingLayer dyeinglayer) {
		this.dyeinglayer = dyeinglayer;
		layerName = "DyeingLayer";
	}
	/**
	 * Seconds left on the countdown. addNumber lowers it every second and resets it to 60 at zero,
	 * and changeSpeed reads it to pick the spawn interval.
	 */
	int TIME = 60;// 时间
	/**
	 * Tinted copy of the cloth drawn over the plain one. Its alpha rises as TIME falls.
	 */
	SYSprite bu;
	public void addBack(){
		TouchedBtn backBtn = new TouchedBtn(Textures.back, px("back"), py("back")) {
		        public void btnTouched() {
		        	// Only release() depends on the null check. The flag and the layer switch always
		        	// run.
		        	if(findDyeingSound != null)
		        		findDyeingSound.release();
		        		ClothesConst.DYINGSOUND = true;
		        		gotoLayer(dyeinglayer, "WelcomeLayer", "loadWelcomeLayer", REALSE_ALL, LOADING);
		        }
		    };
		    backBtn.setScale(0.95f);
		    dyeinglayer.addChild(backBtn);
		
	}
	public void addRefresh(){
		TouchedBtn refresh = new TouchedBtn(Textures.refresh, px("refresh"), py("refresh")) {
		        public void btnTouched() {
		        	if(findDyeingSound != null)
		        		findDyeingSound.release();
		        		// Cleared so that the reloaded layer's addLight does not create and start
		        		// the intro sound again. The back button and gotoNextLayer set it back to
		        		// true.
		        		ClothesConst.DYINGSOUND = false;
		        		gotoLayer(dyeinglayer, "DyeingLayer", "loadDyeingLayer", REALSE_ALL, LOADING);
		        }
		    };
		    refresh.setScale(0.95f);
		    dyeinglayer.addChild(refresh);
		
	}
	public void addLight(){
		if(ClothesConst.DYINGSOUND){
			findDyeingSound = MediaPlayer.create(Director.getInstance().getContext(), R.raw.finddying);
			findDyeingSound.start();
		}
		// Four positions, one per light. The loop bound must match this array's length.
		float x[] = {px("fire1"),px("fire2"),px("fire3"),px("fire4")};
		for (int i = 0; i < 4; i++) {
			SYSprite light = new SYSprite(Textures.light, x[i], py("light"));
			
			dyeinglayer.addChild(light, 2);
			
			SYSprite light1 = new SYSprite(Textures.light1, x[i], py("light"));
			dyeinglayer.addChild(light1);
			
			ParticleSystem  fire = ParticleFireworks.make();
			fire.setPosition(x[i], py("fire1"));
			// bu is only assigned in addBu, so that must run first. The 0-255 channels are divided
			// by 255 to give the 0-1 range the variance takes; a red of 255 gives 1.0.
			WYColor3B color = bu.getColor();
			fire.setStartColorVariance(color.r/255f, color.g/255f, color.b/255f, 1, 0, 0, 0, 0);
			fire.setEndColorVariance(color.r/255f, color.g/255f, color.b/255f, 1, 0, 0, 0, 0);
			dyeinglayer.addChild(fire, 1);
		}
	}
	public void addBu(){
		// The untinted cloth stays underneath, while the tinted copy above starts fully
		// transparent.
		SYSprite bu1 = new SYSprite(Textures.bu, px("bu"), py("bu"));
		dyeinglayer.addChild(bu1);
		
		bu = new SYSprite(Textures.bu, px("bu"), py("bu"));
		bu.setAlpha(0);
		dyeinglayer.addChild(bu);
		setBuColor();
	}
	/**
	 * Drawn once when the object is built. nextInt(7) gives 0 to 6, an index into
	 * ClothesConst.COLORS.
	 */
	int color = RandomUtils.nextInt(7);// 随机颜色
	public void setBuColor(){
		// Stored in the shared ClothesConst, so the ironing and not-qualified code tint their
		// cloth with the same index.
		ClothesConst.CLOTHESCOLOR = color;
		bu.setColor(ClothesConst.COLORS[color]);
	}
	SYSprite foemalSprite1;
	SYSprite foemalSprite2;
	SYSprite foemalSprite3;
	public void formalde() {
		
		// ts1 is kept in a field because changeSpeed unschedules and reschedules this same
		// selector. The first spawn interval is 1.5 seconds.
		ts1 = new TargetSelector(this, "addFormalde(float)",new Object[]{0f});
		dyeinglayer.schedule(ts1,1.5f);
	}

	public void addSmallFormalde() {
		// Three hidden break sprites, one per formaldehyde kind. addBreakFormal reuses the
		// matching one each time a piece of that kind breaks.
		foemalSprite1 = new SYSprite(Textures.formaldehyde,SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist", "break1.png"),BASE_WIDTH/2,
				BASE_HEIGHT/2);
		foemalSprite2 = new SYSprite(Textures.formaldehyde,SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist", "break3.png"),BASE_WIDTH/2,
				BASE_HEIGHT/2);
		foemalSprite3 = new SYSprite(Textures.formaldehyde,SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist", "break2.png"),BASE_WIDTH/2,
				BASE_HEIGHT/2);
		dyeinglayer.addChild(foemalSprite1, 2);
		foemalSprite1.setScale(0.8f);
		foemalSprite1.setVisible(false);
		dyeinglayer.addChild(foemalSprite2,2);
		foemalSprite2.setScale(0.8f);
		foemalSprite2.setVisible(false);
		foemalSprite3.setScale(0.8f);
		dyeinglayer.addChild(foemalSprite3,2);
		foemalSprite3.setVisible(false);
		// Each pass adds one fragment to each of the three lists, so every list ends with three.
		// The locals here shadow the fields of the same names, and those fields keep holding the
		// break sprites.
		for (int i = 0; i < 3; i++) {

			SYSprite foemalSprite = new SYSprite(Textures.formaldehyde,
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist", "c3.png"),
					BASE_WIDTH / 2,
					BASE_HEIGHT / 2);
			SYSprite foemalSprite1 = new SYSprite(Textures.formaldehyde,
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist", "b3.png"),
					BASE_WIDTH / 2,
					BASE_HEIGHT / 2);
			SYSprite foemalSprite2 = new SYSprite(Textures.formaldehyde,
					SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist", "a3.png"),
					BASE_WIDTH / 2,
					BASE_HEIGHT / 2);
			foArrayList.add(foemalSprite);
			foArrayList1.add(foemalSprite1);
			foArrayList2.add(foemalSprite2);
			dyeinglayer.addChild(foemalSprite2, 2);
			foemalSprite2.setVisible(false);
			dyeinglayer.addChild(foemalSprite1, 2);
			foemalSprite1.setVisible(false);
			dyeinglayer.addChild(foemalSprite, 2);
			foemalSprite.setVisible(false);
		}
	}

	TargetSelector ts1;

	public ArrayList<SYSprite> foArrayList = new ArrayList<SYSprite>();
	public ArrayList<SYSprite> foArrayList1 = new ArrayList<SYSprite>();
	public ArrayList<SYSprite> foArrayList2 = new ArrayList<SYSprite>();

	public void addBreakFormal(final int index,float x,float y) {
		AudioManager.playEffect(R.raw.dyeingbreak);
		// Spreads the three fragments 120 degrees apart from a random start. j = 30 gives 30, 150
		// and 270, and each fragment travels 200 units.
		int j = RandomUtils.nextInt(120);
		int[] angles = { j, j+120, j+240 };
		ArrayList<SYSprite> targetList = null;
		FadeTo fadeTo = (FadeTo) FadeTo
				.make(0.5f, 255, 0)
				.autoRelease();
		// The kind index chooses a break sprite and a fragment list. 0 uses break3 with the c3
		// fragments, 1 uses break2 with b3, and any other value uses break1 with a3. This matches
		// the c1, b1 and a1 frames that addFormalde picks.
		if (index == 0) {
			foemalSprite2.setPosition(x, y);
			foemalSprite2.setVisible(true);
			foemalSprite2.runAction(fadeTo);
			targetList = foArrayList;
		} else if (index == 1) {
			foemalSprite3.setPosition(x, y);
			foemalSprite3.setVisible(true);
			foemalSprite3.runAction(fadeTo);
			targetList = foArrayList1;
		} else {
			foemalSprite1.setPosition(x, y);
			foemalSprite1.setVisible(true);
			foemalSprite1.runAction(fadeTo);
			targetList = foArrayList2;
		}
		ClothesConst.ISCUT =false;
		
		// Each list holds three fragments, one per entry in angles, so index i gives each fragment
		// its own direction.
		for (int i = 0; i < targetList.size(); i++) {
			
			targetList.get(i).setVisible(true);
			targetList.get(i).setPosition(x, y);
			// Move, fade, shrink and one full turn run together over 0.5 seconds once the Spawn
			// combines them.
			MoveByAngle moveBy = (MoveByAngle) MoveByAngle.make(0.5f, angles[i], 200).autoRelease();
			FadeTo fadeTo1 = (FadeTo) FadeTo.make(0.5f, 255, 0).autoRelease();
			ScaleTo scaleTo = (ScaleTo) ScaleTo.make(0.5f, 1, 0.2f).autoRelease();
			RotateBy rotate = (RotateBy) RotateBy.make(0.5f, 360).autoRelease();
			
			Spawn aSpawn = (Spawn) Spawn.make(moveBy, fadeTo1, scaleTo, rotate).autoRelease();
			targetList.get(i).runAction(aSpawn);
			aSpawn.setCallback(new SetVisitCallBack());
		}
	}
	public void addFormalde(float t){
		// 随机抛出位置
		int j = RandomUtils.nextInt(2);
		// 甲醛种类
		int index = RandomUtils.nextInt(3);
		// Two possible throw-in points. j picks one, and index picks the kind, which is passed to
		// the new sprite along with this object.
		float x[] = {px("formaldehyde"),px("formaldehyde2")};
		float y[] = {py("formaldehyde"),py("formaldehyde2")};
		
		if (index == 0) {
			DyeingLayer_Formaldehyde formaldehyde = new DyeingLayer_Formaldehyde(
					this, Textures.formaldehyde, SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist", "c1.png"), x[j], y[j],index);
			dyeinglayer.addChild(formaldehyde,2);
		} else if (index == 1) {
			DyeingLayer_Formaldehyde formaldehyde = new DyeingLayer_Formaldehyde(
					this, Textures.formaldehyde, SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist", "b1.png"), x[j], y[j],index);
			dyeinglayer.addChild(formaldehyde ,2);
		} else {
			DyeingLayer_Formaldehyde formaldehyde = new DyeingLayer_Formaldehyde(
					this, Textures.formaldehyde, SYZwoptexManager.getFrameRect("dyeing/formaldehyde.plist", "a1.png"), x[j],
					 y[j],index);
			dyeinglayer.addChild(formaldehyde ,2);
		}
		// After each spawn, the interval is re-tuned from the current TIME.
		changeSpeed();
	}
	/**
	 * Picks the spawn interval from the seconds left: TIME 25 falls in the 30 band and gets 1
	 * second, and TIME 8 gets 0.8 seconds. Above 50 nothing changes, so the 1.5-second schedule
	 * from formalde stays. A spawn landing while TIME is exactly 4 stops spawning with no new
	 * schedule.
	 */
	public void changeSpeed() {
		if (TIME == 4) {
			dyeinglayer.unschedule(ts1);
		} else if (TIME <= 10) {
			dyeinglayer.unschedule(ts1);
			dyeinglayer.schedule(ts1,0.8f);
		} else if (TIME <= 20) {
			dyeinglayer.unschedule(ts1);
			dyeinglayer.schedule(ts1,0.9f);
		} else if (TIME <= 30) {
			dyeinglayer.unschedule(ts1);
			dyeinglayer.schedule(ts1,1f);
		} else if (TIME <= 40) {
			dyeinglayer.unschedule(ts1);
			dyeinglayer.schedule(ts1,1.1f);
		} else if (TIME <= 50) {
			dyeinglayer.unschedule(ts1);
			dyeinglayer.schedule(ts1,1.3f);
		}
	}
	float timeBarHeigh;
	public void addTimeBar(){
		SYSprite timeboxSprite = new SYSprite(
				Textures.cutthread_timebox, px("timebox"),py("timebox"));
		dyeinglayer.addChild(timeboxSprite, 11);

		timeBar = new SYSprite(
				Textures.cutthread_timebar, px("timebar"),py("timebar"));
		// Anchoring at the bottom keeps the bar's base fixed when timeGoOn shortens its texture
		// rect.
		timeBar.setAnchorY(0);
		dyeinglayer.addChild(timeBar, 10);
		// The full height is saved before any trimming, and timeGoOn derives each shorter height
		// from it.
		timeBarHeigh = timeBar.getHeight();
		
	}
	public void timeGoOn(){
		// On the call that takes recty from 1 to 0, the bar is not shortened; it starts blinking
		// instead.
		if (recty == 1) {
			timeJump();
			recty-- ;
		} else {
			// 计算时间条的新高度
			recty-- ;
			// At a 1280 base width, the rect height is a quarter of the full height per remaining
			// step, so recty 3 shows three quarters. Other widths use fixed pixel values: recty 3
			// gives a rect at y 284 with height -213, and the bar is then repositioned from its
			// new height.
			if(BASE_WIDTH == 1280){
				timeBar.setTextureRect(WYRect
						.make(0, -timeBarHeigh/4 * recty
								-timeBarHeigh/60*timeBarHeigh/60 , timeBar.getWidth(),
								timeBarHeigh/4 * recty));
			}else {
				timeBar.setTextureRect(WYRect.make(0, 284, 14, -71*recty));
				timeBar.setPosition(px("timebar"), py("timebar")-timeBar.getHeight()-1);
			}
		}
	}
	AtlasLabel number;
	public void timeJump(){
		// The warning sound plays now and once more a second later. The fade from 255 to 0 repeats
		// every 0.3 seconds with no end, so the bar blinks until the layer is left.
		addSound(0);
		dyeinglayer.scheduleOnce(new TargetSelector(this, "addSound(float)",
				new Object[]{0f}), 1f);
		
		FadeTo fadeTo = (FadeTo) FadeTo
				.make(0.3f, 255, 0)
				.autoRelease();
		RepeatForever rep = (RepeatForever) RepeatForever
				.make(fadeTo).autoRelease();
		timeBar.runAction(rep);
	}
	public void addSound(float t){
		AudioManager.playEffect(R.raw.warning);
	}
	public void addclock(){
		SYSprite clock = new SYSprite(Textures.clock, px("clock"), py("clock"));
		dyeinglayer.addChild(clock, 50);
		// The label starts at TIME, 60. The selector is kept in a field so that addNumber can
		// unschedule it at zero.
		number = WeavingLayer_Number.make(TIME);
		number.setPosition(px("number"), py("number"));
		dyeinglayer.addChild(number, 50);
		tSelector = new TargetSelector(this, "addNumber(float)",
				new Object[]{0f});
		dyeinglayer.schedule(tSelector, 1f);// 计时器
	}
	TargetSelector tSelector;
	public void addNumber(float t) {

		TIME--;
		// Alpha rises by 4 per second: TIME 59 gives 19, and TIME 0 gives 255, which shows the
		// dyed cloth fully.
		bu.setAlpha(255-(TIME)*4);
		number.setText("" + TIME);
		// At zero the tick stops and the layer moves on. From 10 down to 1, a countdown sound
		// plays each second.
		if (TIME == 0) {
			TIME = 60;
			AudioManager.playEffect(R.raw.countdown_end);
			dyeinglayer.unschedule(tSelector);
			if (ClothesConst.ISGOODDYE == true) {// 算对满意的颜色
				addParticleSystem();
				// The 1.5-second delay lets the particle burst play before gotoNextLayer switches
				// layers.
				CallFunc cf = (CallFunc) CallFunc.make(this,
						"gotoNextLayer").autoRelease();
				Sequence seq1 = (Sequence) Sequence.make(
						DelayTime.make(1.5f), cf).autoRelease();
				dyeinglayer.runAction(seq1);
			} else {
				gotoNextLayer();
			}
		} else if (TIME <= 10) {
			AudioManager.playEffect(R.raw.countdown);
		}
	}
	public void gotoNextLayer() {
		// 跳转到下一个场景界面
		if(findDyeingSound != null)
			findDyeingSound.release();
		// Set so that the next dyeing visit plays the intro sound again.
		ClothesConst.DYINGSOUND = true;
		gotoLayer(dyeinglayer, "SewingLayer", "loadSewingLayer", REALSE_ALL, LOADING);
	}
	/**
	 * Only set when addLight ran with DYINGSOUND true. Otherwise it stays null, hence the checks
	 * before release().
	 */
	MediaPlayer findDyeingSound;
	public void addParticleSystem(){
		// A star burst with a sound at the "lizi" point, used only on the good-dye path before
		// leaving.
		AudioManager.playEffect(R.raw.clothes_light);
		ParticleSystem emitter = ParticleSystemUtil.make(R.raw.particle_drawing_finish_all1,
				"welcome/particle_star3.png", px("lizi"), py("lizi"));
		dyeinglayer.addChild(emitter);
		
	}
}
