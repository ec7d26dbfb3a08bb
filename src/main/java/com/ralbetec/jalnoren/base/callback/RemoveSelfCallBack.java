/*
 * When an action stops, removes the node that ran it from its parent; starts and updates are
 * ignored.
 */
package com.ralbetec.jalnoren.base.callback;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.nodes.Node;

/**
 * 动作结束时，把执行动作的节点从父节点移除。
 */
public class RemoveSelfCallBack implements Action.Callback {

	@Override
	public void onStart(int action) {
	}

	@Override
	public void onStop(int action) {
		Action stopped = Action.from(action);
		// A missing action, a missing target or an already detached node does nothing.
		Node target = stopped == null ? null : stopped.getTarget();
		if (target != null && target.getParent() != null) {
			target.getParent().removeChild(target, true);
		}
	}

	@Override
	public void onUpdate(int action, float progress) {
	}
}
