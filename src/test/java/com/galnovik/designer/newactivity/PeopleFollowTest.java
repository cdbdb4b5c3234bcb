/*
 * Covers a user's profile with its favourite lists, following and unfollowing from the profile and
 * from the follow lists, and the recommended-users screen. The tests use PlantTestBase's start,
 * next, nextName, await and toast helpers. They treat a scene field going back to null as the end
 * of that request, and several tests log in as different test accounts so they can see both sides
 * of a follow.
 */
package com.galnovik.designer.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.R;
import com.galnovik.support.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7-10: a profile with its favourites, follow and unfollow, followees and fans, recommended users. */
@RunWith(RobolectricTestRunner.class)
public class PeopleFollowTest extends PlantTestBase {

	@Test
	public void ownProfileAndFavouriteLists() {
		// Without a login and without a U_ID extra, the profile sends the user to login.
		PersonalInformationActivity none = start(PersonalInformationActivity.class, new Intent());
		assertEquals(LoginActivity.class.getName(), nextName(none));
		TestSupport.login("carol", "abc123");
		PersonalInformationActivity p = start(PersonalInformationActivity.class, new Intent());
		await(() -> p.items != null && p.mycaseScene == null);
		assertEquals("carol", p.personal_un.getText().toString());
		assertEquals("关注：2", p.personal_attention.getText().toString());
		// The follow button is hidden on the user's own profile.
		assertEquals(View.GONE, p.title_bar_add.getVisibility());
		p.personal_collectplant_bt.performClick();
		await(() -> p.myplantScene == null);
		assertEquals(2, p.plant_adapter.getCount());
		// With only two favourite plants there is no next page, so page stays 1.
		p.onLoadMore();
		await(() -> p.myplantScene == null);
		assertEquals(1, p.page);
		p.personal_collectphoto_bt.performClick();
		await(() -> p.mycaseScene == null);
		// Switching to the case tab also leaves the page at 1.
		assertEquals(1, p.page);
		p.personal_attention_iv.performClick();
		AttentionActivity a = next(p, AttentionActivity.class);
		// "0" marks the list as the user's own, the same value passed for the own list below,
		// while another user's list gets "1".
		assertEquals("0", a.isMyInfo);
	}

	@Test
	public void followUnfollowAndFollowees() {
		TestSupport.login("bob", "123456");
		PersonalInformationActivity p = start(PersonalInformationActivity.class, new Intent().putExtra("U_ID", "4"));
		await(() -> p.items != null && p.items2 != null && p.mycaseScene == null);
		// U_ID "4" is someone else's profile, so the follow button is shown.
		assertEquals(View.VISIBLE, p.title_bar_add.getVisibility());
		p.title_bar_add.performClick();
		// After following, the follow-state request (isScene) must also finish and report
		// is_attention "1". The same button then unfollows.
		await(() -> p.addScene == null && p.isScene == null && "1".equals(p.items2.is_attention));
		assertEquals("关注成功！", toast());
		p.title_bar_add.performClick();
		await(() -> p.deleteScene == null && p.isScene == null && "0".equals(p.items2.is_attention));

		// carol's own followees (alice, dave): unfollow one from the list
		TestSupport.login("carol", "abc123");
		// type "1" lists followees and type "2" lists fans; uid "3" is the logged-in user here.
		AttentionActivity a = start(AttentionActivity.class,
				new Intent().putExtra("type", "1").putExtra("uid", "3").putExtra("isMyInfo", "0"));
		await(() -> a.doScene != null && a.al_items != null);
		// Header and footer views are subtracted so only the data rows are counted.
		assertEquals(2, a.mlistview.getAdapter().getCount() - a.mlistview.getHeaderViewsCount() - a.mlistview.getFooterViewsCount());
		// The first data row sits right after the header views.
		View row = a.mlistview.getAdapter().getView(a.mlistview.getHeaderViewsCount(), null, a.mlistview);
		assertEquals(View.VISIBLE, row.findViewById(R.id.attention_item_user_delete).getVisibility());
		row.findViewById(R.id.attention_item_user_delete).performClick();
		// Unfollowing from the list removes the row from al_items.
		await(() -> a.deleteScene == null && a.al_items.size() == 1);
		// someone else's fans: no delete
		AttentionActivity fans = start(AttentionActivity.class,
				new Intent().putExtra("type", "2").putExtra("uid", "1").putExtra("isMyInfo", "1"));
		await(() -> fans.al_items != null);
		View fan = fans.mlistview.getAdapter().getView(fans.mlistview.getHeaderViewsCount(), null, fans.mlistview);
		// On another user's list the delete control is hidden.
		assertEquals(View.GONE, fan.findViewById(R.id.attention_item_user_delete).getVisibility());
	}

	@Test
	public void recommendedFollowOneAndAll() {
		TestSupport.login("carol", "abc123");
		GetRecommendUserActivity r = start(GetRecommendUserActivity.class, new Intent());
		await(() -> r.the_item != null);
		assertEquals(2, r.the_item.items.size());
		// Adapter position 1 is checked against items.get(0) in the await, so one row comes before
		// the data.
		View row = r.getuser_listview.getAdapter().getView(1, null, r.getuser_listview);
		row.findViewById(R.id.getuser_item_user_delete).performClick();
		await(() -> r.addScene == null && !r.the_item.items.get(0).ishaveAdd);
		r.title_bar_add.performClick();
		// The button is clicked twice in a row; the end state must still read as followed once
		// addAllScene is done.
		r.title_bar_add.performClick();
		await(() -> r.addAllScene == null && "已关注".equals(r.title_bar_add.getText().toString()));
		// Refreshing the list empties it and puts the follow-all button back to its first label.
		r.tv_hyp.performClick();
		await(() -> r.getScene == null);
		assertEquals("全部关注", r.title_bar_add.getText().toString());
		assertTrue(r.the_item.items.isEmpty());
	}

	@Test
	public void noFavouritePlantsLeavesNoPhotoToOpen() {
		TestSupport.login("erin", "erin2024");
		PersonalInformationActivity p = start(PersonalInformationActivity.class, new Intent());
		await(() -> p.photo_adapter != null && p.mycaseScene == null);
		// This account has one favourite case and no favourite plants.
		assertEquals(1, p.photo_adapter.getCount());
		p.personal_collectplant_bt.performClick();
		await(() -> p.myplantScene == null);
		assertEquals("没有收藏过植物！", toast());
		assertEquals(0, p.plant_adapter.getCount());
	}
}
