/*
 * Drives the real app under Robolectric against a local backend. A loop builds each started
 * activity, moves it along by paging, tapping or letting time pass, then takes the next started
 * intent, until the home screen appears. The feed is then polled until it fills, and the screen is
 * printed. idle and print, with the recursive texts walk, are shared by every step.
 */
package com.galnovik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.galnovik.designer.R;
import com.galnovik.designer.SplashScreen;
import com.galnovik.designer.newactivity.HomePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The start command (README, "Start the program"), not a test: surefire's normal run excludes it.
 * Starts the backend replacement with stubs/data/seed.json where designer.root points, launches
 * SplashScreen as the launcher does on a first run, follows the screens it starts (waiting out the
 * splash delay, paging through the guide and tapping its button) to the home screen, waits for the
 * home feed and prints each screen shown and the visible texts on it, list rows included.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

	@Test
	public void start() throws Exception {
		String root = System.getProperty("designer.root", "http://127.0.0.1:18080/index.php/");
		int port = Integer.parseInt(root.replaceAll("^http://[^:]+:(\\d+)/.*$", "$1"));
		// Resolved against basedir, or the working directory when that property is unset.
		File seed = new File(System.getProperty("basedir", "."), "../stubs/data/seed.json").getCanonicalFile();
		Backend backend;
		// The seed stream is closed as soon as start returns.
		try (InputStream in = new FileInputStream(seed)) {
			backend = Backend.start(port, in);
		}
		System.out.println("Backend replacement on " + backend.root() + " with " + seed);
		// The backend is stopped in finally, so its port is released even when a step throws.
		try {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			// setup takes the activity through create, start and resume and makes it visible, as a
			// real launch would.
			Activity shown = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
			while (true) {
				// Lets work posted during the screen's creation run before the screen is examined.
				idle(0);
				if (shown instanceof HomePageActivity)
					break;
				ViewPager guide = (ViewPager) shown.findViewById(R.id.viewpager);
				if (guide != null) {
					// The pager jumps straight to its last page before hy_btn is tapped.
					guide.setCurrentItem(guide.getAdapter().getCount() - 1);
					print(shown);
					shown.findViewById(R.id.hy_btn).performClick();
				} else {
					print(shown);
					// Any other screen must move on by itself. 1500 ms of looper time is what the
					// splash screen is given.
					idle(1500);
				}
				// Taking the intent consumes it. A screen that starts nothing ends the run with an
				// error instead of looping forever.
				Intent next = shadowOf(shown).getNextStartedActivity();
				if (next == null)
					throw new AssertionError("no next screen after " + shown.getClass().getName());
				// The target class is resolved from the intent's component, and the same intent,
				// extras included, is handed to the new activity.
				Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				shown = Robolectric.buildActivity(c, next).setup().get();
			}
			ListView feed = (ListView) shown.findViewById(android.R.id.list);
			long end = System.currentTimeMillis() + 10000;
			// The cast assumes the feed's adapter is the header wrapper, so emptiness is judged on
			// the wrapped feed adapter. Polling runs every 10 ms for at most 10 s of wall time,
			// and the screen is printed even if the feed never fills.
			while (((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter().isEmpty() && System.currentTimeMillis() < end)
				idle(10);
			print(shown);
		} finally {
			backend.stop();
		}
	}

	/**
	 * Long waits advance the main looper's clock without sleeping, which suits posted delays.
	 * Short waits sleep in real time so other threads, such as network replies, can progress, and
	 * then run whatever has reached the main looper.
	 */
	private static void idle(long millis) throws InterruptedException {
		if (millis > 1000) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		} else {
			Thread.sleep(millis);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void print(Activity a) {
		List<String> lines = new ArrayList<String>();
		texts(a.getWindow().getDecorView(), lines);
		System.out.println();
		System.out.println("Screen: " + a.getClass().getName());
		for (String line : lines)
			System.out.println("  " + line);
	}

	/** The texts of the visible TextViews under v, one a line; each row a list holds on one line. */
	private static void texts(View v, List<String> lines) {
		// GONE and INVISIBLE views are skipped along with everything under them.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Buttons and edit fields are TextViews too, so their labels and contents are listed as
		// well.
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim().replace('\n', ' ');
			if (t.length() > 0)
				lines.add(t);
		} else if (v instanceof ListView) {
			ListView list = (ListView) v;
			ListAdapter adapter = list.getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				List<String> row = new ArrayList<String>();
				// A null convertView makes the adapter build a fresh row view instead of reusing
				// one.
				texts(adapter.getView(i, null, list), row);
				if (!row.isEmpty())
					lines.add("row: " + String.join(" | ", row));
			}
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				texts(g.getChildAt(i), lines);
		}
	}
}
