// Stand-in for WiEngine's CharMap: keeps which rect of an atlas texture shows each character; draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

public class CharMap {
	private final Map<Integer, WYRect> rects = new HashMap<>();

	public static CharMap make() {
		return new CharMap();
	}

	public CharMap autoRelease() {
		return this;
	}

	/** The character with this code shows this rect of the atlas. */
	public void mapChar(WYRect rect, int charCode) {
		rects.put(charCode, rect);
	}

	/** The rect of the character, or null when it is not mapped. */
	public WYRect getRect(int charCode) {
		return rects.get(charCode);
	}
}
