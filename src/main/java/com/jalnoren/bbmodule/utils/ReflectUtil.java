package com.jalnoren.bbmodule.utils;

import java.lang.reflect.Method;

/** Reaches classes of the host program by name, so this code builds without them. */
public class ReflectUtil {

	/** A new instance of the named class, made with its no-argument constructor. */
	public static Object newInstance(String className) throws ReflectiveOperationException {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	/**
	 * Calls the target's public method of this name whose parameters take the arguments, and
	 * returns its result.
	 *
	 * @throws NoSuchMethodException when the target has no such method
	 */
	public static Object invokeMethod(Object target, String methodName, Object[] args) throws ReflectiveOperationException {
		Object[] arguments = args == null ? new Object[0] : args;
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), arguments)) {
				return method.invoke(target, arguments);
			}
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + methodName + " for " + arguments.length + " arguments");
	}

	private static boolean accepts(Class<?>[] types, Object[] arguments) {
		if (types.length != arguments.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			// A primitive parameter takes its non-null wrapper; invoke unboxes it.
			boolean fits = types[i].isPrimitive() ? arguments[i] != null : arguments[i] == null || types[i].isInstance(arguments[i]);
			if (!fits) {
				return false;
			}
		}
		return true;
	}
}
