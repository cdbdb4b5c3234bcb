/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), written for this app: only the members the app
 * calls. Nothing is delivered; the constants are the ones JPush puts on its broadcasts.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	/** code 0 is success. */
	void gotResult(int code, String alias, Set<String> tags);
}
