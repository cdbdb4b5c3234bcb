/*
 * Robolectric tests drive the launcher path against a backend that is started before each test and
 * stopped after it. The helper launch() builds SplashScreen from a launcher intent and advances
 * the main looper by 1500 ms. It then returns the intent the splash started. The first-run test
 * follows that intent into the guide pager, presses its start button and loads the home feed from
 * the backend. The later-run test presets the preference so the splash skips the guide, and the
 * back test checks that pressing back during the splash starts nothing.
 */
package com.galnovik.designer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.galnovik.designer.newactivity.HomePageActivity;
import com.galnovik.designer.newactivity.Splash_welcomeActivity;
import com.galnovik.support.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The launcher's path: splash, the guide on the first run only, then the home feed. */
@RunWith(RobolectricTestRunner.class)
public class LaunchStartTest {

	/**
	 * A new instance is started in setUp and stopped in tearDown, so each test gets its own
	 * running backend.
	 */
	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Launches SplashScreen as the launcher does and returns the intent it starts after its delay. */
	static Intent launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, main).setup().get();
		// Advances the paused main looper's clock by 1500 ms, so tasks the splash posted with a
		// delay up to that long run before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(splash.isFinishing());
		// Returns null when the splash started nothing, which backDuringTheSplashOpensNothing
		// relies on.
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunGoesThroughGuideToHomeFeed() {
		Intent next = launch();
		assertEquals(Splash_welcomeActivity.class.getName(), next.getComponent().getClassName());
		Splash_welcomeActivity guide = Robolectric.buildActivity(Splash_welcomeActivity.class, next).setup().get();
		View start = guide.findViewById(R.id.hy_btn);
		// The start button stays hidden until the pager reaches page index 2; setting the page
		// directly stands in for swiping.
		assertEquals(View.GONE, start.getVisibility());
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		// The preference defaults to true here, so this passes only if pressing start wrote
		// isFirstIn as false.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.getBoolean("isFirstIn", true));

		next = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
		final ListView list = (ListView) home.findViewById(android.R.id.list);
		// The feed loads asynchronously from the backend, so the test polls until the adapter
		// reports 7 rows. That count includes the header row, so position 1 below is the first
		// case.
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 7);
		// the newest case of the seed comes first; header and footer rows hold the loading texts
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("学校屋顶菜园", ((TextView) row.findViewById(R.id.homepage_list_item_title)).getText().toString());
	}

	@Test
	public void laterRunGoesStraightHome() {
		// commit() writes synchronously, so the splash already reads false when launch() builds
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstIn", false).commit();
		assertEquals(HomePageActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, main).setup().get();
		// Back is pressed before the looper is idled, so the delayed start never gets a chance to
		// run.
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(splash.isFinishing());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}
}
