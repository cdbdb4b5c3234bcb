/*
 * Tests sign-in with a platform account and binding that account to an existing user.
 * platformAccount sets a JVM system property that the social-service class reads to choose the
 * account a sign-in completes with; an unset property cancels the sign-in. The static helpers here
 * are shared with the other Sns tests through static imports. They idle the main looper by hand so
 * that posted and delayed UI work runs before an assertion. setUp and tearDown start a fresh
 * backend, log out and clear LoginActivity's static dbHelper so that nothing carries from one test
 * to the next.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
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
import java.util.concurrent.Callable;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.newactivity.HomePageActivity;
import com.galnovik.model.UserInfoItem;
import com.galnovik.model.UserInfoItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.support.TestSupport;
import com.galnovik.ui.my.logic.GetUserInfoScene;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Job 6: sign in with a platform account (LoginActivity's buttons through the sign-in stand-in) and
 * SnsLoginActivity's bind to an existing account. Helpers for the Sns/Settings/Push/Main tests.
 */
@RunWith(RobolectricTestRunner.class)
public class SnsLoginTest {

	/**
	 * Started in setUp and stopped in tearDown, so each test gets its own backend.
	 */
	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		AccountManager.getInstance().Logout();
		// dbHelper is a static field, so clearing it keeps one test's database handle out of the
		// next test.
		LoginActivity.dbHelper = null;
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
		LoginActivity.dbHelper = null;
		// The property applies to the whole process, so it is cleared to keep a test's platform
		// account from reaching the next test.
		System.clearProperty(UMSocialService.ACCOUNT_PROPERTY);
	}

	/** Names the platform account the sign-in stand-in completes with; null cancels. */
	public static void platformAccount(String value) {
		// The value is comma-separated: account id, nickname and an optional avatar. The
		// assertions below read the nickname and avatar back from the logged-in account.
		if (value == null)
			System.clearProperty(UMSocialService.ACCOUNT_PROPERTY);
		else
			System.setProperty(UMSocialService.ACCOUNT_PROPERTY, value);
	}

	/** Runs the main looper, moving its clock on (the screens post delayed steps), until c holds. */
	public static void await(Callable<Boolean> c) {
		// The wait is limited to ten seconds of wall-clock time. Each pass sleeps 5 ms so
		// background replies can arrive, then moves the looper 20 ms on so delayed posts come due.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!c.call()) {
				if (System.currentTimeMillis() > end)
					fail("timed out waiting");
				Thread.sleep(5);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			}
		} catch (Exception e) {
			// fail's AssertionError is an Error and passes through unwrapped. Only exceptions
			// thrown by c are wrapped here, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}

	public static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	public static void click(View v) {
		v.performClick();
		// Idling after the click runs whatever the click posted before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The latest toast's text: the app's own layout (Alert_Toast) or a plain one. */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Null when no toast has been shown.
		if (t == null)
			return null;
		View v = t.getView();
		// Toasts with a custom view hold their text in tvTitleToast. Any other toast is read
		// through the shadow.
		if (v != null && v.findViewById(R.id.tvTitleToast) != null)
			return ((TextView) v.findViewById(R.id.tvTitleToast)).getText().toString();
		return ShadowToast.getTextOfLatestToast();
	}

	/** Taps the positive button of the latest CustomDialog after checking its message. */
	public static void confirm(String message) {
		Dialog d = ShadowDialog.getLatestDialog();
		// Checking the message first makes sure the button pressed belongs to the expected dialog.
		assertEquals(message, ((TextView) d.findViewById(R.id.message)).getText().toString());
		// button1 is the dialog's positive button.
		click(d.findViewById(android.R.id.button1));
	}

	public static Intent next(Activity a, Class<?> expected) {
		Intent next = shadowOf(a).getNextStartedActivity();
		// A launch that did not happen fails as an expected-versus-null mismatch rather than a
		// NullPointerException.
		assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}

	/** The backend's record of a user, through the app's GetUserInfo scene. */
	public static UserInfoItem userInfo(String uid) {
		// A one-slot array lets the anonymous callback pass its reply out. The slot stays null
		// until a reply arrives.
		final Object[] reply = new Object[1];
		new GetUserInfoScene().doScene(new OnSceneCallBack() {
			public void OnSuccess(Object data, NetSceneBase scene) {
				reply[0] = ((UserInfoItems) data).item;
			}

			public void OnFailed(int status, String info, NetSceneBase scene) {
				// On failure the slot holds the error text, so the cast at the end throws
				// ClassCastException and the test fails.
				reply[0] = info;
			}
		}, uid);
		TestSupport.waitFor(() -> reply[0] != null);
		return (UserInfoItem) reply[0];
	}

	@Test
	public void newPlatformAccountIsRegisteredWithItsAvatar() {
		String avatar = "http://127.0.0.1/img/sns-avatar.png";
		// An account id the backend does not know should register a new user with this nickname
		// and avatar.
		platformAccount("sina-new,花园小王," + avatar);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		click(home, R.id.homepage_dologin);
		// The login screen is built from the intent the home screen started, so its extras match a
		// real launch.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(home, LoginActivity.class)).setup().get();
		click(login, R.id.sina_login_btn);
		await(() -> AccountManager.getInstance().IsLogin());
		assertEquals("花园小王", AccountManager.getInstance().getUsername());
		assertEquals(avatar, AccountManager.getInstance().getUserImage());
		String uid = AccountManager.getInstance().getUserid();
		UserInfoItem saved = userInfo(uid);
		// The saved avatar may lag behind the login, so the record is read again up to twenty
		// times before the assertion.
		for (int i = 0; i < 20 && !avatar.equals(saved.useravatar); i++)
			saved = userInfo(uid);
		assertEquals(avatar, saved.useravatar);
		await(() -> login.isFinishing());
	}

	@Test
	public void boundAccountLogsInAndCancelledSignInIsRefused() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With no account set, the sign-in is cancelled. The refusal toast appears and nobody is
		// logged in.
		platformAccount(null);
		click(login, R.id.qq_login_btn);
		await(() -> toast() != null && toast().endsWith("授权失败：取消授权"));
		assertFalse(AccountManager.getInstance().IsLogin());

		// This platform account is expected to log in as existing user id 5 instead of registering
		// a new user.
		platformAccount("sina-erin,Erin");
		click(login, R.id.sina_login_btn);
		await(() -> AccountManager.getInstance().IsLogin());
		assertEquals("5", AccountManager.getInstance().getUserid());
		assertEquals("erin", AccountManager.getInstance().getUsername());
	}

	@Test
	public void snsLoginActivityBindsAnExistingAccount() {
		Intent start = new Intent(BtAPP.getInstance(), SnsLoginActivity.class);
		start.putExtra("accountid", "qq-bob");
		start.putExtra("type", 5);
		start.putExtra("nickname", "BobQQ");
		SnsLoginActivity sns = Robolectric.buildActivity(SnsLoginActivity.class, start).setup().get();
		type(sns, R.id.sns_login_name_edit, "bob");
		type(sns, R.id.sns_login_pwd_edit, "wrong");
		// A wrong password leaves the platform account unbound and nobody logged in.
		click(sns, R.id.sns_login_submit);
		await(() -> "用户名或密码错误".equals(toast()));
		assertFalse(AccountManager.getInstance().IsLogin());

		type(sns, R.id.sns_login_pwd_edit, "123456");
		click(sns, R.id.sns_login_submit);
		// The right password binds the account, logs in and finishes the screen with RESULT_OK.
		await(() -> sns.isFinishing());
		assertEquals("2", AccountManager.getInstance().getUserid());
		assertEquals(Activity.RESULT_OK, shadowOf(sns).getResultCode());

		// The platform account now signs in to bob.
		AccountManager.getInstance().Logout();
		platformAccount("qq-bob,BobQQ");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.qq_login_btn);
		await(() -> AccountManager.getInstance().IsLogin());
		assertEquals("bob", AccountManager.getInstance().getUsername());
	}
}
