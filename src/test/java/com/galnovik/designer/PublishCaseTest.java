/*
 * Walks the case and original-scheme publish forms end to end. Gallery photos come from a
 * ContentProvider registered under the media authority, which lists nine pictures to the picker.
 * Camera photos are written by the test into the file the camera intent names. Robolectric only
 * records the activities a screen starts, so pick starts the form, folder picker and image grid
 * itself and hands each result back by hand. Each form is submitted again and again so every
 * validation toast shows in order before the upload goes through, and the stored case is then read
 * back from the backend with ask.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;

import com.galnovik.msgcenter.MsgConst;
import com.galnovik.support.TestSupport;
import com.vincent.tool.selectImgDialog2.PhotoMainActivity;
import com.vincent.tool.selectImgDialog2.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 7: publishing a case or an original scheme with photos from the picker or the camera. */
@RunWith(RobolectricTestRunner.class)
public class PublishCaseTest extends GalleryTestBase {

	/** The phone's pictures as MediaStore lists them to the picker. */
	public static class Photos extends ContentProvider {
		/**
		 * Static so the provider instance Robolectric creates and the test see one list. phone()
		 * clears it before each test so paths do not pile up.
		 */
		static List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			// One DATA column holding a file path per row. Projection, selection and sort are
			// ignored, so every query returns all listed pictures in the order they were added.
			MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			for (String path : paths)
				c.addRow(new Object[] { path });
			return c;
		}

		/**
		 * Only query is served; type lookups and writes do nothing.
		 */
		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Before
	public void phone() throws Exception {
		// Storage reads as mounted before any screen starts, so code that checks the storage state
		// carries on.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The media authority is the one MediaStore URIs use, so the app's MediaStore image
		// queries reach Photos.
		Robolectric.setupContentProvider(Photos.class, "media");
		Photos.paths.clear();
		// Nine pictures is one more than the eight-photo limit tested below.
		for (int i = 1; i <= 9; i++)
			Photos.paths.add(photo("p" + i + ".jpg"));
		TestSupport.login("alice", "123456");
	}

	/** Picks the first n pictures through the picker that the add tile opens. */
	static void pick(Activity form, GridView images, int n) {
		// The add tile is always the last cell, so its index is count − 1 however many photos are
		// already shown.
		images.performItemClick(null, images.getCount() - 1, 0);
		dialogButton("相册");
		// The intent the form launched is kept so the picker's result can later be routed back to
		// the form.
		Intent toPicker = started(form, PhotoMainActivity.class);
		final PhotoMainActivity picker = start(PhotoMainActivity.class, toPicker);
		final GridView folders = (GridView) picker.findViewById(R.id.main_grid);
		// All nine pictures are in one directory, so the folder grid shows exactly one entry once
		// the provider query has loaded.
		await(() -> folders.getAdapter() != null && folders.getAdapter().getCount() == 1);
		folders.performItemClick(null, 0, 0);
		Intent toImages = started(picker, ShowImageActivity.class);
		ShowImageActivity show = start(ShowImageActivity.class, toImages);
		GridView grid = (GridView) show.findViewById(R.id.child_grid);
		for (int i = 0; i < n; i++)
			grid.getAdapter().getView(i, null, grid).performClick();
		click(show, R.id.selectimgdialog_button_submit);
		// Results go back innermost first: the grid's result to the picker, then the picker's to
		// the form. In the other order the picker would have nothing to pass on.
		shadowOf(picker).receiveResult(toImages, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
		shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	static void submit(Activity a, String expected) {
		click(a, R.id.show_publish_submit);
		assertEquals(expected, toast());
	}

	@Test
	public void publishesACaseWithTwoPhotosFromTheDrawingScreen() {
		DrawingActivity drawings = start(DrawingActivity.class, null);
		click(drawings, R.id.drawing_waterfall_add);
		final ShowPublishActivity form = next(drawings, ShowPublishActivity.class);
		await(() -> form.al_type != null);
		// The rules are checked in order: at least one photo, landscape category, style, then
		// title. Each submit shows only the first rule that is not met.
		submit(form, "请至少上传一张图片");
		pick(form, (GridView) form.findViewById(R.id.show_publish_image_list), 2);
		// COUNT is a static field that follows the number of chosen photos.
		assertEquals(2, ShowPublishActivity.COUNT);
		submit(form, "请选择景观分类");
		click(form, R.id.show_cate_first_0);
		form.popList.performItemClick(null, 1, 0);
		// The row tapped in the popup must appear by name in the first-category label.
		assertEquals(form.al_type.get(1).indus_name, ((android.widget.TextView) form.findViewById(R.id.show_cate_first_text)).getText().toString());
		submit(form, "请选择案例风格");
		click(form, R.id.show_cate_second);
		form.popList.performItemClick(null, 1, 0);
		submit(form, "标题不能为空");
		((EditText) form.findViewById(R.id.show_publish_edit)).setText("湖畔茶室庭院");
		((EditText) form.findViewById(R.id.show_sheji_edit_shuoming)).setText("竹与石的小庭院");
		click(form, R.id.show_publish_submit);
		// Success is reported asynchronously, so the toast is polled rather than read once.
		await(() -> "案例发布成功".equals(toast()));
		assertEquals(MsgConst.SHOW_PUBLISH_SUCCESS, shadowOf(form).getResultCode());
		// The assertion expects the new case under id 9, with the uploads stored as u1.jpg and
		// u2.jpg.
		String c = ask("GetCaseInfo", "hid", "9");
		assertTrue(c, c.contains("湖畔茶室庭院") && c.contains("u1.jpg") && c.contains("u2.jpg") && c.contains("竹与石的小庭院"));
	}

	@Test
	public void pickerAndFormStopAtEightPhotosAndAFailedUploadIsShown() {
		ShowPublishActivity form = start(ShowPublishActivity.class, null);
		GridView images = (GridView) form.findViewById(R.id.show_publish_image_list);
		pick(form, images, 9); // the ninth tick is refused
		// The picker refuses the ninth tick with a toast, so eight photos stay chosen.
		assertEquals("最多只能选择8张图片", toast());
		assertEquals(8, ShowPublishActivity.COUNT);
		// With eight photos, index 8 is the add tile. At the limit it opens a dialog stating the
		// limit instead of the source chooser.
		images.performItemClick(null, 8, 0);
		assertTrue(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "最多上传8张图片!") != null);
		// a photo removed on request
		images.performItemClick(null, 0, 0);
		// Tapping a photo asks whether to remove it, and confirming drops the count to seven.
		dialogButton("是");
		assertEquals(7, ShowPublishActivity.COUNT);

		click(form, R.id.show_cate_first_0);
		// Row 0 in both popups is enough here, because this test only needs the submit to reach
		// the network.
		form.popList.performItemClick(null, 0, 0);
		click(form, R.id.show_cate_second);
		form.popList.performItemClick(null, 0, 0);
		((EditText) form.findViewById(R.id.show_publish_edit)).setText("无网络");
		// With the backend stopped, the upload must fail with the failure toast. A new backend is
		// started afterwards so later steps have one running.
		backend.stop();
		click(form, R.id.show_publish_submit);
		await(() -> "发布失败".equals(toast()));
		backend = TestSupport.startBackend();
	}

	@Test
	public void publishesAnOriginalSchemeWithACameraPhoto() throws Exception {
		final PublishOriginalDrawingActivity form = start(PublishOriginalDrawingActivity.class, null);
		click(form, R.id.drawing_ad_detail);
		// The ad detail link must start AdvertisingActivity.
		started(form, AdvertisingActivity.class);
		GridView images = (GridView) form.findViewById(R.id.show_publish_image_list);
		// a cancelled camera adds nothing; a taken photo is added
		for (int result : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			images.performItemClick(null, images.getCount() - 1, 0);
			dialogButton("拍照");
			// The camera intent carries EXTRA_OUTPUT, the file the form reads back. The test
			// writes a real picture there before returning the result.
			Intent camera = shadowOf(form).getNextStartedActivity();
			Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// The file is written even in the cancelled round, so a final count of one shows the
			// form ignores it when the result is RESULT_CANCELED.
			java.nio.file.Files.copy(new java.io.File(Photos.paths.get(0)).toPath(), new java.io.File(out.getPath()).toPath());
			shadowOf(form).receiveResult(camera, result, null);
		}
		assertEquals(1, PublishOriginalDrawingActivity.COUNT);
		submit(form, "请选择景观分类");
		// The area popup needs a parent category first. Tapped too early it only shows a prompt
		// toast.
		click(form, R.id.show_album_area);
		assertEquals("请选择父分类", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		click(form, R.id.show_cate_first_0);
		// The category list arrives from the network with four entries. Choosing row 3 starts
		// another load, which is done once proScene is null again.
		await(() -> form.popList.getAdapter() != null && form.popList.getAdapter().getCount() == 4);
		form.popList.performItemClick(null, 3, 0);
		await(() -> form.proScene == null);
		// For an original scheme the area comes after the landscape category, and the description
		// is checked last.
		submit(form, "请选择区域分类");
		click(form, R.id.show_album_area);
		form.popList.performItemClick(null, 1, 0);
		click(form, R.id.show_cate_second);
		form.popList.performItemClick(null, 0, 0);
		submit(form, "描述不能为空");
		((EditText) form.findViewById(R.id.show_publish_edit)).setText("山地步道方案");
		click(form, R.id.show_publish_submit);
		await(() -> "原创案例发布成功！".equals(toast()));
		String c = ask("GetCaseInfo", "hid", "9");
		// The record must also carry the logged-in user's name, which ties the case to whoever
		// published it.
		assertTrue(c, c.contains("山地步道方案") && c.contains("u1.jpg") && c.contains("alice"));
	}
}
