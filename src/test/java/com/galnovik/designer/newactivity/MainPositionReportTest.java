/*
 * Checks that a location fix reaches the account store and, only for a logged-in user, the
 * position upload. setUp sets the fix through a system property read by the AMap
 * LocationManagerProxy, clears the stored coordinates, logs out and nulls the LocationManager
 * singleton by reflection, so the next home screen creates a fresh one. startHome then swaps that
 * instance's private llcallBack for one that appends each upload reply to uploads. Tests check
 * that buffer and the stored coordinates.
 */
package com.galnovik.designer.newactivity;

import static com.galnovik.designer.SnsLoginTest.await;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import com.amap.api.location.LocationManagerProxy;
import com.galnovik.account.AccountManager;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.support.TestSupport;
import com.galnovik.tools.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Job 10: the location stand-in's fix goes through tools/LocationManager to RecordUserPosition when logged in. */
@RunWith(RobolectricTestRunner.class)
public class MainPositionReportTest {

	private Backend backend;
	/** Replies to the position uploads: the info text of each. */
	private final StringBuilder uploads = new StringBuilder();
	private Field instance;

	@Before
	public void setUp() throws Exception {
		backend = TestSupport.startBackend();
		AccountManager.getInstance().Logout();
		AccountManager.getInstance().setLatitude("");
		AccountManager.getInstance().setLongitude("");
		// Comma-separated latitude, longitude and province, which the assertions read back one by
		// one.
		System.setProperty(LocationManagerProxy.LOCATION_PROPERTY, "31.2304,121.4737,上海市");
		// LocationManager is a process-wide singleton: a new one asks the stand-in for its fix.
		instance = LocationManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@After
	public void tearDown() throws Exception {
		// Reset again so that later tests do not pick up this test's instance and callback.
		instance.set(null, null);
		backend.stop();
		AccountManager.getInstance().Logout();
		System.clearProperty(LocationManagerProxy.LOCATION_PROPERTY);
	}

	/** Starts the home screen (which starts LocationManager) and records its upload replies. */
	private void startHome() throws Exception {
		// Only create() is run, which is enough to start LocationManager.
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).create().get();
		Field cb = LocationManager.class.getDeclaredField("llcallBack");
		cb.setAccessible(true);
		// getInstance(home) returns the instance created during create, so the callback is
		// replaced on the instance that does the uploading.
		cb.set(LocationManager.getInstance(home), new OnSceneCallBack() {
			public void OnSuccess(Object data, NetSceneBase scene) {
				uploads.append("ok;");
			}

			public void OnFailed(int status, String info, NetSceneBase scene) {
				uploads.append(info + ";");
			}
		});
	}

	@Test
	public void fixIsStoredAndReportedWhenLoggedIn() throws Exception {
		TestSupport.login("dave", "pass1234");
		startHome();
		await(() -> uploads.length() > 0);
		// Exactly one "ok;" means exactly one successful upload.
		assertEquals("ok;", uploads.toString());
		assertEquals("31.2304", AccountManager.getInstance().getLatitude());
		assertEquals("121.4737", AccountManager.getInstance().getLongitude());
		assertEquals("上海市", AccountManager.getInstance().getProvince());
	}

	@Test
	public void fixIsOnlyStoredWhenLoggedOut() throws Exception {
		startHome();
		// A stored longitude shows the fix arrived even though no one is logged in.
		await(() -> "121.4737".equals(AccountManager.getInstance().getLongitude()));
		// Lets TestSupport.waitFor pass once more before checking that no upload reply came in.
		TestSupport.waitFor(() -> true);
		assertEquals("", uploads.toString());
	}
}
