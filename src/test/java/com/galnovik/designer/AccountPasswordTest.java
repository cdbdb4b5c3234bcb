/*
 * Walks the lost-password flow across its three screens: phone number, SMS code, then the new
 * password twice. It also covers the password change screen, all against a fresh backend with the
 * account logged out at both ends of each test. Screens are built directly from intents, and each
 * started intent is checked for its target and extras before the next screen is built from it.
 * Success is confirmed by logging in with the new password afterwards, and refusal by staying
 * logged in or by starting nothing. Code screens are collected so that tearDown can stop their
 * countdowns.
 */
package com.galnovik.designer;

import static com.galnovik.designer.AccountLoginTest.click;
import static com.galnovik.designer.AccountLoginTest.dialog;
import static com.galnovik.designer.AccountLoginTest.text;
import static com.galnovik.designer.AccountLoginTest.toast;
import static com.galnovik.designer.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** Jobs 3 and 4: find a lost password (phone, SMS code, new password twice) and change the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {

	private Backend backend;
	/**
	 * Every code screen a test builds, whether through codeScreen or directly.
	 */
	private final List<FindPasswordone> codeScreens = new ArrayList<FindPasswordone>();

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		AccountManager.getInstance().Logout();
	}

	@After
	public void tearDown() {
		// ends the countdown threads
		for (FindPasswordone one : codeScreens)
			ReflectionHelpers.setField(one, "isCounting", false);
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	private FindPasswordone codeScreen(String phone) {
		// The screen is built from an intent carrying only the phone number, the extra
		// FindPassword is seen passing on.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPasswordone.class).putExtra("phone", phone);
		FindPasswordone one = Robolectric.buildActivity(FindPasswordone.class, intent).setup().get();
		codeScreens.add(one);
		return one;
	}

	/** Types into a field that a focus change then leaves, as a user moving on does. */
	private static void typeAndLeave(Activity a, int id, String text, int nextId) {
		// Focus is moved onto the field and then away, so a check tied to losing focus runs on the
		// new text. type alone would not trigger it.
		a.findViewById(id).requestFocus();
		type(a, id, text);
		a.findViewById(nextId).requestFocus();
	}

	private static Intent next(Activity a, Class<?> expected) {
		// getNextStartedActivity consumes the intent. The waits use peekNextStartedActivity, which
		// leaves the intent in place for this check.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void findPasswordThenLoggedOutAtMainScreen() {
		// bob is logged in first so the test can show that a password reset ends the session.
		TestSupport.login("bob", "123456");
		FindPassword find = Robolectric.buildActivity(FindPassword.class).setup().get();
		// The spaces around the number are trimmed before it is passed on, as the check on the
		// extra shows.
		type(find, R.id.find_pwd_phone_edit, " 13800000002 ");
		click(find, R.id.find_pwd_submit);
		// The number is checked with the backend before the next screen starts, so the test polls.
		TestSupport.waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
		Intent intent = next(find, FindPasswordone.class);
		assertEquals("13800000002", intent.getStringExtra("phone"));

		FindPasswordone one = Robolectric.buildActivity(FindPasswordone.class, intent).setup().get();
		codeScreens.add(one);
		// Digits on the timer mean the code request went out and the countdown started.
		TestSupport.waitFor(() -> text(one, R.id.find_pwd_code_time).matches("\\d+"));
		type(one, R.id.find_pwd_phone_code, "123456");
		click(one, R.id.find_pwd_code_submit);
		TestSupport.waitFor(() -> shadowOf(one).peekNextStartedActivity() != null);
		intent = next(one, FindPasswordTwo.class);
		// The code typed here is handed on to the last screen along with the phone number.
		assertEquals("123456", intent.getStringExtra("code"));

		FindPasswordTwo two = Robolectric.buildActivity(FindPasswordTwo.class, intent).setup().get();
		// The first field is left before the confirmation is typed.
		typeAndLeave(two, R.id.find_pwd_input, "bobnew1", R.id.find_pwd_input_again);
		type(two, R.id.find_pwd_input_again, "bobnew1");
		click(two, R.id.find_pwd_finish);
		TestSupport.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null);
		next(two, MainActivity.class);
		assertFalse(AccountManager.getInstance().IsLogin());
		// Logging in with the new password confirms the backend stored it.
		TestSupport.login("bob", "bobnew1");
	}

	@Test
	public void findPasswordRefusals() {
		FindPassword find = Robolectric.buildActivity(FindPassword.class).setup().get();
		// A number that is too short is refused on the spot with a dialog.
		type(find, R.id.find_pwd_phone_edit, "1380000");
		click(find, R.id.find_pwd_submit);
		assertEquals("无效手机号", dialog());
		// A well-formed number that is not registered is refused by the backend, and no screen
		// starts.
		type(find, R.id.find_pwd_phone_edit, "13900000999");
		click(find, R.id.find_pwd_submit);
		TestSupport.waitFor(() -> "该手机号尚未注册".equals(toast()));
		assertNull(shadowOf(find).getNextStartedActivity());

		FindPasswordone one = codeScreen("13800000002");
		type(one, R.id.find_pwd_phone_code, "000000");
		click(one, R.id.find_pwd_code_submit);
		TestSupport.waitFor(() -> "验证码错误".equals(toast()));
		assertNull(shadowOf(one).getNextStartedActivity());

		// the second entry differs after having matched: no submit
		FindPasswordTwo two = Robolectric.buildActivity(FindPasswordTwo.class, twoIntent()).setup().get();
		typeAndLeave(two, R.id.find_pwd_input, "bobnew1", R.id.find_pwd_input_again);
		type(two, R.id.find_pwd_input_again, "bobnew1");
		type(two, R.id.find_pwd_input_again, "bobnew2");
		click(two, R.id.find_pwd_finish);
		assertEquals("两次密码不一致", dialog());
		assertNull(shadowOf(two).getNextStartedActivity());
	}

	@Test
	public void confirmationShortenedAfterMatchingIsRefused() {
		FindPasswordTwo two = Robolectric.buildActivity(FindPasswordTwo.class, twoIntent()).setup().get();
		// typed into the confirmation before the first field was left: the character goes, no crash
		EditText again = two.findViewById(R.id.find_pwd_input_again);
		again.requestFocus();
		again.getText().insert(0, "1");
		// The confirmation stays empty while the first field has not been left.
		assertEquals("", again.getText().toString());
		typeAndLeave(two, R.id.find_pwd_input, "bobnew1", R.id.find_pwd_input_again);
		type(two, R.id.find_pwd_input_again, "bobnew1");
		// Shortened to a prefix of the first entry after having matched it in full.
		type(two, R.id.find_pwd_input_again, "bobnew");
		// Cleared so that a dialog left from an earlier step cannot satisfy the assertion below.
		ShadowDialog.reset();
		click(two, R.id.find_pwd_finish);
		assertEquals("两次密码不一致", dialog());
		assertNull(shadowOf(two).getNextStartedActivity());

		TestSupport.login("carol", "abc123");
		PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
		typeAndLeave(change, R.id.pwd_old, "abc123", R.id.pwd_new);
		// Polls the screen's flag_old field until it is true. It is set after the old password has
		// been left and checked, and the later steps rely on it.
		TestSupport.waitFor(() -> ReflectionHelpers.getField(change, "flag_old"));
		typeAndLeave(change, R.id.pwd_new, "xyz789", R.id.pwd_new_re);
		type(change, R.id.pwd_new_re, "xyz789");
		type(change, R.id.pwd_new_re, "xyz78");
		click(change, R.id.pwd_sure);
		// With no reply to wait for, 500 ms of looper time pass before the session is checked.
		AccountLoginTest.idle(500);
		assertTrue(AccountManager.getInstance().IsLogin());
		// Logging in with the old password shows it was not changed.
		TestSupport.login("carol", "abc123");
	}

	/**
	 * The extras the code screen passes on: the code and the phone number.
	 */
	private static Intent twoIntent() {
		return new Intent(RuntimeEnvironment.getApplication(), FindPasswordTwo.class).putExtra("code", "123456")
				.putExtra("phone", "13800000002");
	}

	@Test
	public void codeResentOnlyAfterCountdown() {
		FindPasswordone one = codeScreen("13800000002");
		TestSupport.waitFor(() -> text(one, R.id.find_pwd_code_time).matches("\\d+"));
		// Cleared so that only a dialog caused by the next click counts.
		ShadowDialog.reset();
		// Tapping the timer while it counts must not request a new code.
		click(one, R.id.find_pwd_code_time);
		assertNull(ShadowDialog.getLatestDialog());

		// an unknown number: the request fails, the countdown stops, a new one starts on resend
		FindPasswordone stopped = codeScreen("13900000999");
		// When the request fails, counting stops and the get-code label returns.
		TestSupport.waitFor(() -> text(stopped, R.id.find_pwd_code_time).equals("获取验证码"));
		click(stopped, R.id.find_pwd_code_time);
		assertEquals("验证码请求已发送，请稍后查收短信息！", dialog());
		// After a resend the countdown runs again.
		TestSupport.waitFor(() -> text(stopped, R.id.find_pwd_code_time).matches("\\d+"));
	}

	@Test
	public void changePasswordThenLoggedOut() {
		TestSupport.login("carol", "abc123");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Reached through the My hub, as a user would reach it.
		click(main, R.id.msg_linear);
		click(main, R.id.my_password_change);
		Intent intent = next(main, PasswordChangeActivity.class);
		PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class, intent).setup().get();
		typeAndLeave(change, R.id.pwd_old, "abc123", R.id.pwd_new);
		TestSupport.waitFor(() -> ReflectionHelpers.getField(change, "flag_old"));
		typeAndLeave(change, R.id.pwd_new, "xyz789", R.id.pwd_new_re);
		type(change, R.id.pwd_new_re, "xyz789");
		click(change, R.id.pwd_sure);
		TestSupport.waitFor(() -> "密码修改成功".equals(toast()));
		// A successful change ends the session, and the main screen is started.
		assertFalse(AccountManager.getInstance().IsLogin());
		next(change, MainActivity.class);
		TestSupport.login("carol", "xyz789");
	}

	@Test
	public void changePasswordNeedsOldPasswordAndMatch() {
		TestSupport.login("carol", "abc123");
		PasswordChangeActivity change = Robolectric.buildActivity(PasswordChangeActivity.class).setup().get();
		// Leaving the old-password field checks it with the backend, and a wrong one is refused
		// with a toast.
		typeAndLeave(change, R.id.pwd_old, "wrong1", R.id.pwd_new);
		TestSupport.waitFor(() -> "旧密码错误".equals(toast()));
		typeAndLeave(change, R.id.pwd_new, "xyz789", R.id.pwd_new_re);
		type(change, R.id.pwd_new_re, "xyz789");
		// This submit comes after a refused old password. The checks at the end show it changed
		// nothing.
		click(change, R.id.pwd_sure);

		typeAndLeave(change, R.id.pwd_old, "abc123", R.id.pwd_new);
		TestSupport.waitFor(() -> ReflectionHelpers.getField(change, "flag_old"));
		// Only the confirmation is changed, and the mismatch toast appears on typing without
		// leaving the field.
		type(change, R.id.pwd_new_re, "xyz780");
		assertEquals("两次密码输入不一致", toast());
		click(change, R.id.pwd_sure);
		AccountLoginTest.idle(500);
		assertTrue(AccountManager.getInstance().IsLogin());
		// Started intents queue up until taken, so null here also shows that the earlier submit
		// started nothing.
		assertNull(shadowOf(change).getNextStartedActivity());
		// The old password still works, so neither submit changed it.
		TestSupport.login("carol", "abc123");
	}
}
