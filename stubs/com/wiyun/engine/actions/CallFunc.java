// Stand-in for WiEngine's CallFunc: calls a no-argument method, found by name, on a target; draws nothing.
package com.wiyun.engine.actions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CallFunc extends Action {
	private final Object receiver;
	private final String methodName;

	CallFunc(Object receiver, String methodName) {
		super(0);
		this.receiver = receiver;
		this.methodName = methodName;
	}

	public static CallFunc make(Object target, String methodName) {
		return new CallFunc(target, methodName);
	}

	@Override
	public void step(float dt) {
		if (done) {
			return;
		}
		elapsed += dt;
		call();
		if (!done) {
			progress(1);
		}
		if (!done) {
			finish();
		}
	}

	private void call() {
		for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
			Method method;
			try {
				method = c.getDeclaredMethod(methodName);
			} catch (NoSuchMethodException e) {
				continue;
			}
			method.setAccessible(true);
			try {
				method.invoke(receiver);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException("Cannot call " + methodName, e);
			}
			return;
		}
		throw new IllegalArgumentException("No method " + methodName + "() in " + receiver.getClass().getName());
	}
}
