/*
 * Holds the app's custom permission name for JPush message delivery.
 */
package com.galnovik.designer;

	public final class Manifest {
	    public static final class permission {
	        public static final String JPUSH_MESSAGE="com.galnovik.designer.permission.JPUSH_MESSAGE";
	    }
	}
