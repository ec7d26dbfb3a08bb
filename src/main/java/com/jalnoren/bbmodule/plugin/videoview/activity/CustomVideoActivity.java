/*
 * Plays one or more videos described by a JSON string from the launching intent, and can also play
 * a separate sound track through VideoMediaPlayerUtil. getContentView must parse that JSON before
 * it builds the root layout, because the parsed path list, the controller-bar flag and the
 * close-button flag decide which views are created. The lifecycle callbacks and two broadcast
 * receivers share receiveAction, mCurrentPosition and soundHandler to pause and resume video and
 * sound together. Every exit path (close button, back key, end of playback) posts a
 * PLAY_MOVIE_CALLBACK notification through a reflectively created CallNative object, then finishes
 * with a fade transition.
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

/**
 * 自定义播放视频界面
 *
 */
public class CustomVideoActivity extends BBThirdNoFrameworkActivity implements BBVideoView.PlayerViewCallback {

    /**
     * The raw JSON extra, kept after getJsonInfo has copied its values into the fields below.
     */
    private String                   jsonString;
    //根要素
    private RelativeLayout           mRootLayout;
    private BBVideoView              mBBVideoView;
    private boolean                  isShowButtonClose;
    private boolean                  isShowControllerBar;
    private RelativeLayout           mRePlayBtnLayout;
    private MediaController          mMediaController;
    private String                   mVideoPath;
    private ArrayList<String>        pathList;
    /**
     * Handle returned by playSound; -1 means no sound has been started or it has been stopped, and
     * every sound call checks this before acting.
     */
    private int                      soundHandler = -1;
    private String                   mSoundPath;
    /**
     * Asset path for the close button image; an empty value makes addBackBtn use the bundled
     * drawable instead.
     */
    private String                   mPathClose   = "";
    private int                      mPlayCount   = 0;
    /**
     * Playback position saved by onPause only while the video is playing, and used by onResume to
     * seek back; it starts at 0, so the first resume seeks to the start.
     */
    private int                      mCurrentPosition;

    /**
     * Both receivers overwrite it with the action of the latest broadcast, and onResume reads it
     * to decide whether to restart playback.
     */
    private String                   receiveAction= "";



    @Override
    protected void onCreate( Bundle pSavedInstanceState ){
        super.onCreate( pSavedInstanceState );
        // The phone-state filter gets one receiver, and the screen-off and screen-on filters share
        // another; each is registered here and removed again in onDestroy.
        IntentFilter filterPhone = new IntentFilter( "android.intent.action.PHONE_STATE" );
        filterPhone.setPriority( 9000 );
        IntentFilter filterActionScreenOff = new IntentFilter( Intent.ACTION_SCREEN_OFF );
        filterActionScreenOff.setPriority( 9002 );
        IntentFilter filterActionScreenOn = new IntentFilter( Intent.ACTION_SCREEN_ON );
        filterActionScreenOn.setPriority( 9003 );
        this.registerReceiver( receiverPhone, filterPhone );
        this.registerReceiver( receiverPowerBtn, filterActionScreenOff );
        // Registering the same receiver with a second filter adds a second registration, and the
        // single unregisterReceiver call in onDestroy removes both.
        this.registerReceiver( receiverPowerBtn, filterActionScreenOn );
    }


    @Override
    public View getContentView( LinearLayout.LayoutParams pLayoutParam ){
        /**获取json信息*/
        Intent intent = getIntent();
        // The launching intent must carry a "jsonString" extra. It is parsed first because the
        // BBVideoView below is built from pathList.
        jsonString = intent.getExtras().getString( "jsonString" );
        getJsonInfo( jsonString );

        mRootLayout = new RelativeLayout( this );
        mRootLayout.setLayoutParams( pLayoutParam );
        mBBVideoView = new BBVideoView( this, pathList, this );
        RelativeLayout.LayoutParams videoLayoutParam = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
        videoLayoutParam.addRule( RelativeLayout.CENTER_IN_PARENT );
        mRootLayout.addView( mBBVideoView, videoLayoutParam );
        // A MediaController is created only when the JSON asked for a controller bar; otherwise
        // the video view has none.
        if ( isShowControllerBar ){
            mMediaController = new MediaController( this );
            mBBVideoView.setMediaController( mMediaController );
        }
        if ( isShowButtonClose ){
            addBackBtn( mRootLayout );
        }

        return mRootLayout;
    }


    /**
     * 获取js传递过来的信息
     *
     * @param jsoString
     */
    private void getJsonInfo( String jsoString ){
        // Each value is read with getString, so a missing key throws JSONException at that point
        // and every field after it keeps its default. For example, without "pathClose", mPlayCount
        // stays 0 and pathList is never created. Boolean.parseBoolean gives true only for "true"
        // in any letter case, so any other text reads as false.
        JSONObject mJSONObject;
        try{
            mJSONObject = new JSONObject( jsoString );
            mSoundPath = mJSONObject.getString( "soundPath" );
            isShowButtonClose = Boolean.parseBoolean( mJSONObject.getString( "isShowButtonClose" ) );
            isShowControllerBar = Boolean.parseBoolean( mJSONObject.getString( "isShowControllerBar" ) );
            mPathClose = mJSONObject.getString( "pathClose" );
            // A non-numeric "playCount" throws NumberFormatException, which the JSONException
            // handler below does not catch.
            mPlayCount = Integer.parseInt( mJSONObject.getString( "playCount" ) );
            JSONArray mJSONArray = mJSONObject.getJSONArray( "path" );
            pathList = new ArrayList<String>();
            if ( mJSONArray != null && mJSONArray.length() > 0 ){
                String path;
                for ( int i = 0; i < mJSONArray.length(); i++ ){
                    // Each element is cast to JSONObject, so an array entry that is not an object
                    // makes the cast fail.
                    Object data = mJSONArray.get( i );
                    // An entry without a "path" key yields null, and that null is still added, so
                    // list positions always match array positions.
                    path = getMovPath( (JSONObject) data );
                    pathList.add( path );
                }
            }
        }catch ( JSONException e ){
            e.printStackTrace();
        }
    }

    /**
     * Returns the "path" string of one array entry, or null when the object is null, empty or
     * lacks the key.
     */
    private static String getMovPath( JSONObject data ) throws JSONException{
        String path = null;
        if ( data != null && data.length() > 0
                && data.has( "path" ) ) {
            path = data.getString( "path" );
        }
        return path;
    }

    private static CustomBtnInfo doParseListing( JSONObject data ) throws JSONException{
        CustomBtnInfo info = new CustomBtnInfo();
        float x = 0, y = 0;
        String imagePath = null, method = null;
        if ( data != null && data.length() > 0 ) {
            if ( data.has( "x" ) ) {
                x = Float.valueOf( data.getString( "x" ) );
            }
            if ( data.has( "y" ) ) {
                y = Float.valueOf( data.getString( "y" ) );
            }

            if ( data.has( "imagePath" ) ) {
                imagePath = data.getString( "imagePath" );
            }

            if ( data.has( "method" ) ) {
                method = data.getString( "method" );
            }

            info.setX( x );
            info.setY( y );
            info.setMethod( method );
            info.setImagePath( imagePath );
        }
        return info;
    }


    /**
     * 添加返回按钮
     */
    private void addBackBtn( ViewGroup pViewGroup ){

        // The button is sized from the drawable's own pixels: half its size, scaled by
        // GAMEVIEW_HEIGHT over BASE_HEIGHT with integer division. For example, an 80-pixel-high
        // image with a ratio of 1080/720 gives 80/2=40, then 40*1080=43200, then 43200/720=60
        // pixels. Each margin is 1/40 of the scaled size, so it is 1 pixel for a 60-pixel button.
        int BASE_HEIGHT = ReflectFrameworkConstUtil.getStaticPropertyI_S( "BASE_HEIGHT" );
        int GAMEVIEW_HEIGHT = ReflectFrameworkConstUtil.getStaticPropertyI_S( "GAMEVIEW_HEIGHT" );
        Bitmap bImage = BitmapUtil.getBitmapFromResId( this, BBResources.getIdentifier( this, "btnback", "drawable" ) );
        int bWidth = bImage.getWidth();
        int bHeight = bImage.getHeight();
        int desHeight = bHeight / 2 * GAMEVIEW_HEIGHT / BASE_HEIGHT;
        int desWidth = bWidth / 2 * GAMEVIEW_HEIGHT / BASE_HEIGHT;
        FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams( desWidth, desHeight );
        lay.topMargin = desHeight / 40;
        lay.leftMargin = desWidth / 40;

        ImageView backbtn = new ImageView( this );
        backbtn.setLayoutParams( lay );
        // A custom image is read from assets when pathClose is set. getCustomBtnFile returns null
        // if the asset cannot be opened, which is why the close call below is guarded.
        if ( mPathClose != null && !"".equals( mPathClose ) ) {
            InputStream assetFile = getCustomBtnFile( mPathClose );
            backbtn.setImageBitmap( BitmapFactory.decodeStream( assetFile ) );
            if ( assetFile != null ) {
                try{
                    assetFile.close();
                }catch ( IOException e ){
                    e.printStackTrace();
                }
            }
        }else{
            backbtn.setBackgroundResource( BBResources.getIdentifier( this, "btnback", "drawable" ) );
        }
        backbtn.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick( View pView ){
                // Disabling the button first means further taps are ignored while the activity is
                // finishing.
                pView.setEnabled( false );
                if ( mBBVideoView != null ){
                    mBBVideoView.destroyDrawingCache();
                }
                // The sound is stopped and its handle reset before finishing, so onPause and
                // onDestroy later see -1 and skip their sound calls.
                if ( soundHandler != -1 ){
                    VideoMediaPlayerUtil.getInstance().stopSound( soundHandler );
                    soundHandler = -1;
                }
                try{

                    // The value "0" is the same one onBackPressed sends, so both are reported as a
                    // user exit, while onPlayFinish sends "1". A failure in the reflective call is
                    // only logged, so the activity still finishes.
                    Object callnative = ReflectUtil.newInstance("com.jalnoren.bbmodule.system.jni.CallNative");

                    ReflectUtil.invokeMethod(callnative,"postNotificationWithKeyAndValue",new Object[]{
                            "PLAY_MOVIE_CALLBACK","GLOBAL_PLAY_MOVIE_OK","0"
                    });

                }catch(Exception e){
                    e.printStackTrace();
                }

                finish();
                overridePendingTransition( BBResources.getIdentifier( CustomVideoActivity.this, "fade_in", "anim" ), BBResources.getIdentifier( CustomVideoActivity.this, "fade_out", "anim" ) );
            }
        } );
        pViewGroup.addView( backbtn );
    }


    /**
     * Opens a file from the app's assets. On IOException it logs the error and returns null, and
     * the caller must close any stream it gets.
     */
    private InputStream getCustomBtnFile( String pImagePath ){
        InputStream im = null;
        try{
            im = getAssets().open( pImagePath );
        }catch ( IOException e ){
            e.printStackTrace();
        }
        return im;
    }


    /**
     * 添加重播按钮
     */
    private void addRePlayBtn( ViewGroup pViewGroup ){
        int GAMEVIEW_HEIGHT = this.getWindowManager().getDefaultDisplay().getHeight();
        int BASE_HEIGHT = 960;
        Bitmap bImage = BitmapUtil.getBitmapFromResId( this, BBResources.getIdentifier( this, "btnreplay", "drawable" ) );
        int bWidth = bImage.getWidth();
        int bHeight = bImage.getHeight();
        int desHeight = bHeight / 2 * GAMEVIEW_HEIGHT / BASE_HEIGHT;
        int desWidth = bWidth / 2 * GAMEVIEW_HEIGHT / BASE_HEIGHT;
        mRePlayBtnLayout = new RelativeLayout( this );
        Button rePlayBtn = new Button( this );
        rePlayBtn.setBackgroundResource( BBResources.getIdentifier( this, "btnreplay", "drawable" ) );
        RelativeLayout.LayoutParams layoutParameter = new RelativeLayout.LayoutParams( desWidth, desHeight );
        layoutParameter.addRule( RelativeLayout.CENTER_IN_PARENT );
        mRePlayBtnLayout.addView( rePlayBtn, layoutParameter );
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT );
        pViewGroup.addView( mRePlayBtnLayout, params );
        rePlayBtn.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick( View pView ){
                pView.setEnabled( false );
                if ( mBBVideoView != null && !mBBVideoView.isPlaying() ){
                    mBBVideoView.start();
                    if ( soundHandler == -1 ){
                        if ( mSoundPath != null && !"".equals( mSoundPath ) ){
                            try{
                                VideoMediaPlayerUtil.getInstance().onInit( CustomVideoActivity.this );
                                soundHandler = VideoMediaPlayerUtil.getInstance().playSound( mSoundPath, false );
                            }catch ( IOException e ){
                                e.printStackTrace();
                            }
                        }

                    }
                    mRootLayout.removeView( mRePlayBtnLayout );
                }
            }
        } );
    }


    /**
     * 添加自定义按钮
     */
    private void addCustomButton( float left, float top,final int fnCanllback,String imagePath ){
        Button customButton = new Button( this );
        customButton.setOnTouchListener( new View.OnTouchListener(){
            @Override
            public boolean onTouch( View pView, MotionEvent pMotionEvent ){
                Log.e( "onTouch === ", "===onTouch===" );
                if(pMotionEvent.getAction() == MotionEvent.ACTION_DOWN){

                }else if(pMotionEvent.getAction() == MotionEvent.ACTION_DOWN){

                }
                return false;
            }
        } );
    }


    @Override
    public void handlerBefore(){

    }


    @Override
    public void handlerAfter(){

    }


    @Override
    public void handlerExit(){

    }

    private final BroadcastReceiver receiverPowerBtn = new BroadcastReceiver(){

        @Override
        public void onReceive( Context pContext, Intent pIntent ){
            doReceivePowerBtn( pContext, pIntent );
        }


        public void doReceivePowerBtn( Context pContext, Intent pIntent ){
            // Every screen broadcast overwrites receiveAction. Screen-off also calls onPause
            // directly, which saves the position and pauses video and sound. While the value stays
            // ACTION_SCREEN_OFF, onResume will not restart playback.
            receiveAction = pIntent.getAction();
            if ( ( Intent.ACTION_SCREEN_ON ).equals( receiveAction ) ){
            }else if ( ( Intent.ACTION_SCREEN_OFF ).equals( receiveAction ) ){
                CustomVideoActivity.this.onPause();
            }else{
            }
        }
    };

    private final BroadcastReceiver receiverPhone = new BroadcastReceiver(){

        @Override
        public void onReceive( Context pContext, Intent pIntent ){
            doReceivePhone( pContext, pIntent );
        }


        public void doReceivePhone( Context pContext, Intent pIntent ){
            // Overwriting receiveAction with the phone-state action clears an earlier screen-off
            // value, so the next onResume will restart playback.
            receiveAction = pIntent.getAction();
            if ( ( "android.intent.action.PHONE_STATE" ).equals( receiveAction ) ){
                // Only the call state is read here; none of the three cases changes playback.
                TelephonyManager tm = (TelephonyManager) pContext.getSystemService( Context.TELEPHONY_SERVICE );
                switch ( tm.getCallState() ){
                    case TelephonyManager.CALL_STATE_RINGING:
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        break;
                }
            }
        }
    };


    @Override
    protected void onResume(){
        super.onResume();
        // Playback is resumed only when the latest broadcast was not screen-off. When the screen
        // turns on again, that broadcast replaces the value, so a later resume restarts the video.
        if ( ! ( ( Intent.ACTION_SCREEN_OFF ).equals( receiveAction ) ) ){
            if ( mBBVideoView != null && !mBBVideoView.isPlaying() ){
                // The saved position is restored before start, because onPause recorded it before
                // pausing.
                mBBVideoView.seekTo( mCurrentPosition );
                mBBVideoView.start();
                // No handle means no sound was started yet, or it was stopped, so the sound is
                // initialised and played fresh. With a live handle, the paused sound is resumed
                // instead.
                if ( soundHandler == -1 ) {

                    if ( mSoundPath != null && !"".equals( mSoundPath ) ) {
                        try {
                            VideoMediaPlayerUtil.getInstance().onInit( CustomVideoActivity.this );
                            soundHandler = VideoMediaPlayerUtil.getInstance().playSound( mSoundPath, false );
                        } catch ( IOException e ) {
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
    protected void onPause(){
        super.onPause();
        // The position is saved and the sound paused only if the video was playing. Calling this
        // twice, once from the screen-off receiver and once from the system, does not overwrite
        // the saved position with a later value.
        if ( mBBVideoView != null && mBBVideoView.isPlaying() ){
            mCurrentPosition = mBBVideoView.getCurrentPosition();
            mBBVideoView.pause();
            if ( soundHandler != -1 ) {
                VideoMediaPlayerUtil.getInstance().onPause();
            }
        }
    }


    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Both receivers are registered unconditionally in onCreate, so both are removed here.
        if( receiverPhone != null )
            unregisterReceiver( receiverPhone );
        if( receiverPowerBtn != null )
        unregisterReceiver( receiverPowerBtn );
        // The sound player is torn down only while a handle is still live; the close path and
        // onPlayFinish reset the handle to -1 first.
        if ( soundHandler != -1 ) {
            VideoMediaPlayerUtil.getInstance().onDestory();
        }
    }


    @Override
    public void onBackPressed(){

        try{

            // Reports a user exit with "0", the same value the close button sends. A reflection
            // failure is only logged, and the activity finishes anyway.
            Object callnative = ReflectUtil.newInstance("com.jalnoren.bbmodule.system.jni.CallNative");

            ReflectUtil.invokeMethod(callnative,"postNotificationWithKeyAndValue",new Object[]{
                    "PLAY_MOVIE_CALLBACK","GLOBAL_PLAY_MOVIE_OK","0"
            });

        }catch(Exception e){
            e.printStackTrace();
        }

        finish();
        overridePendingTransition( BBResources.getIdentifier( this, "fade_in", "anim" ), BBResources.getIdentifier( this, "fade_out", "anim" ) );
    }


    @Override
    public void onPlayFinish(){

        // The handle is reset so that onDestroy, which runs after finish, does not call onDestory
        // on the sound player.
        if ( soundHandler != -1 ) {
            VideoMediaPlayerUtil.getInstance().stopSound( soundHandler );
            soundHandler = -1;
        }

        if ( mBBVideoView != null ){
            mBBVideoView.destroyDrawingCache();
        }

        try{

            Object callnative = ReflectUtil.newInstance("com.jalnoren.bbmodule.system.jni.CallNative");

            ReflectUtil.invokeMethod(callnative,"postNotificationWithKeyAndValue",new Object[]{
                    "PLAY_MOVIE_CALLBACK","GLOBAL_PLAY_MOVIE_OK","1"
            });

        }catch(Exception e){
            e.printStackTrace();
        }

        finish();
        overridePendingTransition( BBResources.getIdentifier( this, "fade_in", "anim" ), BBResources.getIdentifier( this, "fade_out", "anim" ) );
    }

}
