// Stand-in for WiEngine's Layer: a node the size of the base screen that holds every touch point and can
// take keys; draws nothing.
package com.wiyun.engine.nodes;

import android.view.KeyEvent;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	private boolean keyEnabled;

	public Layer() {
		setAnchor(0, 0);
		WYSize size = Director.getInstance().getWindowSize();
		setContentSize(size.width, size.height);
	}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public boolean isKeyEnabled() {
		return keyEnabled;
	}

	/** A key went down while this layer is in the running scene; true consumes it. */
	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}

	public boolean wyKeyUp(KeyEvent event) {
		return false;
	}
}
