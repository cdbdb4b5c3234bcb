/*
 * Shows the image paths of one folder in a grid and lets the user select among them through
 * ChildAdapter. "IMAGECOUNT" and "MaxCount" are passed through to the adapter. Confirm returns the
 * adapter's al_path with result code 8. Cancel and back close the screen without setting a result.
 */
package com.vincent.tool.selectImgDialog2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.galnovik.designer.R;

import java.util.List;

public class ShowImageActivity extends Activity {
	Button bt_queding, bt_quxiao;
	int image_count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_selet_showimage);
		// Defaults to 0 when the caller omits the extra.
		image_count = this.getIntent().getIntExtra("IMAGECOUNT", 0);
		try {
			MaxCount = this.getIntent().getStringExtra("MaxCount");
			if (MaxCount == null) {
				MaxCount = "";
			}
		} catch (Exception e) {
			MaxCount = "";
		}
		bt_queding = (Button) findViewById(R.id.selectimgdialog_button_submit);
		bt_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = getIntent();
				// Reuses the launching intent as the result, so the original "data" extra travels
				// back with "AL_PATH".
				intent.putStringArrayListExtra("AL_PATH", adapter.al_path);
				Log.e("ShowImageActivity", "大小=" + adapter.al_path.size());
				setResult(8, intent);

				finish();
			}
		});
		bt_quxiao = (Button) findViewById(R.id.selectimgdialog_button_cancel);
		bt_quxiao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mGridView = (GridView) findViewById(R.id.child_grid);
		try {
			// A missing or failing list ends the screen without a result.
			list = this.getIntent().getStringArrayListExtra("data");
			adapter = new ChildAdapter(this, list, mGridView, image_count,
					MaxCount);
			mGridView.setAdapter(adapter);
		} catch (Exception e) {
			System.out.println("123456789+");
			Log.e("ShowImageActivity", "image list could not be shown", e);
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		// The toast only advises; back still finishes with no code 8, so the folder screen
		// discards this selection.
		Toast.makeText(this, "完成操作后，请点击确定按钮！", Toast.LENGTH_LONG).show();
		super.onBackPressed();
	}

	String MaxCount;
	private ChildAdapter adapter;
	private List<String> list;
	private GridView mGridView;

}
