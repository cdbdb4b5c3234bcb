/*
 * Tests searching drawings by name, from the home screen's search popup and from the search bar on
 * the result screen. searchFromHome waits for the home grid, types into the popup and submits,
 * which opens a DrawingDetailWaterFall for the results. Searching again from that screen's bar
 * reuses it and replaces its tiles; an empty query lists every drawing and a query with no match
 * shows the empty message.
 */
package com.galnovik.designer;

import static com.galnovik.designer.DrawingBrowseTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: searching drawings by name from the drawings home and from the result screen's bar. */
@RunWith(RobolectricTestRunner.class)
public class DrawingSearchTest extends DrawingTestBase {

	static DrawingDetailWaterFall searchFromHome(String text) {
		final DrawingActivity home = start(DrawingActivity.class, new Intent());
		// The grid's five rows show the home screen has loaded before the search button is used.
		await(() -> ((ListView) home.findViewById(R.id.drawing_center_grid)).getAdapter().getCount() == 5);
		home.findViewById(R.id.search).performClick();
		((EditText) home.findViewById(R.id.edittext_popupwindow)).setText(text);
		// Submitting starts the result screen; the text typed is carried to it.
		home.findViewById(R.id.textview_popupwindow).performClick();
		return next(home, DrawingDetailWaterFall.class);
	}

	@Test
	public void searchFromHomeThenFromTheBar() {
		final DrawingDetailWaterFall w = searchFromHome("屋顶");
		await(() -> tiles(w) == 2);
		assertTrue(shows(w, "商业综合体屋顶花园") && shows(w, "学校屋顶菜园"));
		// A result screen reached by search shows its own search bar.
		assertEquals(View.VISIBLE, w.findViewById(R.id.drawing_detail_search).getVisibility());

		((EditText) w.findViewById(R.id.edittext_popupwindow)).setText("公园");
		// Searching from the bar stays on this screen; dosearchScene is null once that request is
		// done.
		w.findViewById(R.id.drawing_tv_search).performClick();
		await(() -> w.dosearchScene == null && tiles(w) == 2);
		assertTrue(shows(w, "城市中央公园改造") && shows(w, "社区口袋公园") && !shows(w, "学校屋顶菜园"));
	}

	/** An empty search is sent as it is and lists every drawing; a search that finds none says so. */
	@Test
	public void emptySearchListsAllAndNoMatchSaysEmpty() {
		final DrawingDetailWaterFall all = searchFromHome("");
		// Eight tiles are every drawing in the backend.
		await(() -> tiles(all) == 8);

		final DrawingDetailWaterFall none = searchFromHome("雪山");
		await(() -> none.dosearchScene == null);
		assertEquals(0, tiles(none));
		assertTrue(shows(none, "暂无数据"));
		// With no match the progress spinner must be hidden, not left running beside the empty
		// message.
		assertEquals(View.GONE, none.findViewById(R.id.prompt_progress).getVisibility());
	}
}
