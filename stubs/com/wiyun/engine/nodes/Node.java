// Stand-in for WiEngine's Node: keeps the node tree (z order, tags, transform, colour, touch flags), runs
// the node's actions and timers on the Director's frames; draws nothing.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node {
	private Node parent;
	private final List<Node> children = new ArrayList<>();
	private int zOrder;
	private int tag = -1;
	private boolean running;

	private float x, y, anchorX = 0.5f, anchorY = 0.5f, width, height, scale = 1, rotation;
	private boolean visible = true, touchEnabled, enabled = true;
	private WYColor3B color = WYColor3B.make(255, 255, 255);
	private int alpha = 255;

	private final List<Action> actions = new ArrayList<>();
	private boolean actionsPaused;
	private final List<Timer> timers = new ArrayList<>();

	/** A scheduled selector: fires every interval (0 = every frame), or once after it. */
	private static class Timer {
		final TargetSelector selector;
		float interval;
		float elapsed;
		boolean once;

		Timer(TargetSelector selector, float interval, boolean once) {
			this.selector = selector;
			this.interval = interval;
			this.once = once;
		}
	}

	// ---- tree

	public Node getParent() {
		return parent;
	}

	/** A copy of the children in draw order: z, then insertion. */
	public List<Node> getChildren() {
		return new ArrayList<>(children);
	}

	public void addChild(Node child) {
		addChild(child, child.zOrder, child.tag);
	}

	public void addChild(Node child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(Node child, int z, int tag) {
		if (child.parent != null) {
			throw new IllegalStateException("The node already has a parent: " + child);
		}
		child.tag = tag;
		child.parent = this;
		insert(child, z);
		if (running) {
			child.onEnter();
		}
	}

	private void insert(Node child, int z) {
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	/** Removes the child; with cleanup its (and its subtree's) actions and timers stop for good. */
	public void removeChild(Node child, boolean cleanup) {
		if (child == null || child.parent != this) {
			return;
		}
		if (child.running) {
			child.onExit();
		}
		if (cleanup) {
			child.cleanup();
		}
		children.remove(child);
		child.parent = null;
	}

	public void reorderChild(Node child, int z) {
		if (child.parent == this) {
			children.remove(child);
			insert(child, z);
		}
	}

	public int getZOrder() {
		return zOrder;
	}

	/** Called when this node (or an ancestor) joins the running scene. Overriders call super. */
	public void onEnter() {
		running = true;
		for (Node child : getChildren()) {
			child.onEnter();
		}
	}

	/** Called when this node (or an ancestor) leaves the running scene. Overriders call super. */
	public void onExit() {
		for (Node child : getChildren()) {
			child.onExit();
		}
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	void cleanup() {
		stopAllActions();
		timers.clear();
		for (Node child : children) {
			child.cleanup();
		}
	}

	public Node autoRelease() {
		return this;
	}

	// ---- transform and looks

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setAnchorY(float y) {
		anchorY = y;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	/** Degrees, clockwise. */
	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setColor(WYColor3B color) {
		this.color = WYColor3B.make(color.r, color.g, color.b);
	}

	public WYColor3B getColor() {
		return WYColor3B.make(color.r, color.g, color.b);
	}

	/** 0 (clear) to 255 (opaque). */
	public void setAlpha(int alpha) {
		this.alpha = Math.max(0, Math.min(255, alpha));
	}

	public int getAlpha() {
		return alpha;
	}

	/** A point in base coordinates (origin bottom-left of the scene) in this node's own space. */
	public WYPoint convertToNodeSpace(float x, float y) {
		List<Node> chain = new ArrayList<>();
		for (Node n = this; n != null; n = n.parent) {
			chain.add(0, n);
		}
		float px = x, py = y;
		for (Node n : chain) {
			float dx = px - n.x, dy = py - n.y;
			double r = Math.toRadians(n.rotation);
			float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
			px = (dx * cos - dy * sin) / n.scale + n.anchorX * n.width;
			py = (dx * sin + dy * cos) / n.scale + n.anchorY * n.height;
		}
		return WYPoint.make(px, py);
	}

	/** Whether the point (base coordinates) lies on this node's content. */
	public boolean hitTest(float x, float y) {
		WYPoint p = convertToNodeSpace(x, y);
		return p.x >= 0 && p.x < width && p.y >= 0 && p.y < height;
	}

	// ---- touches

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** A touch went down on this node; true takes the rest of the gesture. */
	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesPointerBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesPointerEnded(MotionEvent event) {
		return false;
	}

	// ---- actions

	/** Starts the action on this node; it advances on each frame while the node is in the running scene. */
	public void runAction(Action action) {
		actions.add(action);
		action.start(this);
	}

	public void stopAllActions() {
		List<Action> stopped = new ArrayList<>(actions);
		actions.clear();
		for (Action action : stopped) {
			action.stop();
		}
	}

	public void stopAllActions(boolean includeChildren) {
		stopAllActions();
		if (includeChildren) {
			for (Node child : getChildren()) {
				child.stopAllActions(true);
			}
		}
	}

	public void pauseAllActions() {
		pauseAllActions(false);
	}

	public void pauseAllActions(boolean includeChildren) {
		actionsPaused = true;
		if (includeChildren) {
			for (Node child : children) {
				child.pauseAllActions(true);
			}
		}
	}

	/** Resumes the actions of this node and of its children. */
	public void resumeAllActions() {
		actionsPaused = false;
		for (Node child : children) {
			child.resumeAllActions();
		}
	}

	/** The actions running on this node (a copy). */
	public List<Action> getActions() {
		return new ArrayList<>(actions);
	}

	// ---- timers

	/** Fires the selector on every frame. */
	public void schedule(TargetSelector selector) {
		schedule(selector, 0);
	}

	/** Fires the selector every interval seconds; scheduling it again only changes the interval. */
	public void schedule(TargetSelector selector, float interval) {
		Timer timer = timer(selector);
		if (timer == null) {
			timers.add(new Timer(selector, interval, false));
		} else {
			timer.interval = interval;
			timer.once = false;
		}
	}

	public void scheduleOnce(TargetSelector selector, float delay) {
		unschedule(selector);
		timers.add(new Timer(selector, delay, true));
	}

	public void unschedule(TargetSelector selector) {
		Timer timer = timer(selector);
		if (timer != null) {
			timers.remove(timer);
		}
	}

	private Timer timer(TargetSelector selector) {
		for (Timer timer : timers) {
			if (timer.selector == selector) {
				return timer;
			}
		}
		return null;
	}

	/**
	 * One frame of this node: advances its actions (unless paused), then its timers. Called by the
	 * Director for nodes in the running scene; subclasses that change over time call super.
	 */
	protected void update(float dt) {
		if (!actionsPaused) {
			for (Action action : new ArrayList<>(actions)) {
				if (!running) {
					return;
				}
				if (actions.contains(action)) {
					action.step(dt);
					if (action.isDone()) {
						actions.remove(action);
					}
				}
			}
		}
		for (Timer timer : new ArrayList<>(timers)) {
			if (!running) {
				return;
			}
			if (!timers.contains(timer)) {
				continue;
			}
			timer.elapsed += dt;
			if (timer.elapsed >= timer.interval) {
				if (timer.once) {
					timers.remove(timer);
				} else {
					timer.elapsed = timer.interval > 0 ? Math.min(timer.elapsed - timer.interval, timer.interval) : 0;
				}
				timer.selector.invoke();
			}
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "@(" + x + ", " + y + ")";
	}
}
