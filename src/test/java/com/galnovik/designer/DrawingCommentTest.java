/*
 * Tests commenting on a drawing detail and on a plant comment screen, first logged out and then
 * logged in with TestSupport.login. comment opens the comment box with the screen's own button,
 * checks that a blank comment is refused with a toast, then sends the real text. Each test finally
 * opens a new screen for the same item to show the comment was stored by the backend, not only
 * added to the open list.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galnovik.support.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: commenting on a drawing and on a plant: login needed, empty text refused, sent and listed. */
@RunWith(RobolectricTestRunner.class)
public class DrawingCommentTest extends DrawingTestBase {

	/** Opens the comment box with button, refuses an empty comment, then sends text. */
	static void comment(Activity a, int button, String text) {
		a.findViewById(button).performClick();
		EditText box = (EditText) a.findViewById(R.id.demand_remark_edittext);
		// Spaces alone count as empty, so this must be refused before the real text is sent.
		box.setText("   ");
		a.findViewById(R.id.demand_remark_submit).performClick();
		assertEquals("评论不能为空！", toast());
		box.setText(text);
		// The send is asynchronous; callers await the text showing up afterwards.
		a.findViewById(R.id.demand_remark_submit).performClick();
	}

	@Test
	public void commentOnDrawing() {
		Intent i = new Intent().putExtra("goodsId", 2);
		final PictureView_sign_DetailActivity d = start(PictureView_sign_DetailActivity.class, i);
		// Drawing 2 starts with one comment.
		await(() -> shows(d, "评论(1)"));
		// Logged out, the add button shows a dialog whose positive button opens the login screen.
		d.findViewById(R.id.drawing_waterfall_add_btn).performClick();
		dialog("注册").findViewById(android.R.id.button1).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

		TestSupport.login("bob", "123456");
		comment(d, R.id.drawing_waterfall_add_btn, "草坪养护得很好");
		// The count goes from 1 to 2 and the new text is listed without reopening the screen.
		await(() -> shows(d, "评论(2)") && shows(d, "草坪养护得很好"));
		final PictureView_sign_DetailActivity again = start(PictureView_sign_DetailActivity.class, i);
		await(() -> shows(again, "草坪养护得很好"));
	}

	@Test
	public void commentOnPlant() {
		// no comments yet: no error and no loading footer
		Intent i = new Intent().putExtra("id", 2).putExtra("title", "月季");
		final PlantRemarkShowActivity p = start(PlantRemarkShowActivity.class, i);
		// plantScene is null once the comment request finished.
		await(() -> p.plantScene == null);
		assertTrue(shows(p, "月季") && !shows(p, "网络异常") && !shows(p, "正在加载..."));
		// Unlike the drawing screen, the plant button opens the login screen at once, with no
		// dialog.
		p.findViewById(R.id.plant_remark_btn).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());

		TestSupport.login("carol", "abc123");
		comment(p, R.id.plant_remark_btn, "花期很美");
		await(() -> shows(p, "花期很美"));
		assertTrue(!shows(p, "网络异常") && !shows(p, "正在加载..."));
		final PlantRemarkShowActivity again = start(PlantRemarkShowActivity.class, i);
		await(() -> shows(again, "花期很美"));
	}
}
