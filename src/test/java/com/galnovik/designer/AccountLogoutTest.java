/*
 * Logs alice in and marks three sharing platforms as signed in before each test. Each test then
 * logs out through one entry point and checks the account and the platform sign-ins. The checks
 * follow the click with no waiting, so logout must finish on the main thread.
 */
package com.galnovik.designer;

import static com.galnovik.designer.AccountLoginTest.click;
import static com.galnovik.designer.AccountLoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.newactivity.HomePageActivity;
import com.galnovik.support.TestSupport;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 5: log out from the home menu and from the My hub: the account is cleared, the platform sign-ins dropped. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutTest {

	/**
	 * The platforms whose stored sign-ins a logout must clear.
	 */
	private static final SHARE_MEDIA[] PLATFORMS = { SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN };
	private final Context app = RuntimeEnvironment.getApplication();
	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		TestSupport.login("alice", "123456");
		for (SHARE_MEDIA p : PLATFORMS)
			OauthHelper.setAuthenticated(app, p, true);
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	@Test
	public void logoutFromHomeMenu() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		assertEquals("退出登录", text(home, R.id.homepage_dologin));
		// While logged in, the same menu entry logs out instead of opening login.
		click(home, R.id.homepage_dologin);
		assertFalse(AccountManager.getInstance().IsLogin());
		// The username becomes an empty string, not null.
		assertEquals("", AccountManager.getInstance().getUsername());
		assertEquals("注册/登录", text(home, R.id.homepage_dologin));
		for (SHARE_MEDIA p : PLATFORMS)
			assertFalse(p.name(), OauthHelper.isAuthenticated(app, p));
	}

	@Test
	public void logoutFromMyHub() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// msg_linear switches MainActivity to the My hub, where the logout entry is.
		click(main, R.id.msg_linear);
		click(main, R.id.my_exit_Login);
		assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(AccountManager.getInstance().IsLogin());
		assertFalse(OauthHelper.isAuthenticated(app, SHARE_MEDIA.SINA));
		// Logging out from the hub also closes the main screen.
		assertTrue(main.isFinishing());
	}
}
