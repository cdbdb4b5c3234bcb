/*
 * Shares a case from ShareActivity. The screen needs both text and a selected platform, and
 * selecting a platform binds it through an alert dialog. A successful share finishes the screen.
 * The social service object from the factory keeps the last shared content and media, and the test
 * reads them back. setUp logs in and puts a DBHelper on LoginActivity's static field; the bind
 * reply stores the binding there, and a reopened screen reads it to preselect the platform.
 */
package com.galnovik.designer;

import static com.galnovik.designer.SnsLoginTest.await;
import static com.galnovik.designer.SnsLoginTest.click;
import static com.galnovik.designer.SnsLoginTest.platformAccount;
import static com.galnovik.designer.SnsLoginTest.toast;
import static com.galnovik.designer.SnsLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;
import com.galnovik.tools.DBHelper;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Job 8: share a case through the share stand-in, after binding the platform in ShareActivity. */
@RunWith(RobolectricTestRunner.class)
public class SnsShareTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		TestSupport.login("alice", "123456");
		// Opened once per process by the login screen; the check replies write the binding there.
		LoginActivity.dbHelper = new DBHelper(BtAPP.getInstance());
	}

	@After
	public void tearDown() {
		backend.stop();
		AccountManager.getInstance().Logout();
		LoginActivity.dbHelper = null;
		platformAccount(null);
	}

	private ShareActivity open() {
		Intent start = new Intent(BtAPP.getInstance(), ShareActivity.class);
		start.putExtra("URL", "http://127.0.0.1/img/case.png");
		start.putExtra("ID", 1);
		return Robolectric.buildActivity(ShareActivity.class, start).setup().get();
	}

	@Test
	public void bindSinaThenShare() {
		ShareActivity share = open();
		click(share, R.id.share_submit);
		// Text is checked first, then a selected platform.
		assertEquals("请输入你的分享", ShadowToast.getTextOfLatestToast());
		type(share, R.id.content, "好看的屋顶花园");
		click(share, R.id.share_submit);
		assertEquals("请选择要分享的社区", ShadowToast.getTextOfLatestToast());

		platformAccount("sina-alice,AliceWB");
		click(share, R.id.sinaBtn);
		// The bind confirmation dialog appears only after sign-in completes, hence the wait.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		await(() -> "绑定成功".equals(toast()));

		click(share, R.id.share_submit);
		await(() -> share.isFinishing());
		assertEquals("分享成功.", ShadowToast.getTextOfLatestToast());
		assertEquals(200, shadowOf(share).getResultCode());
		// the typed text, tagged, and the picture went to the service
		UMSocialService sns = UMServiceFactory.getUMSocialService("SNS");
		// The posted text is a tag, then the typed words, then the app's link.
		assertEquals("#画说景观#好看的屋顶花园http://www.landscape-app.example/", sns.shareContent);
		assertNotNull(sns.shareMedia);

		// Reopened, the bound platform is selected from the stored binding.
		ShareActivity again = open();
		type(again, R.id.content, "再分享一次");
		// No platform is tapped here. The share succeeds only because the stored binding
		// preselected the platform.
		click(again, R.id.share_submit);
		await(() -> again.isFinishing());
	}

	@Test
	public void accountOfAnotherUserIsNotSelected() {
		ShareActivity share = open();
		platformAccount("sina-erin,Erin");
		click(share, R.id.sinaBtn);
		// An account bound to another user is not selected, so submit still asks for a platform
		// and the screen stays open.
		await(() -> "该微博帐号已被其他用户绑定，请更换微博账号".equals(ShadowToast.getTextOfLatestToast()));
		type(share, R.id.content, "好看的屋顶花园");
		click(share, R.id.share_submit);
		assertEquals("请选择要分享的社区", ShadowToast.getTextOfLatestToast());
		assertFalse(share.isFinishing());
	}
}
