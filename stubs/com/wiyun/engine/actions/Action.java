// Stand-in for WiEngine's Action: something a node runs over time, advanced by the Director's frames;
// draws nothing.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.util.HashMap;
import java.util.Map;

public abstract class Action {
	/** Told when the action starts, advances (progress 0..1) and runs to its end. */
	public interface Callback {
		void onStart(int action);

		void onStop(int action);

		void onUpdate(int action, float progress);
	}

	private static final Map<Integer, Action> STARTED = new HashMap<>();
	private static int lastId;

	private final int id = ++lastId;
	private Callback callback;
	Node target;
	float duration;
	float elapsed;
	boolean done;

	Action(float duration) {
		this.duration = duration;
	}

	/** The started, not yet ended action with this id (as callbacks receive it), or null. */
	public static Action from(int id) {
		return STARTED.get(id);
	}

	/** The node running this action. */
	public Node getTarget() {
		return target;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public boolean isDone() {
		return done;
	}

	public Action autoRelease() {
		return this;
	}

	/** Called by the node that runs it. */
	public void start(Node target) {
		this.target = target;
		elapsed = 0;
		done = false;
		STARTED.put(id, this);
		if (callback != null) {
			callback.onStart(id);
		}
	}

	/** Advances the action by dt seconds (called on each frame by the node that runs it). */
	public abstract void step(float dt);

	/** Stops the action before its end (no onStop: that is for actions that ran to their end). */
	public void stop() {
		done = true;
		STARTED.remove(id);
	}

	void progress(float t) {
		if (callback != null) {
			callback.onUpdate(id, t);
		}
	}

	void finish() {
		done = true;
		if (callback != null) {
			callback.onStop(id);
		}
		STARTED.remove(id);
	}

	/** Time this action ran past its end in its last step. */
	float overrun() {
		return Math.max(0, elapsed - duration);
	}
}
