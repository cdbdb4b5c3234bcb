/*
 * Hands out distinct int codes 1 to 10 by post-incrementing index during static initialization, in
 * declaration order.
 */
package com.galnovik.tools;

public class IntentConst {
	public static int index = 1;

	/**
	 * Values depend on field order, so reordering or inserting a field renumbers every later code.
	 */
	public static int PUBLISH_PLANT_SUCCESS = index++;
	public static int PUBLISH_PLANT_START = index++;
	public static int PUBLISH_STUFF_SUCCESS = index++;
	public static int PUBLISH_STUFF_START = index++;
	public static int PUBLISH_DRAWING_START = index++;
	public static int PUBLISH_SKILL_SUCCESS = index++;
	public static int PUBLISH_DRAWING_SUCCESS = index++;
	public static int PUBLISH_SKILL_START = index++;
	public static int PUBLISH_INFO_SUCCESS = index++;
	public static int PUBLISH_INFO_START = index++;
}
