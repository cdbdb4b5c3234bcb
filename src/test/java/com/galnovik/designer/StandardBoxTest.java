/*
 * Checks the toolbox screen's three tabs and its LED sheet. page idles the main looper so the
 * posted fragment swap is done, then reads the shared box_test_text label, whose text differs on
 * each tab's page. The open and next helpers come from NeedsAreaTestBase.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galnovik.designer.box.BoxMainActivity;
import com.galnovik.designer.box.Box_LED_info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The toolbox: its tabs swap the page, a page opens the LED sheet, whose back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class StandardBoxTest {

	static String page(Activity box) {
		// Without idling, the label could still show the previous page.
		ShadowLooper.idleMainLooper();
		return ((TextView) box.findViewById(R.id.box_test_text)).getText().toString();
	}

	@Test
	public void tabsSwapThePageAndTheLedSheetCloses() throws Exception {
		BoxMainActivity box = Robolectric.buildActivity(BoxMainActivity.class).setup().get();
		assertEquals("图书", page(box));
		box.findViewById(R.id.box_util_frag_linearLayout).performClick();
		assertEquals("工具", page(box));
		// The selected tab's label takes the top-background colour.
		assertEquals(box.getResources().getColor(R.color.TOP_background), ((TextView) box.findViewById(R.id.box_util_text)).getCurrentTextColor());
		box.findViewById(R.id.box_information_frag_linearLayout).performClick();
		assertEquals("资料", page(box));
		// On the information page, tapping the label opens the LED sheet.
		box.findViewById(R.id.box_test_text).performClick();
		Box_LED_info led = NeedsAreaTestBase.open(NeedsAreaTestBase.next(box, Box_LED_info.class));
		led.findViewById(R.id.box_led_goback).performClick();
		assertTrue(led.isFinishing());
	}
}
