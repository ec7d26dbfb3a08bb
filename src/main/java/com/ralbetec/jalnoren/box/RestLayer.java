/*
 * Builds the rest-room scene, choosing a night or day layout from the current hour, and asks for
 * confirmation before leaving the app on Back. The constructor sets the effect volume, adds the
 * background, then adds the children for the chosen layout. onBackButton pauses the engine UI and
 * shows a yes/no dialog whose answers either resume it or tidy up and end the process.
 */
package com.ralbetec.jalnoren.box;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralbetec.jalnoren.base.Const;
import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.base.SYLayerAd;
import com.ralbetec.jalnoren.base.SYSprite;
import com.ralbetec.jalnoren.base.Textures;
import com.ralbetec.jalnoren.base.util.DateUtil;
import com.ralbetec.jalnoren.base.util.SDCardUtil;
import com.ralbetec.jalnoren.baseex.SYZwoptexManager;
import com.ralbetec.jalnoren.box.bo.CollectDataBo;
import com.ralbetec.jalnoren.box.sprite.BoxRestLayer_Back;
import com.ralbetec.jalnoren.box.sprite.BoxRestLayer_Day_Panda;
import com.ralbetec.jalnoren.box.sprite.BoxRestLayer_Night_Panda;
import com.ralbetec.jalnoren.box.sprite.BoxRestLayer_Title;
import com.ralbetec.jalnoren.clothes.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

/**
 * 小黑屋休息层
 *
 */
public class RestLayer extends SYLayerAd {

	@Override
	public int set1280ADSize() {
		return SYLayerAd.AD_SIZE_NORMAL;
	}

	@Override
	public int setADLayoutParams() {
		return SYLayerAd.TOP_RIGHT;
	}

	public RestLayer() {
		AudioManager.setEffectVolume(1);
		SYBo bo = new SYBo();

		bo.addBackground(Textures.box_rest_bg, this);

		// Hour of day from the "HH" format, 0 to 23. Hours 0-7 and 18-23 count as night, so 19
		// picks the night layout and 8 the day one.
		long time = Long.parseLong(DateUtil.getFormatDate("HH"));

		if ((time >= 0 && time <= 7) || (time >= 18 && time <= 23)) {
			// The night layout adds a looping two-texture star animation at the centre, the title,
			// the moon frame from the night atlas at 46% x 44% of the base size, the night panda
			// and the back button.
			SYSprite starL = new SYSprite(Textures.box_rest_star1, Const.BASE_WIDTH / 2, Const.BASE_HEIGHT / 2);
			starL.playAnimate(0.6F, new Texture2D[] { Textures.box_rest_star1, Textures.box_rest_star2 }, true);
			addChild(starL);

			addChild(new BoxRestLayer_Title());
			SYSprite item = new SYSprite(Textures.box_rest_item, SYZwoptexManager.getFrameRect(
					"box/rest/night_item.plist", "moon.png"), Const.BASE_WIDTH * 46 / 100, Const.BASE_HEIGHT * 44 / 100);
			addChild(item);

			addChild(new BoxRestLayer_Night_Panda());

			addChild(new BoxRestLayer_Back(this));
		} else {
			// The day layout adds the panda before the title, the reverse of the night order.
			addChild(new BoxRestLayer_Day_Panda());
			addChild(new BoxRestLayer_Title());
			addChild(new BoxRestLayer_Back(this));
		}

	}

	@Override
	protected boolean onBackButton() {
		// The engine UI stays paused while the dialog is up; every exit path except Yes resumes
		// it.
		Director.getInstance().pauseUI();
		((Activity) (Director.getInstance().getContext())).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Dialogs must be built on the Android UI thread, hence runOnUiThread; the
				// Director's context is cast to the hosting Activity.
				new AlertDialog.Builder((Activity) (Director.getInstance().getContext()))
						.setMessage(
								((Activity) (Director.getInstance().getContext())).getString(R.string.quitOrReturn))
						.setNegativeButton(((Activity) (Director.getInstance().getContext())).getString(R.string.no),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										Director.getInstance().resumeUI();
									}
								}).setPositiveButton(
								((Activity) (Director.getInstance().getContext())).getString(R.string.yes),
								new DialogInterface.OnClickListener() {
									// Yes deletes playtime.ini from the box SD card folder, ends
									// data collection, finishes the Activity and kills the
									// process, so nothing after this runs.
									public void onClick(DialogInterface dialog, int whichButton) {
										// 删除小屋读取的文件
										SDCardUtil.deleteFile4SDCard(BoxConst.SDCARD_ROOT_PATH, "playtime.ini");
										// 采集结束
										CollectDataBo cdBo = new CollectDataBo();
										cdBo.endCollection();
										((Activity) (Director.getInstance().getContext())).finish();
										android.os.Process.killProcess(android.os.Process.myPid());

									}
								}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Dismissing the dialog without pressing a button resumes the UI,
								// as No does.
								Director.getInstance().resumeUI();
							}
						}).show();
			}
		});
		return false;
	}
}
