/*
 * A small replacement of the emojicon library (com.rockerhieu.emojicon), written for this app:
 * one emoji of the picker, kept as its characters.
 */
package com.rockerhieu.emojicon.emoji;

import java.io.Serializable;

public class Emojicon implements Serializable {

	private static final long serialVersionUID = 1L;

	private String emoji;

	private Emojicon() {
	}

	public static Emojicon fromCodePoint(int codePoint) {
		Emojicon emoji = new Emojicon();
		emoji.emoji = new String(Character.toChars(codePoint));
		return emoji;
	}

	/** The emoji's characters, as they go into the text. */
	public String getEmoji() {
		return emoji;
	}
}
