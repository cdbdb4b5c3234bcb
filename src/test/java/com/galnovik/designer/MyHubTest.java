/*
 * Hosts MyView inside a bare Activity, waits until the signed-in user's name carol loads, then
 * clicks each entry of the hub and checks the screen it starts. The my_qzone entry must pass the
 * literal "MYID" as userid. Both my_info_linear and my_photo open MyInfo_newActivity with type
 * "info".
 */
package com.galnovik.designer;

import static com.galnovik.designer.MySupport.click;
import static com.galnovik.designer.MySupport.next;
import static com.galnovik.designer.MySupport.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;
import com.galnovik.ui.my.MyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 1: the My hub shows the signed-in user and opens each screen of the area. */
@RunWith(RobolectricTestRunner.class)
public class MyHubTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		TestSupport.login("carol", "abc123");
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	@Test
	public void showsUserAndOpensEachScreen() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// MyView needs only an Activity to host it, and GetView returns the root that the helpers
		// search.
		final View hub = new MyView(host).GetView();
		TestSupport.waitFor(() -> text(hub, R.id.my_layout_name).equals("carol"));
		// ids and screens are parallel arrays: entry i must start screens[i].
		int[] ids = { R.id.my_skill_linear, R.id.my_drawing_linear, R.id.my_qzone, R.id.my_password_change, R.id.my_info_linear, R.id.my_photo, R.id.my_layout_msg };
		Class<?>[] screens = { MyRelease_MainActivity.class, MyDrawing_MainActivity.class, MyZoneActivity.class, PasswordChangeActivity.class,
				MyInfo_newActivity.class, MyInfo_newActivity.class, MyMsgActivity.class };
		for (int i = 0; i < ids.length; i++) {
			click(hub, ids[i]);
			// next consumes the intent, so each round sees only the start caused by its own click.
			Intent in = next(host);
			assertEquals(screens[i].getName(), in.getComponent().getClassName());
			if (ids[i] == R.id.my_qzone)
				assertEquals("MYID", in.getStringExtra("userid"));
			if (screens[i] == MyInfo_newActivity.class)
				assertEquals("info", in.getStringExtra("type"));
		}
	}
}
