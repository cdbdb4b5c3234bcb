/*
 * Base class for the needs-area Robolectric tests: it starts a backend before each test, and
 * afterwards logs out and stops it. Its static helpers take the system's place: open() builds the
 * activity an intent names, next() takes and checks the latest started intent, and toast(),
 * text(), rows() and dialogButton() read or tap what the screen shows. Unlike MySupport, these
 * helpers do not idle the main looper after a tap.
 */
package com.galnovik.designer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.support.TestSupport;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** What the tests of needs, bids, designers and standards share: the backend and a few looks at the screen. */
public abstract class NeedsAreaTestBase {

	protected Backend backend;

	@Before
	public void startBackend() {
		backend = TestSupport.startBackend();
	}

	@After
	public void stopBackend() {
		AccountManager.getInstance().Logout();
		// backend stays null if starting it threw before assignment, and the logout above still
		// runs.
		if (backend != null)
			backend.stop();
	}

	protected static void waitFor(Callable<Boolean> c) {
		TestSupport.waitFor(c);
	}

	/** Starts the activity the intent names, as the system would after startActivity. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent i) throws ClassNotFoundException {
		// The class is loaded by name from the intent's component; the cast is unchecked, so a
		// wrong T shows up only as a ClassCastException where the result is used.
		Class<T> c = (Class<T>) Class.forName(i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The next activity the screen started, checked to be of the class. */
	protected static Intent next(Activity a, Class<?> c) {
		// Taking the intent removes it, so two calls in a row check two different starts.
		Intent i = shadowOf(a).getNextStartedActivity();
		org.junit.Assert.assertNotNull("nothing started", i);
		org.junit.Assert.assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/** The text of the latest toast, also of the app's own toast view. */
	protected static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		if (t.getView() != null && t.getView().findViewById(R.id.tvTitleToast) != null)
			return text(t.getView(), R.id.tvTitleToast);
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The list's own adapter, without the header and footer rows. */
	@SuppressWarnings("unchecked")
	protected static <A extends ListAdapter> A rows(ListView l) {
		ListAdapter a = l.getAdapter();
		// Lists with header or footer rows wrap their adapter in HeaderViewListAdapter; unwrapping
		// leaves the footer out, so four needs plus a footer count 4, not 5.
		return (A) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
	}

	/** Taps a button of the latest dialog (android.R.id.button1 confirms, button2 cancels). */
	protected static void dialogButton(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		// No looper idling follows, so work posted by the click runs only when later code drains
		// the looper.
		d.findViewById(id).performClick();
	}

	/** The cities a screen sorts by pinyin on a worker thread, once they are sorted. */
	protected static void sorted(Callable<String[]> cities) {
		waitFor(() -> {
			// The supplier is called on each try, so a field assigned later is still seen; null
			// counts as not ready.
			String[] c = cities.call();
			if (c == null)
				return false;
			// Each adjacent pair is compared with the screen's PinyinComparator, and any pair out
			// of order means sorting is unfinished; arrays of zero or one city pass.
			for (int i = 1; i < c.length; i++)
				if (new com.galnovik.designer.fragment.citycontact.PinyinComparator().compare(c[i - 1], c[i]) > 0)
					return false;
			return true;
		});
	}
}
