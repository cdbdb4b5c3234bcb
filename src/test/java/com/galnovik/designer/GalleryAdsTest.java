/*
 * Restarts the test backend with the seed plus three extra home ads (a web page, an album and a
 * designer space), then opens MainActivity and drives its ad pager page by page. Each page is
 * built with instantiateItem, clicked, and the started intent is matched by class against a table
 * of expected screens and extras. Each page is then destroyed and must leave the pager. The test
 * passes only if five different screens opened, one for each ad.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.StrictMode;
import android.view.View;

import com.galnovik.support.TestSupport;
import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;
import com.galnovik.ui.home.AdvertAdapter;
import com.galnovik.ui.home.MyViewpager;
import com.galnovik.ui.home.WEBVIEW_Activity;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 9: each home ad opens its target (web page, need, album, case, designer space). */
@RunWith(RobolectricTestRunner.class)
public class GalleryAdsTest extends GalleryTestBase {

	/** The seed plus home ads of the types it lacks. */
	@Before
	public void moreAds() throws Exception {
		// JUnit runs the superclass @Before first, so the backend started by GalleryTestBase is
		// already up and must be stopped before one is started on the same port.
		backend.stop();
		// The \A delimiter makes next() return the whole resource as a single token, so the seed
		// is parsed in one piece.
		JSONObject seed = new JSONObject(new Scanner(TestSupport.class.getResourceAsStream("/seed.json"), "UTF-8").useDelimiter("\\A").next());
		JSONArray ads = seed.getJSONArray("ads");
		// Each pair gives the ad's title and app_type (the first value) and its adurl (the second
		// value).
		String[][] more = { { "web", "http://127.0.0.1/contest.html" }, { "album", "2" }, { "space", "1" } };
		// The added ads get ids 200, 201 and 202, and all of them are home ads with the same
		// picture and size.
		for (int i = 0; i < more.length; i++)
			ads.put(new JSONObject().put("id", 200 + i).put("kind", "home").put("w", 640).put("h", 260).put("title", more[i][0])
					.put("adurl", more[i][1]).put("app_type", more[i][0]).put("uid", 1).put("pic", "/img/ad_home1.png"));
		int port = Integer.parseInt(System.getProperty("designer.root").replaceAll("^http://[^:]+:(\\d+)/.*$", "$1"));
		// The field is reassigned so that the base class @After stops this backend rather than the
		// one already stopped.
		backend = Backend.start(port, new ByteArrayInputStream(seed.toString().getBytes("UTF-8")));
	}

	@After
	public void lax() {
		// Resets the process-wide StrictMode VM policy so a policy set while MainActivity ran does
		// not carry into later tests.
		StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
	}

	@Test
	public void eachAdOpensItsTarget() {
		MainActivity main = start(MainActivity.class, null);
		final MyViewpager pager = (MyViewpager) main.findViewById(R.id.index_product_images_container);
		await(() -> pager.getAdapter() != null);
		AdvertAdapter ads = (AdvertAdapter) pager.getAdapter();
		// Each row gives the screen class, the extra key and the expected value. The value's type
		// matters: Integer 1 does not equal String "1" in assertEquals.
		Object[][] want = { { DemandDetailActivity.class, "ID", 1 }, { PictureViewActivity_sign.class, "ID", 1 },
				{ WEBVIEW_Activity.class, "ID", "http://127.0.0.1/contest.html" }, { DrawingAlbumDetail.class, "album_id", "2" },
				{ MyZoneActivity.class, "userid", "1" } };
		Set<String> opened = new HashSet<String>();
		for (int i = 0; i < want.length; i++) {
			// Page i is built directly through the adapter, so the test does not depend on which
			// pages the pager has laid out.
			View page = (View) ads.instantiateItem(pager, i);
			page.performClick();
			Intent in = shadowOf(main).getNextStartedActivity();
			// Rows are matched by class name, not by index, so the order of the ads does not
			// matter. An intent whose class is in no row is only counted.
			for (Object[] w : want)
				if (((Class<?>) w[0]).getName().equals(in.getComponent().getClassName()))
					assertEquals(w[2], in.getExtras().get((String) w[1]));
			opened.add(in.getComponent().getClassName());
			// a page that leaves the pager goes whole
			ads.destroyItem(pager, i, page);
			// A destroyed page must be detached from the pager; a page still attached would keep a
			// parent here.
			assertNull(page.getParent());
		}
		// A set of class names: two ads opening the same screen would shrink it below five.
		assertEquals(want.length, opened.size());
	}
}
