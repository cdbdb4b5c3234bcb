/*
 * A small replacement of the emojicon library (com.rockerhieu.emojicon), written for this app:
 * a grid of emoji (plain text); a tap goes to the OnEmojiconClickedListener that the enclosing
 * fragments or the activity implement.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment extends Fragment {

	private static final String EMOJICONS_KEY = "emojicons";

	/** Emoji per row of the grid. */
	private static final int COLUMNS = 7;

	public interface OnEmojiconClickedListener {
		void onEmojiconClicked(Emojicon emojicon);
	}

	private OnEmojiconClickedListener mOnEmojiconClickedListener;

	static EmojiconGridFragment newInstance(Emojicon[] emojicons) {
		EmojiconGridFragment fragment = new EmojiconGridFragment();
		Bundle args = new Bundle();
		args.putSerializable(EMOJICONS_KEY, emojicons);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mOnEmojiconClickedListener = EmojiconsFragment.listener(this, OnEmojiconClickedListener.class);
	}

	@Override
	public void onDetach() {
		mOnEmojiconClickedListener = null;
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		Emojicon[] data = (Emojicon[]) getArguments().getSerializable(EMOJICONS_KEY);
		// Plain rows with no scrolling or view recycling of their own, unlike the library's
		// GridView; every emoji gets its cell view at once.
		LinearLayout grid = new LinearLayout(context);
		grid.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f);
		LinearLayout row = null;
		for (int i = 0; i < data.length; i++) {
			if (i % COLUMNS == 0) {
				row = new LinearLayout(context);
				row.setOrientation(LinearLayout.HORIZONTAL);
				grid.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			final Emojicon emojicon = data[i];
			TextView cell = new TextView(context);
			cell.setText(emojicon.getEmoji());
			cell.setTextSize(24);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(0, pad, 0, pad);
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnEmojiconClickedListener != null) {
						mOnEmojiconClickedListener.onEmojiconClicked(emojicon);
					}
				}
			});
			row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		}
		// pads the last row so its cells keep the width of the others
		for (int i = data.length; i % COLUMNS != 0; i++) {
			row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1.0f));
		}
		return grid;
	}
}
