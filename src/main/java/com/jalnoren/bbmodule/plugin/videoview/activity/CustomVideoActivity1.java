/*
 * Plays one video described by a JSON string extra, with an optional media controller bar, an
 * optional close button and a separately started sound track. getContentView parses the extra
 * through getJsonInfo before it builds any view, because the video path and the two display flags
 * come from it. onPause saves the position and pauses video and sound, and onResume seeks back and
 * restarts them unless the last broadcast recorded was screen-off. The close button, back key and
 * end of playback each post a PLAY_MOVIE_CALLBACK notification through reflection ("0" for
 * leaving, "1" for finishing) and then finish with a fade.
 */
package com.jalnoren.bbmodule.plugin.videoview.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.jalnoren.bbmodule.plugin.videoview.utils.VideoMediaPlayerUtil;
import com.jalnoren.bbmodule.utils.BBResources;
import com.jalnoren.bbmodule.utils.BitmapUtil;
import com.jalnoren.bbmodule.utils.ReflectUtil;
import com.jalnoren.bbmodule.utils.frameworkutils.ReflectFrameworkConstUtil;
import com.jalnoren.common.wiget.BBThirdNoFrameworkActivity;
import com.jalnoren.common.wiget.BBVideoView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomVideoActivity1 extends BBThirdNoFrameworkActivity implements
		BBVideoView.PlayerViewCallback {
	private BBVideoView mBBVideoView;
	private String mVideoPath;
	private String mSoundPath;
	private MediaController mMediaController;
	/**
	 * Position in milliseconds saved by onPause and restored with seekTo in onResume.
	 */
	private int mCurrentPosition;
	private boolean isShowButtonClose;
	private boolean isShowControllerBar;
	private RelativeLayout mRePlayBtnLayout;
	/**
	 * -1 means no sound handle is held; it is set from playSound and put back to -1 once the sound
	 * is stopped.
	 */
	private int soundHandler = -1;
	/**
	 * Asset path of a custom close image; null or empty makes addBackBtn use the "btnback"
	 * drawable.
	 */
	private String mPathClose = "";
	private int mPlayCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Phone state broadcasts
		IntentFilter filterPhone = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filterPhone.setPriority(9000);
        
		// Screen on/off broadcasts
		IntentFilter filterActionScreenOff = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filterActionScreenOff.setPriority(9002);
		
		IntentFilter filterActionScreenOn = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filterActionScreenOn.setPriority(9003);
		// The same power receiver is registered for two filters, and the single unregisterReceiver
		// call in onDestroy removes it for both.
		registerReceiver(receiverPhone, filterPhone);
		registerReceiver(receiverPowerBtn, filterActionScreenOff);
		registerReceiver(receiverPowerBtn, filterActionScreenOn);
		
	}
	
	/**
	 * Last action seen by either receiver; onResume skips resuming only while it equals the
	 * screen-off action.
	 */
	private String receiveAction = "";
	private final BroadcastReceiver receiverPowerBtn = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				doReceivePowerBtn(context, intent);
			}
			
			public void doReceivePowerBtn(Context context, Intent intent) {
				receiveAction = intent.getAction();
				if (Intent.ACTION_SCREEN_ON.equals(receiveAction)) {
	                }else if(Intent.ACTION_SCREEN_OFF.equals(receiveAction)) {
	                	// Calls onPause directly so the position is saved and playback paused as
	                	// soon as the screen goes off; screen-on only records the action, so
	                	// playback resumes at the next onResume.
	                	onPause();
	                }
			}
	};
	
	private final BroadcastReceiver receiverPhone = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			doReceivePhone(context, intent);
		}
		
		public void doReceivePhone(Context context, Intent intent) {
			// A phone-state broadcast overwrites receiveAction, so a screen-off recorded earlier
			// no longer blocks resuming.
			receiveAction = intent.getAction();
			if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(receiveAction)) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				switch (tm.getCallState()) {
	                case TelephonyManager.CALL_STATE_RINGING:
	                {
	                	break;
	                }
	                case TelephonyManager.CALL_STATE_OFFHOOK:
	                {
	                	break;
	                }
	                case TelephonyManager.CALL_STATE_IDLE:
					{
						break;
					}
	                default:
	                {
	                	break;
	                }
			    }
			}
		}
	};
	
	@Override
	public View getContentView(LinearLayout.LayoutParams params) {
		// The intent must carry a "jsonString" extra, and it is parsed first because the flags and
		// mVideoPath read below are set by getJsonInfo.
		Intent intent = getIntent();
		jsonString = intent.getExtras().getString("jsonString");
		getJsonInfo(jsonString);
		
		mRootLayout = new RelativeLayout(this);
		mRootLayout.setLayoutParams(params);
		mBBVideoView = new BBVideoView(this, mVideoPath, this);
		RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mRootLayout.addView(mBBVideoView, videoParams);
		// The controller bar is attached only when the JSON enables it; otherwise the video has no
		// on-screen controls.
		if (isShowControllerBar) {
			mMediaController = new MediaController(this);
			mBBVideoView.setMediaController(mMediaController);
		}
		if (isShowButtonClose) {
			addBackBtn(mRootLayout);
		}
		return mRootLayout;
	}
	
	private String jsonString;
	/**
	 * Keys are read in order with getString, so a missing key throws JSONException, which is
	 * caught and printed, leaving every later field at its default; for example, a missing
	 * "pathClose" leaves mPlayCount at 0 and mVideoPath null. Boolean.parseBoolean gives true only
	 * for "true" in any case.
	 */
	private void getJsonInfo(String jsoString){
		JSONArray mJSONArray;
		try {
			JSONObject mJSONObject = new JSONObject(jsoString);
			mSoundPath = mJSONObject.getString("soundPath");
			isShowButtonClose = Boolean.parseBoolean(mJSONObject.getString("isShowButtonClose"));
			isShowControllerBar = Boolean.parseBoolean(mJSONObject.getString("isShowControllerBar"));
			mSoundPath = mJSONObject.getString("soundPath");
			mPathClose = mJSONObject.getString("pathClose");
			// A non-numeric "playCount" throws NumberFormatException, which the JSONException
			// catch does not handle.
			mPlayCount = Integer.parseInt(mJSONObject.getString("playCount"));
			// The video is the first entry of "path", read as CustomVideoActivity reads each entry.
			mVideoPath = mJSONObject.getJSONArray("path").getJSONObject(0).optString("path", null);
			
			
			// Each "info" entry is cast to JSONObject, so an entry of another type throws
			// ClassCastException.
			mJSONArray = mJSONObject.getJSONArray("info");
			ArrayList<CustomBtnInfo> infoList = new ArrayList<CustomBtnInfo>();
			if(mJSONArray != null && mJSONArray.length() > 0) {
				for(int i = 0; i<mJSONArray.length(); i++){
					Object data = mJSONArray.get(i);
					CustomBtnInfo info = doParseListing((JSONObject)data);
					infoList.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each key is optional: a missing "x" or "y" stays 0 and a missing "imagePath" or "method"
	 * stays null; for {"x":"12.5"} the result has x 12.5, y 0. A null or empty object returns the
	 * info unchanged, and a non-numeric coordinate throws NumberFormatException.
	 */
	private static CustomBtnInfo doParseListing(JSONObject data) throws JSONException{
		CustomBtnInfo info = new CustomBtnInfo();
		
		if(data != null && data.length() > 0){
			float x = 0;
			float y = 0;
			String imagePath = null;
			String  method = null;
			if(data.has("x")) {
				x = Float.valueOf(data.getString("x"));
			}
			if(data.has("y")) {
				y = Float.valueOf(data.getString("y"));
			}
			if(data.has("imagePath")) {
				imagePath = data.getString("imagePath");
			}
			if(data.has("method")) {
				method = data.getString("method");
			}
			
			info.setX(x);
			info.setY(y);
			info.setMethod(method);
			info.setImagePath(imagePath);
		}
		return info;
	}
	
	/**
	 * Adds the close button to the top-left corner of the given layout.
	 * @param rootLayout
	 */
	private void addBackBtn(ViewGroup rootLayout){
		int baseHeight = ReflectFrameworkConstUtil.getStaticPropertyI_S("BASE_HEIGHT");
		int gameViewHeight = ReflectFrameworkConstUtil.getStaticPropertyI_S("GAMEVIEW_HEIGHT");
		Bitmap bitmap = BitmapUtil.getBitmapFromResId(this, BBResources.getIdentifier(this, "btnback", "drawable"));
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		// The bitmap is halved, then scaled by GAMEVIEW_HEIGHT over BASE_HEIGHT, all in integer
		// arithmetic: height 81 with 1280 over 640 gives 81/2=40, then 40*1280/640=80.
		int desHeight = bitmapHeight / 2 * gameViewHeight / baseHeight;
		int desWidth = bitmapWidth / 2 * gameViewHeight / baseHeight;
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(desWidth, desHeight);
		// Margins are one fortieth of the button size, so an 80-pixel-high button gets a 2-pixel
		// top margin.
		params.topMargin = desHeight / 40;
		params.leftMargin = desWidth / 40;
		ImageView backbtn = new ImageView(this);
		backbtn.setLayoutParams(params);
		
		if(mPathClose == null || "".equals(mPathClose)){
			backbtn.setBackgroundResource(BBResources.getIdentifier(this, "btnback", "drawable"));
		} else {
			// Custom close image from assets
			InputStream assetFile = getCustomBtnFile(mPathClose);
			backbtn.setImageBitmap(BitmapFactory.decodeStream(assetFile));
			if (assetFile != null) {
				try {
					assetFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		backbtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Disabling the view first keeps a second tap from repeating the stop, notify and
				// finish sequence.
				v.setEnabled(false);
				
				if(mBBVideoView != null){
					mBBVideoView.destroyDrawingCache();
				}
				
				// Stopping the sound and resetting the handle to -1 also makes onDestroy skip its
				// own sound release.
				if(soundHandler != -1){
					VideoMediaPlayerUtil.getInstance().stopSound(soundHandler);
					soundHandler = -1;
				}
				
				try {
					// CallNative is created and called by name through reflection; any failure is
					// printed and the activity still finishes.
					Object callnative = ReflectUtil.newInstance("com.jalnoren.bbmodule.system.jni.CallNative");
					ReflectUtil.invokeMethod(callnative, "postNotificationWithKeyAndValue", new Object[]{"PLAY_MOVIE_CALLBACK", "GLOBAL_PLAY_MOVIE_OK", "0"});
				} catch (Exception e) {
					e.printStackTrace();
				}
				finish();
				// Called right after finish so the fade animations replace the default closing
				// transition.
				overridePendingTransition(BBResources.getIdentifier(CustomVideoActivity1.this, "fade_in", "anim"), BBResources.getIdentifier(CustomVideoActivity1.this, "fade_out", "anim"));
			}
			
		});
		rootLayout.addView(backbtn);
	}
	
	/**
	 * Returns null when the asset cannot be opened; the caller owns the stream and must close it.
	 */
	private InputStream getCustomBtnFile(String path){
		InputStream im = null;
		try {
			im = getAssets().open(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return im;
	}
	
	private RelativeLayout mRootLayout;
	
	
	/**
	 * Scales the replay image against a fixed base height of 960 and the real screen height: a
	 * 100-pixel-high image on a 1920-pixel screen gives 100/2*1920/960=100. The button sits
	 * centred in a full-screen overlay layout.
	 */
	private void addRePlayBtn(ViewGroup rootLayout){
		
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		int baseHeight = 960;
		
		Bitmap bitmap = BitmapUtil.getBitmapFromResId(this, BBResources.getIdentifier(this, "btnreplay", "drawable"));
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		int desHeight = bitmapHeight / 2 * screenHeight / baseHeight;
		int desWidth = bitmapWidth / 2 * screenHeight / baseHeight;
		
		mRePlayBtnLayout = new RelativeLayout(this);
		Button rePlayBtn = new Button(this);
		rePlayBtn.setBackgroundResource(BBResources.getIdentifier(this, "btnreplay", "drawable"));
		
		RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(desWidth, desHeight);
		btnParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		mRePlayBtnLayout.addView(rePlayBtn, btnParams);
		
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		rootLayout.addView(mRePlayBtnLayout, layoutParams);
		
		rePlayBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				v.setEnabled(false);
				// Restarts only a stopped video, starts the sound only when no handle is held, and
				// then removes the overlay so the video is visible again.
				if(mBBVideoView != null && !mBBVideoView.isPlaying()){
					mBBVideoView.start();
					
					if(soundHandler == -1 && mSoundPath !=null && !"".equals(mSoundPath)){
						try {
							VideoMediaPlayerUtil.getInstance().onInit(CustomVideoActivity1.this);
							soundHandler = VideoMediaPlayerUtil.getInstance().playSound(mSoundPath, false);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					
					mRootLayout.removeView(mRePlayBtnLayout);
				}
			}
			
		});
	}
	
	private void addCustomButton(final float x, float y,final int fnCanllback,String imagePath){  
		Button customButton = new Button(this);
		customButton.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed, so the button's normal click
				// handling still runs.
				Log.e("onTouch === ","===onTouch===");
				if(MotionEvent.ACTION_DOWN == event.getAction()){
					
				} else if(MotionEvent.ACTION_DOWN == event.getAction()){
					
				}
				return false;
			}
			
		});
	}

	@Override
	public void handlerBefore() {}

	@Override
	public void handlerAfter() {}

	@Override
	public void handlerExit() {}

	@Override
	protected void onResume() {
		super.onResume();
		 
		// Resume playback unless the screen was turned off
		if(!Intent.ACTION_SCREEN_OFF.equals(receiveAction)){
			// Seeking before start resumes from the saved position instead of the beginning.
			if(mBBVideoView != null && !mBBVideoView.isPlaying()){
				mBBVideoView.seekTo(mCurrentPosition);
				mBBVideoView.start();
				// With no handle the sound is initialised and started fresh; with one, the paused
				// sound is resumed instead.
				if(soundHandler == -1){
					if(mSoundPath !=null && !"".equals(mSoundPath)){
						try {
							VideoMediaPlayerUtil.getInstance().onInit(this);
							soundHandler = VideoMediaPlayerUtil.getInstance().playSound(mSoundPath, false);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}else{
					VideoMediaPlayerUtil.getInstance().onResume();
				}
			}
		} 
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Acting only while playing means a second onPause, such as the system call after the
		// screen-off receiver's, cannot overwrite the saved position with a later one.
		if(mBBVideoView != null && mBBVideoView.isPlaying()){
			mCurrentPosition = mBBVideoView.getCurrentPosition();
			mBBVideoView.pause();
			if(soundHandler != -1){
				VideoMediaPlayerUtil.getInstance().onPause();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiverPhone != null) {
			unregisterReceiver(receiverPhone);
		}
		if (receiverPowerBtn != null) {
			unregisterReceiver(receiverPowerBtn);
		}
		
		// The sound player is released only while a handle is held; paths that already stopped the
		// sound reset it to -1 first.
		if(soundHandler != -1){
			VideoMediaPlayerUtil.getInstance().onDestory();
		}
	}
	
	
	/**
	 * Does not call super; it posts the same "0" notification as the close button, and the sound
	 * is left to onPause and onDestroy.
	 */
	@Override
	public void onBackPressed() {
		try {
			Object callnative = ReflectUtil.newInstance("com.jalnoren.bbmodule.system.jni.CallNative");
			ReflectUtil.invokeMethod(callnative, "postNotificationWithKeyAndValue", new Object[]{"PLAY_MOVIE_CALLBACK", "GLOBAL_PLAY_MOVIE_OK", "0"});
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
		overridePendingTransition(BBResources.getIdentifier(this, "fade_in", "anim"), BBResources.getIdentifier(this, "fade_out", "anim"));
	}

	/**
	 * Called by BBVideoView when the video ends; the "1" value tells the listener playback
	 * completed rather than being closed.
	 */
	@Override
	public void onPlayFinish() {
		if(soundHandler != -1){
			VideoMediaPlayerUtil.getInstance().stopSound(soundHandler);
			soundHandler = -1;
		}
		
		if(mBBVideoView != null){
			mBBVideoView.destroyDrawingCache();
		}
		try {
			Object callnative = ReflectUtil.newInstance("com.jalnoren.bbmodule.system.jni.CallNative");
			ReflectUtil.invokeMethod(callnative, "postNotificationWithKeyAndValue", new Object[]{"PLAY_MOVIE_CALLBACK", "GLOBAL_PLAY_MOVIE_OK", "1"});
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
		overridePendingTransition(BBResources.getIdentifier(this, "fade_in", "anim"), BBResources.getIdentifier(this, "fade_out", "anim"));
	}
}
