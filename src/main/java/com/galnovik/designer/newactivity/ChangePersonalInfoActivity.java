/*
 * Activity that only runs BaseActivity's creation step, with no layout or views of its own.
 */
package com.galnovik.designer.newactivity;

import android.os.Bundle;

import com.galnovik.designer.BaseActivity;

public class ChangePersonalInfoActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
