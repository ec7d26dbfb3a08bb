package com.jalnoren.bbmodule.utils.frameworkutils;

/** Reads the host framework's constants by reflection, so this code builds without the framework. */
public class ReflectFrameworkConstUtil {
	/** The host framework's constants class. */
	public static final String FRAMEWORK_CONST_CLASS = "com.jalnoren.framework.FrameworkConst";

	/**
	 * The value of the constants class's public static field of this name, as an int (an int field,
	 * or a String field holding a number).
	 *
	 * @throws IllegalStateException when the class or field cannot be read
	 */
	public static int getStaticPropertyI_S(String name) {
		try {
			Object value = Class.forName(FRAMEWORK_CONST_CLASS).getField(name).get(null);
			if (value instanceof Number) {
				return ((Number) value).intValue();
			}
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (ReflectiveOperationException | NumberFormatException e) {
			throw new IllegalStateException("cannot read " + FRAMEWORK_CONST_CLASS + "." + name, e);
		}
	}
}
