/*
 * Gives layer code shared helpers: screen points from a position properties file in assets, a
 * background centred on the base size, and switching from one engine layer to another. Each
 * position file is loaded on first use and cached by file name. gotoLayer either hands over to
 * LoadingLayer, or loads textures and builds the target layer by reflection. replaceLayer then
 * puts the new layer in the old one's place, and the return button uses the same swap to go back
 * to BoxLayer1.
 */
package com.ralbetec.jalnoren.base;

import com.ralbetec.jalnoren.base.sprite.TouchedBtn;
import com.ralbetec.jalnoren.box.BoxLayer1;
import com.ralbetec.jalnoren.box.BoxTextures;
import com.ralbetec.jalnoren.box.LoadingLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * 业务类的基类：位置文件、背景、切换层和返回按钮。
 */
public class SYBo {
	/** 切换层时释放全部纹理 */
	public static final boolean REALSE_ALL = true;
	/**
	 * The false values of the two flags, so that calls to gotoLayer read as words.
	 */
	public static final boolean REALSE_ALL_NOT = false;
	/** 切换层时经过 LoadingLayer */
	public static final boolean LOADING = true;
	public static final boolean LOADING_NOT = false;

	/** 基准尺寸（Const） */
	public static int BASE_WIDTH = Const.BASE_WIDTH;
	public static int BASE_HEIGHT = Const.BASE_HEIGHT;

	/** 层的名字，px(key)/py(key) 用它的小写 */
	public String layerName;

	/** 位置文件名 -> 内容 */
	private static final Map<String, Properties> POSITIONS = new HashMap<String, Properties>();

	public SYBo() {
		// The base size is chosen in Main.onCreate; follow it if it changed since class load.
		BASE_WIDTH = Const.BASE_WIDTH;
		BASE_HEIGHT = Const.BASE_HEIGHT;
	}

	/**
	 * layerName must be set first. It is lower-cased with Locale.ROOT so the key prefix does not
	 * change with the device language: layer "BoxLayer1" with key "return" looks up
	 * "boxlayer1.return".
	 */
	public float px(String key) {
		return px(layerName.toLowerCase(Locale.ROOT), key);
	}

	public float py(String key) {
		return py(layerName.toLowerCase(Locale.ROOT), key);
	}

	public float px(String layer, String key) {
		return position(layer, key)[0];
	}

	public float py(String layer, String key) {
		return position(layer, key)[1];
	}

	/**
	 * The point "layer.key" in assets/position_&lt;Const.PIX&gt;.properties (lines "layer.key=x,y").
	 * A missing file or key throws IllegalArgumentException.
	 */
	static float[] position(String layer, String key) {
		// Const.PIX is read at each call, so a new value picks another file, cached on its own.
		String file = "position_" + Const.PIX + ".properties";
		String value = positions(file).getProperty(layer + "." + key);
		if (value == null) {
			throw new IllegalArgumentException(file + " has no key " + layer + "." + key);
		}
		// Exactly one comma is allowed: "640,384" gives {640, 384}, while "640" or "1,2,3" throw,
		// and text that Float cannot parse throws NumberFormatException.
		String[] xy = value.split(",");
		if (xy.length != 2) {
			throw new IllegalArgumentException(file + ": bad value for " + layer + "." + key + ": " + value);
		}
		return new float[] { Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()) };
	}

	/**
	 * Synchronized so two threads do not load the same file at once. A file that fails to load is
	 * never stored, so the next call tries again.
	 */
	private static synchronized Properties positions(String file) {
		Properties properties = POSITIONS.get(file);
		if (properties == null) {
			properties = new Properties();
			try {
				InputStream in = Director.getInstance().getContext().getAssets().open(file);
				try {
					properties.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalArgumentException("Cannot read position file " + file, e);
			}
			POSITIONS.put(file, properties);
		}
		return properties;
	}

	/** 添加背景，居中于基准尺寸 */
	public void addBackground(Texture2D texture, Node layer) {
		layer.addChild(new SYSprite(texture, Const.BASE_WIDTH / 2f, Const.BASE_HEIGHT / 2f));
	}

	/**
	 * 切换到 com.ralbetec.jalnoren.clothes.layer.layerName，之前运行 Textures.loadMethod()。
	 *
	 * @param release REALSE_ALL: 先释放全部纹理
	 * @param loading LOADING: 经过 LoadingLayer
	 */
	public void gotoLayer(Node from, String layerName, String loadMethod, boolean release, boolean loading) {
		// Releasing comes first, so the textures that loadMethod or the loading path load next are
		// kept.
		if (release) {
			TextureManager.getInstance().removeAllTextures();
		}
		if (loading) {
			BoxTextures.loadLoading();
			replaceLayer(from, new LoadingLayer(layerName, loadMethod));
			return;
		}
		String className = "com.ralbetec.jalnoren.clothes.layer." + layerName;
		Node to;
		try {
			// The loader is a public static no-argument method of Textures, and it runs before the
			// layer's public no-argument constructor.
			Textures.class.getMethod(loadMethod).invoke(null);
			to = (Node) Class.forName(className).getConstructor().newInstance();
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException("Cannot go to " + layerName + " with " + loadMethod, cause);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot go to " + layerName + " with Textures." + loadMethod, e);
		}
		replaceLayer(from, to);
	}

	/** to 取代 from：同一个父节点，同一个 z */
	public void replaceLayer(Node from, Node to) {
		Node parent = from.getParent();
		if (parent == null) {
			throw new IllegalArgumentException("The layer to replace has no parent");
		}
		// The new layer takes the old one's z, so its drawing order among its siblings stays the
		// same. from must still be attached.
		int z = from.getZOrder();
		parent.removeChild(from, true);
		parent.addChild(to, z);
	}

	/** 返回按钮：回到盒子的第一个界面 BoxLayer1 */
	public void addReturnButton(final Node layer) {
		// Placed at this layer's "return" point. A touch swaps straight to BoxLayer1 without the
		// loading layer.
		TouchedBtn button = new TouchedBtn(Textures.back, px("return"), py("return")) {
			@Override
			public void btnTouched() {
				TextureManager.getInstance().removeAllTextures();
				Textures.loadBoxLayer1();
				replaceLayer(layer, new BoxLayer1());
			}
		};
		layer.addChild(button);
	}
}
