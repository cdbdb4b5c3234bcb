/*
 * Drives the login screen against a fresh backend in every test. One test checks that a good login
 * stores the account, announces it once and closes the screen. The other checks that refusals
 * leave the screen open. The static helpers enter text, click, advance the main looper and read
 * toasts, dialogs and login messages without real input, and the other account tests import them.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.newactivity.HomePageActivity;
import com.galnovik.msgcenter.EventArg;
import com.galnovik.msgcenter.EventListener;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 1: password login; empty fields and a wrong password are refused. Helpers for the Account*Test classes. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		AccountManager.getInstance().Logout();
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	/**
	 * Sets the text directly, with no key events and no focus change, so checks that run when a
	 * field loses focus are not triggered.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs what the click posted to the main looper. It does not wait for delayed tasks
		// or for replies still on other threads.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the latest toast, in the app's own layout (Alert_Toast) or a plain one. */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		View v = t.getView();
		// The app's own toasts carry a view containing tvTitleToast. When that view is absent, the
		// plain toast text is used.
		if (v != null && v.findViewById(R.id.tvTitleToast) != null)
			return ((TextView) v.findViewById(R.id.tvTitleToast)).getText().toString();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The message of the latest CustomDialog (Alert). */
	static String dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Null when no dialog was shown. A latest dialog without an R.id.message view makes this
		// throw.
		return d == null ? null : ((TextView) d.findViewById(R.id.message)).getText().toString();
	}

	static void idle(long ms) {
		// Advances the main looper's clock by ms, running every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Counts MsgConst.LOGIN_SUCCESS posts from now on. */
	static int[] countLoginPosts() {
		// A one-element array, so the anonymous listener can increment a count that the caller
		// reads afterwards.
		final int[] posts = new int[1];
		MsgCenter.getInstance().RegisterListener(MsgConst.LOGIN_SUCCESS, new EventListener() {
			public void doEvent(int eventId, Object event, EventArg e) {
				posts[0]++;
			}
		});
		return posts;
	}

	@Test
	public void loginStoresAccountAndTellsMainActivity() {
		int[] posts = countLoginPosts();
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// While logged out, this menu entry opens the login screen.
		click(home, R.id.homepage_dologin);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		type(login, R.id.login_name_edit, "alice");
		type(login, R.id.login_pwd_edit, "123456");
		click(login, R.id.login_submit);
		// The reply comes back from the backend asynchronously, so the test polls instead of
		// asserting at once.
		TestSupport.waitFor(() -> AccountManager.getInstance().IsLogin());
		assertEquals("1", AccountManager.getInstance().getUserid());
		assertEquals("alice", AccountManager.getInstance().getUsername());
		assertEquals("登录成功！", toast());
		// Exactly one post: the success must be announced once, not once per handler.
		assertEquals(1, posts[0]);
		// The screen is checked only after 300 ms of looper time, so a delayed finish is also
		// seen.
		idle(300);
		assertTrue(login.isFinishing());
	}

	@Test
	public void emptyFieldsAndWrongPasswordAreRefused() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With nothing typed, the refusal comes before any request, so its toast is there right
		// after the click.
		click(login, R.id.login_submit);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.login_name_edit, "alice");
		// A password of spaces only is refused the same way as an empty one.
		type(login, R.id.login_pwd_edit, "  ");
		click(login, R.id.login_submit);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		type(login, R.id.login_pwd_edit, "654321");
		click(login, R.id.login_submit);
		// This refusal comes from the backend, so the test waits for the toast.
		TestSupport.waitFor(() -> "用户名或密码错误".equals(toast()));
		assertFalse(AccountManager.getInstance().IsLogin());
		// After the refusal the submit button can be used again, so the user can retry.
		assertTrue(login.findViewById(R.id.login_submit).isClickable());
		idle(300);
		assertFalse(login.isFinishing());
	}
}
