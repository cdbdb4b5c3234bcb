/*
 * Follows the standards section from the type list through roots and categories to an article,
 * then checks keyword search and retry after a network error. Each screen is built from the intent
 * the previous one started. The order of backend lists is never assumed: indexes are chosen by
 * matching titles. Article HTML is read from the WebView's last loadDataWithBaseURL call, so a
 * second, offline reading can be compared with the first.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.galnovik.expandablelistview.SuperTreeViewAdapter;
import com.galnovik.support.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Standards: types, roots, categories and the cached article; the keyword search tree; the article list; retry. */
@RunWith(RobolectricTestRunner.class)
public class StandardBrowseTest extends NeedsAreaTestBase {

	static String html(DesignDetailActivity d) {
		// The data of the last loadDataWithBaseURL call. This throws if the page was never loaded.
		return shadowOf((WebView) d.findViewById(R.id.detail_content)).getLastLoadDataWithBaseURL().data;
	}

	/** Types the keyword into the screen's search box and taps search. */
	static void search(android.app.Activity a, int edit, int button, String keyword) {
		((EditText) a.findViewById(edit)).setText(keyword);
		a.findViewById(button).performClick();
	}

	@Test
	public void browsesToAnArticleThatIsThenReadFromTheCache() throws Exception {
		StandardTypeActivity types = Robolectric.buildActivity(StandardTypeActivity.class).setup().get();
		waitFor(() -> types.standardAdapter.getCount() == 2);
		// The two types may come in either order, so the index is chosen by title.
		int national = types.standardAdapter.items.get(0).title.equals("国家标准") ? 0 : 1;
		((ListView) types.findViewById(R.id.standard_type_center_grid)).performItemClick(null, national, national);
		Intent rootsAsked = next(types, StandardActivity.class);
		// The national type must ask for roots under its own type id.
		assertEquals("201", rootsAsked.getStringExtra("TypeId"));

		StandardActivity roots = open(rootsAsked);
		assertEquals("国家标准", text(roots, R.id.design_title));
		waitFor(() -> roots.adapter != null && roots.adapter.getCount() == 2);
		int green = roots.items.get(0).title.equals("城市绿地设计规范") ? 0 : 1;
		((ListView) roots.findViewById(R.id.standard_list)).performItemClick(null, green, green);
		Intent catsAsked = next(roots, StandardParentActivity.class);
		assertEquals(211, catsAsked.getIntExtra("ID", 0));

		StandardParentActivity cats = open(catsAsked);
		waitFor(() -> cats.adapter != null);
		int general = cats.items.get(0).title.equals("总则与术语") ? 0 : 1;
		ExpandableListView tree = (ExpandableListView) cats.findViewById(R.id.elistView);
		tree.expandGroup(general);
		// With only this group expanded, the group sits at flat position general and its first
		// child at general + 1.
		tree.performItemClick(null, general + 1, 0);
		Intent articleAsked = next(cats, DesignDetailActivity.class);
		int id = articleAsked.getIntExtra("ID", 0);
		// The article opened must be the first child of the chosen group.
		assertEquals(cats.items.get(general).sub.get(0).id, id);

		DesignDetailActivity article = open(articleAsked);
		waitFor(() -> text(article, R.id.detail_content_title).length() > 0);
		// The expected title depends on which article is first in the group: id 2 is the terms
		// article, anything else the general one.
		assertEquals(id == 2 ? "2 术语" : "1 总则", text(article, R.id.detail_content_title));
		String body = html(article);
		assertTrue(body, body.startsWith("<p>"));

		// the second reading comes from the cache, without the server
		backend.stop();
		backend = null;
		DesignDetailActivity again = open(articleAsked);
		assertEquals(body, html(again));
		// The retry prompt stays hidden because the cache answered.
		assertEquals(View.GONE, again.findViewById(R.id.prompt_linear).getVisibility());
	}

	@Test
	public void keywordSearchFillsTheTreeAndAnEmptyKeywordIsRefused() throws Exception {
		StandardTypeActivity types = Robolectric.buildActivity(StandardTypeActivity.class).setup().get();
		waitFor(() -> types.standardAdapter.getCount() == 2);
		// A keyword of only spaces is refused with a toast and no request is sent.
		search(types, R.id.standard_type_edit_content, R.id.standard_type_search_btn, "  ");
		assertEquals("请输入要搜索的关键字!", toast());
		search(types, R.id.standard_type_edit_content, R.id.standard_type_search_btn, "绿地");
		waitFor(() -> types.superAdapter.getGroupCount() == 1);
		// A result hides the type list and shows the result tree in its place.
		assertEquals(View.GONE, types.findViewById(R.id.standard_type_linear).getVisibility());
		SuperTreeViewAdapter found = types.superAdapter;
		assertEquals(1, found.getChildrenCount(0));
		// Each top-level result row holds a nested ExpandableListView. The outer list is not laid
		// out, so the nested list is built straight from the adapter.
		ExpandableListView sub = (ExpandableListView) found.getChildView(0, 0, true, null, null);
		sub.expandGroup(0);
		View leaf = sub.getExpandableListAdapter().getChildView(0, 0, true, null, sub);
		// Flat position 1 is the first leaf under the expanded first group. Passing the built leaf
		// gives the listener a real view.
		sub.performItemClick(leaf, 1, 0);
		Intent read = next(types, DesignDetailActivity.class);
		assertEquals(2, read.getIntExtra("ID", 0));
		assertEquals("2 术语", read.getStringExtra("TITLE"));

		// the category screen's search says when nothing matches
		StandardParentActivity cats = Robolectric.buildActivity(StandardParentActivity.class, new Intent().putExtra("ID", 211)).setup().get();
		waitFor(() -> cats.adapter != null);
		// An empty keyword is refused the same way on the category screen.
		search(cats, R.id.design_detail_edit_content, R.id.design_detail_search_btn, "");
		assertEquals("请输入要搜索的关键字!", toast());
		search(cats, R.id.design_detail_edit_content, R.id.design_detail_search_btn, "无此条文");
		// A keyword with no match shows the no-data prompt.
		waitFor(() -> text(cats, R.id.prompt_text).equals("暂无数据"));
	}

	@Test
	public void listsACategorysArticlesAndRetriesTheRootsOfTheSameType() throws Exception {
		StandardListActivity list = Robolectric.buildActivity(StandardListActivity.class, new Intent().putExtra("ID", 221)).setup().get();
		waitFor(() -> list.adapter != null);
		assertEquals(2, list.adapter.getCount());
		((ListView) list.findViewById(R.id.standard_list)).performItemClick(null, 1, 1);
		assertEquals(list.items.get(1).id, next(list, DesignDetailActivity.class).getIntExtra("ID", 0));

		// With the backend down, the roots screen shows the retry prompt. A fresh backend plus a
		// tap on refresh must then load the roots.
		backend.stop();
		StandardActivity roots = Robolectric.buildActivity(StandardActivity.class, new Intent().putExtra("TypeId", "202").putExtra("Title", "行业标准")).setup().get();
		waitFor(() -> text(roots, R.id.prompt_text).equals("网络异常，点击重试"));
		backend = TestSupport.startBackend();
		roots.findViewById(R.id.prompt_refresh).performClick();
		waitFor(() -> roots.adapter != null);
		assertEquals("园林植物栽植技术规程", roots.items.get(0).title);
	}
}
