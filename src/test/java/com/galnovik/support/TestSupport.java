/*
 * Shared helpers for Robolectric tests against the local backend. `startBackend` reads the port
 * from the `designer.root` property and starts a backend seeded from `/seed.json`. `waitFor`
 * sleeps and idles the main looper until a condition holds, because scene callbacks are delivered
 * there. `login` uses `waitFor` to run the app's login scene, then stores the reply in
 * `AccountManager`, so a test can begin as a logged-in user.
 */
package com.galnovik.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.DoLoginScene;
import com.galnovik.model.LoginResultItem;
import com.galnovik.model.SnSLoginItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

import backend.Backend;

/** Starts the backend replacement on the port of designer.root and waits for replies. */
public final class TestSupport {

	private TestSupport() {
	}

	/** A fresh backend with the seed data, listening where the app's UrlFactory points. */
	public static Backend startBackend() {
		String root = System.getProperty("designer.root", "http://127.0.0.1:18080/index.php/");
		int port = Integer.parseInt(root.replaceAll("^http://[^:]+:(\\d+)/.*$", "$1"));
		return Backend.start(port, TestSupport.class.getResourceAsStream("/seed.json"));
	}

	/** Idles the main looper until the condition holds (scene callbacks arrive there). */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			// The condition is checked before the first sleep, so one that already holds costs no
			// wait. The limit is 10 seconds of wall-clock time.
			while (!condition.call()) {
				if (System.currentTimeMillis() > end)
					fail("timed out waiting");
				Thread.sleep(5);
				// Idling runs the callbacks that pool threads posted to the main looper. Without
				// it, a scene reply would never arrive.
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// A last idle runs work that was posted together with the reply that made the condition
		// true.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in through the app's login scene and stores the account as LoginActivity does. */
	public static void login(String name, String pwd) {
		final Object[] reply = new Object[1];
		new DoLoginScene().doScene(new OnSceneCallBack() {
			public void OnSuccess(Object result, NetSceneBase scene) {
				reply[0] = result;
			}

			public void OnFailed(int result, String msg, NetSceneBase scene) {
				reply[0] = msg;
			}
		}, name, pwd);
		waitFor(() -> reply[0] != null);
		// Any reply that is not `SnSLoginItems` fails the test, showing that reply, usually the
		// server's message.
		if (!(reply[0] instanceof SnSLoginItems))
			fail("login refused: " + reply[0]);
		LoginResultItem i = ((SnSLoginItems) reply[0]).item;
		// `is_design` is stored as a string, hence the concatenation with "".
		AccountManager.getInstance().SetInfo(i.username, i.uid, i.useravatar, i.mobile, i.area, i.is_design + "", i.code);
	}
}
