/*
 * Turns Zwoptex plist files in assets into frame rectangles, looked up by plist path and frame
 * name. On first use, readFrames pull-parses the XML into nested maps, lists and strings through
 * readValue. It then keeps only each frame's x, y, width and height. The result is cached in
 * FRAMES under the plist path, so later lookups of that plist read only the cache.
 */
package com.ralbetec.jalnoren.baseex;

import android.util.Xml;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYRect;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取 Zwoptex 导出的 plist（assets 中），按帧名给出纹理中的矩形。每个 plist 只解析一次。
 */
public class SYZwoptexManager {
	/** plist 路径 -> (帧名 -> {x, y, w, h}) */
	private static final Map<String, Map<String, float[]>> FRAMES = new HashMap<String, Map<String, float[]>>();

	/**
	 * Parses the plist now, unless it was parsed before.
	 */
	public static synchronized void addZwoptex(String plist) {
		// A plist that fails to parse throws before put, so it is not cached and the next call
		// tries again.
		if (!FRAMES.containsKey(plist)) {
			FRAMES.put(plist, readFrames(plist));
		}
	}

	/**
	 * The rect of one frame; an unknown plist or frame throws IllegalArgumentException.
	 */
	public static WYRect getFrameRect(String plist, String frameName) {
		// Parses on demand, so calling addZwoptex first is not required.
		addZwoptex(plist);
		float[] r = FRAMES.get(plist).get(frameName);
		if (r == null) {
			throw new IllegalArgumentException("No frame " + frameName + " in " + plist);
		}
		return WYRect.make(r[0], r[1], r[2], r[3]);
	}

	/**
	 * Rects come back in the order of the names. No names give an empty array, and one unknown
	 * frame throws with no partial result.
	 */
	public static WYRect[] getFrameRects(String plist, String... frameNames) {
		WYRect[] rects = new WYRect[frameNames.length];
		for (int i = 0; i < frameNames.length; i++) {
			rects[i] = getFrameRect(plist, frameNames[i]);
		}
		return rects;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, float[]> readFrames(String plist) {
		Object root;
		InputStream in = null;
		try {
			in = Director.getInstance().getContext().getAssets().open(plist);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// skip to the first value inside <plist>
			int type = parser.nextTag();
			// The <plist> wrapper is optional; without it, the first tag is taken as the root
			// value.
			if ("plist".equals(parser.getName())) {
				type = parser.nextTag();
			}
			// An end tag here means the plist held no value.
			if (type != XmlPullParser.START_TAG) {
				throw new IllegalArgumentException("Empty plist " + plist);
			}
			root = readValue(parser);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read plist " + plist, e);
		} catch (XmlPullParserException e) {
			throw new IllegalArgumentException("Bad plist " + plist, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
		// The root must be a dict whose "frames" entry is itself a dict; anything else throws.
		if (!(root instanceof Map) || !(((Map<String, Object>) root).get("frames") instanceof Map)) {
			throw new IllegalArgumentException("No frames dict in plist " + plist);
		}
		Map<String, Object> frames = (Map<String, Object>) ((Map<String, Object>) root).get("frames");
		Map<String, float[]> rects = new HashMap<String, float[]>();
		for (Map.Entry<String, Object> e : frames.entrySet()) {
			Map<String, Object> frame = (Map<String, Object>) e.getValue();
			float[] r;
			if (frame.get("frame") != null) {
				// format 1/2: "{{x,y},{w,h}}"
				r = parseRect(String.valueOf(frame.get("frame")), plist, e.getKey());
			} else {
				// format 0: x, y, width, height
				r = new float[] { number(frame, "x", plist, e.getKey()), number(frame, "y", plist, e.getKey()),
						number(frame, "width", plist, e.getKey()), number(frame, "height", plist, e.getKey()) };
			}
			rects.put(e.getKey(), r);
		}
		return rects;
	}

	private static float[] parseRect(String text, String plist, String frameName) {
		// Braces are dropped and commas split: "{{2,4},{64,32}}" becomes "2,4,64,32", giving {2,
		// 4, 64, 32}. Any count but four throws.
		String[] parts = text.replace("{", "").replace("}", "").split(",");
		if (parts.length != 4) {
			throw new IllegalArgumentException("Bad frame " + frameName + " in " + plist + ": " + text);
		}
		float[] r = new float[4];
		for (int i = 0; i < 4; i++) {
			r[i] = Float.parseFloat(parts[i].trim());
		}
		return r;
	}

	private static float number(Map<String, Object> frame, String key, String plist, String frameName) {
		Object v = frame.get(key);
		if (v == null) {
			throw new IllegalArgumentException("Frame " + frameName + " in " + plist + " has no " + key);
		}
		// readValue returns numbers as text, so they are parsed here. A missing key throws rather
		// than becoming zero.
		return Float.parseFloat(String.valueOf(v).trim());
	}

	/**
	 * Reads the value whose start tag the parser is on: dict -> Map, array -> List, anything else
	 * -> its text (true/false as "true"/"false"). Leaves the parser on the value's end tag.
	 */
	private static Object readValue(XmlPullParser parser) throws XmlPullParserException, IOException {
		String tag = parser.getName();
		if ("dict".equals(tag)) {
			Map<String, Object> map = new HashMap<String, Object>();
			String key = null;
			// Each pass lands on the next key or value start tag, and the dict's own end tag stops
			// the loop. A value is stored under the last key read.
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				if ("key".equals(parser.getName())) {
					key = parser.nextText();
				} else {
					map.put(key, readValue(parser));
				}
			}
			return map;
		} else if ("array".equals(tag)) {
			List<Object> list = new ArrayList<Object>();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				list.add(readValue(parser));
			}
			return list;
		} else if ("true".equals(tag) || "false".equals(tag)) {
			// <true/> gives a start and an end tag with no text, so one step leaves the parser on
			// its end tag, as readValue promises.
			parser.nextTag();
			return tag;
		}
		return parser.nextText();
	}
}
