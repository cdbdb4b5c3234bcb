/*
 * Covers the settings screen. A logged-in user walks from the home screen into settings and
 * through each entry: the update check, recommended users, feedback, contact with its dial button,
 * and the entry that opens the splash screen. Other tests check that recommended users and
 * feedback send a logged-out user to login, and that feedback refuses blank text before it is
 * sent. The helpers come from `SnsLoginTest` rather than `PlantTestBase`, and this class starts
 * and stops its own backend.
 */
package com.galnovik.designer.newactivity;

import static com.galnovik.designer.SnsLoginTest.await;
import static com.galnovik.designer.SnsLoginTest.click;
import static com.galnovik.designer.SnsLoginTest.next;
import static com.galnovik.designer.SnsLoginTest.text;
import static com.galnovik.designer.SnsLoginTest.toast;
import static com.galnovik.designer.SnsLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.MoreContactActivity;
import com.galnovik.designer.MoreHelpActivity;
import com.galnovik.designer.MoreSuggestActivity;
import com.galnovik.designer.R;
import com.galnovik.support.TestSupport;
import com.galnovik.tools.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 7: the settings screen's entries, update check, feedback, contact and help pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSetTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		AccountManager.getInstance().Logout();
	}

	@After
	public void tearDown() {
		backend.stop();
		// Logging out again after the test keeps the login made inside a test from reaching the
		// next test class.
		AccountManager.getInstance().Logout();
	}

	@Test
	public void settingsEntriesOpenTheirScreens() {
		TestSupport.login("alice", "123456");
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		click(home, R.id.homepage_set);
		// Here `next` yields the launched intent, and the settings screen is built from it.
		SetActivity set = Robolectric.buildActivity(SetActivity.class, next(home, SetActivity.class)).setup().get();
		assertEquals("更多", text(set, R.id.title_bar_textview));

		click(set, R.id.set_updata_linear);
		// The expected text joins a fixed message with the app's own version name, so the check
		// holds for any build. It is polled because the check waits for a backend reply.
		await(() -> ("当前已是最新版本,版本号：" + Util.getAppVersionName(set)).equals(toast()));
		click(set, R.id.set_getuser_linear);
		// Being logged in, the user reaches the recommended users screen instead of login.
		// `recommendedUsersNeedLogin` covers the other case.
		next(set, GetRecommendUserActivity.class);
		click(set, R.id.set_sendbug_linear);
		next(set, MoreSuggestActivity.class);
		click(set, R.id.set_adv_linear);
		MoreContactActivity contact = Robolectric.buildActivity(MoreContactActivity.class,
				next(set, MoreContactActivity.class)).setup().get();
		assertTrue(text(contact, R.id.more_title).startsWith(contact.getString(R.string.app_name)));
		click(contact, R.id.contact_phone);
		// Only the dial action is checked, not the number it carries.
		assertEquals(Intent.ACTION_DIAL, shadowOf(contact).getNextStartedActivity().getAction());
		click(contact, R.id.more_back_btn);
		assertTrue(contact.isFinishing());

		click(set, R.id.set_tru_linear);
		next(set, Splash_welcomeActivity.class);
		// Opening the splash screen also finishes settings.
		assertTrue(set.isFinishing());
		click(set, R.id.title_bar_image_left);

		// The help screen is built on its own, not reached through settings.
		MoreHelpActivity help = Robolectric.buildActivity(MoreHelpActivity.class).setup().get();
		click(help, R.id.more_back_btn);
		assertTrue(help.isFinishing());
	}

	@Test
	public void recommendedUsersNeedLogin() {
		// `setUp` leaves the user logged out, so the tap must lead to login.
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		click(set, R.id.set_getuser_linear);
		next(set, LoginActivity.class);
	}

	@Test
	public void feedbackNeedsLoginAndTextThenIsSent() {
		MoreSuggestActivity suggest = Robolectric.buildActivity(MoreSuggestActivity.class).setup().get();
		type(suggest, R.id.more_suggest_edit, "希望增加更多植物");
		click(suggest, R.id.more_suggest_submit);
		// Read without waiting: the logged-out refusal is expected as soon as the button is
		// tapped.
		assertEquals("请先登录后再提交信息！", toast());
		next(suggest, LoginActivity.class);

		// The login happens while the feedback screen stays open, so the screen must read the
		// login state when submit is tapped.
		TestSupport.login("carol", "abc123");
		type(suggest, R.id.more_suggest_edit, "   ");
		click(suggest, R.id.more_suggest_submit);
		await(() -> "请输入反馈内容".equals(toast()));
		// A refused submit leaves the screen open so the user can correct the text.
		assertFalse(suggest.isFinishing());

		type(suggest, R.id.more_suggest_edit, "希望增加更多植物");
		click(suggest, R.id.more_suggest_submit);
		await(() -> "提交成功，谢谢！".equals(toast()));
		// Finishing is awaited on its own, since it may come after the success toast.
		await(() -> suggest.isFinishing());
	}
}
