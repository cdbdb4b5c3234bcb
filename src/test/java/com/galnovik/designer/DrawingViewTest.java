/*
 * Tests viewing one drawing: its picture viewer with tag markers, a tag's plant page, and the
 * drawing's detail page with its call button. markers finds tag markers by their content
 * description, so the test can wait for and tap them without knowing their ids. From the plant
 * page the more button must start the plant's comments, and the detail page must start a phone
 * call once its confirm dialog is accepted.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: a drawing's pictures with tag markers, a tag's plant, the drawing's details and phone call. */
@RunWith(RobolectricTestRunner.class)
public class DrawingViewTest extends DrawingTestBase {

	/**
	 * Matches views whose content description contains the tag word, which is how markers are told
	 * apart from other views.
	 */
	static ArrayList<View> markers(PictureViewActivity_sign p) {
		ArrayList<View> l = new ArrayList<View>();
		p.getWindow().getDecorView().findViewsWithText(l, "标签", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return l;
	}

	@Test
	public void picturesTagPlantAndDetails() {
		Intent i = new Intent().putExtra("ID", 1).putExtra("Flag", "DRAWING");
		final PictureViewActivity_sign p = start(PictureViewActivity_sign.class, i);
		// Drawing 1 carries two tags, so two markers must appear.
		await(() -> markers(p).size() == 2);
		assertEquals(View.VISIBLE, markers(p).get(0).getVisibility());

		markers(p).get(0).performClick();
		final PictureView_sign_TagActivity tag = next(p, PictureView_sign_TagActivity.class);
		await(() -> shows(tag, "白果树"));
		assertTrue(shows(tag, "银杏") && shows(tag, "行道树、庭荫树"));
		// The plant page shows the tag's scientific name in its own field.
		assertEquals("Ginkgo biloba", ((TextView) tag.findViewById(R.id.plant_sign_sciname)).getText().toString());
		tag.findViewById(R.id.sign_plant_more_2).performClick();
		Intent more = shadowOf(tag).getNextStartedActivity();
		assertEquals(PlantRemarkShowActivity.class.getName(), more.getComponent().getClassName());
		// The more button opens the plant's comments with the plant's id and name.
		assertEquals(1, more.getIntExtra("id", 0));
		assertEquals("银杏", more.getStringExtra("title"));

		p.findViewById(R.id.draw_detail_btn).performClick();
		final PictureView_sign_DetailActivity d = next(p, PictureView_sign_DetailActivity.class);
		// the drawing's info and its comments arrive by two requests
		await(() -> shows(d, "评论(2)") && shows(d, "滨江花园居住区景观") && shows(d, "alice") && shows(d, "植物层次很丰富"));
		d.findViewById(R.id.sign_design_phone).performClick();
		// Accepting the confirm dialog starts the call to the drawing's contact number.
		dialog("确定拨打电话").findViewById(android.R.id.button1).performClick();
		Intent call = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
	}
}
