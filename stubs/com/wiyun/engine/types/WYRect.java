// Stand-in for WiEngine's WYRect: a plain rectangle value (origin and size); draws nothing.
package com.wiyun.engine.types;

public class WYRect {
	public WYPoint origin;
	public WYSize size;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.origin = WYPoint.make(x, y);
		r.size = WYSize.make(width, height);
		return r;
	}

	@Override
	public String toString() {
		return "[" + origin.x + ", " + origin.y + ", " + size.width + " x " + size.height + "]";
	}
}
