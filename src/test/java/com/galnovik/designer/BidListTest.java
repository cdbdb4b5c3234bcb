/*
 * Tests the bid list screen on top of NeedsAreaTestBase, whose helpers (rows, next, open, text,
 * waitFor, sorted, dialogButton) do the list reading, activity starting and polling. Each test
 * builds BidlistMainActivity with a STYLE extra, waits for the first page of 20 rows, then drives
 * paging, row taps, the status radio, the city picker and the search popup. The picker is a
 * separate activity, so city opens it from the recorded intent, clicks a row and hands its result
 * back by hand with receiveResult. The bids field always holds the screen opened last, and adapter
 * reads from it.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galnovik.adapter.BidlistMainAdapter;
import com.galnovik.designer.fragment.citycontact.CityContactActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bid list: by status, paged, by city, searched by name; a row opens the bid, which calls its contact. */
@RunWith(RobolectricTestRunner.class)
public class BidListTest extends NeedsAreaTestBase {

	/**
	 * Replaced by each openList, so after a search the old list screen is no longer the one read.
	 */
	BidlistMainActivity bids;

	BidlistMainAdapter adapter() {
		return rows((ListView) bids.findViewById(R.id.bidlist_listview));
	}

	BidlistMainActivity openList(Intent i) throws Exception {
		bids = Robolectric.buildActivity(BidlistMainActivity.class, i).setup().get();
		return bids;
	}

	/** Picks a city in the picker the place button opens and hands the answer back. */
	void city(String name) throws Exception {
		bids.findViewById(R.id.information_seed_bt_place).performClick();
		Intent pick = next(bids, CityContactActivity.class);
		assertEquals("1", pick.getStringExtra("status"));
		CityContactActivity c = open(pick);
		// The row index is looked up in city_s, the array the picker is expected to list, so the
		// click lands on the named city; an unknown name gives -1.
		int i = Arrays.asList(BidlistMainActivity.city_s).indexOf(name);
		((ListView) c.findViewById(R.id.lvContact)).performItemClick(null, i, i);
		c.findViewById(R.id.city_queding_tv).performClick();
		// The picker returns the chosen city under "address".
		assertEquals(name, shadowOf(c).getResultIntent().getStringExtra("address"));
		// Robolectric does not return results between activities by itself, so the picker's code
		// and intent are delivered to the list screen here, as the system would on return.
		shadowOf(bids).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
	}

	@Test
	public void pagesByStatusAndOpensTheTappedBid() throws Exception {
		openList(new Intent().putExtra("STYLE", "null"));
		waitFor(() -> adapter().getCount() == 20);
		ListView l = (ListView) bids.findViewById(R.id.bidlist_listview);
		// First visible 0, 21 visible, 21 in total: the last row is on screen, so the list asks
		// for the next page, which adds one bid and takes the count from 20 to 21.
		shadowOf(l).getOnScrollListener().onScroll(l, 0, 21, 21);
		waitFor(() -> adapter().getCount() == 21);

		// a row of the first page opens that bid, also after the second page came
		l.performItemClick(null, 0, 0);
		Intent open = next(bids, BidlistDetailActivity.class);
		assertEquals("大连苗木采购项目", open.getStringExtra("title"));
		assertEquals("417", open.getStringExtra("id"));
		// Position 20 is the one bid of the second page, with id "1".
		l.performItemClick(null, 20, 20);
		assertEquals("1", next(bids, BidlistDetailActivity.class).getStringExtra("id"));
		// Position 21 lies past the 21 bids, so tapping it starts nothing.
		l.performItemClick(null, 21, 21);
		assertEquals(null, shadowOf(bids).getNextStartedActivity());

		BidlistDetailActivity d = open(open);
		waitFor(() -> text(d, R.id.bidlist_detail_tv_place).equals("大连"));
		assertEquals("2024-07-18", text(d, R.id.bidlist_detail_endtime));
		d.findViewById(R.id.linear_chakanphone).performClick();
		// button1 is the positive button of the confirm dialog that the contact tap opens;
		// confirming starts the call.
		dialogButton(android.R.id.button1);
		Intent call = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:02700000000", call.getDataString());

		// The second status button reloads the list with that status's single bid.
		bids.findViewById(R.id.bidlist_radiobt02).performClick();
		waitFor(() -> adapter().getCount() == 1);
		assertEquals("广州天河社区口袋公园建设", adapter().getItem(0).title);
	}

	@Test
	public void filtersByCityAndSearchesByName() throws Exception {
		openList(new Intent().putExtra("STYLE", "null"));
		waitFor(() -> adapter().getCount() == 20);
		// Runs the base's sorted check on city_s before it is used to find picker rows.
		sorted(() -> BidlistMainActivity.city_s);
		city("杭州");
		waitFor(() -> adapter().getCount() == 1);
		assertEquals("杭州西溪湿地苗木采购", adapter().getItem(0).title);
		assertEquals("杭州", text(bids, R.id.information_seed_bt_place));
		city("鞍山");
		// A city with no bids shows the empty prompt and leaves the adapter with no rows.
		waitFor(() -> text(bids, R.id.prompt_text).equals("暂无此类别信息"));
		assertEquals(0, adapter().getCount());

		bids.findViewById(R.id.bidlist_search).performClick();
		((EditText) bids.findViewById(R.id.edittext_popupwindow)).setText("公园");
		bids.findViewById(R.id.imageview_popupwindow).performClick();
		// Searching starts a new list screen with STYLE "search" instead of filtering this one;
		// openList then makes it the current screen.
		Intent search = next(bids, BidlistMainActivity.class);
		assertEquals("search", search.getStringExtra("STYLE"));
		openList(search);
		waitFor(() -> adapter().getCount() == 5);
		// The search result screen hides the filter bar.
		assertEquals(android.view.View.GONE, bids.findViewById(R.id.bidlist_sx_linear).getVisibility());
	}
}
