/*
 * Robolectric tests of editing the logged-in account's space: the edit screen opened in its
 * "space" mode, area and skill chosen from popup pickers, texts typed, then submitted. open()
 * first waits for the loading prompt to go and then for the skill list, and pick() drives one
 * picker popup at a time through its list. Each test logs in before open(), because the screen
 * loads that account's saved space; tearDown stops the backend and logs out.
 */
package com.galnovik.designer;

import static com.galnovik.designer.MySupport.click;
import static com.galnovik.designer.MySupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;
import com.galnovik.tools.IntentConst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 3: edit my space (MyInfo_newActivity, MyInfo_Zone_frag): area, skill, phone, name, description; its checks. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceEditTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	private static View open() {
		// The "type" extra set to "space" selects the space form, and the decor view is returned
		// because the form's views sit inside the activity window.
		final MyInfo_newActivity a = Robolectric.buildActivity(MyInfo_newActivity.class,
				new Intent().putExtra("type", "space")).setup().get();
		final View v = a.getWindow().getDecorView();
		// The prompt panel is hidden once the space info has arrived.
		TestSupport.waitFor(() -> v.findViewById(R.id.prompt_linear).getVisibility() == View.GONE);
		TestSupport.waitFor(() -> { // the skill list arrives after the space info
			// The skill picker is clicked on every try, and only a showing popup counts as proof
			// the list is loaded; it is dismissed so the caller starts with no popup open.
			click(v, R.id.zone_linear_zone);
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			boolean ok = p != null && p.isShowing();
			if (ok)
				p.dismiss();
			return ok;
		});
		return v;
	}

	/** Opens the popup behind a picker and chooses the row at position. */
	private static void pick(View v, int pickerId, int position) {
		click(v, pickerId);
		// The latest popup is the one the click just opened; performItemClick with the position as
		// both position and id picks that row, and idling the looper lets the choice reach the
		// screen.
		ListView l = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.plant_list);
		l.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void areaSkillAndTextsAreSaved() {
		TestSupport.login("alice", "123456");
		View v = open();
		assertEquals("林景观", text(v, R.id.zone_info_name));
		// Rows are picked by position, so the expected texts depend on the list order; the skill
		// text asserted next comes from row 1 of the skill list.
		pick(v, R.id.zone_province_linear, 1);
		pick(v, R.id.zone_city_linear, 0);
		pick(v, R.id.zone_linear_zone, 1);
		assertEquals("园林施工", text(v, R.id.zone_text_zone));
		((EditText) v.findViewById(R.id.zone_detail_text)).setText("专注庭院");
		// The area is captured as the two picked texts joined by a comma, so the reopened screen
		// can be compared without spelling the values out.
		String area = text(v, R.id.zone_province_text) + "," + text(v, R.id.zone_city_text);
		click(v, R.id.zone_submit);
		TestSupport.waitFor(() -> "用户空间更新成功".equals(ShadowToast.getTextOfLatestToast()));
		// The activity is reached through the context of one of its views, and its result code
		// tells the caller that the publish succeeded.
		assertEquals(IntentConst.PUBLISH_INFO_SUCCESS, shadowOf((MyInfo_newActivity) v.findViewById(R.id.zone_info_name).getContext()).getResultCode());
		// reopened: the saved values come back, and the loaded skill is accepted without a new pick
		View again = open();
		assertEquals(area, text(again, R.id.zone_province_text) + "," + text(again, R.id.zone_city_text));
		assertEquals("园林施工", text(again, R.id.zone_text_zone));
		assertEquals("专注庭院", text(again, R.id.zone_detail_text));
		// Clears the first submit's toast, so the next wait can only be met by the second submit's
		// own message.
		ShadowToast.reset();
		click(again, R.id.zone_submit);
		TestSupport.waitFor(() -> "用户空间更新成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void checksComeInOrder() {
		TestSupport.login("erin", "erin2024"); // no area, no skill, no description yet
		View v = open();
		// Each submit shows only the first failing check, so these assertions fix the order: area,
		// phone present, skill, description, then phone format.
		click(v, R.id.zone_submit);
		assertEquals("请选择用户地区", ShadowToast.getTextOfLatestToast());
		pick(v, R.id.zone_province_linear, 0);
		((EditText) v.findViewById(R.id.zone_info_phone)).setText("");
		click(v, R.id.zone_submit);
		assertEquals("请输入用户手机号码", ShadowToast.getTextOfLatestToast());
		((EditText) v.findViewById(R.id.zone_info_phone)).setText("123");
		click(v, R.id.zone_submit);
		assertEquals("请选择擅长空间", ShadowToast.getTextOfLatestToast());
		pick(v, R.id.zone_linear_zone, 0);
		click(v, R.id.zone_submit);
		assertEquals("请输入详细介绍", ShadowToast.getTextOfLatestToast());
		((EditText) v.findViewById(R.id.zone_detail_text)).setText("你好");
		click(v, R.id.zone_submit);
		assertEquals("手机号码输入不正确，请重新输入", ShadowToast.getTextOfLatestToast());
	}
}
