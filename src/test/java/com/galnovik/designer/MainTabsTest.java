/*
 * Exercises the tabbed MainActivity against a fresh backend and a logged-out account: the home
 * tab's ads and area entries, the My tab for a logged-in user, ad taps, the back-key exit dialog,
 * ad pages that share an ad, and LeadActivity's guide. The await, click and next helpers come from
 * SnsLoginTest. Teardown logs out, relaxes StrictMode and clears MsgCenter's static instance, so
 * nothing MainActivity registered carries into the next test.
 */
package com.galnovik.designer;

import static com.galnovik.designer.SnsLoginTest.await;
import static com.galnovik.designer.SnsLoginTest.click;
import static com.galnovik.designer.SnsLoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import android.app.Dialog;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.support.TestSupport;
import com.galnovik.ui.home.MyViewpager;
import com.galnovik.ui.msg.logic.GetSysMessageScene;
import com.galnovik.ui.my.MyView;
import com.galnovik.ui.view.MainTabbar;
import com.galnovik.uikit.GalnovikViewFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Job 11: the tabbed MainActivity (home tab with ads and area entries, the My tab) and the lead guide. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		// Logged out, the msg_linear entry leads to LoginActivity rather than the My tab.
		AccountManager.getInstance().Logout();
	}

	@After
	public void tearDown() throws Exception {
		backend.stop();
		AccountManager.getInstance().Logout();
		// MainActivity sets a process-wide policy that kills the process on a leaked database, and
		// stays registered for LOGIN_SUCCESS, where a failed reply ends the process: drop both.
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
		// The reflection relies on the private static field being named instance; a rename makes
		// tearDown throw NoSuchFieldException.
		Field center = MsgCenter.class.getDeclaredField("instance");
		center.setAccessible(true);
		center.set(null, null);
	}

	private MainActivity open() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void homeTabShowsAdsAndOpensEachArea() {
		MainActivity main = open();
		MyViewpager ads = (MyViewpager) main.findViewById(R.id.index_product_images_container);
		// The adapter is set only once the ad list has arrived from the backend.
		await(() -> ads.getAdapter() != null);
		// One indicator dot per ad, and the seed has two home ads.
		assertEquals(2, ((LinearLayout) main.findViewById(R.id.index_product_images_indicator)).getChildCount());
		assertTrue(MainTabbar.isCurrentHomeView);

		// Each row pairs a clicked view id with the screen it must start. next consumes each
		// intent, so the following check sees only the next click's start.
		Object[][] entries = { { R.id.home_show_linear, DrawingActivity.class },
				{ R.id.home_plant_linear, PlantActivity.class }, { R.id.home_standard_linear, StandardTypeActivity.class },
				{ R.id.home_stuff_linear, BidlistMainActivity.class }, { R.id.demand_linear, DemandmainActivity.class },
				{ R.id.home_plantshop_linear, DesignMainActivity.class }, { R.id.msg_linear, LoginActivity.class },
				{ R.id.home_choice_btn, MoreActivity.class } };
		for (Object[] e : entries) {
			click(main, (Integer) e[0]);
			next(main, (Class<?>) e[1]);
		}
	}

	@Test
	public void myTabOpensForALoggedInUser() throws Exception {
		// The login must happen before MainActivity opens, so the My tab is built for a logged-in
		// user.
		TestSupport.login("carol", "abc123");
		MainActivity main = open();
		click(main, R.id.msg_linear);
		assertFalse(MainTabbar.isCurrentHomeView);
		assertTrue(main.findViewById(R.id.my_exit_Login).isShown());
		assertFalse(main.findViewById(R.id.home_choice_btn).isShown());
		click(main, R.id.my_layout_msg);
		// The message box answers SYS_MSG_RESULT; the My tab reloads the system messages.
		shadowOf(main).receiveResult(next(main, MyMsgActivity.class), MainActivity.SYS_MSG_RESULT, null);
		final MyView my = main.tabbar.myView;
		// The private sysScene is reached by reflection so its callback can be wrapped. The
		// wrapper sets a flag and still forwards to MyView, so the tab's own handling runs.
		Field sys = MyView.class.getDeclaredField("sysScene");
		sys.setAccessible(true);
		// A one-element array, because a local captured by the anonymous class must be effectively
		// final.
		final boolean[] answered = new boolean[1];
		((GetSysMessageScene) sys.get(my)).SetCallBack(new OnSceneCallBack() {
			public void OnSuccess(Object data, NetSceneBase scene) {
				answered[0] = true;
				my.OnSuccess(data, scene);
			}

			public void OnFailed(int status, String info, NetSceneBase scene) {
				my.OnFailed(status, info, scene);
			}
		});
		// Only OnSuccess sets the flag, so a failed reply leaves await waiting until it gives up.
		await(() -> answered[0]);
		assertTrue(main.findViewById(R.id.my_exit_Login).isShown());
	}

	@Test
	public void tappedAdOpensItsScreen() {
		MainActivity main = open();
		MyViewpager ads = (MyViewpager) main.findViewById(R.id.index_product_images_container);
		await(() -> ads.getChildCount() > 0);
		Set<String> opened = new HashSet<String>();
		// Only the pages the pager has laid out are children, so the check asks just that a demand
		// ad is among the screens opened.
		for (int i = 0; i < ads.getChildCount(); i++) {
			click(ads.getChildAt(i));
			opened.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		assertTrue(opened.toString(), opened.contains(DemandDetailActivity.class.getName()));
	}

	@Test
	public void backOnTheHomeTabAsksBeforeLeaving() {
		MainActivity main = open();
		// A key down followed by a key up makes one full back press.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals("确定要退出景观助手吗？", ((TextView) ask.findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void adPagesOfTheSameAdEachKeepTheirPicture() {
		MainActivity main = open();
		MyViewpager ads = (MyViewpager) main.findViewById(R.id.index_product_images_container);
		await(() -> ads.getChildCount() > 0);
		// two ads: pages 0 and 2 show the first one
		ads.setCurrentItem(1);
		assertEquals(3, ads.getChildCount());
		for (int i = 0; i < ads.getChildCount(); i++)
			assertEquals(2, ((ViewGroup) ads.getChildAt(i)).getChildCount());
	}

	@Test
	public void leadGuideEndsOnItsLastPage() {
		LeadActivity lead = Robolectric.buildActivity(LeadActivity.class).setup().get();
		GalnovikViewFlow flow = (GalnovikViewFlow) lead.findViewById(R.id.leadFlow);
		// A click on the first guide page leaves the activity open, and only the last page (index
		// 2) finishes it.
		assertEquals(3, flow.getChildCount());
		click(flow.getChildAt(0));
		assertFalse(lead.isFinishing());
		click(flow.getChildAt(2));
		assertTrue(lead.isFinishing());
	}
}
