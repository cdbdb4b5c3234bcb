/*
 * Shows the static more_help layout; its back button only finishes the activity, returning to the
 * screen that opened it.
 */
package com.galnovik.designer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class MoreHelpActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_help);
		findViewById(R.id.more_back_btn).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}
}
