/*
 * Exercises the landscape case gallery and a case's detail page end to end, using the start, next,
 * click, find, toast, started and await helpers inherited from GalleryTestBase. Tests drive
 * activities by clicks or by calling their listeners directly. They then poll with await until
 * asynchronous replies show up in adapters, fields or the latest toast. openCase is shared with
 * GalleryPictureTest and hands back a detail activity whose first fragment already has a filled
 * comment adapter. tap, indexOf and anyText find rows or views by their text so the tests can
 * avoid fixed positions.
 */
package com.galnovik.designer.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galnovik.designer.GalleryTestBase;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.R;
import com.galnovik.model.GetServicePlantsMarkItem;
import com.galnovik.support.TestSupport;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the case gallery (categories, waterfall) and a case's page (praise, favourite, comments, share). */
@RunWith(RobolectricTestRunner.class)
public class GalleryCaseTest extends GalleryTestBase {

	static LandscapeGallery_DetailActivity openCase(String hid) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), LandscapeGallery_DetailActivity.class).putExtra("hid", hid);
		final LandscapeGallery_DetailActivity d = start(LandscapeGallery_DetailActivity.class, in);
		// The chained checks avoid a null dereference while the fragment and its adapter are still
		// being built. The count is above zero even for a case without comments, because one blank
		// row is shown then, as the logged-out test asserts.
		await(() -> d.frag_frist != null && d.frag_frist.comlistAdapter != null && d.frag_frist.comlistAdapter.getCount() > 0);
		return d;
	}

	@Test
	public void categoriesFilterTheWaterfallAndATileOpensItsCase() {
		HomePageActivity home = start(HomePageActivity.class, null);
		click(home, R.id.title_bar_image_right);
		final LandscapeGalleryActivity g = next(home, LandscapeGalleryActivity.class);
		// Eight tiles is the unfiltered first page, and expandAdapter must exist before the
		// category list can be tapped.
		await(() -> g.list_adapter.getCount() == 8 && g.expandAdapter != null);
		// On the gallery the right title button opens the category panel, while on the home screen
		// the same id opens the gallery itself.
		click(g, R.id.title_bar_image_right);
		assertTrue(g.findViewById(R.id.landscape_gallery_right_linear).isShown());
		ExpandableListView cats = (ExpandableListView) g.findViewById(R.id.expandable_lv);
		// 景观类型 / 公园广场 (group 0, child 1): three cases
		tap(cats, "公园广场");
		await(() -> g.list_adapter.getCount() == 3);
		// Picking a category closes the panel, so every later pick reopens it first.
		assertTrue(!g.findViewById(R.id.landscape_gallery_right_linear).isShown());
		// the last page answers "no more"; a later filter still loads
		View list = g.findViewById(R.id.landscape_waterfall_list);
		// With only three matching cases there is no second page, so loading more must end with
		// the last-page toast and leave the list as it is.
		find(list, "查看更多").performClick();
		await(() -> "已经是最后一页了！".equals(toast()));
		click(g, R.id.title_bar_image_right);
		tap(cats, "现代简约"); // four cases
		await(() -> g.list_adapter.getCount() == 4);
		// a style with no cases leaves no tiles of the last one
		click(g, R.id.title_bar_image_right);
		tap(cats, "日式");
		// A style with no cases must clear the adapter to zero rather than keep the previous four
		// tiles.
		await(() -> "未找到相关数据！".equals(toast()));
		assertEquals(0, g.list_adapter.getCount());
		click(g, R.id.title_bar_image_right);
		// Picking a filled style again after the empty one shows the list recovers.
		tap(cats, "现代简约");
		await(() -> g.list_adapter.getCount() == 4);

		// The tile is the parent of its title view; "3" and "2" are the case id and author id the
		// test data gives this case.
		View tile = (View) find(list, "商业综合体屋顶花园").getParent();
		tile.performClick();
		assertEquals("3", started(g, LandscapeGallery_DetailActivity.class).getStringExtra("hid"));
		tile.findViewById(R.id.linear_user).performClick();
		assertEquals("2", started(g, PersonalInformationActivity.class).getStringExtra("U_ID"));
	}

	@Test
	public void theCategoryTappedLastIsShown() {
		HomePageActivity home = start(HomePageActivity.class, null);
		click(home, R.id.title_bar_image_right);
		final LandscapeGalleryActivity g = next(home, LandscapeGalleryActivity.class);
		await(() -> g.list_adapter.getCount() == 8 && g.expandAdapter != null);
		// the second pick comes before the first one's reply
		for (String name : new String[] { "公园广场", "现代简约" })
			for (int group = 0; group < g.al_childs.size(); group++)
				for (int child = 0; child < g.al_childs.get(group).size(); child++)
					if (g.al_childs.get(group).get(child).indus_name.equals(name))
						g.onchildclick.onChildClick(null, null, group, child, 0);
		// A null drawingScene means no category request is still pending.
		await(() -> g.drawingScene == null);
		// Four is the size of the second pick, so a reply to the first pick must not replace it.
		assertEquals(4, g.list_adapter.getCount());
	}

	@Test
	public void praiseFavouriteCommentReplyAndShare() {
		TestSupport.login("dave", "pass1234");
		final LandscapeGallery_DetailActivity d = openCase("2");
		final LandscapeGallery_frag_Frist f = d.frag_frist;
		await(() -> f.mdata2 != null);
		final TextView praise = f.lands_detail01_praise_num, star = f.lands_detail01_start_num;
		// Starting counts are read from the labels so the expectations hold whatever counts the
		// test data has.
		final int p = Integer.parseInt(praise.getText().toString()), s = Integer.parseInt(star.getText().toString());
		praise.performClick();
		// A first praise raises the count by one and sets is_praise to "1". A second praise is
		// refused with a toast instead.
		await(() -> praise.getText().toString().equals("" + (p + 1)) && "1".equals(f.mdata2.is_praise));
		praise.performClick();
		await(() -> "您已经赞过了".equals(toast()));
		star.performClick();
		await(() -> star.getText().toString().equals("" + (s + 1)) && "1".equals(f.mdata2.is_fav));
		star.performClick();
		// Favourite is a toggle: the second click takes the count back to its start and is_fav
		// back to "0".
		await(() -> star.getText().toString().equals("" + s) && "0".equals(f.mdata2.is_fav));

		// a comment, through the emoji box
		f.lands_detail01_send.performClick();
		assertEquals(View.VISIBLE, f.lands_detail01_re_bottom.getVisibility());
		EditText box = f.lands_detail01_re_editmessage;
		box.setText("很漂亮");
		// Selection 3 puts the cursor after the three characters, so the emoji is appended at the
		// end, as asserted below.
		box.setSelection(3);
		f.lands_detail01_re_emoj.performClick();
		// anyText is used because the emoji panel's views may not count as shown.
		anyText(f.frame_emojicon, "\uD83D\uDE00").performClick();
		assertEquals("很漂亮\uD83D\uDE00", box.getText().toString());
		f.lands_detail01_re_send.performClick();
		// Waiting for both the toast and the row makes sure the list has been reloaded and does
		// not just report success.
		await(() -> "评论成功！".equals(toast()) && indexOf(f, "很漂亮\uD83D\uDE00") >= 0);

		// a reply to that comment goes right under it
		final int at = indexOf(f, "很漂亮\uD83D\uDE00");
		// getView builds a fresh row bound to the new comment. Clicking its reply link sets the
		// reply target before the next send.
		f.comlistAdapter.getView(at, null, f.mlv).findViewById(R.id.lands_detail01_item_call).performClick();
		box.setText("谢谢");
		f.lands_detail01_re_send.performClick();
		// A reply is listed directly after the comment it answers, not at the end.
		await(() -> indexOf(f, "谢谢") == at + 1);
		View row = f.comlistAdapter.getView(at + 1, null, f.mlv);
		assertEquals("回复：dave", ((TextView) row.findViewById(R.id.lands_detail01_item_othername)).getText().toString());

		f.lands_detail01_weixin.performClick();
		await(() -> "分享成功".equals(toast()));
		UMSocialService sns = UMServiceFactory.getUMSocialService("SNS");
		// The share goes through the Umeng service registered as "SNS". The shared text must be
		// this case's title and the media url must equal the case's picurl.
		assertEquals("城市中央公园改造", sns.shareContent);
		assertEquals(f.mdata.picurl, sns.shareMedia.url);
		assertTrue(sns.shareMedia.url.endsWith(".png"));
		f.lands_detail01_user_img.performClick();
		assertEquals("1", started(d, PersonalInformationActivity.class).getStringExtra("U_ID"));
	}

	@Test
	public void loggedOutPraiseAndCommentAskForLogin() {
		LandscapeGallery_DetailActivity d = openCase("3");
		// no comments yet: one blank row
		assertEquals(1, d.frag_frist.comlistAdapter.getCount());
		d.frag_frist.lands_detail01_praise_num.performClick();
		started(d, LoginActivity.class);
		d.frag_frist.lands_detail01_re_send.performClick();
		started(d, LoginActivity.class);
		// A logged-out send goes to login without starting a comment request.
		assertEquals(null, d.frag_frist.sendScene);
	}

	/** Taps the row of list that shows text. */
	static void tap(ExpandableListView list, String text) {
		// Advancing the main looper by 600 ms lets posted and delayed UI work run before the row
		// is searched for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		View row = find(list, text);
		// Passing the flat position from getPositionForView lets the ExpandableListView decide
		// whether this is a group or child click.
		list.performItemClick(row, list.getPositionForView(row), 0);
	}

	/**
	 * Linear search by comment content that returns the first match, or -1 when none matches.
	 * Every adapter item is cast to GetServicePlantsMarkItem, so another item type would throw.
	 */
	static int indexOf(LandscapeGallery_frag_Frist f, String content) {
		for (int i = 0; i < f.comlistAdapter.getCount(); i++)
			if (content.equals(((GetServicePlantsMarkItem) f.comlistAdapter.getItem(i)).content))
				return i;
		return -1;
	}

	/** A TextView holding text under root, shown or not. */
	static TextView anyText(View root, String text) {
		// Depth-first, in child order: the view itself is checked before its children, and null
		// comes back when nothing in the tree matches.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text))
			return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView t = anyText(((ViewGroup) root).getChildAt(i), text);
				if (t != null)
					return t;
			}
		return null;
	}
}
