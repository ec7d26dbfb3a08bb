package com.ralbetec.jalnoren.box.bo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import com.ralbetec.jalnoren.base.SYBo;
import com.ralbetec.jalnoren.box.BoxConst;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.box.RestLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;

/**
 * 休息管理：累计游戏时间（存在 SDCARD_ROOT_PATH/playtime.ini），到时间后显示小黑屋
 */
public class RestBo {
	/** The file of the play time: one line "playtime=&lt;seconds&gt;". */
	public static final String PLAYTIME_FILE = "playtime.ini";
	private static final String KEY = "playtime=";

	/** One handler for every RestBo: a later start replaces the count of an earlier one. */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (countSecond()) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	/** Starts counting play time, one second at a time while the game runs. */
	public void startCountTime() {
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(tick, 1000);
	}

	/**
	 * Adds a second to the kept play time when a scene runs and the director is not paused; at the
	 * limit shows the rest layer.
	 *
	 * @return false once the rest layer shows (counting stops)
	 */
	boolean countSecond() {
		Director director = Director.getInstance();
		Scene scene = director.getRunningScene();
		if (scene == null || director.isPaused()) {
			return true;
		}
		// Read each time: the file is the count (deleted when the player quits from the rest layer).
		int seconds = readPlayTime() + 1;
		writePlayTime(seconds);
		if (seconds < BoxConst.REST_TIME) {
			return true;
		}
		return !showRestLayer(scene);
	}

	/** The rest layer takes the place of the topmost layer of the running scene. */
	private boolean showRestLayer(Scene scene) {
		Node running = null;
		List<Node> children = scene.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.get(i) instanceof Layer) {
				running = children.get(i);
				break;
			}
		}
		if (running == null) {
			return false;
		}
		if (running instanceof RestLayer) {
			return true;
		}
		AudioManager.stopBackgroundMusic();
		TextureManager.getInstance().removeAllTextures();
		BoxTextures.loadRestLayer();
		new SYBo().replaceLayer(running, new RestLayer());
		return true;
	}

	/** The kept seconds, 0 when there is no (readable) file. */
	static int readPlayTime() {
		File file = new File(BoxConst.SDCARD_ROOT_PATH, PLAYTIME_FILE);
		if (!file.isFile()) {
			return 0;
		}
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file),
					StandardCharsets.UTF_8));
			try {
				String text = in.readLine();
				text = text == null ? "" : text.trim();
				if (text.startsWith(KEY)) {
					text = text.substring(KEY.length()).trim();
				}
				return Math.max(0, Integer.parseInt(text));
			} finally {
				in.close();
			}
		} catch (IOException | NumberFormatException e) {
			return 0;
		}
	}

	/** Writes through a temporary file, so a cut write leaves the old count (AssistantBo removes the rest). */
	static void writePlayTime(int seconds) {
		File dir = new File(BoxConst.SDCARD_ROOT_PATH);
		dir.mkdirs();
		File tmp = new File(dir, PLAYTIME_FILE + AssistantBo.TEMP_SUFFIX);
		try {
			OutputStream out = new FileOutputStream(tmp);
			try {
				out.write((KEY + seconds + "\n").getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
			if (!tmp.renameTo(new File(dir, PLAYTIME_FILE))) {
				tmp.delete();
			}
		} catch (IOException e) {
			tmp.delete();
		}
	}
}
