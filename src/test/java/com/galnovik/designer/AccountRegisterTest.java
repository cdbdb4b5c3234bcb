/*
 * Drives the registration screen under Robolectric against a backend started fresh for each test,
 * using the type, click and toast helpers shared from AccountLoginTest. Each successful path fills
 * the four fields, requests an SMS code and waits for the sent toast before typing the code and
 * submitting, since submit is refused while no code was requested. AccountManager is a singleton
 * whose login state outlives a test, so it is logged out both before and after each one. The SNS
 * test then asks the backend through DoSnSLoginScene which user the platform account now maps to,
 * proving registration bound it.
 */
package com.galnovik.designer;

import static com.galnovik.designer.AccountLoginTest.click;
import static com.galnovik.designer.AccountLoginTest.toast;
import static com.galnovik.designer.AccountLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.DoSnSLoginScene;
import com.galnovik.model.SnSLoginItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Job 2: register from the login screen (free phone, SMS code, register, log in), its refusals, and the SNS bind. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

	/**
	 * The exact toast text the screen shows once the code request succeeded; getCode polls for
	 * this text, so a change to the screen's message breaks every registration test here.
	 */
	private static final String SENT = "验证码请求已发送，请稍后查收短信息！";
	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		// Logging out before the test matters because the singleton may still hold a session from
		// another test class run in the same process.
		AccountManager.getInstance().Logout();
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	/**
	 * pwd and pwd1 are the password and its repeat; passing different values is how
	 * registerRefusals provokes the mismatch refusal.
	 */
	private static void fill(Activity reg, String name, String pwd, String pwd1, String phone) {
		type(reg, R.id.register_name_edit, name);
		type(reg, R.id.register_pwd_edit, pwd);
		type(reg, R.id.register_pwd1_edit, pwd1);
		type(reg, R.id.register_phone_edit, phone);
	}

	/**
	 * The code request runs against the backend asynchronously, so this waits for the sent toast
	 * instead of sleeping a fixed time.
	 */
	private static void getCode(Activity reg) {
		click(reg, R.id.button_getcode);
		TestSupport.waitFor(() -> SENT.equals(toast()));
	}

	@Test
	public void registerFromLoginThenLoggedIn() {
		// posts[0] must end at exactly 1, showing that registering logs the user in with a single
		// login post.
		int[] posts = AccountLoginTest.countLoginPosts();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_register_btn);
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
		// The default is true, so a missing extra fails this check; the login screen must open a
		// plain, non-SNS registration.
		assertFalse(next.getBooleanExtra("SNS", true));

		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
		fill(reg, "frank", "frank1", "frank1", "13900000100");
		getCode(reg);
		type(reg, R.id.edittext_code, "123456");
		click(reg, R.id.register_submit);
		TestSupport.waitFor(() -> AccountManager.getInstance().IsLogin());
		assertEquals("frank", AccountManager.getInstance().getUsername());
		assertEquals("13900000100", AccountManager.getInstance().getPhone());
		assertEquals(1, posts[0]);
		// Gives the main looper 300 ms after login so the screen can close itself before
		// isFinishing is checked.
		AccountLoginTest.idle(300);
		assertTrue(reg.isFinishing());
	}

	@Test
	public void registerRefusals() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The repeated password differs, so the first submit is refused locally with the mismatch
		// toast, checked at once with no backend wait.
		fill(reg, "frank", "frank1", "frank2", "13900000100");
		click(reg, R.id.register_submit);
		assertEquals("两次密码输入不一致", toast());
		type(reg, R.id.register_pwd1_edit, "frank1");
		click(reg, R.id.register_submit);
		// With matching passwords but no code requested yet, submit is refused again.
		assertEquals("请先获取验证码", toast());

		// This number already belongs to an account in the backend, so the code request itself is
		// refused.
		type(reg, R.id.register_phone_edit, "13800000001");
		click(reg, R.id.button_getcode);
		TestSupport.waitFor(() -> "该手机号已被注册".equals(toast()));

		type(reg, R.id.register_phone_edit, "13900000100");
		getCode(reg);
		// A wrong code must leave the user logged out and the submit button clickable again, so
		// the user can retry.
		type(reg, R.id.edittext_code, "000000");
		click(reg, R.id.register_submit);
		TestSupport.waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(AccountManager.getInstance().IsLogin());
		assertTrue(reg.findViewById(R.id.register_submit).isClickable());
	}

	@Test
	public void snsRegisterBindsThePlatformAccount() {
		// SNS mode passes the platform account id, its type (5) and a nickname; the nickname is
		// expected to prefill the name field.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("SNS", true)
				.putExtra("accountid", "qq-frank").putExtra("type", 5).putExtra("nickname", "Frank");
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		assertEquals("Frank", AccountLoginTest.text(reg, R.id.register_name_edit));
		fill(reg, "Frank", "frank1", "frank1", "13900000100");
		getCode(reg);
		type(reg, R.id.edittext_code, "123456");
		click(reg, R.id.register_submit);
		TestSupport.waitFor(() -> AccountManager.getInstance().IsLogin());
		// On success the screen returns RESULT_OK to whoever started it for a result.
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());

		// A one-element array lets the anonymous callback hand its result to the test, which polls
		// it with waitFor.
		final SnSLoginItems[] got = new SnSLoginItems[1];
		new DoSnSLoginScene().doScene(new OnSceneCallBack() {
			public void OnSuccess(Object result, NetSceneBase scene) {
				got[0] = (SnSLoginItems) result;
			}

			public void OnFailed(int status, String info, NetSceneBase scene) {
			}
		}, 5, "qq-frank", "Frank");
		TestSupport.waitFor(() -> got[0] != null);
		// The uid the backend reports for the platform account must be the newly logged-in user's
		// id.
		assertEquals(AccountManager.getInstance().getUserid(), got[0].item.uid);
		assertEquals("0", got[0].item.is_register);
	}
}
