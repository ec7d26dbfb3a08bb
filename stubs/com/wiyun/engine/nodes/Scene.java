// Stand-in for WiEngine's Scene: the root node the Director runs; draws nothing.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {
	protected Scene() {
		setAnchor(0, 0);
		WYSize size = Director.getInstance().getWindowSize();
		setContentSize(size.width, size.height);
	}

	public static Scene make() {
		return new Scene();
	}
}
