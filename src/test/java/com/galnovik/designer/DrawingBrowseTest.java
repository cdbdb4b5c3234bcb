/*
 * Tests browsing drawings: the home screen's category grid and hot button open a
 * DrawingDetailWaterFall whose tiles are counted as children of its WaterfallView. category finds
 * a grid row by its text and clicks its item, filter taps a filter button and picks a row from the
 * popup list it fills, and pull fakes a drag for pull-to-refresh. The tests check that area and
 * style filters narrow the same tile set, that a refresh keeps the chosen area, and that filters
 * are gone on a new screen.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;
import com.galnovik.uikit.waterfall.WaterfallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: categories and hot drawings, the waterfall with its area and style filters, a tile opens the drawing. */
@RunWith(RobolectricTestRunner.class)
public class DrawingBrowseTest extends DrawingTestBase {

	/**
	 * Counts WaterfallView children, so it reads only tiles already added to the view.
	 */
	static int tiles(DrawingDetailWaterFall w) {
		return ((WaterfallView) w.findViewById(R.id.drawing_waterfall)).getChildCount();
	}

	static DrawingDetailWaterFall category(DrawingActivity home, String name) {
		ListView grid = (ListView) home.findViewById(R.id.drawing_center_grid);
		// Rows are built with getView off screen and clicked there; the loop starts at row 1, so
		// row 0 is never matched.
		for (int i = 1; i < grid.getAdapter().getCount(); i++) {
			View row = grid.getAdapter().getView(i, null, grid);
			if (shows(row, name))
				row.findViewById(R.id.plant_grid_item_linear).performClick();
		}
		// If no row showed name, nothing started and next fails with "nothing started".
		return next(home, DrawingDetailWaterFall.class);
	}

	/** Picks row i of the filter list that the tap on filter opens. */
	static void filter(DrawingDetailWaterFall w, int filter, int i) {
		w.findViewById(filter).performClick();
		// pop_list is the popup list that the tap above fills; the click passes a freshly built
		// row view with its position.
		ListView list = w.pop_list;
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	/** Drags the waterfall down and lets go, as a pull-to-refresh. */
	static void pull(View v) {
		// Down at y 10, moves to 40 and 400, up at 400, all at x 50 and 10 ms apart: a 390-pixel
		// drag down that the refresh view is expected to take as a pull.
		long t = SystemClock.uptimeMillis();
		int[] ys = { 10, 40, 400, 400 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0));
	}

	@Test
	public void categoriesHotFiltersAndTile() {
		final DrawingActivity home = start(DrawingActivity.class, new Intent());
		// Five grid rows mean the home screen's categories have arrived.
		await(() -> ((ListView) home.findViewById(R.id.drawing_center_grid)).getAdapter().getCount() == 5);
		assertTrue(shows(home, "私家庭院"));

		home.findViewById(R.id.drawing_img_second).performClick();
		final DrawingDetailWaterFall hot = next(home, DrawingDetailWaterFall.class);
		await(() -> tiles(hot) == 8);
		assertTrue(shows(hot, "最多浏览"));

		final DrawingDetailWaterFall w = category(home, "公园广场");
		await(() -> tiles(w) == 3);
		assertTrue(shows(w, "城市中央公园改造") && shows(w, "苗圃示范园") && shows(w, "社区口袋公园"));
		// Area row 1 takes the category from 3 tiles to 2, and style row 1 then takes it to 1, so
		// both filters apply together.
		filter(w, R.id.area_relative, 1);
		await(() -> tiles(w) == 2);
		assertTrue(shows(w, "华东") && !shows(w, "社区口袋公园"));
		filter(w, R.id.category_relative, 1);
		await(() -> tiles(w) == 1);
		assertTrue(shows(w, "新中式") && shows(w, "城市中央公园改造"));

		((WaterfallView) w.findViewById(R.id.drawing_waterfall)).getChildAt(0).performClick();
		Intent open = shadowOf(w).getNextStartedActivity();
		assertEquals(PictureViewActivity_sign.class.getName(), open.getComponent().getClassName());
		// The tile opens the picture viewer for drawing 2 in DRAWING mode.
		assertEquals(2, open.getIntExtra("ID", 0));
		assertEquals("DRAWING", open.getStringExtra("Flag"));
	}

	@Test
	public void areaListClosedWithoutAPickKeepsTheArea() {
		final DrawingActivity home = start(DrawingActivity.class, new Intent());
		await(() -> ((ListView) home.findViewById(R.id.drawing_center_grid)).getAdapter().getCount() == 5);
		final DrawingDetailWaterFall w = category(home, "公园广场");
		await(() -> tiles(w) == 3);
		filter(w, R.id.area_relative, 1);
		await(() -> tiles(w) == 2);
		// The area list is opened again and left without a pick; the refresh that follows must
		// still filter by the earlier area.
		w.findViewById(R.id.area_relative).performClick();
		pull(w.findViewById(R.id.drawing_waterfall_refreshView));
		// drawingScene is null once the refresh request finished, so the tile count read after it
		// is the reloaded one.
		await(() -> w.drawingScene == null);
		assertEquals(2, tiles(w));
	}

	/** The chosen filters belong to one screen: the next one, refreshed, lists its whole category. */
	@Test
	public void filtersDoNotOutliveTheirScreen() {
		final DrawingActivity home = start(DrawingActivity.class, new Intent());
		await(() -> ((ListView) home.findViewById(R.id.drawing_center_grid)).getAdapter().getCount() == 5);
		final DrawingDetailWaterFall first = category(home, "公园广场");
		await(() -> tiles(first) == 3);
		// Area row 0 leaves a single case.
		filter(first, R.id.area_relative, 0);
		await(() -> tiles(first) == 1);
		// no case of this category in 华北
		filter(first, R.id.area_relative, 2);
		await(() -> first.drawingScene == null && shows(first, "华北"));
		// An empty result must read as no data, not as a network error.
		assertTrue(shows(first, "暂无数据") && !shows(first, "网络异常"));
		// The filtered screen is closed, and the same category opened again must start unfiltered
		// with all 3 tiles.
		first.finish();

		final DrawingDetailWaterFall again = category(home, "公园广场");
		await(() -> tiles(again) == 3);
		pull(again.findViewById(R.id.drawing_waterfall_refreshView));
		// The refresh must really have started, so the 3 tiles counted after it come from a new
		// load and not the first one.
		assertTrue("refresh started", again.drawingScene != null);
		await(() -> again.drawingScene == null);
		assertEquals(3, tiles(again));
	}
}
