/*
 * Sets everything up in onCreate and keeps no state beyond two views. The title is built from the
 * app name string and Util's version name. The number's own displayed text is what gets dialled,
 * so changing the label in the layout changes the number.
 */
package com.galnovik.designer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnovik.tools.Util;

/**
 * 联系我们: a static screen with the app name and version and the contact number. Tapping the
 * number opens the dialer with it; the back button finishes.
 */
public class MoreContactActivity extends Activity {

	TextView more_title, contact_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_contact);
		findViewById(R.id.more_back_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		more_title = (TextView) findViewById(R.id.more_title);
		more_title.setText(getString(R.string.app_name) + " V"
				+ Util.getAppVersionName(this));
		contact_phone = (TextView) findViewById(R.id.contact_phone);
		contact_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the digits and dashes of the shown text are dialled.
				String number = contact_phone.getText().toString()
						.replaceAll("[^0-9\\-]", "");
				// Example: a label reading "Tel: 010-1234 5678" leaves "010-12345678". If nothing
				// is left, no intent is sent. ACTION_DIAL only fills in the dialer and leaves the
				// call to the user.
				if (number.length() > 0) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri
							.parse("tel:" + number));
					startActivity(intent);
				}
			}
		});
	}
}
