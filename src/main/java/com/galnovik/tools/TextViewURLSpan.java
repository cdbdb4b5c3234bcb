/*
 * Clicks go through the URL copied from the replaced URLSpan, so the new span does not depend on
 * the old one afterwards. swapSpans uses no state of the instance it runs on.
 */
package com.galnovik.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A link span that opens its URL in the browser and is drawn without an underline. swapSpans
 * puts one in place of every URLSpan of a TextView's text, keeping each link's range.
 */
public class TextViewURLSpan extends ClickableSpan {
	private String url;

	public TextViewURLSpan(URLSpan span) {
		this.url = span.getURL();
	}

	/**
	 * Must be called after the text is set, since a new text brings its own spans.
	 */
	public void swapSpans(TextView textView) {
		CharSequence text = textView.getText();
		// Text that isn't Spannable is copied into a SpannableString, and only that copy has to be
		// set back on the view.
		Spannable spannable = text instanceof Spannable ? (Spannable) text
				: new SpannableString(text);
		URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
		for (int i = 0; i < spans.length; i++) {
			int start = spannable.getSpanStart(spans[i]);
			int end = spannable.getSpanEnd(spans[i]);
			// The flags are copied along with the range, so the new span grows or stays fixed
			// under edits just as the old one did.
			int flags = spannable.getSpanFlags(spans[i]);
			spannable.removeSpan(spans[i]);
			spannable.setSpan(new TextViewURLSpan(spans[i]), start, end, flags);
		}
		if (spannable != text) {
			textView.setText(spannable);
		}
	}

	@Override
	public void onClick(View widget) {
		Context context = widget.getContext();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// Needed because the view's context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// With no app to open the link, the click does nothing.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}
