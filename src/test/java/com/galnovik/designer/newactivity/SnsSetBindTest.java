/*
 * Binds and unbinds platform accounts from the settings screen, against the backend and the Umeng
 * authorization state. `platformAccount` sets the account the platform login will report, as an id
 * and a display name. Tapping an unbound entry binds it, the entry then shows the account name,
 * and a fresh settings screen reads the binding back. A second tap unbinds and removes the
 * authorization. Other tests check that a logged-out tap leads to login, that an account already
 * bound to another user is refused, and that a cancelled authorization leaves the platform
 * unauthenticated.
 */
package com.galnovik.designer.newactivity;

import static com.galnovik.designer.SnsLoginTest.await;
import static com.galnovik.designer.SnsLoginTest.click;
import static com.galnovik.designer.SnsLoginTest.next;
import static com.galnovik.designer.SnsLoginTest.platformAccount;
import static com.galnovik.designer.SnsLoginTest.text;
import static com.galnovik.designer.SnsLoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BtAPP;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.R;
import com.galnovik.support.TestSupport;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 6: bind and unbind platform accounts in the settings screen (GetSnsBindInfo, DoSnSBindLogin, DeleteSns). */
@RunWith(RobolectricTestRunner.class)
public class SnsSetBindTest {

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
		// Clears the platform account, so later tests do not log in through it.
		platformAccount(null);
	}

	@Test
	public void bindThenUnbindSinaFromSettings() {
		TestSupport.login("alice", "123456");
		// The part after the comma is the name the settings entry is expected to show.
		platformAccount("sina-alice,AliceWB");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		click(home, R.id.homepage_set);
		SetActivity set = Robolectric.buildActivity(SetActivity.class, next(home, SetActivity.class)).setup().get();
		click(set, R.id.set_sina_linear);
		// Polled, because the label changes only after the backend accepts the binding.
		await(() -> "AliceWB".equals(text(set, R.id.set_sina)));

		// A new settings screen reads the binding back from the backend, and a tap now unbinds.
		SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
		await(() -> "AliceWB".equals(text(again, R.id.set_sina)));
		assertEquals("绑定微信", text(again, R.id.set_weixin));
		// Binding also keeps the SINA authorization in the Umeng helper, and the unbind below must
		// remove it.
		assertTrue(OauthHelper.isAuthenticated(BtAPP.getInstance(), SHARE_MEDIA.SINA));
		click(again, R.id.set_sina_linear);
		await(() -> "绑定新浪微博".equals(text(again, R.id.set_sina)));
		await(() -> !OauthHelper.isAuthenticated(BtAPP.getInstance(), SHARE_MEDIA.SINA));
		SetActivity third = Robolectric.buildActivity(SetActivity.class).setup().get();
		// With a condition that is already true, this only runs the pending main-looper tasks
		// once.
		TestSupport.waitFor(() -> true);
		assertEquals("绑定新浪微博", text(third, R.id.set_sina));
	}

	@Test
	public void bindNeedsLoginAndRefusesAnAccountOfAnotherUser() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		click(set, R.id.set_weixin_linear);
		// Logged out, the WeChat entry leads to login instead of starting authorization.
		next(set, LoginActivity.class);

		TestSupport.login("alice", "123456");
		// This account id is one the backend already holds for another user, so the bind is
		// refused.
		platformAccount("sina-erin,Erin");
		SetActivity mine = Robolectric.buildActivity(SetActivity.class).setup().get();
		click(mine, R.id.set_sina_linear);
		await(() -> "该帐号已被其他用户绑定".equals(toast()));
		// After the refusal the label still offers to bind.
		assertEquals("绑定新浪微博", text(mine, R.id.set_sina));

		// With no platform account set, authorization is cancelled, and the toast ends with the
		// cancel reason.
		platformAccount(null);
		click(mine, R.id.set_tencent_linear);
		await(() -> toast().endsWith("授权失败：取消授权"));
		// The tencent entry is checked against the QQ platform.
		assertFalse(OauthHelper.isAuthenticated(BtAPP.getInstance(), SHARE_MEDIA.QQ));
	}
}
