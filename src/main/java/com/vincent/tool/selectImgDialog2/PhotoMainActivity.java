/*
 * Lets the user pick images folder by folder, returning the chosen paths to the caller. onCreate
 * reads the count extras and calls getImages, which checks the SD card, shows a progress dialog
 * and scans MediaStore on a background thread. Paths are grouped by parent folder name into
 * mGruopMap, then SCAN_OK reaches mHandler, which builds one ImageBean per folder and fills the
 * grid. Tapping a folder opens ShowImageActivity for that folder's paths. Its result code 8 is
 * forwarded to the caller as code 9 with the "AL_PATH" list; every failure also returns code 9,
 * with a null list.
 */
package com.vincent.tool.selectImgDialog2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.galnovik.designer.R;
import com.galnovik.tools.SDCardListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PhotoMainActivity extends Activity {

	private static final int SCAN_OK = 1;
	private ProgressDialog mProgressDialog;
	/**
	 * Keyed by the parent folder's name alone, so folders with the same name in different
	 * locations are merged into one entry.
	 */
	private HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();
	private List<ImageBean> list = new ArrayList<ImageBean>();
	private GridView mGroupGridView;
	private GroupAdapter adapter;
	Intent intent;
	private ArrayList<String> al_path;
	int image_count;
	/**
	 * Request code for ShowImageActivity; onActivityResult checks only the result code.
	 */
	final int PHOTO_MAIN_CODE = 7;
	String MaxCount = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_selet_main);
		intent = getIntent();
		al_path = new ArrayList<String>();
		mGroupGridView = (GridView) findViewById(R.id.main_grid);

		image_count = this.getIntent().getExtras().getInt("IMAGECOUNT");
		try {
			MaxCount = this.getIntent().getExtras().getString("MaxCount");
		} catch (Exception e) {
			MaxCount = "";
		}
		getImages();
		mGroupGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// Position indexes list, which mHandler builds from the same map, so grid
					// positions and folder names stay aligned.
					List<String> childList = mGruopMap.get(list.get(position)
							.getFolderName());

					Intent mIntent = new Intent(PhotoMainActivity.this,
							ShowImageActivity.class);
					mIntent.putStringArrayListExtra("data",
							(ArrayList<String>) childList);
					mIntent.putExtra("IMAGECOUNT", image_count);
					mIntent.putExtra("MaxCount", MaxCount);
					startActivityForResult(mIntent, PHOTO_MAIN_CODE);

				} catch (Exception e) {
					Toast.makeText(PhotoMainActivity.this, "SD卡不可用！",
							Toast.LENGTH_SHORT).show();
					al_path = null;
					intent.putStringArrayListExtra("AL_PATH", al_path);
					setResult(9, intent);
					finish();
					return;
				}
			}
		});
	}

	private void getImages() {
		try {
			// Either failed card check ends the activity with result 9 and a null "AL_PATH" so the
			// caller can tell nothing was chosen.
			if (!SDCardListener.detectSDCardAvailability()
					|| !SDCardListener.isSDCardAvailable()) {
				al_path = null;
				intent.putStringArrayListExtra("AL_PATH", al_path);
				setResult(9, intent);
				Toast.makeText(PhotoMainActivity.this, "SD卡损坏！",
						Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			String status = Environment.getExternalStorageState();
			if (!status.equalsIgnoreCase(Environment.MEDIA_MOUNTED)
					|| status.equalsIgnoreCase(Environment.MEDIA_UNMOUNTABLE)) {
				Toast.makeText(this, "SD卡不可用！", Toast.LENGTH_SHORT).show();
				al_path = null;
				intent.putStringArrayListExtra("AL_PATH", al_path);
				setResult(9, intent);
				finish();
				return;
			}
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			intent.putStringArrayListExtra("AL_PATH", null);
			setResult(9, intent);
			finish();
			Toast.makeText(this, "SD卡不可用！", Toast.LENGTH_SHORT).show();
		}

		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = PhotoMainActivity.this
						.getContentResolver();
				// Only JPEG and PNG rows are read, ordered by DATE_MODIFIED ascending, so within
				// each folder the paths run from least to most recently modified.
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);
				try {
					while (mCursor.moveToNext()) {
						String path = mCursor.getString(mCursor
								.getColumnIndex(MediaStore.Images.Media.DATA));
						String parntName = new File(path).getParentFile()
								.getName();
						if (!mGruopMap.containsKey(parntName)) {
							List<String> chileList = new ArrayList<String>();
							chileList.add(path);
							mGruopMap.put(parntName, chileList);
						} else {
							mGruopMap.get(parntName).add(path);
						}
					}
				} finally {
					mCursor.close();
				}
				// Sent after the cursor is closed, so the handler on the main thread sees the
				// finished map.
				mHandler.sendEmptyMessage(SCAN_OK);
			}
		}).start();
	}

	private List<ImageBean> subGroupOfImage(
			HashMap<String, List<String>> mGruopMap) {
		// With no images found this returns null, which is passed straight to GroupAdapter.
		if (mGruopMap.size() == 0) {
			return null;
		}
		List<ImageBean> list = new ArrayList<ImageBean>();
		Iterator<Map.Entry<String, List<String>>> it = mGruopMap.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<String>> entry = it.next();
			ImageBean mImageBean = new ImageBean();
			String key = entry.getKey();
			List<String> value = entry.getValue();
			mImageBean.setFolderName(key);
			mImageBean.setImageCounts(value.size());
			// Each list is created holding one path, so index 0 exists; it is the folder's
			// earliest-modified image. HashMap iteration leaves folder order unspecified.
			mImageBean.setTopImagePath(value.get(0));
			list.add(mImageBean);
		}
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 8 comes only from ShowImageActivity's confirm button; cancelling or pressing back
		// leaves this activity open for another folder.
		if (resultCode == 8) {
			al_path = data.getStringArrayListExtra("AL_PATH");
			Intent intent = getIntent();
			intent.putStringArrayListExtra("AL_PATH", al_path);
			Log.e("PhotoMainActivity", "大小=" + al_path.size());
			setResult(9, intent);
			finish();
		}
	}

	/**
	 * Created during construction on the main thread, so it binds to the main looper and can touch
	 * views and the dialog.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCAN_OK:
				mProgressDialog.dismiss();
				adapter = new GroupAdapter(PhotoMainActivity.this,
						list = subGroupOfImage(mGruopMap), mGroupGridView);
				mGroupGridView.setAdapter(adapter);
				break;
			default:
				break;
			}
		}
	};
}
