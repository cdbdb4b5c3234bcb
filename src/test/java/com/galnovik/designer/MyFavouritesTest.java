/*
 * Logged in as carol, opens MyDrawing_MainActivity, deletes the first favourite drawing through
 * its row control and the confirm dialog, then switches to the spaces tab. There a row must open
 * MyZoneActivity for user 4, and that space is deleted too. A second, freshly loaded activity must
 * show both deletions, which shows they reached the backend. List counts include the footer row.
 */
package com.galnovik.designer;

import static com.galnovik.designer.MySupport.click;
import static com.galnovik.designer.MySupport.confirm;
import static com.galnovik.designer.MySupport.count;
import static com.galnovik.designer.MySupport.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 6: my favourite drawings and spaces (MyDrawing_MainActivity), each deleted after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class MyFavouritesTest {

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

	/** Presses a row's delete control and confirms. */
	private static void deleteRow(MyDrawing_MainActivity a, int listId, int deleteId) {
		// getView(0, null, l) builds row 0 afresh from the adapter, outside the list, so clicking
		// its control acts on the first item's data.
		ListView l = (ListView) a.findViewById(listId);
		View row = l.getAdapter().getView(0, null, l);
		click(row, deleteId);
		confirm();
	}

	@Test
	public void drawingsAndSpacesAreDeletedAfterConfirm() {
		final MyDrawing_MainActivity a = Robolectric.buildActivity(MyDrawing_MainActivity.class).setup().get();
		// Three rows are the two drawings plus the footer.
		TestSupport.waitFor(() -> count(a, R.id.my_drawing_list_01) == 3); // two drawings and the footer
		deleteRow(a, R.id.my_drawing_list_01, R.id.my_drawing_item_delete);
		TestSupport.waitFor(() -> count(a, R.id.my_drawing_list_01) == 2);
		// spaces: a row opens that space
		click(a.getWindow().getDecorView(), R.id.table_linear2);
		TestSupport.waitFor(() -> count(a, R.id.my_msg_list_01) == 2);
		ListView l = (ListView) a.findViewById(R.id.my_msg_list_01);
		// The click is simulated with a null view, position 0 and id 0.
		l.performItemClick(null, 0, 0);
		Intent in = next(a);
		assertEquals(MyZoneActivity.class.getName(), in.getComponent().getClassName());
		// The user id goes out as the string "4", not an int.
		assertEquals("4", in.getStringExtra("userid"));
		deleteRow(a, R.id.my_msg_list_01, R.id.my_savezone_delete);
		// This is checked without waiting, so the row must be removed from the list at once; the
		// fresh activity below checks the backend.
		assertEquals(1, count(a, R.id.my_msg_list_01));
		// both deletes reached the backend
		final MyDrawing_MainActivity b = Robolectric.buildActivity(MyDrawing_MainActivity.class).setup().get();
		TestSupport.waitFor(() -> count(b, R.id.my_drawing_list_01) == 2);
		click(b.getWindow().getDecorView(), R.id.table_linear2);
		TestSupport.waitFor(() -> count(b, R.id.my_msg_list_01) == 1);
	}
}
