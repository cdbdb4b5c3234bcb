/*
 * Robolectric test of publishing a need from the needs list: the add button, the kind popup, the
 * publish form with its checks and photo grid, and how the list reacts to the result. The list
 * activity and the form are built separately; the form starts from the intent the list asked a
 * result with, and its result is fed back by hand through receiveResult. pick() opens a picker and
 * clicks the row whose text matches, and submit() taps submit and returns the latest toast text.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galnovik.adapter.DemandListAdapter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.support.TestSupport;
import com.vincent.tool.selectImgDialog2.PhotoMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Publishing a need with a photo from the needs list, its checks, and the list switching to the new need's kind. */
@RunWith(RobolectricTestRunner.class)
public class NeedPublishTest extends NeedsAreaTestBase {

	DemandmainActivity main;
	DemandPublishActivity pub;

	ListView list() {
		return (ListView) main.getFragmentManager().findFragmentById(R.id.demand_framelayout_change).getView().findViewById(R.id.information_demand_list);
	}

	void plus() {
		// The add control lives in the list fragment's view, not the activity's own layout.
		main.getFragmentManager().findFragmentById(R.id.demand_framelayout_change).getView().findViewById(R.id.information_add_linear).performClick();
	}

	String submit() {
		pub.findViewById(R.id.publish_submit_btn).performClick();
		// The toast is read at once, which suits the checks that fail before any request.
		return toast();
	}

	void pick(int linear, String name) {
		pub.findViewById(linear).performClick();
		// popList is the form's current picker list; every row equal to the name is clicked, so
		// the name should appear once.
		ListView l = pub.popList;
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			if (name.equals(l.getAdapter().getItem(i)))
				l.performItemClick(null, i, i);
	}

	void type(int id, String s) {
		((EditText) pub.findViewById(id)).setText(s);
	}

	@Test
	public void publishesAStuffNeedWithAPhotoAndTheListShowsIt() throws Exception {
		main = Robolectric.buildActivity(DemandmainActivity.class).setup().get();
		waitFor(() -> rows(list()).getCount() > 0);
		plus();
		// As a guest, the add button starts the login screen.
		next(main, LoginActivity.class);

		TestSupport.login("alice", "123456");
		plus();
		PopupWindow kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(kinds.isShowing());
		kinds.getContentView().findViewById(R.id.demand_stuff_linear).performClick();
		IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		// The materials entry of the popup asks for cateType 1, and the form's title follows that
		// kind.
		assertEquals(1, asked.intent.getIntExtra("cateType", -1));
		// The form is built from the very intent the list started, so it sees the same extras.
		pub = Robolectric.buildActivity(DemandPublishActivity.class, asked.intent).setup().get();
		assertEquals("发布建筑材料信息", text(pub, R.id.publish_title_type));

		// 人工 is offered as 求职/招聘, the others as 供应/求购
		pub.findViewById(R.id.publish_person).performClick();
		assertEquals("求职", text(pub, R.id.publish_gongyi));
		pub.findViewById(R.id.publish_tag).performClick();
		assertEquals("供应", text(pub, R.id.publish_gongyi));
		// This last tap selects demand, as the result extras confirm later.
		pub.findViewById(R.id.publish_qiugo).performClick();

		// The checks run in a fixed order, so each message shows the earlier fields passed: area,
		// then title, content and phone.
		assertEquals("请选择省、市", submit());
		pub.findViewById(R.id.publish_city_linear).performClick();
		pick(R.id.publish_province_linear, "浙江");
		// A province alone still fails the area check; the city is needed too.
		assertEquals("请选择省、市", submit());
		pick(R.id.publish_city_linear, "杭州");
		assertEquals("杭州", text(pub, R.id.publish_city_text));
		assertEquals("请输入需求标题！", submit());
		type(R.id.publish_title, "求购青石板300平方");
		assertEquals("请输入需求内容！", submit());
		type(R.id.publish_content, "庭院铺装用，厚3公分。");
		assertEquals("请输入联系电话！", submit());
		type(R.id.edit_phone, "13800000001");

		// a cancelled camera adds nothing; a photo from the album is added before the add button
		pub.demandpublishGridList.performItemClick(null, 0, 0);
		// In the photo dialog, button3 leads to the camera request and button2 to the album
		// picker.
		dialogButton(android.R.id.button3);
		IntentForResult camera = shadowOf(pub).getNextStartedActivityForResult();
		shadowOf(pub).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		// The grid holds one entry, the add button, and a cancelled camera leaves it that way.
		assertEquals(1, pub.demandimageinfos.size());
		pub.demandpublishGridList.performItemClick(null, 0, 0);
		dialogButton(android.R.id.button2);
		IntentForResult album = shadowOf(pub).getNextStartedActivityForResult();
		assertEquals(PhotoMainActivity.class.getName(), album.intent.getComponent().getClassName());
		// A small real JPEG is written to the cache dir so the form has a decodable file at the
		// picked path.
		File jpg = new File(pub.getCacheDir(), "stone.jpg");
		try (FileOutputStream out = new FileOutputStream(jpg)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(jpg.getAbsolutePath());
		// The album answers with its paths under AL_PATH, and the image becomes a second grid
		// entry.
		shadowOf(pub).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("AL_PATH", paths));
		assertEquals(2, pub.demandimageinfos.size());

		// With every check passed, this submit uploads the need and the form finishes once the
		// request is done.
		pub.findViewById(R.id.publish_submit_btn).performClick();
		waitFor(() -> pub.isFinishing());
		assertEquals(MsgConst.SHOW_PUBLISH_SUCCESS, shadowOf(pub).getResultCode());
		Intent done = shadowOf(pub).getResultIntent();
		// The extras carry the kind, the supply or demand choice, and the region as province and
		// city joined by a comma; the list uses them to set its filters.
		assertEquals("材料", done.getStringExtra("cateTypeText"));
		assertEquals("求购", done.getStringExtra("catesellTypeText"));
		assertEquals("浙江,杭州", done.getStringExtra("region"));

		// Fed back under the same request intent, the result moves the list to the materials kind
		// and demand, where the new need shows first with an http picture url.
		shadowOf(main).receiveResult(asked.intent, MsgConst.SHOW_PUBLISH_SUCCESS, done);
		waitFor(() -> rows(list()).getCount() == 2);
		DemandListAdapter a = rows(list());
		assertEquals("求购青石板300平方", a.items.get(0).title);
		assertTrue(a.items.get(0).picurl.startsWith("http"));
		// The second tab's label takes the highlight colour, showing that the list changed kind.
		assertEquals(main.getResources().getColor(R.color.TOP_background), ((android.widget.TextView) main.findViewById(R.id.demand_main_text02)).getCurrentTextColor());
	}
}
