// Stand-in for WiEngine's RepeatForever: runs an action again and again until stopped; draws nothing.
package com.wiyun.engine.actions;

public class RepeatForever extends Repeat {
	RepeatForever(Action inner) {
		super(inner, -1);
	}

	public static RepeatForever make(Action action) {
		return new RepeatForever(action);
	}
}
