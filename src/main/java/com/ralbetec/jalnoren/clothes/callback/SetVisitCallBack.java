/*
 * Action callback that hides a node once an action on it stops; start and progress updates do
 * nothing.
 */
package com.ralbetec.jalnoren.clothes.callback;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Node;

/**
 * 动作结束时，隐藏执行动作的节点。
 */
public class SetVisitCallBack implements Action.Callback {

	@Override
	public void onStart(int action) {
	}

	@Override
	public void onStop(int action) {
		Action stopped = Action.from(action);
		// The action is looked up from its handle, and if the action or its target is null,
		// nothing is hidden.
		Node target = stopped == null ? null : stopped.getTarget();
		if (target != null) {
			target.setVisible(false);
		}
	}

	@Override
	public void onUpdate(int action, float progress) {
	}
}
