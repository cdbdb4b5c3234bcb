/*
 * Logged in as alice, covers the message centre against a fresh backend. Tests check the unread
 * counts and conversation list, and the chat screen's refusal of empty text and its sending and
 * storing of a message. They also cover a send to a missing user that can be retried, deleting
 * system messages and clearing all conversations, comment rows opening what they refer to, and the
 * first message of a new conversation. The centre and chat helpers wait until the screen's adapter
 * exists, because its data loads asynchronously.
 */
package com.galnovik.designer;

import static com.galnovik.designer.MySupport.click;
import static com.galnovik.designer.MySupport.confirm;
import static com.galnovik.designer.MySupport.count;
import static com.galnovik.designer.MySupport.next;
import static com.galnovik.designer.MySupport.text;
import static com.galnovik.designer.MySupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 7: message centre: counts and conversations, system messages and their delete, comments, private chat. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		TestSupport.login("alice", "123456");
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	private static MyMsgActivity centre() {
		final MyMsgActivity a = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
		// adapter stays null until the first load has finished, so it serves as the ready signal.
		TestSupport.waitFor(() -> a.adapter != null);
		return a;
	}

	private static MyMsg_sixin_activity chat(Intent in) {
		final MyMsg_sixin_activity c = Robolectric.buildActivity(MyMsg_sixin_activity.class, in).setup().get();
		TestSupport.waitFor(() -> c.adapter != null);
		return c;
	}

	@Test
	public void countsConversationAndChat() {
		MyMsgActivity a = centre();
		// The counts sit in the list's header view as text: 2 system messages and 4 comments.
		assertEquals("2", text(a.list_head, R.id.my_msg_sysnum));
		assertEquals("4", text(a.list_head, R.id.my_msg_disnum));
		assertEquals(2, a.adapter.getCount());
		// the conversation with carol (the newest message comes first)
		ListView l = (ListView) a.findViewById(R.id.my_msg_list_01);
		// The order follows the newest message, so the row is chosen by uid "3" (carol); with two
		// rows, the other index holds the other conversation.
		int row = a.adapter.data.get(0).uid.equals("3") ? 0 : 1;
		click(a.adapter.getView(row, null, l), R.id.msg_list_item_linear);
		Intent in = next(a);
		assertEquals("3", in.getStringExtra("to_userid"));
		MyMsg_sixin_activity c = chat(in);
		View v = c.getWindow().getDecorView();
		// The seeded conversation holds three messages.
		assertEquals(3, c.adapter.getCount());
		assertEquals("carol", text(v, R.id.sixin_title));
		// With the edit box empty, the send is refused locally with a toast and no request is
		// made.
		click(v, R.id.sixin_send);
		assertEquals("您输入的文本字符不合法", ShadowToast.getTextOfLatestToast());
		((EditText) v.findViewById(R.id.sixin_editmessage)).setText("好的，周末联系");
		click(v, R.id.sixin_send);
		TestSupport.waitFor(() -> c.adapter.getCount() == 4);
		// A second chat screen built from the same intent reloads from the backend, so four rows
		// shows the message was stored.
		assertEquals(4, chat(in).adapter.getCount());
	}

	@Test
	public void refusedSendCanBeRetried() {
		// User id 99 does not exist, so the backend refuses the send.
		Intent in = new Intent().putExtra("msg_id", "1").putExtra("username", "nobody").putExtra("to_userid", "99");
		final MyMsg_sixin_activity c = chat(in);
		View v = c.getWindow().getDecorView();
		((EditText) v.findViewById(R.id.sixin_editmessage)).setText("在吗");
		click(v, R.id.sixin_send);
		// senddoscene returns to null once the reply has been handled, which shows a new send may
		// start.
		TestSupport.waitFor(() -> c.senddoscene == null);
		assertEquals("用户不存在", toast());
		// Resetting the toasts makes the next wait see only the toast from the retry.
		ShadowToast.reset();
		click(v, R.id.sixin_send);
		TestSupport.waitFor(() -> "用户不存在".equals(toast()));
		// Refused sends add no rows, so the three loaded messages remain.
		assertEquals(3, c.adapter.getCount());
	}

	@Test
	public void systemMessagesDeletedAndClearAllReachesServer() {
		final MyMsg_sys_Activity s = Robolectric.buildActivity(MyMsg_sys_Activity.class).setup().get();
		// Three rows are two system messages plus the footer.
		TestSupport.waitFor(() -> count(s, R.id.my_msg_syslist) == 3); // two and the footer
		click(s.getWindow().getDecorView(), R.id.my_sysmsg_delete);
		confirm();
		// zenwu_sys becomes visible when the list is empty.
		TestSupport.waitFor(() -> s.findViewById(R.id.zenwu_sys).getVisibility() == View.VISIBLE);
		final MyMsg_sys_Activity again = Robolectric.buildActivity(MyMsg_sys_Activity.class).setup().get();
		TestSupport.waitFor(() -> again.findViewById(R.id.zenwu_sys).getVisibility() == View.VISIBLE);
		assertEquals(0, again.adapter.getCount());
		// clear all conversations
		MyMsgActivity a = centre();
		click(a.getWindow().getDecorView(), R.id.my_msg_delete);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button confirms clearing, and idling runs its handler and the reply.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The result code tells the caller to reload, as MainTabsTest shows for MainActivity.
		assertEquals(MyMsgActivity.SYS_MSG_RESULT, shadowOf(a).getResultCode());
		final MyMsgActivity b = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
		// The adapter is checked for null first, since the fresh screen loads asynchronously.
		TestSupport.waitFor(() -> b.adapter != null && b.adapter.getCount() == 0);
	}

	@Test
	public void commentsOpenWhatTheyAreAbout() {
		final MyMsg_discuss_Activity d = Robolectric.buildActivity(MyMsg_discuss_Activity.class).setup().get();
		TestSupport.waitFor(() -> d.adapter.getCount() == 4);
		ListView l = (ListView) d.findViewById(R.id.my_msg_dislist);
		for (int i = 0; i < 4; i++) {
			// The type is read before the click. Only album and landscape rows have their target
			// checked, and other types are only passed through next.
			String type = d.adapter.getItems().get(i).obj_type;
			l.performItemClick(null, i, i);
			Intent in = next(d);
			if (type.equals("album")) {
				assertEquals(DrawingAlbumDetail.class.getName(), in.getComponent().getClassName());
				assertEquals(1, in.getIntExtra("album_id", 0));
			} else if (type.equals("landscape")) {
				assertEquals("com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign", in.getComponent().getClassName());
				assertEquals("DRAWING", in.getStringExtra("Flag"));
			}
		}
	}

	@Test
	public void footerOfTheCommentsOpensNothing() {
		final MyMsg_discuss_Activity d = Robolectric.buildActivity(MyMsg_discuss_Activity.class).setup().get();
		TestSupport.waitFor(() -> d.adapter.getCount() == 4);
		((ListView) d.findViewById(R.id.my_msg_dislist)).performItemClick(null, 4, 4);
		assertNull(shadowOf(d).getNextStartedActivity());
	}

	@Test
	public void firstMessageOfANewConversationShows() {
		// msg_id "999" names no existing conversation, so the screen starts without messages.
		Intent in = new Intent().putExtra("msg_id", "999").putExtra("username", "carol").putExtra("to_userid", "3");
		final MyMsg_sixin_activity c = Robolectric.buildActivity(MyMsg_sixin_activity.class, in).setup().get();
		TestSupport.waitFor(() -> c.update_type == 3);
		View v = c.getWindow().getDecorView();
		((EditText) v.findViewById(R.id.sixin_editmessage)).setText("你好");
		click(v, R.id.sixin_send);
		// The adapter may be created only by the first send, so it is checked for null before
		// counting.
		TestSupport.waitFor(() -> c.adapter != null && c.adapter.getCount() == 1);
	}
}
