/*
 * Tests the home screen without the shared base helpers: each test builds HomePageActivity with
 * its own controller and wraps the activity's feed callback before setup so that every reply is
 * counted. Tests then wait on that counter with TestSupport.waitFor instead of on view state. The
 * backend is started only by tests that need it, and it can also be started partway through.
 * tearDown logs out and stops it so no login or server outlives a test.
 */
package com.galnovik.designer.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.DemandmainActivity;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.R;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** The home screen: the paged feed, its failure path, the side menu with the login state, and back. */
@RunWith(RobolectricTestRunner.class)
public class LaunchHomeTest {

	private Backend backend;
	private HomePageActivity home;
	/**
	 * Both success and failure replies count, so a test waits for the nth reply whatever its
	 * outcome.
	 */
	private int replies;

	@After
	public void tearDown() {
		AccountManager.getInstance().Logout();
		if (backend != null)
			backend.stop();
	}

	/** Opens the home screen, counting the feed replies that reach its callback. */
	private HomePageActivity open() {
		// The activity is only built here, and setup runs after the callback swap. That way the
		// first feed load, which happens during setup, is already counted.
		ActivityController<HomePageActivity> c = Robolectric.buildActivity(HomePageActivity.class);
		home = c.get();
		// The app's own callback is kept and forwarded to, so the activity still updates its list
		// on each reply.
		final OnSceneCallBack app = home.callBack;
		// Reset because one test can open the screen twice.
		replies = 0;
		home.callBack = new OnSceneCallBack() {
			public void OnSuccess(Object data, NetSceneBase scene) {
				replies++;
				app.OnSuccess(data, scene);
			}

			public void OnFailed(int status, String info, NetSceneBase scene) {
				replies++;
				app.OnFailed(status, info, scene);
			}
		};
		c.setup();
		return home;
	}

	private int rows() {
		return home.madapter.getCount();
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private String started(int id) {
		home.findViewById(id).performClick();
		// getNextStartedActivity gives back the latest started intent; if the click started
		// nothing it is null and this throws.
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void feedPagesDownAndUp() {
		backend = TestSupport.startBackend();
		open();
		TestSupport.waitFor(() -> replies == 1);
		// The first page holds five rows; the pull-up adds page 2's three rows for eight.
		assertEquals(5, rows());
		assertTrue(home.homepage_listview.pullUpToRefresh());
		TestSupport.waitFor(() -> replies == 2);
		assertEquals(8, rows());
		assertEquals("滨江花园居住区景观", home.madapter.items.get(7).title);
		// page 3 is empty: nothing is added and the next pull-up asks for page 3 again
		home.homepage_listview.pullUpToRefresh();
		TestSupport.waitFor(() -> replies == 3);
		assertFalse(home.homepage_listview.isRefreshing());
		assertEquals(8, rows());
		assertEquals(2, home.page);
		home.homepage_listview.pullDownToRefresh();
		TestSupport.waitFor(() -> replies == 4);
		// A pull-down reloads page 1 and replaces the list, going back from eight rows to five.
		assertEquals(5, rows());

		// The click passes a null view, so only the position reaches the listener, and the started
		// intent must carry that row's hid.
		home.mlistview.performItemClick(null, 1, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(LandscapeGallery_DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("8", detail.getStringExtra("hid"));
	}

	@Test
	public void backendDownEndsTheLoadWithAnEmptyList() {
		// No backend is running, so the first load fails.
		open();
		TestSupport.waitFor(() -> replies == 1);
		assertEquals(0, rows());
		// Even a failed load must close the loading dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		home.homepage_listview.pullUpToRefresh();
		TestSupport.waitFor(() -> replies == 2);
		assertFalse(home.homepage_listview.isRefreshing());
		// A failed pull-up must not advance the page counter.
		assertEquals(1, home.page);
		// The backend is started only now, so the pull-down shows the screen recovering after
		// failures.
		backend = TestSupport.startBackend();
		home.homepage_listview.pullDownToRefresh();
		TestSupport.waitFor(() -> replies == 3);
		assertEquals(5, rows());
	}

	@Test
	public void menuShowsLoginStateAndOpensScreens() {
		backend = TestSupport.startBackend();
		open();
		assertEquals("我的景观助手", text(R.id.homepage_username));
		assertEquals("注册/登录", text(R.id.homepage_dologin));
		assertEquals(LoginActivity.class.getName(), started(R.id.homepage_dologin));
		assertEquals(LoginActivity.class.getName(), started(R.id.homepage_user_linear));
		assertEquals(LandscapeGalleryActivity.class.getName(), started(R.id.homepage_tuku));
		assertEquals(FlowerActivity.class.getName(), started(R.id.homepage_plant));
		assertEquals(DemandmainActivity.class.getName(), started(R.id.homepage_need));
		assertEquals(SetActivity.class.getName(), started(R.id.homepage_set));
		assertEquals(LandscapeGalleryActivity.class.getName(), started(R.id.title_bar_image_right));

		TestSupport.login("alice", "123456");
		// Opening again builds a new activity, so the menu reads the new login state.
		open();
		assertEquals("alice", text(R.id.homepage_username));
		assertEquals("退出登录", text(R.id.homepage_dologin));
		home.findViewById(R.id.homepage_user_linear).performClick();
		Intent me = shadowOf(home).getNextStartedActivity();
		assertEquals(PersonalInformationActivity.class.getName(), me.getComponent().getClassName());
		assertEquals("1", me.getStringExtra("U_ID"));
		// While logged in, the same button logs out at once, so both labels reset and the stored
		// user id becomes empty.
		home.findViewById(R.id.homepage_dologin).performClick();
		assertEquals("注册/登录", text(R.id.homepage_dologin));
		assertEquals("我的景观助手", text(R.id.homepage_username));
		assertEquals("", AccountManager.getInstance().getUserid());
	}

	@Test
	public void backClosesTheMenuThenAsksBeforeExiting() {
		backend = TestSupport.startBackend();
		open();
		View menu = home.findViewById(R.id.homepage_left_linear);
		home.findViewById(R.id.title_bar_image_left).performClick();
		assertTrue(menu.isShown());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only closes the open menu; the second one shows the exit
		// confirmation, and its positive button finishes the activity.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(menu.isShown());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals("确定要退出吗？", ((TextView) ask.findViewById(R.id.message)).getText().toString());
		ask.findViewById(android.R.id.button1).performClick();
		assertTrue(home.isFinishing());
	}
}
