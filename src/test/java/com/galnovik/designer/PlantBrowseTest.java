/*
 * Drives the plant browsing screen: open starts it with a plant name and waits for the first load,
 * and pick opens a filter popup and taps the row whose title matches. The tests then count the
 * waterfall's child views after each step. A load counts as finished once the activity's
 * plantScene field is null again, so every action that starts a load is followed by that wait. The
 * counts expect the backend to list six plants when no filter is set.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galnovik.designer.newactivity.PlantTestBase;
import com.galnovik.ui.home.plant_new.PlantNewDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the plant waterfall, its filter popups, the keyword search; a pin opens the plant. */
@RunWith(RobolectricTestRunner.class)
public class PlantBrowseTest extends PlantTestBase {

	/**
	 * An empty name lists every plant. A name narrows the first load, as the one-pin count in the
	 * second test shows.
	 */
	static PlantActivity open(String name) {
		PlantActivity a = start(PlantActivity.class, new Intent().putExtra("plant_name", name));
		// Without this wait, assertions could read a waterfall that is still empty or half filled.
		await(() -> a.plantScene == null);
		return a;
	}

	static void pick(PlantActivity a, int filter, String title) {
		a.findViewById(filter).performClick();
		// The popup must be showing and its adapter set before any row can be read.
		await(() -> a.popWindow.isShowing() && a.popList.getAdapter() != null);
		int row = 0;
		// The loop has no bound, so title must be one of the popup's rows.
		while (!a.popList.getAdapter().getItem(row).equals(title))
			row++;
		a.popList.performItemClick(null, row, row);
		await(() -> a.plantScene == null);
	}

	@Test
	public void filterSearchAndOpen() {
		PlantActivity a = open("");
		// Six plants unfiltered, three in the category, and two once the colour is added. The two
		// filters combine rather than replace each other.
		assertEquals(6, a.plantWaterFall.getChildCount());
		pick(a, R.id.plant_cate_linear, "乔木");
		assertEquals("乔木", a.cateText.getText().toString());
		assertEquals(3, a.plantWaterFall.getChildCount());
		pick(a, R.id.plant_color_linear, "黄色");
		assertEquals(2, a.plantWaterFall.getChildCount());
		assertTrue(shows(a, "桂花"));

		a.search_plant.performClick();
		a.search_edit.setText("月季");
		a.search_text.performClick();
		await(() -> a.plantScene == null);
		assertEquals(1, a.plantWaterFall.getChildCount());
		// After a keyword search the category label is back to its default, so a search drops the
		// filters instead of narrowing them.
		assertEquals("植物类别", a.cateText.getText().toString());

		// The only pin is the searched plant, so its id and name must reach the detail screen as
		// the ID and NAME extras.
		a.plantWaterFall.getChildAt(0).performClick();
		Intent i = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(PlantNewDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(2, i.getIntExtra("ID", 0));
		assertEquals("月季", i.getStringExtra("NAME"));
		PlantNewDetailActivity d = start(PlantNewDetailActivity.class, i);
		// The detail screen shows its add row only after its own load, so that row's visibility
		// marks the load as done.
		await(() -> d.findViewById(R.id.detail_view_add_linear).getVisibility() == android.view.View.VISIBLE);
		assertTrue(shows(d, "Rosa chinensis"));
	}

	@Test
	public void emptyKeywordNothingFoundAndBackClearsFirst() {
		PlantActivity a = open("樱花");
		assertEquals(1, a.plantWaterFall.getChildCount());
		a.search_plant.performClick();
		// A keyword of only spaces counts as empty. It is refused with a toast and no load starts,
		// so there is nothing to wait for.
		a.search_edit.setText("  ");
		a.search_text.performClick();
		assertEquals("请输入要搜索的关键字!", toast());

		a.search_edit.setText("仙人掌");
		a.search_text.performClick();
		await(() -> a.plantScene == null);
		assertEquals(0, a.plantWaterFall.getChildCount());
		// When nothing matches, no pins are shown and the shared empty text appears.
		assertTrue(shows(a, a.getString(R.string.EMPTY_TEXT)));

		// The first back clears the search and reloads all six plants while the screen stays open.
		// Only the second back finishes it.
		a.findViewById(R.id.my_common_back_btn).performClick();
		await(() -> a.plantScene == null);
		assertFalse(a.isFinishing());
		assertEquals(6, a.plantWaterFall.getChildCount());
		a.findViewById(R.id.my_common_back_btn).performClick();
		assertTrue(a.isFinishing());
	}
}
