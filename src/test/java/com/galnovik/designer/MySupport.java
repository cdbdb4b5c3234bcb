/*
 * Static helpers shared by the My*Test classes; each acts on a view root or an activity and reads
 * back what the UI shows. click and confirm drain the main looper after the tap, so posted work
 * such as toasts and started activities is visible to the next assertion.
 */
package com.galnovik.designer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the My*Test classes (area E: my space and messages). */
final class MySupport {

	private MySupport() {
	}

	static String text(View root, int id) {
		// The cast to TextView means the id must name a TextView or a subclass such as EditText.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int count(Activity a, int listId) {
		ListAdapter ad = ((ListView) a.findViewById(listId)).getAdapter();
		// A list with no adapter yet counts as zero, so a wait on the count can start before
		// loading sets an adapter.
		return ad == null ? 0 : ad.getCount();
	}

	/** Presses the positive button of the latest CustomDialog. */
	static void confirm() {
		Dialog d = ShadowDialog.getLatestDialog();
		// button1 is the id of a standard dialog's positive button.
		d.findViewById(android.R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the latest toast, in the app's own layout (Alert_Toast) or a plain one. */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null)
			return null;
		View v = t.getView();
		// The app's own title view is looked for first; a toast without it falls back to the text
		// Robolectric recorded.
		if (v != null && v.findViewById(R.id.tvTitleToast) != null)
			return ((TextView) v.findViewById(R.id.tvTitleToast)).getText().toString();
		return ShadowToast.getTextOfLatestToast();
	}

	static Intent next(Activity a) {
		// Takes the next started intent off the queue, giving null when nothing was started since
		// the last call.
		return shadowOf(a).getNextStartedActivity();
	}
}
