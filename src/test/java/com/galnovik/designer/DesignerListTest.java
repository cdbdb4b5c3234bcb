/*
 * Tests the designer list screen on top of NeedsAreaTestBase, checking which designers are listed
 * after each kind, city, skill or name filter. names turns the current adapter into one
 * comma-joined string, so each wait checks both which designers are listed and their order. The
 * skill filter goes through CityContactActivity1, opened from the recorded intent, whose result is
 * delivered back by hand with receiveResult; searching opens a fresh DesignMainActivity that
 * openList makes current.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galnovik.adapter.DesignMainAdapter;
import com.galnovik.designer.fragment.citycontact_goodat.CityContactActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Designers: by kind, by city and skill, by name; a row opens the designer's space. */
@RunWith(RobolectricTestRunner.class)
public class DesignerListTest extends NeedsAreaTestBase {

	DesignMainActivity designers;

	DesignMainAdapter adapter() {
		return rows((ListView) designers.findViewById(R.id.design_listview));
	}

	/**
	 * Joins truename in adapter order, e.g. two rows give "A,B"; no rows give an empty string.
	 */
	String names() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < adapter().getCount(); i++)
			b.append(i > 0 ? "," : "").append(adapter().al.get(i).truename);
		return b.toString();
	}

	void openList(Intent i) {
		designers = Robolectric.buildActivity(DesignMainActivity.class, i).setup().get();
	}

	@Test
	public void filtersByKindCityAndSkillAndOpensASpace() throws Exception {
		openList(new Intent().putExtra("STYLE", "null"));
		// The first kind lists a single designer, and the second kind lists two.
		waitFor(() -> names().equals("林景观"));
		designers.findViewById(R.id.design_radiobt02).performClick();
		waitFor(() -> names().equals("杭州苗圃,王施工"));

		// Waits for industryListItems before opening the picker, whose intent then carries the
		// skill names read below under "names".
		waitFor(() -> designers.industryListItems != null);
		sorted(() -> DesignMainActivity.city_ss);
		designers.findViewById(R.id.design_bt_place).performClick();
		Intent pick = next(designers, CityContactActivity1.class);
		assertEquals("1", pick.getStringExtra("action"));
		CityContactActivity1 f = open(pick);
		// Switches the picker from cities to the skill list.
		f.findViewById(R.id.zone_for_bt).performClick();
		// The skill's index in the names the picker was given is the row to click.
		int skill = pick.getStringArrayListExtra("names").indexOf("苗木种植");
		((ListView) f.findViewById(R.id.listView_zone)).performItemClick(null, skill, skill);
		assertEquals("苗木种植", text(f, R.id.city_name_tv2));
		f.findViewById(R.id.city_queding_tv1).performClick();
		// The picker returns the skill's index as o_type; the default -2 makes a missing extra
		// fail.
		assertEquals(skill, shadowOf(f).getResultIntent().getIntExtra("o_type", -2));
		// The picker's result is delivered by hand with request code 2.
		shadowOf(designers).receiveResult(pick, 2, shadowOf(f).getResultIntent());
		waitFor(() -> names().equals("杭州苗圃"));

		ListView l = (ListView) designers.findViewById(R.id.design_listview);
		l.performItemClick(null, 0, 0);
		// The only remaining row opens that designer's space with userid "4"; position 1 lies past
		// it, so nothing starts.
		assertEquals("4", next(designers, MyZoneActivity.class).getStringExtra("userid"));
		l.performItemClick(null, 1, 1);
		assertEquals(null, shadowOf(designers).getNextStartedActivity());
	}

	@Test
	public void searchesByNameAndSaysWhenNoneMatch() throws Exception {
		openList(new Intent().putExtra("STYLE", "null"));
		waitFor(() -> adapter().getCount() == 1);
		designers.findViewById(R.id.design_search).performClick();
		((EditText) designers.findViewById(R.id.edittext_popupwindow)).setText("王");
		// Submitting the popup opens a new list screen carrying the search instead of filtering
		// this one.
		designers.findViewById(R.id.textview_popupwindow).performClick();
		Intent search = next(designers, DesignMainActivity.class);
		openList(search);
		waitFor(() -> names().equals("王施工"));

		// Builds the search intent directly with search_ss, skipping the popup; a name that
		// matches no one shows the empty prompt.
		openList(new Intent().putExtra("STYLE", "search").putExtra("search_ss", "无此人"));
		waitFor(() -> text(designers, R.id.prompt_text).equals("暂无此类别信息"));
		assertEquals(0, adapter().getCount());
	}
}
