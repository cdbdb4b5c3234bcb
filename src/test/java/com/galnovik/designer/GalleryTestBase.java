/*
 * Gives the gallery and publish tests a fresh backend and a logged-out account for every test, and
 * stops the backend afterwards. The static helpers drive Robolectric screens. start builds and
 * resumes an activity, started and next follow the intent an activity last started, and click and
 * dialogButton press views and then drain the main looper. find and shows search a view tree for
 * text, and toast reads the latest toast. photo writes a small JPEG, and ask queries the backend
 * through the app's own HTTP helper.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.network.HttpGetHelper;
import com.galnovik.network.UrlFactory;
import com.galnovik.support.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What the gallery and publish tests share: a fresh backend, a logged-out user, screen helpers. */
public abstract class GalleryTestBase {
	/**
	 * Protected and reassignable, so a subclass can restart the backend and stopBackend still
	 * stops the current one.
	 */
	protected Backend backend;

	@Before
	public void startBackend() {
		backend = TestSupport.startBackend();
		// Logging out here keeps a login from an earlier test from changing what the screens show.
		AccountManager.getInstance().Logout();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	protected static void await(Callable<Boolean> cond) {
		// After the condition holds, 100 ms of main-looper time lets callbacks posted by the reply
		// run before the test goes on.
		TestSupport.waitFor(cond);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup() takes the activity through create, start and resume, and the intent may be null.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The intent from started last, which must open c. */
	protected static Intent started(Activity from, Class<?> c) {
		// getNextStartedActivity removes the intent it returns, so a second call sees the next
		// start, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * The new activity is built from the very intent that was started, so its extras reach it
	 * unchanged.
	 */
	protected static <T extends Activity> T next(Activity from, Class<T> c) {
		return start(c, started(from, c));
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Draining the main looper runs the work the click posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown TextView under root whose text contains text, or null. */
	protected static TextView find(View root, String text) {
		// The search is depth-first. A hidden view cuts off its whole subtree, and the first
		// TextView whose text contains the string wins, so "OK" also matches "OK!".
		if (root == null || root.getVisibility() != View.VISIBLE)
			return null;
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text))
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView t = find(((ViewGroup) root).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}

	protected static boolean shows(Activity a, String text) {
		return find(a.getWindow().getDecorView(), text) != null;
	}

	/** Clicks the button labelled text in the latest dialog. */
	protected static void dialogButton(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		// When no view holds the text, find returns null and the click throws a
		// NullPointerException.
		find(d.getWindow().getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Text of the latest toast, plain or in the app's own layout. */
	protected static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		// Plain toasts give their text through the shadow. A toast with the app's custom view
		// gives null, so its tvTitleToast view is read instead.
		String s = ShadowToast.getTextOfLatestToast();
		if (s == null && t.getView() != null)
			s = ((TextView) t.getView().findViewById(R.id.tvTitleToast)).getText().toString();
		return s;
	}

	/** A small JPEG photo in the app's files dir. */
	protected static String photo(String name) throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		// A 40 by 30 bitmap filled with one colour is written as JPEG at quality 90, and a file of
		// the same name is overwritten.
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xFF4A9F3F);
		FileOutputStream out = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return f.getAbsolutePath();
	}

	/** The backend's answer to an action, as text. */
	protected static String ask(String action, String... args) {
		// String.valueOf turns a null reply into the text "null" rather than throwing.
		return String.valueOf(HttpGetHelper.doRequest(UrlFactory.GetUrl(action, args)));
	}
}
