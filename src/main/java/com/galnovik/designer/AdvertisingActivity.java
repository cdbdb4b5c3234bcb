/*
 * A static screen that sets its title text and renders a string resource as HTML in a WebView,
 * with a back button that closes it.
 */
package com.galnovik.designer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 发布说明: the information page behind the link on the publish forms. It has no extras; the
 * text (the introduction string, HTML) is shown in a WebView, and the back button finishes.
 */
public class AdvertisingActivity extends Activity {

	TextView title;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertising_layout);
		findViewById(R.id.drawing_detail_back_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		title = (TextView) findViewById(R.id.drawing_detail_title);
		title.setText("发布说明");
		webView = (WebView) findViewById(R.id.webView01);
		// The HTML comes from a string resource, so it changes with the app's resources and not
		// with any server reply.
		webView.loadDataWithBaseURL(null, getString(R.string.introduction),
				"text/html", "UTF-8", null);
	}
}
