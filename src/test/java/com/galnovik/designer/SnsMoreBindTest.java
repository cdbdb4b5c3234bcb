/*
 * Exercises the bind rows of the more/settings screen against the backend. Tapping a platform row
 * signs in with the account named by the property, shows a confirm dialog and then sends the bind;
 * tapping the row again offers to unbind. sinaBound asks the backend through the app's own
 * bind-info scene, so the assertions check stored state as well as the UI. Helpers come from
 * SnsLoginTest, and setUp and tearDown reset the backend, the login and the static dbHelper.
 */
package com.galnovik.designer;

import static com.galnovik.designer.SnsLoginTest.await;
import static com.galnovik.designer.SnsLoginTest.click;
import static com.galnovik.designer.SnsLoginTest.confirm;
import static com.galnovik.designer.SnsLoginTest.next;
import static com.galnovik.designer.SnsLoginTest.platformAccount;
import static com.galnovik.designer.SnsLoginTest.text;
import static com.galnovik.designer.SnsLoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.GetSnsBindInfoItems;
import com.galnovik.designer.logic.GetSnsBindInfoScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 6: bind and unbind in MoreActivity (CheckSns, DoSnSBindUser2, DeleteSns) and its other entries. */
@RunWith(RobolectricTestRunner.class)
public class SnsMoreBindTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		AccountManager.getInstance().Logout();
		LoginActivity.dbHelper = null;
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
		LoginActivity.dbHelper = null;
		// Clears the account property so it cannot reach other tests.
		platformAccount(null);
	}

	/** The backend's Sina binding of the logged-in user: "1" bound, "0" not. */
	static String sinaBound() {
		// A one-slot array filled by the callback. The wait ends once either reply has arrived.
		final Object[] reply = new Object[1];
		new GetSnsBindInfoScene().doGetPublishScene(new OnSceneCallBack() {
			public void OnSuccess(Object data, NetSceneBase scene) {
				reply[0] = ((GetSnsBindInfoItems) data).sinaapp;
			}

			public void OnFailed(int status, String info, NetSceneBase scene) {
				// On failure the error text is returned as it is, so the equality assertions fail
				// with that message visible.
				reply[0] = info;
			}
		}, AccountManager.getInstance().getUserid());
		TestSupport.waitFor(() -> reply[0] != null);
		return (String) reply[0];
	}

	@Test
	public void bindThenUnbindSina() {
		TestSupport.login("alice", "123456");
		platformAccount("sina-alice,AliceWB");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		click(more, R.id.more_sina_relative);
		// The row shows the platform nickname once sign-in finishes, before the bind is confirmed.
		await(() -> "AliceWB".equals(text(more, R.id.more_sns_sina_textorname)));
		confirm("是否绑定到当前登录用户?");
		await(() -> "绑定成功".equals(toast()));
		assertEquals("1", sinaBound());

		click(more, R.id.more_sina_relative);
		// Once bound, a tap on the row asks to unbind. After unbinding, the label goes back to the
		// unbound text.
		confirm("你确定解除新浪微博社区绑定吗？");
		await(() -> "绑定新浪微博".equals(text(more, R.id.more_sns_sina_textorname)));
		await(() -> "解绑成功".equals(toast()));
		assertEquals("0", sinaBound());
	}

	@Test
	public void loggedOutMoreOpensWithoutLoginUntilABindIsTapped() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// Logged out, opening the screen on its own starts no other screen.
		assertNull(shadowOf(more).getNextStartedActivity());
		click(more, R.id.more_qzone_relative);
		// A bind tap while logged out shows a toast and sends the user to the login screen.
		assertEquals("未登录不能绑定社区，请先登录", toast());
		next(more, LoginActivity.class);

		click(more, R.id.more_help_relative);
		next(more, MoreHelpActivity.class);
		click(more, R.id.more_advise_relative);
		next(more, MoreSuggestActivity.class);
		click(more, R.id.more_contact_us);
		next(more, MoreContactActivity.class);
	}

	@Test
	public void accountOfAnotherUserIsDropped() {
		TestSupport.login("alice", "123456");
		platformAccount("sina-erin,Erin");
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		click(more, R.id.more_sina_relative);
		// An account already bound to another user is refused. The label resets and the backend
		// still reports no binding.
		await(() -> "该微博帐号已被其他用户绑定，请更换微博账号".equals(toast()));
		await(() -> "绑定新浪微博".equals(text(more, R.id.more_sns_sina_textorname)));
		assertEquals("0", sinaBound());
	}
}
