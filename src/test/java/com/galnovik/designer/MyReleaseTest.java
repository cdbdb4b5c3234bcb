/*
 * Robolectric tests of the screens that list the logged-in account's own published drawings and
 * needs. setUp starts the backend and then logs in; tearDown stops the backend and logs out, so
 * each test starts as a guest again. The MySupport helpers click, count rows, read text and take
 * the next started intent, and each click drains the main looper before the next check.
 */
package com.galnovik.designer;

import static com.galnovik.designer.MySupport.click;
import static com.galnovik.designer.MySupport.count;
import static com.galnovik.designer.MySupport.next;
import static com.galnovik.designer.MySupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** Job 5: my published drawings and needs (MyRelease_MainActivity, MyDemandActivity). */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		TestSupport.login("alice", "123456");
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	@Test
	public void drawingsNeedsAndPublishReturnsToFreshList() {
		// setup() drives the activity through create, start and resume, so its list load has
		// already been requested when the wait begins.
		ActivityController<MyRelease_MainActivity> c = Robolectric.buildActivity(MyRelease_MainActivity.class).setup();
		final MyRelease_MainActivity a = c.get();
		// alice published four cases (footer row not counted)
		TestSupport.waitFor(() -> count(a, R.id.my_drawing_list_01) == 5);
		// The first adapter is kept so the test can tell, after the restart, that the list was
		// rebuilt with a new adapter and not simply kept.
		ListAdapter first = ((ListView) a.findViewById(R.id.my_drawing_list_01)).getAdapter();
		click(a.getWindow().getDecorView(), R.id.my_drawing_bottom);
		assertEquals(ShowPublishActivity.class.getName(), next(a).getComponent().getClassName());
		// Replays the lifecycle that returning from the publish screen would cause; the list is
		// expected to reload on the way back, so the same five rows return through a different
		// adapter object.
		c.pause().stop().restart().start().resume();
		TestSupport.waitFor(() -> count(a, R.id.my_drawing_list_01) == 5
				&& ((ListView) a.findViewById(R.id.my_drawing_list_01)).getAdapter() != first);
		assertNotSame(first, ((ListView) a.findViewById(R.id.my_drawing_list_01)).getAdapter());
		// needs tab: a row opens the need
		click(a.getWindow().getDecorView(), R.id.table_linear2);
		TestSupport.waitFor(() -> count(a, R.id.my_msg_list_01) == 1);
		ListView l = (ListView) a.findViewById(R.id.my_msg_list_01);
		// Builds the first row straight from the adapter so the title area inside it can be
		// clicked without the list laying out its rows.
		View row = l.getAdapter().getView(0, null, l);
		click(row, R.id.my_demand_list_title_linear);
		Intent in = next(a);
		assertEquals(DemandDetailActivity.class.getName(), in.getComponent().getClassName());
		// The need's id travels as the int extra "ID", and the default 0 would show that the extra
		// was absent.
		assertEquals(4, in.getIntExtra("ID", 0));
	}

	@Test
	public void myDemandScreenListsMyNeeds() {
		final MyDemandActivity a = Robolectric.buildActivity(MyDemandActivity.class).setup().get();
		assertEquals("我的需求", text(a.getWindow().getDecorView(), R.id.my_msg_title));
		TestSupport.waitFor(() -> count(a, R.id.my_msg_list_01) == 1);
	}
}
