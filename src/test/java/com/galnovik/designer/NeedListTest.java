/*
 * Robolectric tests of the needs list screen, whose list sits in the fragment placed in
 * demand_framelayout_change. The top tabs switch kind, the fragment's buttons switch between
 * supply and demand and open the city picker, and the picked city comes back as an activity result
 * that filters the list again. list(), adapter() and click() look the fragment up on every call,
 * and titles() joins the row titles with commas so that one string comparison checks the whole
 * list.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import com.galnovik.adapter.DemandListAdapter;
import com.galnovik.designer.fragment.citycontact.CityContactActivity;
import com.galnovik.designer.newactivity.HomePageActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The needs list: kinds, supply or demand, the city filter, and a row opening the need. */
@RunWith(RobolectricTestRunner.class)
public class NeedListTest extends NeedsAreaTestBase {

	DemandmainActivity main;

	ListView list() {
		// Looked up on every call, so the helpers follow whatever fragment the container holds at
		// that moment.
		return (ListView) main.getFragmentManager().findFragmentById(R.id.demand_framelayout_change).getView().findViewById(R.id.information_demand_list);
	}

	DemandListAdapter adapter() {
		// rows() unwraps the header and footer adapter, so counts and items cover only the needs.
		return rows(list());
	}

	String titles() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < adapter().getCount(); i++)
			b.append(i > 0 ? "," : "").append(adapter().items.get(i).title);
		return b.toString();
	}

	void click(int id) {
		main.getFragmentManager().findFragmentById(R.id.demand_framelayout_change).getView().findViewById(id).performClick();
	}

	/** Opens the needs list from the home screen's side menu and waits for the first page. */
	void openFromHome() throws Exception {
		// The home screen's button only starts the list activity; next() checks that intent and
		// open() builds the activity from it.
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		home.findViewById(R.id.homepage_need).performClick();
		main = open(next(home, DemandmainActivity.class));
		// The first page has arrived once the adapter is non-empty.
		waitFor(() -> adapter().getCount() > 0);
	}

	@Test
	public void listsKindsSupplyAndDemandAndOpensANeed() throws Exception {
		openFromHome();
		// The list opens on the first kind with supply selected, and shows one need.
		assertEquals("供应银杏、桂花大规格苗木", titles());
		// information_seed_bt_q switches the list to demand.
		click(R.id.information_seed_bt_q);
		waitFor(() -> titles().equals("求购红枫50株"));

		// The third tab switches kind: its label takes the highlight colour, the first tab's label
		// turns white, and the supply button is relabelled for this kind.
		main.findViewById(R.id.demand_main_linear03).performClick();
		waitFor(() -> titles().equals("求职景观设计助理"));
		assertEquals("求职", text(list().getRootView(), R.id.information_seed_bt_g));
		assertEquals(main.getResources().getColor(R.color.TOP_background), ((android.widget.TextView) main.findViewById(R.id.demand_main_text03)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((android.widget.TextView) main.findViewById(R.id.demand_main_text01)).getCurrentTextColor());
		click(R.id.information_seed_bt_q);
		waitFor(() -> titles().equals("招聘绿化养护工人"));

		main.findViewById(R.id.demand_main_linear02).performClick();
		waitFor(() -> titles().equals("供应芝麻灰花岗岩"));
		// Row 0 opens the need with ID 3; the next position is the footer, which rows() does not
		// count.
		list().performItemClick(null, 0, 0);
		Intent detail = next(main, DemandDetailActivity.class);
		assertEquals(3, detail.getIntExtra("ID", 0));
		// the footer row opens nothing
		list().performItemClick(null, 1, 0);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void filtersByCityThroughThePinyinList() throws Exception {
		openFromHome();
		// The city array is sorted on another thread, so the test waits for pinyin order before
		// using indices into it.
		sorted(() -> DemandmainActivity.city_demand);
		click(R.id.information_seed_bt_place);
		Intent pick = next(main, CityContactActivity.class);
		CityContactActivity city = open(pick);
		ListView cities = (ListView) city.findViewById(R.id.lvContact);
		assertEquals("阿坝", cities.getAdapter().getItem(0));
		// The city's index in the sorted array is its position in the picker list, as row 0
		// showed, so clicking that position picks it.
		int hz = Arrays.asList(DemandmainActivity.city_demand).indexOf("杭州");
		cities.performItemClick(null, hz, hz);
		// Confirming finishes the picker with result code 2, the chosen area and the current kind
		// as extras.
		city.findViewById(R.id.city_queding_tv).performClick();
		assertTrue(city.isFinishing());
		assertEquals(2, shadowOf(city).getResultCode());
		Intent back = shadowOf(city).getResultIntent();
		assertEquals("杭州", back.getStringExtra("frag_area"));
		assertEquals("苗木", back.getStringExtra("frag_type"));

		// The picker's result is handed back to the list activity by hand, under the intent that
		// started it.
		shadowOf(main).receiveResult(pick, 2, back);
		waitFor(() -> "杭州".equals(text(list().getRootView(), R.id.information_seed_bt_place)));
		waitFor(() -> titles().equals("供应银杏、桂花大规格苗木"));
		// This city has supply needs but no demand ones, so switching to demand empties the list
		// and raises the no-items toast.
		click(R.id.information_seed_bt_q);
		waitFor(() -> adapter().getCount() == 0);
		assertEquals("暂无此类别信息", toast());

		// 全部 lifts the filter
		click(R.id.information_seed_bt_place);
		pick = next(main, CityContactActivity.class);
		city = open(pick);
		city.findViewById(R.id.city_quanbu_tv).performClick();
		// 全部 reports the area "all", which resets the place label and lists every city again; the
		// list stays on demand, as the demand title shows.
		assertEquals("all", shadowOf(city).getResultIntent().getStringExtra("frag_area"));
		shadowOf(main).receiveResult(pick, 2, shadowOf(city).getResultIntent());
		waitFor(() -> "地区".equals(text(list().getRootView(), R.id.information_seed_bt_place)));
		waitFor(() -> titles().equals("求购红枫50株"));
	}
}
