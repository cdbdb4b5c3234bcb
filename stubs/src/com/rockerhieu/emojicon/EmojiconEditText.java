/*
 * A small replacement of the emojicon library (com.rockerhieu.emojicon), written for this app:
 * the text box that emoji are typed into. Emoji stay plain characters (the system font draws them).
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {

	public EmojiconEditText(Context context) {
		super(context);
	}

	/**
	 * Unlike the library, no emoji size is read from attrs.
	 */
	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
