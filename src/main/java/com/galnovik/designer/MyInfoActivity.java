/*
 * Edits the signed-in user's nickname, mobile number and avatar, and sends them to the server.
 * onCreate builds a device id, then init binds the views, keeps submit unclickable and loads the
 * profile through GetUserInfoScene, whose callback fills the form and re-enables submit. Editing
 * the phone field may ask CheckPhoneScene whether the number is usable, and the answer is kept in
 * check_phone for doSubmit. doSubmit sends through UploadUtils on a worker thread when a new
 * bitmap exists, with onSuccess and onFailure posting to the handler, and otherwise through
 * UpdateUserInfo. Either success sets PUBLISH_INFO_SUCCESS and finishes after a short delay.
 */
package com.galnovik.designer;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.logic.CheckPhoneScene;
import com.galnovik.designer.logic.UpdateUserInfo;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.UserInfoItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.OnUploadCallBack;
import com.galnovik.network.UploadUtils;
import com.galnovik.tools.IntentConst;
import com.galnovik.tools.Log;
import com.galnovik.tools.Util;
import com.galnovik.ui.my.logic.GetUserInfoScene;
import com.galnovik.ui.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity implements	OnUploadCallBack ,View.OnClickListener{
	/**
	 * Shared by the camera and gallery dialog buttons; each click builds a new Intent here.
	 */
	Intent intent;
	/**
	 * Built lazily on the first submit with that path's title; dismiss() nulls it so the next
	 * upload builds a new one, while the UpdateUserInfo callbacks only hide it, so it is reused
	 * with its first title.
	 */
	ProgressDialog progressDialog;
	// 用来标识请求gallery的activity
	private static final int CHOOSE_SMALL_PICTURE = 2;
	// 用来标识请求照相功能的activity
	private static final int TAKE_SMALL_PICTURE = 1;
	// 照相获取图片的临时存储位置
	private static String IMAGE_FILE_LOCATION;
	static int size = 150;
	String imagePath;
	/**
	 * 拍照或者从相册选照片控件
	 */
	RoundImageView cameraImage;
	/**
	 * Cleared to null once the profile has loaded.
	 */
	GetUserInfoScene infoScene;
	/**
	 * 控件定义
	 */
	LinearLayout info_back_btn, newmyinfo_toux;
	EditText my_info_edit, my_info_phone;
	Button submitBtn;
	ImageView my_info_camera_click;
	UpdateUserInfo scene;
	/**
	 * Null until the profile load succeeds; afterTextChanged and doSubmit both branch on it.
	 */
	UserInfoItems items;
	/**
	 * 
	 * 字段数据相关定义
	 */
	String userid = "", username = "";
	/**
	 * The avatar picked in this session; when it is non-null and not recycled, doSubmit takes the
	 * upload path instead of the plain update.
	 */
	Bitmap bitmap;
	boolean isUsablePhone = true;
	/**
	 * Starts true, so a number that was never checked passes doSubmit; each CheckPhoneScene
	 * callback overwrites it.
	 */
	boolean check_phone = true;
	String uniqueId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info_modify);
		// The device id is computed before init, so it is already set when the first request
		// starts.
		getPhoneIdCode();
		init();
	}
	private void getUserInfo(){
		userid = AccountManager.getInstance().getUserid();
	}
	/**
	 * 获取用户信息
	 */
	private void doload() {
		getUserInfo();
		 infoScene = new GetUserInfoScene();
		infoScene.doScene(new OnSceneCallBack() {

			@Override
			public void OnFailed(int status, String msg, NetSceneBase netScene) {
				// Submit is re-enabled even after a failed load; items stays null, so doSubmit
				// then demands a valid phone number.
				Alert_Toast(msg);
				submitBtn.setClickable(true);
			}

			@Override
			public void OnSuccess(Object data, NetSceneBase netScene) {
				infoScene = null;
				items = (UserInfoItems) data;
				// Only username, uid and avatar are taken from the reply; the literal
				// "dont,change" is passed for the other four fields.
				AccountManager.getInstance().SetInfo(items.item.username,
						items.item.uid, items.item.useravatar, "dont,change",
						"dont,change", "dont,change", "dont,change");
				ImageLoader.getInstance().displayImage(items.item.useravatar,
						cameraImage, ImageManager.getInstance().GetNocacheImageOptions());
				my_info_edit.setText(items.item.username);
				my_info_phone.setText(items.item.mobile);
				// Until here submitBtn has been unclickable since init, so a submit can never run
				// before the form is filled.
				submitBtn.setClickable(true); // 加载结束后才允许提交
			}
		}, AccountManager.getInstance().getUserid());
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		IMAGE_FILE_LOCATION = "file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/infoTemp.jpg";// 保存的确定目录
		cameraImage = (RoundImageView) findViewById(R.id.my_info_camera);
		my_info_camera_click = (ImageView) findViewById(R.id.my_info_camera_click);
		my_info_edit = (EditText) findViewById(R.id.my_info_edit);
		my_info_phone = (EditText) findViewById(R.id.my_info_phone);
		my_info_phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checks the number only when its format is valid and it differs from the loaded
				// mobile, or no profile has loaded. An unchanged number is never checked again.
				if(Util.isPhone(my_info_phone.getText().toString().trim())&&(items == null || !my_info_phone.getText().toString().trim().equals(items.item.mobile))){
					new CheckPhoneScene().doScene(oncheckphone, my_info_phone.getText().toString().trim());
				}
			}
		});
		my_info_camera_click.setOnClickListener(this);
		// Parsed once; the camera intent writes to this Uri and the TAKE_SMALL_PICTURE result
		// reads it back.
		imageUri = Uri.parse(IMAGE_FILE_LOCATION);
		info_back_btn = (LinearLayout) findViewById(R.id.info_back_btn);
		info_back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		newmyinfo_toux = (LinearLayout) findViewById(R.id.newmyinfo_toux);
		submitBtn = (Button) findViewById(R.id.my_info_submit);
		// Blocks submit until doload's callback re-enables it.
		submitBtn.setClickable(false);
		submitBtn.setOnClickListener(this);
		doload();
	}
	

	/**
	 * Receives the CheckPhoneScene answer for the last typed number; a failure also shows the
	 * server's message, and doSubmit later refuses while check_phone is false.
	 */
	OnSceneCallBack oncheckphone =new OnSceneCallBack() {
		
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			check_phone =true;
		}
		
		@Override
		public void OnFailed(int status, String msg, NetSceneBase netScene) {
			check_phone =false;
			Alert(msg);
		}
	};
	private boolean isEmpty(EditText text) {
		// Whitespace-only text counts as empty, since it is trimmed before the comparison.
		return text == null || text.getText().toString().trim().equals("");
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.my_info_camera_click:
			showDialog();
			break;
		case R.id.my_info_submit:
			doSubmit();
			break;
		}
	}
	/**
	 * Picks the phone to send, checks the nickname, then chooses the multipart upload when a new
	 * bitmap exists or the plain UpdateUserInfo call otherwise.
	 */
	private void doSubmit(){
		String the_phone;
		// An empty field skips both the format check and the availability check; with no profile
		// loaded there is no mobile to keep, and it fails the format check.
		if(items != null && my_info_phone.getText().toString().trim().equals("")){
			the_phone=items.item.mobile;
		}else{
		// Format first: an invalid number is rejected before the server's answer in check_phone is
		// considered.
		if(!Util.isPhone(my_info_phone.getText().toString().trim())){
			Alert_Toast("请输入正确的手机号！");
			return;
		}
		if(!check_phone){
			Alert_Toast("请更换手机号码！");
			return;
		}
		the_phone=my_info_phone.getText().toString().trim();
		}
		if (isEmpty(my_info_edit)) {
			Alert_Toast("昵称不能为空！");
		} else {
			// The nickname is trimmed, so surrounding spaces never reach the server.
			username = my_info_edit.getText().toString().trim();
			if (bitmap!=null&&!bitmap.isRecycled()) {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setTitle("正在更新中");
					progressDialog.setMessage("请稍候...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
				}
				progressDialog.show();
				
				// The upload runs off the main thread; its result comes back through onSuccess or
				// onFailure, which hand it to the handler.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						// the_phone is assigned exactly once on each branch above, which keeps it
						// effectively final so this Runnable can capture it.
						new UploadUtils(MyInfoActivity.this, bitmap,
								"UpdateUserInfo", "uid", userid + "","username", username + "","mobile", the_phone);
					}
				});
				thread.start();
			} else {
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setTitle("正在上传中");
					progressDialog.setMessage("请稍候...");
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
				}
				progressDialog.show();
				scene = new UpdateUserInfo();
				scene.doScene(new OnSceneCallBack() {

					@Override
					public void OnSuccess(Object data, NetSceneBase netScene) {
						progressDialog.dismiss();
						Alert_Toast("用户信息更新成功");
						// The result is set before finish so MyInfo_newActivity sees
						// PUBLISH_INFO_SUCCESS in its onActivityResult.
						setResult(IntentConst.PUBLISH_INFO_SUCCESS);
						// finish() is called from a worker thread 800 ms after the toast.
						Thread thread = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(800);
									finish();
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						});
						thread.start();

					}

					@Override
					public void OnFailed(int status, String msg,
							NetSceneBase netScene) {
						// The dialog is only hidden, not cleared, so the next submit shows this
						// same object again.
						progressDialog.dismiss();
						Alert_Toast(msg);
					}
				}, userid, username, the_phone);
			}
		}
	}
	private Uri imageUri;

	private void showDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder
				.setMessage("上传用户图片")
				.setPositiveButton("拍照",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								/**
								 * 此处是直接通知系统进行拍照功能 ,IMAGE_FILE_LOCATION是拍摄照片的临时存储位置
								 */
								intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								// With EXTRA_OUTPUT the photo is written to imageUri rather than
								// returned in the result Intent, which is why TAKE_SMALL_PICTURE
								// ignores data.
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										imageUri);
								startActivityForResult(intent,
										TAKE_SMALL_PICTURE);
							}
						})
				.setNegativeButton("相册",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int which) {
								/**
								 * 选择照片时使用Intent.ACTION_GET_CONTENT,
								 * 在取得图片数据后系统会返回当前Activity
								 * 并执行onActivityResult方法完成图片选取功能
								 */
								intent = new Intent(Intent.ACTION_GET_CONTENT,null);
								// CATEGORY_OPENABLE limits the picker to content that can be
								// opened as a stream.
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*");
								startActivityForResult(intent,CHOOSE_SMALL_PICTURE);
							}
						});
		CustomDialog customDialog = customBuilder.create();
		customDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An earlier bitmap is recycled only when a new image is about to be decoded; a cancel
		// leaves the shown one as it is.
		if (bitmap != null && resultCode == RESULT_OK
				&& (requestCode == TAKE_SMALL_PICTURE || (requestCode == CHOOSE_SMALL_PICTURE && data != null))) {
			bitmap.recycle(); // 如果已存在,则先释放
		}
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TAKE_SMALL_PICTURE:
				// A failed decode leaves bitmap null, so the isRecycled guard below keeps the old
				// image view unchanged.
				setCompressImage(imageUriToPath(imageUri));
				if (bitmap!=null&&!bitmap.isRecycled()) cameraImage.setImageBitmap(bitmap);
				break;
			case CHOOSE_SMALL_PICTURE:
				if (data != null) {
				setCompressImage(imageUriToPath(data.getData()));
				if (bitmap!=null&&!bitmap.isRecycled()) cameraImage.setImageBitmap(bitmap);
				}
				break;
			}
		}
	}

	/**
	 * Gives a file path for content and file Uris; a content Uri without a file path gives a cache
	 * copy. A null Uri, an empty cursor or any other scheme returns null.
	 */
	private String imageUriToPath(Uri sourceUri) {
		String p = null;
		Uri uri = sourceUri;
		if (uri != null) {
			if ((uri.getScheme().toString()).compareTo("content") == 0) {
				Cursor cursor = getContentResolver().query(uri, null, null,
						null, null);
				if (cursor != null && cursor.moveToFirst()) {
					try {
						// getColumnIndex gives -1 when the provider has no DATA column, which
						// falls through to the cache copy.
						int column_index = cursor
								.getColumnIndex(MediaStore.Images.Media.DATA);
						if (column_index >= 0)
							p = cursor.getString(column_index);
						if (p == null)
							p = Util.copyUriToCache(this, uri);
					} finally {
						cursor.close();
					}
				}
			} else if ((uri.getScheme().compareTo("file")) == 0) {
				p = uri.toString().replace("file://", "");
			}
		}
		return p;
	}

	// 开始在sd卡取图片
	private void setCompressImage(String path) {
		/* 计算合适的缩放尺寸 start */

		BitmapFactory.Options opts = new BitmapFactory.Options();

		opts.inJustDecodeBounds = true;// 只读取图片尺寸和类型信息（作用为了减少资源）
		if (bitmap != null) {
			bitmap.recycle();
		}
		// In bounds mode decodeFile returns null and only fills outWidth and outHeight, so bitmap
		// is null until the second decode.
		bitmap = BitmapFactory.decodeFile(path, opts);// 此处取图片的尺寸信息
		opts.inJustDecodeBounds = false;// 更改标示，为真正取图服务
		opts.inPurgeable = true;// 创建自动管理内存，此内存会被系统收集
		opts.inInputShareable = true;
		opts.inPreferQualityOverSpeed = false;
		// 设置缩放尺寸
		float scale_width = 400;// 按宽度进行固定缩放
		// Example: outWidth 3000 gives 3000 / 400 = 7.5, truncated to 7; any width under 400, or
		// -1 from an unreadable file, gives 0 and becomes 1 below.
		int inSample = (int) (opts.outWidth / scale_width);
		if (inSample <= 0) {
			inSample = 1;
		}
		opts.inSampleSize = inSample;
		bitmap = BitmapFactory.decodeFile(path, opts);// 缩放后的Bitmap
		/* 计算合适的缩放尺寸 end */

		/* 对图片进行转向操作 start */
		try {
			// Reading EXIF can throw IOException for a missing file; the catch then leaves the
			// decoded bitmap unrotated.
			ExifInterface ei = new ExifInterface(path);
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (orientation) {

			case ExifInterface.ORIENTATION_ROTATE_90:
			case ExifInterface.ORIENTATION_ROTATE_180:
			case ExifInterface.ORIENTATION_ROTATE_270:

			{
				android.graphics.Bitmap mBitmap = null;
				Matrix m = new Matrix();
				// 3, 6 and 8 are the EXIF values of ORIENTATION_ROTATE_180, ROTATE_90 and
				// ROTATE_270, so each case above reaches one of these branches.
				if (orientation == 3) {
					m.postRotate(180);// 旋转180度
					Log.e("in orientation", "" + orientation);
					// createBitmap applies the matrix to the whole image; a 90 or 270 degree turn
					// swaps width and height.
					mBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), m, true);// 旋转后的图片
				} else if (orientation == 6) {
					m.postRotate(90);// 90
					Log.e("in orientation", "" + orientation);
					mBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), m, true);// 转后的图片
				} else if (orientation == 8) {
					m.postRotate(270);// 270
					Log.e("in orientation", "" + orientation);
					mBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), m, true);// 转后的图片
				}
				if (mBitmap != null) {
					bitmap = mBitmap;
					// This break leaves the switch from inside the case block.
					break;
				}
			}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		/* 对图片进行转向操作 end */
	}
	@Override
	protected void onDestroy() {
		if(bitmap!=null){
			// Releases the pixel memory of the last chosen avatar when the screen goes away.
			bitmap.recycle();
		}
		super.onDestroy();
	}

	@Override
	public void onSuccess(JSONObject result) {
		// Upload callbacks only post a message; the toast and dialog work happen in the handler.
		handler.sendEmptyMessage(SEND_SUCCESS);
	}

	@Override
	public void onFailure() {
		handler.sendEmptyMessage(SEND_FAILUER);;
	}

	/**
	 * Message codes that tell the handler which upload outcome to show.
	 */
	int SEND_SUCCESS = 1;
	int SEND_FAILUER = 2;
	/**
	 * dispatchMessage is overridden, so every message is handled here directly; any other what
	 * value is ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (msg.what == SEND_SUCCESS) {
				dismiss();
				Alert_Toast("个人信息更新成功！");
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Waits 500 ms on a worker thread, then sets the result and finishes.
							Thread.sleep(500);
							setResult(IntentConst.PUBLISH_INFO_SUCCESS);
							finish();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				thread.start();
				;
			} else if (msg.what == SEND_FAILUER) {
				dismiss();
				Alert_Toast("个人信息更新失败！");
			}
		}
	};

	/**
	 * Nulling the field makes the next submit create a new dialog with its own title.
	 */
	private void dismiss() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Builds uniqueId from the device id, SIM serial and ANDROID_ID; concatenating with "" turns a
	 * null value into "null", so hashCode never sees null.
	 */
	private void getPhoneIdCode() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// Most significant bits come from the ANDROID_ID hash; least significant bits are the
		// device id hash shifted into the high 32 bits, OR'd with the SIM serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		uniqueId = deviceUuid.toString();
	}
}
