package com.galnovik.support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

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
			while (!condition.call()) {
				if (System.currentTimeMillis() > end)
					fail("timed out waiting");
				Thread.sleep(5);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
