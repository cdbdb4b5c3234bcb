/*
 * Gives each plant and people test a new backend and a logged-out account before it runs, and
 * stops the backend after it. The static helpers drive Robolectric activities and check the
 * screen. They can start a screen from an intent, assert which activity was launched next and
 * build that activity, and search a visible view tree for text. They also read toasts, whether
 * those were made from plain text or from a custom view. `await` works like `TestSupport.waitFor`
 * but also advances the main looper clock by 100 ms, so posts that are delayed can run.
 */
package com.galnovik.designer.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What the plant and people tests share: a fresh backend, a logged-out user, screens and texts. */
public abstract class PlantTestBase {
	protected Backend backend;

	@Before
	public void startBackend() {
		backend = TestSupport.startBackend();
		// Every test starts logged out, whatever the account manager instance kept from an earlier
		// test.
		AccountManager.getInstance().Logout();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	protected static void await(Callable<Boolean> cond) {
		TestSupport.waitFor(cond);
		// `idleFor` moves the virtual clock forward and runs main-looper tasks that fall due in
		// that time. A plain `idle` would leave delayed posts waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		// `setup()` takes the activity through create, start and resume, so its views exist and
		// can be clicked.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The activity that from started last, which must be c, built with its intent. */
	protected static <T extends Activity> T next(Activity from, Class<T> c) {
		// Robolectric removes the intent it returns, so the next call sees the launch after this
		// one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(c.getName(), intent.getComponent().getClassName());
		// Robolectric does not launch the activity itself, so a fresh instance is built here from
		// the captured intent.
		return start(c, intent);
	}

	protected static String nextName(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Gives null when nothing was launched, and also consumes the intent.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	protected static boolean shows(View root, String text) {
		// A view that is not VISIBLE hides its whole subtree, so the search stops there.
		if (root == null || root.getVisibility() != View.VISIBLE)
			return false;
		// This is a substring match, so "登录" is found in "请先登录".
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text))
			return true;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				if (shows(((ViewGroup) root).getChildAt(i), text))
					return true;
		return false;
	}

	protected static boolean shows(Activity a, String text) {
		return shows(a.getWindow().getDecorView(), text);
	}

	/** The text of the latest toast, from Toast.makeText or a custom toast view. */
	protected static String toast() {
		if (ShadowToast.getLatestToast() == null)
			return null;
		String t = ShadowToast.getTextOfLatestToast();
		// Toasts built with a custom view have no plain text, so an empty result falls through to
		// that view.
		if (t != null && t.length() > 0)
			return t;
		View v = ShadowToast.getLatestToast().getView();
		return v == null ? null : text(v);
	}

	/** Whether any custom-view toast (Alert_Toast) shown so far held text. */
	protected static boolean toasted(String text) {
		for (android.widget.Toast t : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
			// Unlike `shows`, the text must equal the first non-empty text in the view, not just
			// appear in it.
			if (t.getView() != null && text.equals(text(t.getView())))
				return true;
		}
		return false;
	}

	/**
	 * Searches depth first and returns the first non-empty TextView text. A TextView at the root
	 * with empty text returns "", while a group with no text returns null.
	 */
	static String text(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = text(((ViewGroup) v).getChildAt(i));
				if (t != null && t.length() > 0)
					return t;
			}
		return null;
	}
}
