/*
 * Robolectric tests of the screen that shows one user's space, started with a "userid" extra: its
 * header, the drawings, needs and details tabs, favouriting, calling and private messages, both
 * logged in and as a guest. open() returns only after the activity's isdetail flag turns true, so
 * header assertions see loaded data. The last test builds the activity itself because its space
 * does not load. Tests log in first when they need an account, and tearDown stops the backend and
 * logs out.
 */
package com.galnovik.designer;

import static com.galnovik.designer.MySupport.click;
import static com.galnovik.designer.MySupport.confirm;
import static com.galnovik.designer.MySupport.next;
import static com.galnovik.designer.MySupport.text;
import static com.galnovik.designer.MySupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;
import com.galnovik.uikit.waterfall.WaterfallView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 4: view a user's space (header, drawings, needs, details with call), favourite it, send a private message. */
@RunWith(RobolectricTestRunner.class)
public class MyZoneTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	private static MyZoneActivity open(String userid) {
		final MyZoneActivity a = Robolectric.buildActivity(MyZoneActivity.class, new Intent().putExtra("userid", userid)).setup().get();
		// isdetail is read straight from the activity field, and the wait ends once it is true.
		TestSupport.waitFor(() -> a.isdetail);
		return a;
	}

	@Test
	public void tabsFavouriteCallAndMessage() {
		TestSupport.login("bob", "123456");
		// The viewer is a different account than the space's owner, so favouriting and messaging
		// are allowed here.
		final MyZoneActivity a = open("1");
		final View v = a.getWindow().getDecorView();
		assertEquals("林景观的空间", text(v, R.id.myzone_title));
		assertEquals("擅长空间：庭院设计,居住区设计", text(v, R.id.myzone_shanc));
		assertEquals("北京朝阳区", text(v, R.id.myzone_myplace));
		// original drawings of alice, then her needs
		TestSupport.waitFor(() -> ((WaterfallView) v.findViewById(R.id.drawing_zone_waterfall)).getChildCount() == 2);
		click(v, R.id.myzone_radiobt03);
		// The needs tab's list may not exist or have an adapter yet when the tab is shown, so both
		// are checked for null before counting.
		TestSupport.waitFor(() -> {
			ListView l = (ListView) v.findViewById(R.id.my_msg_list);
			return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 1;
		});
		// radiobt04 shows the details tab, which holds the slogan, favourite and phone views.
		click(v, R.id.myzone_radiobt04);
		assertEquals("用心设计每一座花园", text(v, R.id.detail_shop_slogan));
		click(v, R.id.detail_copy_zone);
		TestSupport.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Resetting the toast record makes the second wait depend on the second click's own
		// message.
		ShadowToast.reset();
		click(v, R.id.detail_copy_zone);
		TestSupport.waitFor(() -> "已经收藏过了".equals(ShadowToast.getTextOfLatestToast()));
		// The phone tap first asks in a dialog, and only its positive button starts the call
		// intent.
		click(v, R.id.detail_phone);
		confirm();
		Intent call = next(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
		// private message: empty text refused, then sent
		click(v, R.id.sixin_tv);
		// An empty box is refused at once, so this toast is checked without a wait.
		click(v, R.id.demand_remark_submit);
		assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
		((EditText) v.findViewById(R.id.demand_remark_edittext)).setText("周末见");
		click(v, R.id.demand_remark_submit);
		TestSupport.waitFor(() -> "消息发送成功!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void ownSpaceHidesMessageAndRefusesFavourite() {
		TestSupport.login("alice", "123456");
		// "MYID" opens the logged-in account's own space, which changes the title and hides the
		// message entry.
		MyZoneActivity a = open("MYID");
		View v = a.getWindow().getDecorView();
		assertEquals("我的空间", text(v, R.id.myzone_title));
		assertEquals(View.GONE, v.findViewById(R.id.sixin_tv).getVisibility());
		click(v, R.id.myzone_radiobt04);
		click(v, R.id.detail_copy_zone);
		// The refusal is read without a wait, so it is raised before any request goes out.
		assertEquals("您不能收藏自己的空间！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void spaceWithoutDrawingsSaysSo() {
		TestSupport.login("carol", "abc123");
		final MyZoneActivity a = open("MYID");
		// drawing_frag is the activity's drawings tab fragment, and its own view holds the empty
		// notice and the prompt.
		final View tab = a.drawing_frag.getView();
		// The wait ends once the prompt no longer shows the loading text; then the empty notice
		// must be visible and the prompt gone.
		TestSupport.waitFor(() -> !text(tab, R.id.prompt_text).equals("努力加载中……"));
		assertEquals(View.VISIBLE, tab.findViewById(R.id.drawing_frag_zanwu).getVisibility());
		assertEquals(View.GONE, tab.findViewById(R.id.prompt_linear).getVisibility());
	}

	@Test
	public void guestIsSentToLogin() {
		// No login here: every action that needs an account starts the login screen, and next()
		// takes each intent so the following check sees the newer one.
		MyZoneActivity a = open("1");
		View v = a.getWindow().getDecorView();
		click(v, R.id.sixin_tv);
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		click(v, R.id.myzone_radiobt04);
		click(v, R.id.detail_copy_zone);
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		click(v, R.id.detail_phone);
		assertTrue(next(a).getComponent().getClassName().equals(LoginActivity.class.getName()));
	}

	@Test
	public void messageToASpaceThatDidNotLoadStaysInTheBox() {
		TestSupport.login("bob", "123456");
		// Built without open(), since this space does not load and open() waits for that.
		MyZoneActivity a = Robolectric.buildActivity(MyZoneActivity.class, new Intent().putExtra("userid", "99")).setup().get();
		View v = a.getWindow().getDecorView();
		click(v, R.id.sixin_tv);
		((EditText) v.findViewById(R.id.demand_remark_edittext)).setText("你好");
		click(v, R.id.demand_remark_submit);
		// The box is still shown, so the send does not complete when the space has not loaded.
		assertTrue(v.findViewById(R.id.demand_remark_edittext).isShown());
	}
}
