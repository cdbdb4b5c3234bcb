/*
 * Covers the flower-language screen and the plant encyclopedia list: searching by keyword,
 * filtering through the side category panel, paging, opening a plant, and praising or favouriting
 * from a list row. list types a word on the flower screen, starts the search and waits until both
 * the result request and the category panel data (al_items) are in. Tests then work on that list
 * and read the last toast to see which way a request ended.
 */
package com.galnovik.designer.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.R;
import com.galnovik.support.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2 and 3: flower language, the encyclopedia's search, filters and pages; praise and favourite from the list. */
@RunWith(RobolectricTestRunner.class)
public class PlantEncyclopediaTest extends PlantTestBase {

	static PlantListActivity list(FlowerActivity f, String word) {
		((EditText) f.findViewById(R.id.flower_edit)).setText(word);
		f.findViewById(R.id.flower_search).performClick();
		PlantListActivity l = next(f, PlantListActivity.class);
		await(() -> l.pullScene == null && l.al_items != null);
		return l;
	}

	@Test
	public void flowerSearchFilterPageAndOpen() {
		FlowerActivity f = start(FlowerActivity.class, new Intent());
		await(() -> f.flower != null);
		// The flower language's blooming time must be on screen once the data has loaded.
		assertTrue(shows(f, "3-4月"));
		PlantListActivity l = list(f, "月季");
		assertEquals(1, l.adapter.getCount());
		assertEquals("月季", l.plantlist_edit.getText().toString());

		// side panel: group 2 (苗木类别), the child titled 乔木
		int child = 0;
		// The child index is found by title, so it does not depend on panel order; a missing title
		// would overrun the list and throw.
		while (!l.al_items.get(2).get(child).title.equals("乔木"))
			child++;
		// Calling the child listener directly filters without laying out the panel.
		l.child_listener.onChildClick(l.expandable_lv_plantlist, null, 2, child, 0);
		await(() -> l.pullScene == null);
		assertEquals(3, l.adapter.getCount());
		// A category filter clears the search word.
		assertEquals("", l.plantlist_edit.getText().toString());

		// All three matches fit on one page, so loading more gives the last-page toast and keeps
		// page and count unchanged.
		l.onLoadMore();
		await(() -> l.pullScene == null);
		assertEquals("已经是最后一页了！", toast());
		assertEquals(1, l.page);
		assertEquals(3, l.adapter.getCount());

		// Position 1 opens the first plant in getmInfos, and its id is passed as "pid".
		l.plantlist_waterfall_list.performItemClick(null, 1, 0);
		Intent i = shadowOf(l).getNextStartedActivity();
		assertEquals(PlantListDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(l.adapter.getmInfos().get(0).id, i.getStringExtra("pid"));
	}

	@Test
	public void emptyWordNoMatchAndNoExtra() {
		FlowerActivity f = start(FlowerActivity.class, new Intent());
		await(() -> f.flower != null);
		// An empty word is refused with a toast and no list is opened.
		f.findViewById(R.id.flower_search).performClick();
		assertEquals("请输入要搜索的关键字!", toast());
		PlantListActivity l = list(f, "仙人掌");
		assertEquals("未找到相关数据！", toast());
		assertEquals("null", l.k);
		// opened without the extra: the whole encyclopedia
		PlantListActivity all = start(PlantListActivity.class, new Intent());
		await(() -> all.pullScene == null);
		assertEquals(6, all.adapter.getCount());
	}

	@Test
	public void searchDuringALoadMoreIsShown() {
		PlantListActivity l = start(PlantListActivity.class, new Intent());
		await(() -> l.pullScene == null);
		// The search is started while the load-more request is still pending, and the list must
		// end up showing only the search result.
		l.onLoadMore();
		l.plantlist_edit.setText("月季");
		l.plantlist_search.performClick();
		await(() -> l.pullScene == null);
		assertEquals(1, l.adapter.getCount());
	}

	@Test
	public void praiseAndFavouriteFromList() {
		PlantListActivity l = start(PlantListActivity.class, new Intent().putExtra("search", "银杏"));
		await(() -> l.pullScene == null);
		View row = l.adapter.getView(0, null, l.plantlist_waterfall_list);
		// Logged out, praise from a row sends the user to login.
		row.findViewById(R.id.waterfall_personal_item_zan_c).performClick();
		assertEquals(LoginActivity.class.getName(), nextName(l));

		TestSupport.login("bob", "123456");
		// The praise count is kept as a string, so the wait compares strings and the assertion
		// compares numbers.
		String praise = l.adapter.getmInfos().get(0).praise;
		row.findViewById(R.id.waterfall_personal_item_zan_c).performClick();
		await(() -> !praise.equals(l.adapter.getmInfos().get(0).praise));
		assertEquals(Integer.parseInt(praise) + 1, Integer.parseInt(l.adapter.getmInfos().get(0).praise));
		String fav = l.adapter.getmInfos().get(0).collect_num;
		row.findViewById(R.id.waterfall_personal_item_collection_c).performClick();
		await(() -> !fav.equals(l.adapter.getmInfos().get(0).collect_num));
		assertEquals("收藏成功！", toast());
		// a second favourite is refused by the server, whose message is shown
		row.findViewById(R.id.waterfall_personal_item_collection_c).performClick();
		await(() -> "已经收藏过了".equals(toast()));
	}
}
