package com.galnovik.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnovik.designer.R;

/**
 * Shows the web page whose URL comes in the String extra "ID" (ads of type web, push messages).
 * Links open in the same view; Back goes back in the page history first, then finishes.
 */
public class WEBVIEW_Activity extends Activity {

	WebView webview_activty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		findViewById(R.id.web_guanggao_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		webview_activty = (WebView) findViewById(R.id.webview_activty);
		webview_activty.getSettings().setJavaScriptEnabled(true);
		webview_activty.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		String url = getIntent().getStringExtra("ID");
		if (url != null && url.length() > 0) {
			// An address without a scheme is taken as http.
			if (!url.contains("://")) {
				url = "http://" + url;
			}
			webview_activty.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webview_activty.canGoBack()) {
			webview_activty.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
