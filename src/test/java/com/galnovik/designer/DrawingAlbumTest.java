/*
 * Tests the album list and album detail screens, reached from the drawings home through
 * DrawingTestBase's start, next and await. rows counts album rows without the list's footer, and
 * every wait on it polls until the backend answer is laid out. The collections test switches users
 * with TestSupport.login between taps on the same screen, showing each tab reloads for the current
 * login: logged out it asks to log in, with collections it lists them, and with none it ends the
 * list quietly.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.galnovik.support.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the album list and an album's pictures, plants and info; the collections tab. */
@RunWith(RobolectricTestRunner.class)
public class DrawingAlbumTest extends DrawingTestBase {

	/**
	 * The adapter count includes footer views, so they are subtracted; three albums with a footer
	 * count as 3.
	 */
	static int rows(DrawingAlbum a) {
		ListView list = (ListView) a.findViewById(R.id.drawing_album_list);
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	static DrawingAlbum albums() {
		DrawingActivity home = start(DrawingActivity.class, new Intent());
		home.findViewById(R.id.drawing_album_item_linear).performClick();
		final DrawingAlbum a = next(home, DrawingAlbum.class);
		// The backend serves three published albums, and albums returns only once all three are
		// listed.
		await(() -> rows(a) == 3);
		return a;
	}

	@Test
	public void albumListToDetail() {
		DrawingAlbum a = albums();
		assertTrue(shows(a, "居住区植物配置") && shows(a, "秋色叶树种"));
		// times are dates, the albums' and the list's
		assertTrue(shows(a, "2024-05-") && shows(a, "最近更新：20") && !shows(a, "1716508800"));
		ListView list = (ListView) a.findViewById(R.id.drawing_album_list);
		// Only laid-out children are reachable through getChildAt; the tall screen from
		// DrawingTestBase keeps all three rows laid out.
		for (int i = 0; i < rows(a); i++)
			if (shows(list.getChildAt(i), "居住区植物配置"))
				list.getChildAt(i).performClick();
		final DrawingAlbumDetail d = next(a, DrawingAlbumDetail.class);
		final ListView config = (ListView) d.findViewById(R.id.drawing_album_detail_config_list);
		// detailScene is null once the detail request is done; the plant config list must then
		// hold three rows.
		await(() -> d.detailScene == null && config.getAdapter().getCount() == 3);
		assertTrue(shows(d, "居住区植物配置") && shows(d, "常用居住区乔灌木搭配示例"));
		// The album has a single picture.
		assertEquals(1, ((ListView) d.findViewById(R.id.drawing_album_detail_img_list)).getAdapter().getCount());
		// The config tab lists the album's plants by name.
		d.findViewById(R.id.tab_album_config).performClick();
		await(() -> shows(d, "银杏") && shows(d, "月季") && shows(d, "樱花"));
		d.findViewById(R.id.tab_album_info).performClick();
		assertTrue(shows(d, "林景观设计工作室") && shows(d, "13800000001") && shows(d, "时间：2024-05-"));
	}

	/** Collections need a login; each tab lists its own albums, and tapping the open tab keeps its list. */
	@Test
	public void collectionsNeedLoginAndTabsKeepTheirLists() {
		final DrawingAlbum a = albums();
		a.findViewById(R.id.my_save_text).performClick();
		// Logged out, the collections tab shows a login dialog whose positive button opens the
		// login screen while the published list stays at 3 rows.
		dialog("登录").findViewById(android.R.id.button1).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, rows(a));

		TestSupport.login("carol", "abc123");
		a.findViewById(R.id.my_save_text).performClick();
		// After login the same tap loads this user's single collected album.
		await(() -> rows(a) == 1);
		assertTrue(shows(a, "秋色叶树种") && !shows(a, "居住区植物配置"));
		a.findViewById(R.id.my_publish_text).performClick();
		await(() -> rows(a) == 3);
		// Tapping the tab that is already open must not clear or reload it.
		a.findViewById(R.id.my_publish_text).performClick();
		assertEquals(3, rows(a));

		// no collections: the end of the list, not an error
		TestSupport.login("bob", "123456");
		a.findViewById(R.id.my_save_text).performClick();
		await(() -> "全部加载完毕".equals(toast()));
		// The list ends empty with only the toast, without the no-more footer text.
		assertTrue(rows(a) == 0 && !shows(a, "没有更多了"));
	}
}
