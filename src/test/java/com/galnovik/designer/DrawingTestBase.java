/*
 * Holds the setup and view helpers the drawing tests share. Each test gets a fresh backend and
 * starts logged out. start builds an activity through setup, next turns the activity a screen
 * started last into a live one, and await polls a condition then idles the main looper so views
 * lay out. shows searches visible TextViews under a view for a piece of text, which dialog and the
 * tests use to read what is on screen, and toast reads the latest toast whether plain or in the
 * app's custom layout.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What the drawing tests share: a fresh backend, a logged-out user, a tall screen and finding texts on it. */
@Config(qualifiers = "w360dp-h1600dp")
abstract class DrawingTestBase {
	Backend backend;

	@Before
	public void startBackend() {
		backend = TestSupport.startBackend();
		// AccountManager is a singleton, so logging out here keeps a login from an earlier test
		// out of this one.
		AccountManager.getInstance().Logout();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Waits for cond, then lets the main looper's clock run so that views lay out anew. */
	static void await(Callable<Boolean> cond) {
		TestSupport.waitFor(cond);
		// The condition can turn true before views are laid out; idling the looper 100 ms lets
		// layout run so shows and getChildAt see the new rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The activity that from started last, which must be c, started with its intent. */
	static <T extends Activity> T next(Activity from, Class<T> c) {
		// getNextStartedActivity removes the intent it returns, so calling next twice on one
		// activity needs two starts.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(c.getName(), intent.getComponent().getClassName());
		return start(c, intent);
	}

	/** Whether a shown TextView under root holds text. */
	static boolean shows(View root, String text) {
		// A view that is not VISIBLE hides its whole subtree, since the search stops there.
		if (root == null || root.getVisibility() != View.VISIBLE)
			return false;
		// contains matches part of a text, so a prefix like a count label or date start is enough.
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text))
			return true;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				if (shows(((ViewGroup) root).getChildAt(i), text))
					return true;
		return false;
	}

	static boolean shows(Activity a, String text) {
		return shows(a.getWindow().getDecorView(), text);
	}

	/** The latest dialog, which must show text. */
	static Dialog dialog(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no dialog", d);
		// Fails unless the latest dialog is still showing and holds the text, so a dialog already
		// closed does not pass.
		assertEquals(true, d.isShowing() && shows(d.getWindow().getDecorView(), text));
		return d;
	}

	/** Text of the latest toast, plain or in the app's own layout. */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Null when no toast was shown yet, which lets waits compare with equals on a constant.
		if (t == null)
			return null;
		String s = ShadowToast.getTextOfLatestToast();
		// A toast with a custom view has no plain text, so its text is read from tvTitleToast in
		// the app's layout.
		if (s == null && t.getView() != null)
			s = ((TextView) t.getView().findViewById(R.id.tvTitleToast)).getText().toString();
		return s;
	}
}
