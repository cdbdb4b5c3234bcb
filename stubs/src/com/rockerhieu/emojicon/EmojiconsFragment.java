/*
 * A small replacement of the emojicon library (com.rockerhieu.emojicon), written for this app:
 * the emoji picker (a grid of a few emoji as plain text and a backspace key) and the static helpers
 * that put an emoji into, or take one character back out of, an EditText.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {

	private static final String USE_SYSTEM_DEFAULT_KEY = "useSystemDefaults";

	/** Id of the frame inside this fragment's view that holds the grid. */
	private static final int GRID_FRAME_ID = 0x00e30001;

	/** The emoji offered by the picker. */
	private static final int[] CODE_POINTS = { 0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F609, 0x1F60A,
			0x1F60D, 0x1F618, 0x1F61C, 0x1F622, 0x1F62D, 0x1F620, 0x1F631, 0x1F44D, 0x1F44F, 0x1F64F, 0x2764,
			0x1F339, 0x1F333, 0x1F340 };

	public interface OnEmojiconBackspaceClickedListener {
		void onEmojiconBackspaceClicked(View v);
	}

	private OnEmojiconBackspaceClickedListener mOnEmojiconBackspaceClickedListener;

	/**
	 * useSystemDefault: in the library, draw emoji with the system font instead of its own images.
	 * Here they are always plain text, so it is only kept in the arguments.
	 */
	public static EmojiconsFragment newInstance(boolean useSystemDefault) {
		EmojiconsFragment fragment = new EmojiconsFragment();
		Bundle args = new Bundle();
		args.putBoolean(USE_SYSTEM_DEFAULT_KEY, useSystemDefault);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Unlike the library, which throws IllegalArgumentException when neither the activity nor
		// the parent fragment is a listener, here the field stays null when none is found, and the
		// backspace button then does nothing.
		mOnEmojiconBackspaceClickedListener = listener(this, OnEmojiconBackspaceClickedListener.class);
	}

	/** The nearest parent fragment that is a T, else the activity if it is one, else null. */
	static <T> T listener(Fragment fragment, Class<T> type) {
		for (Fragment f = fragment.getParentFragment(); f != null; f = f.getParentFragment()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		return type.isInstance(fragment.getActivity()) ? type.cast(fragment.getActivity()) : null;
	}

	@Override
	public void onDetach() {
		mOnEmojiconBackspaceClickedListener = null;
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = inflater.getContext();
		LinearLayout view = new LinearLayout(context);
		view.setOrientation(LinearLayout.VERTICAL);
		FrameLayout gridFrame = new FrameLayout(context);
		gridFrame.setId(GRID_FRAME_ID);
		view.addView(gridFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Button backspace = new Button(context);
		backspace.setText("删除");
		backspace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnEmojiconBackspaceClickedListener != null) {
					mOnEmojiconBackspaceClickedListener.onEmojiconBackspaceClicked(v);
				}
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.END;
		view.addView(backspace, lp);
		if (savedInstanceState == null) {
			Emojicon[] data = new Emojicon[CODE_POINTS.length];
			for (int i = 0; i < data.length; i++) {
				data[i] = Emojicon.fromCodePoint(CODE_POINTS[i]);
			}
			getChildFragmentManager().beginTransaction()
					.replace(GRID_FRAME_ID, EmojiconGridFragment.newInstance(data)).commit();
		}
		return view;
	}

	/** Puts the emoji in place of the selection of editText (or at its end when it has none). */
	public static void input(EditText editText, Emojicon emojicon) {
		if (editText == null || emojicon == null) {
			return;
		}
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		if (start < 0) {
			editText.append(emojicon.getEmoji());
		} else {
			editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0,
					emojicon.getEmoji().length());
		}
	}

	/**
	 * Acts as the delete key on editText: removes the selection, or the character (a whole emoji
	 * included) before the cursor.
	 */
	public static void backspace(EditText editText) {
		if (editText == null) {
			return;
		}
		// The library sends the EditText a KEYCODE_DEL key event; this stub deletes from the
		// Editable directly, so key listeners on the EditText never see it.
		Editable text = editText.getText();
		int start = editText.getSelectionStart();
		int end = editText.getSelectionEnd();
		if (start < 0) {
			start = end = text.length();
		}
		if (start != end) {
			text.delete(Math.min(start, end), Math.max(start, end));
		} else if (start > 0) {
			int codePoint = Character.codePointBefore(text, start);
			text.delete(start - Character.charCount(codePoint), start);
		}
	}
}
