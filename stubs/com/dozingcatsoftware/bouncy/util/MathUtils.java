/* A small replacement, written for this project, for another program's number helper: reads a Number, the default for null. */
package com.dozingcatsoftware.bouncy.util;

public class MathUtils {
	public static float asFloat(Object obj, float defvalue) {
		return obj == null ? defvalue : ((Number) obj).floatValue();
	}

	public static float asFloat(Object obj) {
		return asFloat(obj, 0f);
	}

	public static int asInt(Object obj, int defvalue) {
		return obj == null ? defvalue : ((Number) obj).intValue();
	}
}
