/*
 * Covers a plant's detail page: the header fields, the picture viewer intent, the month markers,
 * favourite and praise toggles, and commenting with replies and emoji. open hands back an activity
 * only after the plant data is in and both the comment list request and the favourite-state
 * request have finished. text reads a trimmed label from the list header. The tests await on scene
 * fields going back to null and on adapter counts.
 */
package com.galnovik.designer.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.R;
import com.galnovik.support.TestSupport;
import com.galnovik.toolkit.uikit.picgallery.zoom.PictureViewActivity;
import com.rockerhieu.emojicon.emoji.Emojicon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4-6: a plant's detail, favourite and praise there, comments, replies and the emoji box. */
@RunWith(RobolectricTestRunner.class)
public class PlantDetailTest extends PlantTestBase {

	static PlantListDetailActivity open(String pid) {
		PlantListDetailActivity d = start(PlantListDetailActivity.class, new Intent().putExtra("pid", pid));
		await(() -> d.mdata != null && d.doListScene == null && d.isFavScene == null);
		return d;
	}

	static String text(PlantListDetailActivity d, int id) {
		return ((TextView) d.list_headview.findViewById(id)).getText().toString().trim();
	}

	@Test
	public void infoPicturesMonthsFavouriteAndPraise() {
		TestSupport.login("bob", "123456");
		PlantListDetailActivity d = open("1");
		assertEquals("银杏", text(d, R.id.plantlist_detail_chinese_nm));
		// The picture count label and the two urls passed to the viewer both come from the plant's
		// two pictures.
		assertEquals("2张", text(d, R.id.plantimage_num));
		// Only months the plant is marked for get a background; index 3 is one of them for this
		// plant.
		assertNotNull(d.text_monthview[3].getBackground());
		assertEquals(1, d.listAdapter.getCount());

		d.plantlist_detail_img.performClick();
		Intent pic = shadowOf(d).getNextStartedActivity();
		assertEquals(PictureViewActivity.class.getName(), pic.getComponent().getClassName());
		assertEquals("plant_detail", pic.getStringExtra("Flag"));
		assertEquals(2, pic.getStringArrayListExtra("url").size());

		// The count is read first, so the checks below hold whatever the starting count is.
		int favs = Integer.parseInt(text(d, R.id.plantlist_detail_collection));
		d.linear_icon_like.performClick();
		// Each toggle also waits for isFavScene, because the favourite state is refreshed after
		// the change.
		await(() -> d.fav_Scene == null && d.isFavScene == null && "1".equals(d.items3.is_fav));
		assertEquals(favs + 1, Integer.parseInt(text(d, R.id.plantlist_detail_collection)));
		d.linear_icon_like.performClick();
		await(() -> d.dele_favScene == null && d.isFavScene == null && "0".equals(d.items3.is_fav));
		assertEquals(favs, Integer.parseInt(text(d, R.id.plantlist_detail_collection)));

		d.linear_icon_zan1.performClick();
		await(() -> d.zan_Scene == null && d.isFavScene == null && "1".equals(d.items3.is_praise));
		d.linear_icon_zan1.performClick();
		// A second praise is refused, and the server's message is shown as a toast.
		await(() -> d.zan_Scene == null);
		assertEquals("您已经赞过了", toast());
	}

	@Test
	public void commentReplyAndEmoji() {
		TestSupport.login("bob", "123456");
		PlantListDetailActivity d = open("1");
		d.plantlist_detail_commmentbutton.performClick();
		assertEquals(View.VISIBLE, d.plantlist_detail_re_bottom.getVisibility());
		// An empty comment is refused on the spot with a toast.
		d.plantlist_detail_re_send.performClick();
		assertEquals("评论内容不能为空！", toast());

		d.plantlist_detail_re_emoj.performClick();
		d.plantlist_detail_re_editmessage.performClick();
		d.plantlist_detail_re_editmessage.setText("好看");
		// Calling the emoji listener directly appends the emoji to the box. The length check only
		// proves something was added after the two typed characters.
		d.onEmojiconClicked(Emojicon.fromCodePoint(0x1F604));
		String sent = d.plantlist_detail_re_editmessage.getText().toString();
		assertTrue(sent.contains("好看") && sent.length() > 2);
		d.plantlist_detail_re_send.performClick();
		// The plant already has one comment, so the new one makes two once the list has been
		// reloaded.
		await(() -> d.sendScene == null && d.doListScene == null && d.listAdapter.getCount() == 2);

		// reply to the first comment through its reply link, then a plain comment again
		View row = d.listAdapter.getView(0, null, d.mlistview);
		row.findViewById(R.id.lands_detail01_item_call).performClick();
		// Clicking a row's reply link stores that comment's id in cid as the parent of the next
		// send.
		String parent = d.cid;
		assertTrue(parent.length() > 0);
		d.plantlist_detail_re_editmessage.setText("同意");
		d.plantlist_detail_re_send.performClick();
		await(() -> d.sendScene == null && d.doListScene == null && d.listAdapter.getCount() == 3);
		// cid is cleared after sending, so the next comment is a plain one.
		assertEquals("", d.cid);
		// The reply comes right under its parent at index 1 and carries the parent's id.
		assertEquals(parent, d.listAdapter.al_item.get(1).p_id);
		assertEquals("同意", d.listAdapter.al_item.get(1).content);
	}

	@Test
	public void sendAndFavouriteNeedLogin() {
		PlantListDetailActivity d = open("1");
		d.plantlist_detail_re_editmessage.setText("hi");
		d.plantlist_detail_re_send.performClick();
		// Logged out, both sending and favouriting start the login screen instead of making a
		// request.
		assertEquals(LoginActivity.class.getName(), nextName(d));
		d.linear_icon_like.performClick();
		assertEquals(LoginActivity.class.getName(), nextName(d));
		// Id "999" does not exist, so the page must show the not-found message; toasted checks it
		// among the toasts shown.
		PlantListDetailActivity gone = start(PlantListDetailActivity.class, new Intent().putExtra("pid", "999"));
		await(() -> gone.doScene == null && gone.doListScene == null);
		assertTrue(toasted("内容不存在或已删除"));
	}
}
