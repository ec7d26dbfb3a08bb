/*
 * Android activity that hosts the WiEngine surface. onCreate sets up a full-screen GL view,
 * registers this class for Director callbacks, picks the base resolution and reads the launch
 * flag. The scene is built only on the first surface change, once the GL surface exists. onPause
 * and onResume switch the wake lock, both analytics agents and the Director together, and the
 * Director's own pause and resume callbacks end and restart data collection.
 */
package com.ralbetec.jalnoren.clothes;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.util.ResUtil;
import com.ralbetec.jalnoren.box.BoxLayer1;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.box.LoadingLayer;
import com.ralbetec.jalnoren.box.bo.AssistantBo;
import com.ralbetec.jalnoren.box.bo.CollectDataBo;
import com.ralbetec.jalnoren.box.bo.RestBo;
import com.ralbetec.jalnoren.share.ShareSDKUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

/**
 * 
 * @Description:芜湖制衣Activity @Main.java
 */
public class Main extends Activity implements Director.IDirectorLifecycleListener {
	static {
		// The native engine libraries load in the static initializer, before any instance exists,
		// so the engine classes can call into them.
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}
	protected Scene mScene;
	/**
	 * Stays false until the first surface change, so the scene is created and run only once even
	 * if the surface changes again.
	 */
	private boolean mStarted;
	public WYGLSurfaceView surfaceView;
	
	PowerManager.WakeLock wakeLock; 
	
	public boolean launchFlag = false;//是否从封面进入

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 错误日志采集
		MobclickAgent.onError(this);
		// 初始化ShareSDK
		ShareSDKUtil.init(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		surfaceView = new WYGLSurfaceView(this);
		setContentView(surfaceView);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Registering here routes the surface and Director callbacks to this activity;
		// onSurfaceChanged is where the scene starts.
		Director.getInstance().addLifecycleListener(this);

		Director.getInstance().setScaleMode(Director.SCALE_MODE_BASE_SIZE_FIT_XY);
		// 按屏幕像素数选择基准尺寸
		if (Const.WIDTH * Const.HEIGHT < 614400.0F) {
			Director.getInstance().setBaseSize(800, 480);
			
			Const.BASE_WIDTH  = 800;
			Const.BASE_HEIGHT = 480;
			Const.PIX = Const.BASE_WIDTH+"_"+Const.BASE_HEIGHT;
			
		} else {
			Director.getInstance().setBaseSize(1280, 768);
			
			
			Const.BASE_WIDTH  = 1280;
			Const.BASE_HEIGHT = 768;
			Const.PIX = Const.BASE_WIDTH+"_"+Const.BASE_HEIGHT;
		}
		//禁止锁屏
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);    
        // Keeps the screen on while the activity is in front: onResume acquires this lock and
        // onPause releases it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev"); 
        
        // Defaults to false when the intent has no such extra, and then BoxLayer1 is shown first.
        launchFlag = getIntent().getBooleanExtra("launchFlag", false);


	}

	/**
	 * Creates the scene, starts the helper, rest timer and data upload, then adds one first layer.
	 * The textures for that layer are loaded before the layer is built.
	 */
	protected void createScene() {

		this.mScene = Scene.make();
		//手机碎片处理
		AssistantBo.init();
		//休息管理
		RestBo restbo = new RestBo();
		restbo.startCountTime();
		//统计
		CollectDataBo cdBo = new CollectDataBo();
		cdBo.uploadDataAndStartCollection();
		
		//第一个显示的layer
		if(launchFlag){
			//加载LoadingLayer的纹理
			BoxTextures.loadLoading();
			mScene.addChild(new LoadingLayer(ResUtil.getValue(R.string.gotolayer),ResUtil.getValue(R.string.gotolayer_res)));
		}else{
			//加载BoxLayer1的纹理
			Textures.loadBoxLayer1();
			mScene.addChild(new BoxLayer1());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDKUtil.destroy(this);
		Director.getInstance().end();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the lock that onResume acquired, so the screen can sleep again while the
		// activity is not in front.
		wakeLock.release();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
		Director.getInstance().pause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		Director.getInstance().resume();

	}

	@Override
	public void onDirectorEnded() {

	}

	@Override
	public void onDirectorPaused() {
		// A Director pause ends collection and a resume restarts it, so collection follows the
		// onPause and onResume calls to the Director.
		CollectDataBo cdBo = new CollectDataBo();
		cdBo.endCollection();
		
	}

	@Override
	public void onDirectorResumed() {
		CollectDataBo cdBo = new CollectDataBo();
		cdBo.startCollection();
	}

	@Override
	public void onDirectorScreenCaptured(String fullPathName) {

	}

	@Override
	public void onSurfaceChanged(int width, int height) {
		if (!mStarted) {
			mStarted = true;
			createScene();
			Director.getInstance().runWithScene(mScene);
		}
	}

	@Override
	public void onSurfaceCreated() {

	}

	@Override
	public void onSurfaceDestroyed() {

	}
}
