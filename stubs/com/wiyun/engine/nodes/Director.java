// Stand-in for WiEngine's Director: runs the scene's frames from a Handler on the main looper (actions,
// timers), passes touches and keys to the nodes and tells lifecycle listeners; draws nothing.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

public class Director {
	/** Screen pixels map to the base size, x and y stretched apart. */
	public static final int SCALE_MODE_BASE_SIZE_FIT_XY = 1;
	private static final long FRAME_MS = 1000 / 60;
	private static final Director INSTANCE = new Director();

	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String fullPathName);
	}

	private Context context;
	private final List<IDirectorLifecycleListener> listeners = new ArrayList<>();
	private Scene scene;
	private boolean paused, uiPaused;
	private int scaleMode, baseWidth, baseHeight, surfaceWidth, surfaceHeight;
	private Handler handler;
	private boolean ticking;
	private long lastFrame;
	private Node touchTarget;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!ticking) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			List<Node> nodes = new ArrayList<>();
			collect(scene, nodes);
			for (Node node : nodes) {
				if (node.isRunning()) {
					node.update(dt);
				}
			}
			if (ticking) {
				handler.postDelayed(this, FRAME_MS);
			}
		}
	};

	public static Director getInstance() {
		return INSTANCE;
	}

	private static void collect(Node node, List<Node> out) {
		out.add(node);
		for (Node child : node.getChildren()) {
			collect(child, out);
		}
	}

	/** Runs frames while a scene runs and neither the director nor the UI is paused. */
	private void updateFrames() {
		boolean run = scene != null && !paused && !uiPaused;
		if (run && !ticking) {
			if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
				handler = new Handler(Looper.getMainLooper());
			}
			ticking = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, FRAME_MS);
		} else if (!run && ticking) {
			ticking = false;
			handler.removeCallbacks(frame);
		}
	}

	// ---- context, surface and lifecycle

	/** Set by the WYGLSurfaceView that shows the game. */
	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void surfaceCreated() {
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) {
			l.onSurfaceCreated();
		}
	}

	public void surfaceChanged(int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) {
			l.onSurfaceChanged(width, height);
		}
	}

	public void surfaceDestroyed() {
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) {
			l.onSurfaceDestroyed();
		}
	}

	public void pause() {
		if (paused) {
			return;
		}
		paused = true;
		updateFrames();
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) {
			l.onDirectorPaused();
		}
	}

	public void resume() {
		if (!paused) {
			return;
		}
		paused = false;
		updateFrames();
		for (IDirectorLifecycleListener l : new ArrayList<>(listeners)) {
			l.onDirectorResumed();
		}
	}

	public boolean isPaused() {
		return paused;
	}

	/** Stops frames and touches (e.g. while a dialog shows). */
	public void pauseUI() {
		uiPaused = true;
		touchTarget = null;
		updateFrames();
	}

	public void resumeUI() {
		uiPaused = false;
		updateFrames();
	}

	/** Stops frames, takes the scene down, tells the listeners and forgets them: the next activity starts clean. */
	public void end() {
		Scene old = scene;
		scene = null;
		touchTarget = null;
		updateFrames();
		if (old != null) {
			if (old.isRunning()) {
				old.onExit();
			}
			old.cleanup();
		}
		List<IDirectorLifecycleListener> told = new ArrayList<>(listeners);
		listeners.clear();
		for (IDirectorLifecycleListener l : told) {
			l.onDirectorEnded();
		}
		paused = false;
		uiPaused = false;
	}

	// ---- scenes

	public Scene getRunningScene() {
		return scene;
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	public void replaceScene(Scene next) {
		Scene old = scene;
		scene = next;
		touchTarget = null;
		if (old != null) {
			if (old.isRunning()) {
				old.onExit();
			}
			old.cleanup();
		}
		next.onEnter();
		updateFrames();
	}

	// ---- sizes and coordinates

	public void setScaleMode(int mode) {
		scaleMode = mode;
	}

	public void setBaseSize(int width, int height) {
		baseWidth = width;
		baseHeight = height;
	}

	public int getBaseWidth() {
		return baseWidth;
	}

	public int getBaseHeight() {
		return baseHeight;
	}

	private boolean baseScaled() {
		return scaleMode == SCALE_MODE_BASE_SIZE_FIT_XY && baseWidth > 0 && baseHeight > 0;
	}

	private float surfaceWidth() {
		if (surfaceWidth > 0 || context == null) {
			return surfaceWidth;
		}
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	private float surfaceHeight() {
		if (surfaceHeight > 0 || context == null) {
			return surfaceHeight;
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	/** The size of the game's coordinate space: the base size when scaled to it, else the surface's pixels. */
	public WYSize getWindowSize() {
		return baseScaled() ? WYSize.make(baseWidth, baseHeight) : WYSize.make(surfaceWidth(), surfaceHeight());
	}

	/** Screen pixels (origin top-left) to game coordinates (origin bottom-left, base size when scaled). */
	public WYPoint convertToGL(float x, float y) {
		float h = surfaceHeight();
		if (!baseScaled()) {
			return WYPoint.make(x, h - y);
		}
		return WYPoint.make(x * baseWidth / surfaceWidth(), (h - y) * baseHeight / h);
	}

	// ---- input

	/**
	 * A touch from the view. A down goes to the topmost visible, enabled, touch-enabled node under the
	 * point (children before their parent; a layer holds every point) whose wyTouchesBegan returns true;
	 * that node gets the rest of the gesture while it stays in the scene and touch-enabled.
	 */
	public boolean dispatchTouch(MotionEvent event) {
		if (scene == null || paused || uiPaused) {
			return false;
		}
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			WYPoint p = convertToGL(event.getX(), event.getY());
			touchTarget = findTouchTarget(scene, p, event);
			return touchTarget != null;
		}
		Node target = touchTarget;
		if (target == null || !target.isRunning() || !target.isTouchEnabled()) {
			touchTarget = null;
			return false;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			target.wyTouchesMoved(event);
			break;
		case MotionEvent.ACTION_UP:
			touchTarget = null;
			target.wyTouchesEnded(event);
			break;
		case MotionEvent.ACTION_CANCEL:
			touchTarget = null;
			target.wyTouchesCancelled(event);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			target.wyTouchesPointerBegan(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			target.wyTouchesPointerEnded(event);
			break;
		default:
			return false;
		}
		return true;
	}

	private static Node findTouchTarget(Node node, WYPoint p, MotionEvent event) {
		if (!node.isVisible()) {
			return null;
		}
		List<Node> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			Node child = children.get(i);
			if (child.isRunning()) {
				Node found = findTouchTarget(child, p, event);
				if (found != null) {
					return found;
				}
			}
		}
		if (node.isRunning() && node.isTouchEnabled() && node.isEnabled()
				&& (node instanceof Layer || node.hitTest(p.x, p.y)) && node.wyTouchesBegan(event)) {
			return node;
		}
		return null;
	}

	/** A key from the view: offered to the running scene's key-enabled layers, topmost first. */
	public boolean dispatchKeyDown(KeyEvent event) {
		for (Layer layer : keyLayers()) {
			if (layer.isRunning() && layer.wyKeyDown(event)) {
				return true;
			}
		}
		return false;
	}

	public boolean dispatchKeyUp(KeyEvent event) {
		for (Layer layer : keyLayers()) {
			if (layer.isRunning() && layer.wyKeyUp(event)) {
				return true;
			}
		}
		return false;
	}

	private List<Layer> keyLayers() {
		List<Layer> layers = new ArrayList<>();
		if (scene != null) {
			addKeyLayers(scene, layers);
		}
		return layers;
	}

	private static void addKeyLayers(Node node, List<Layer> out) {
		List<Node> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			addKeyLayers(children.get(i), out);
		}
		if (node instanceof Layer && ((Layer) node).isKeyEnabled()) {
			out.add((Layer) node);
		}
	}
}
