/*
 * Robolectric tests of a need's detail screen, opened by its int "ID" extra: the header held in
 * listTopView, the comments in adapter, sending comments and replies through one edit box, and
 * calling the publisher. comment() reads the adapter's al_item rows, and send() fills the box and
 * clicks send; waits on the adapter count cover the round trips to the backend. The backend and
 * the logout come from NeedsAreaTestBase.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galnovik.designer.logic.CommentANeedScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.support.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A need's detail: header, threaded comments that page, commenting and replying, calling the publisher. */
@RunWith(RobolectricTestRunner.class)
public class NeedDetailTest extends NeedsAreaTestBase {

	DemandDetailActivity detail;

	void openNeed(int id) {
		detail = Robolectric.buildActivity(DemandDetailActivity.class, new Intent().putExtra("ID", id)).setup().get();
	}

	String comment(int i) {
		// Reads the comment from the adapter's row list, so no row view has to be built.
		return detail.adapter.al_item.get(i).comment;
	}

	void send(String text) {
		((EditText) detail.findViewById(R.id.demand_detail_re_editmessage)).setText(text);
		// No looper idling follows the click, so results are read through waits, or at once for
		// checks made before any request.
		detail.findViewById(R.id.demand_detail_re_send).performClick();
	}

	@Test
	public void readsCommentsRepliesAndCallsThePublisher() throws Exception {
		openNeed(1);
		// Need 1 starts with two comments, a question and a reply to it.
		waitFor(() -> detail.adapter.getCount() == 2);
		assertEquals("供应银杏、桂花大规格苗木", text(detail.listTopView, R.id.demand_user_content_title));
		assertEquals("[苗木]", text(detail.listTopView, R.id.demand_user_type));
		assertEquals("杭州", text(detail.listTopView, R.id.demand_user_area));
		assertEquals(View.VISIBLE, detail.listTopView.findViewById(R.id.demand_detail_img).getVisibility());
		assertEquals("请问银杏有现货吗？", comment(0));
		assertEquals("有的，欢迎来苗圃看苗。", comment(1));
		// Row 1 is a reply, so its name line carries the prefix naming the user it answers.
		assertEquals("回复：carol", text(detail.adapter.getView(1, null, null), R.id.lands_detail01_item_othername));

		// logged out: sending and calling open the login screen
		detail.listTopView.findViewById(R.id.demand_detail_commmentbutton).performClick();
		send("有货吗");
		// Each next() checks and consumes one intent to the login screen.
		next(detail, LoginActivity.class);
		detail.listTopView.findViewById(R.id.demand_user_phone).performClick();
		next(detail, LoginActivity.class);

		TestSupport.login("bob", "123456");
		// An empty send is refused with a toast before any request is made.
		send("");
		assertEquals("评论不能为空！", toast());
		send("还有大规格的吗？");
		waitFor(() -> detail.adapter.getCount() == 3);
		// A new top-level comment lands at index 0, above the older thread, and the bottom reply
		// bar is hidden after the send.
		assertEquals("还有大规格的吗？", comment(0));
		assertEquals(View.GONE, detail.findViewById(R.id.demand_detail_re_bottom).getVisibility());

		// a reply goes under the comment it answers
		detail.adapter.getView(1, null, null).findViewById(R.id.lands_detail01_item_call).performClick();
		// Tapping reply on row 1 sets the hint to that comment's author, marking the next send as
		// a reply to it.
		assertEquals("回复 carol:", ((EditText) detail.findViewById(R.id.demand_detail_re_editmessage)).getHint().toString());
		send("我也想要");
		waitFor(() -> detail.adapter.getCount() == 4);
		// After the reply the rows are: 0 the newest comment, 1 the question, 2 its earlier reply,
		// 3 the new reply, so replies stay under the comment they answer.
		assertEquals("请问银杏有现货吗？", comment(1));
		assertEquals("我也想要", comment(3));

		detail.listTopView.findViewById(R.id.demand_user_phone).performClick();
		// button1 confirms the call dialog.
		dialogButton(android.R.id.button1);
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000004", call.getDataString());
	}

	@Test
	public void aFullPageOfCommentsShowsAndTheNextPageFollows() {
		// A one-element array lets the anonymous callback count successes from inside its method.
		final int[] added = { 0 };
		OnSceneCallBack counted = new OnSceneCallBack() {
			public void OnSuccess(Object data, NetSceneBase scene) {
				added[0]++;
			}

			public void OnFailed(int status, String info, NetSceneBase scene) {
				// Any failed post throws an AssertionError from the callback.
				throw new AssertionError(info);
			}
		};
		for (int i = 1; i <= 20; i++) {
			// Posts twenty comments to need 2 one at a time, waiting for each success so they are
			// stored in order; the numbered texts let the newest be found.
			new CommentANeedScene().doCommentNeedScene(counted, "2", "1", "第" + i + "条", "");
			final int n = i;
			waitFor(() -> added[0] == n);
		}
		openNeed(2);
		// Twenty comments fill the first page, with the newest, number 20, at the top.
		waitFor(() -> detail.adapter.getCount() == 20);
		assertEquals("第20条", comment(0));
		// pullUpToRefresh asks for the next page, which brings the need's one older seeded comment
		// as row 20.
		assertTrue(detail.listView.pullUpToRefresh());
		waitFor(() -> detail.adapter.getCount() == 21);
		assertEquals("红枫可以供应，已私信。", comment(20));
	}

	@Test
	public void headerOfANeedThatDidNotLoadOpensNothing() {
		TestSupport.login("bob", "123456");
		openNeed(999);
		// Need 999 does not load; once remarkScene is null, neither the phone nor the header opens
		// any screen.
		waitFor(() -> detail.remarkScene == null);
		detail.listTopView.findViewById(R.id.demand_user_phone).performClick();
		detail.listTopView.findViewById(R.id.demand_remark_tou_linear).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
