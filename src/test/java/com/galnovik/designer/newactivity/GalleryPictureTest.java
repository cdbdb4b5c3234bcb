/*
 * Checks the zoomed picture viewer, first opened from a case's main picture via
 * GalleryCaseTest.openCase and then started directly for a drawing. The save test flips
 * Robolectric's external storage state to drive the missing-card branch first and then the saving
 * branch, which writes the case's pictures into a tupuu folder.
 */
package com.galnovik.designer.newactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import com.galnovik.designer.GalleryTestBase;
import com.galnovik.designer.R;
import com.galnovik.toolkit.uikit.picgallery.zoom.PictureViewActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 8: the zoomed picture viewer, opened from a case's picture or for a drawing, and saving its pictures. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPictureTest extends GalleryTestBase {

	@Test
	public void showsACasesPicturesAndSavesThem() {
		LandscapeGallery_DetailActivity d = GalleryCaseTest.openCase("1");
		d.frag_frist.lands_detail01_img.performClick();
		final PictureViewActivity v = next(d, PictureViewActivity.class);
		// Three is the number of pictures case 1 has in the test data, and each one is saved
		// below.
		assertEquals(3, v.getAdapter().getCount());

		// With storage removed, save must only show the no-card toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(v, R.id.picture_relative_save);
		await(() -> "未找到SD卡".equals(toast()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(v, R.id.picture_relative_save);
		// This toast is read without await, so the progress message must be shown during the click
		// itself.
		assertEquals("正在保存图片，请稍后...", toast());
		final File dir = new File(Environment.getExternalStorageDirectory(), "tupuu");
		// dir.list() stays null until the folder exists; the wait ends once one file per picture
		// is there.
		await(() -> dir.list() != null && dir.list().length == 3);
	}

	@Test
	public void showsADrawingsPictures() {
		// The drawing id is passed as an int extra, and the DRAWING flag makes the viewer load
		// that drawing's pictures.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), PictureViewActivity.class).putExtra("Flag", "DRAWING").putExtra("ID", 4);
		final PictureViewActivity v = start(PictureViewActivity.class, in);
		await(() -> v.getAdapter() != null);
		assertEquals(3, v.getAdapter().getCount());
	}
}
