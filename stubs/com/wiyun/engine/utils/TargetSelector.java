// Stand-in for WiEngine's TargetSelector: a method of a target named by its signature, called with the
// given arguments when the Director's scheduler fires it; draws nothing.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final String signature;
	private final Object[] args;
	private Method method;

	/**
	 * @param signature method name and parameter types, e.g. {@code "addSound(float,int)"}
	 * @param args the arguments it is called with
	 */
	public TargetSelector(Object target, String signature, Object[] args) {
		this.target = target;
		this.signature = signature;
		this.args = args == null ? new Object[0] : args;
	}

	/** Calls the method on the target (looked up once, in the target's class and its superclasses). */
	public void invoke() {
		try {
			if (method == null) {
				method = find();
			}
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Cannot call " + signature, e);
		}
	}

	private Method find() {
		int open = signature.indexOf('(');
		String name = signature.substring(0, open).trim();
		String list = signature.substring(open + 1, signature.lastIndexOf(')')).trim();
		String[] names = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			types[i] = type(names[i].trim());
		}
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new IllegalArgumentException("No method " + signature + " in " + target.getClass().getName());
	}

	private static Class<?> type(String name) {
		switch (name) {
		case "float": return float.class;
		case "int": return int.class;
		case "boolean": return boolean.class;
		case "long": return long.class;
		case "double": return double.class;
		case "String": return String.class;
		default:
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException("Unknown parameter type " + name, e);
			}
		}
	}

	@Override
	public String toString() {
		return target.getClass().getSimpleName() + "." + signature;
	}
}
