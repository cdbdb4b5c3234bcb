/*
 * Robolectric tests cover the profile form MyInfoActivity against a local backend, with a
 * logged-in account set up before each test and logged out after it. The helper open() builds the
 * form and polls until its items field is set, which marks the end of the profile load. Fields are
 * filled through type(), submit is clicked through MySupport, and refusals are read back as
 * toasts. The save test enters through the hub view and the tab host, picks an avatar from a
 * generated PNG, and follows the result code back through the tab host. The last test stops the
 * backend during loading to cover a form whose profile never arrived.
 */
package com.galnovik.designer;

import static com.galnovik.designer.MySupport.click;
import static com.galnovik.designer.MySupport.text;
import static com.galnovik.designer.MySupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;
import com.galnovik.tools.IntentConst;
import com.galnovik.ui.my.MyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 2: edit my profile (MyInfoActivity): nickname, phone checked with CheckPhone, avatar upload; refusals. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		// Every test acts as this account, and tearDown logs it out so no session carries into the
		// next test.
		TestSupport.login("alice", "123456");
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
	}

	private MyInfoActivity open() {
		final MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		// items stays null until the profile answer arrives, so reading fields earlier would show
		// nothing that was loaded.
		TestSupport.waitFor(() -> a.items != null);
		return a;
	}

	/**
	 * Setting text this way is what starts the phone check that later tests wait on through
	 * check_phone.
	 */
	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** The hub's 个人资料 opens the profile form from its base info tab; a saved profile closes both. */
	@Test
	public void nicknamePhoneAndAvatarAreSaved() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The hub view only needs some host activity. Clicking my_info_linear starts
		// MyInfo_newActivity, whose intent MySupport.next reads from that host.
		click(new MyView(host).GetView(), R.id.my_info_linear);
		MyInfo_newActivity tabs = Robolectric.buildActivity(MyInfo_newActivity.class, MySupport.next(host)).setup().get();
		// The tab host opens the form for a result, which is how a saved profile can later close
		// the tab host as well.
		Intent form = shadowOf(tabs).getNextStartedActivityForResult().intent;
		final MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class, form).setup().get();
		TestSupport.waitFor(() -> a.items != null);
		assertEquals("alice", text(a.getWindow().getDecorView(), R.id.my_info_edit));
		type(a, R.id.my_info_edit, "艾丽斯");
		type(a, R.id.my_info_phone, "13900000009");
		// the avatar is picked from the gallery
		click(a.findViewById(R.id.my_info_camera_click), R.id.my_info_camera_click);
		((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(android.R.id.button2).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File f = File.createTempFile("avatar", ".png");
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A real 40x40 PNG on disk gives the form a file URI that it can decode into a usable
			// bitmap.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		assertTrue(a.bitmap != null && !a.bitmap.isRecycled());
		// a second pick that is cancelled keeps the first
		shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertFalse(a.bitmap.isRecycled());
		click(a.getWindow().getDecorView(), R.id.my_info_submit);
		TestSupport.waitFor(a::isFinishing);
		assertEquals(IntentConst.PUBLISH_INFO_SUCCESS, shadowOf(a).getResultCode());
		// The form's result is delivered to the tab host by hand, because the two activities were
		// built separately.
		shadowOf(tabs).receiveResult(form, IntentConst.PUBLISH_INFO_SUCCESS, null);
		assertTrue(tabs.isFinishing());
		assertEquals(IntentConst.PUBLISH_INFO_SUCCESS, shadowOf(tabs).getResultCode());
		MyInfoActivity again = open();
		assertEquals("艾丽斯", again.items.item.username);
		assertEquals("13900000009", again.items.item.mobile);
		// The stored avatar no longer ends with the seeded file name, which shows the upload
		// replaced it.
		assertFalse(again.items.item.useravatar.endsWith("avatar_alice.png"));
	}

	@Test
	public void emptyNicknameBadOrTakenPhoneAreRefused() {
		final MyInfoActivity a = open();
		type(a, R.id.my_info_edit, "");
		click(a.getWindow().getDecorView(), R.id.my_info_submit);
		assertEquals("昵称不能为空！", toast());
		type(a, R.id.my_info_edit, "alice");
		type(a, R.id.my_info_phone, "123");
		click(a.getWindow().getDecorView(), R.id.my_info_submit);
		assertEquals("请输入正确的手机号！", toast());
		// bob's number: CheckPhone refuses it, and so does the submit
		type(a, R.id.my_info_phone, "13800000002");
		// The test polls until the asynchronous check clears check_phone. Resetting the toasts
		// next makes toast() return the submit's message rather than the check's.
		TestSupport.waitFor(() -> !a.check_phone);
		ShadowToast.reset();
		click(a.getWindow().getDecorView(), R.id.my_info_submit);
		assertEquals("请更换手机号码！", toast());
		assertFalse(a.isFinishing());
		// an empty phone keeps the loaded one
		type(a, R.id.my_info_phone, "");
		click(a.getWindow().getDecorView(), R.id.my_info_submit);
		TestSupport.waitFor(a::isFinishing);
		assertEquals("13800000001", open().items.item.mobile);
	}

	/** With the profile not loaded, a typed number is checked and an empty one is refused, not sent. */
	@Test
	public void profileThatDidNotLoadTakesNoEmptyPhone() {
		// Stopping the backend before the form is built makes the profile load fail, so items
		// stays null.
		backend.stop();
		final MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		// The submit button becoming clickable marks that the failed load has settled.
		TestSupport.waitFor(() -> a.submitBtn.isClickable());
		// The backend is restarted so that the phone check triggered by typing can reach it.
		backend = TestSupport.startBackend();
		type(a, R.id.my_info_phone, "13800000002");
		TestSupport.waitFor(() -> !a.check_phone);
		type(a, R.id.my_info_phone, "");
		ShadowToast.reset();
		click(a.getWindow().getDecorView(), R.id.my_info_submit);
		// Without a loaded number to fall back on, an empty phone is refused locally with the
		// invalid-number toast, and the form stays open.
		assertEquals("请输入正确的手机号！", toast());
		assertFalse(a.isFinishing());
	}
}
