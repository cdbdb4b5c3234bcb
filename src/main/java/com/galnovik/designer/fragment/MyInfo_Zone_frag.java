/*
 * Lets the signed-in user edit their space profile: name, mobile, region (province and optional
 * city), a skill chosen from a server list, and a description. It also shows a picture from the
 * camera or gallery as a preview. init binds the views and builds one popup list that the
 * province, city and skill pickers share. It then reads the user id and requests the space info;
 * infocallBack fills the form and only then requests the skill list, which induscallBack matches
 * against the loaded skill. Picker selections collect into province, city, area and proId, which
 * doSubmit checks and sends; the host activity closes two seconds after a successful update.
 */
package com.galnovik.designer.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.RadioListAdapter;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.CustomDialog;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetIndusScene;
import com.galnovik.designer.logic.UpdateUserSpaceScene;
import com.galnovik.model.IndustryListItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.IntentConst;
import com.galnovik.tools.Log;
import com.galnovik.tools.PCAselect;
import com.galnovik.tools.Util;
import com.galnovik.ui.my.logic.GetSpaceInfoItems;
import com.galnovik.ui.my.logic.GetSpaceInfoScene;

import java.io.IOException;
import java.util.ArrayList;

public class MyInfo_Zone_frag extends Fragment{
	
	View rootview;
	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
	 * a camera result from a gallery result.
	 */
	private static final int TAKE_SMALL_PICTURE = 1;	//	拍照
	private static final int CHOOSE_SMALL_PICTURE = 2;	//	相册
	private static String IMAGE_FILE_LOCATION;
	Intent intent;
	/**
	 * The camera writes its full-size image to this file URI, and the TAKE_SMALL_PICTURE branch
	 * reads it back from here rather than from the result intent.
	 */
	private Uri imageUri;
	
	EditText zone_info_name;
	EditText zone_info_phone;
	TextView zone_text_zone;
	EditText zone_detail_text;
	Button zone_submit;
	
	ListView popList;
	PopupWindow pupWindow;
	View popView;
	TextView popText,tv_mobile_status;
	
	LinearLayout zonemyinfo_toux,prompt_linear;
	ImageView zone_info_camera;

	LinearLayout zone_linear_zone,zone_province_linear,zone_city_linear ;
	TextView zone_province_text,zone_city_text;
	boolean isUsablePhone = true;	
	
	ArrayList<String> allprovince;
	/**
	 * Type tags given to RadioListAdapter; listItemClick reads the tag back to know which list the
	 * shared popup is currently showing.
	 */
	static final int PROVINCE = 0;
	static final int CITY = 1;
	static final int PRO = 2;
	
	RadioListAdapter regionAdapter , proAdapter;
	String imagePath;
	Bitmap bitmap;
	
	ProgressDialog progressDialog = null;
	UpdateUserSpaceScene scene;
	
	/**
	 * -1 means nothing picked yet; proId staying at -1 makes doSubmit refuse to send.
	 */
	int provinceIndex = -1;
	int cityIndex = -1;
	int proIndex = -1;
	int proId = -1;
	int userid = -1;
	
	GetSpaceInfoItems getSpaceInfoItems;
	GetSpaceInfoScene getspScene;
	IndustryListItems industryListItems;
	int phoneModify = 0;
	static int size = 150;
	
	public MyInfo_Zone_frag(){
		// Province names are loaded once per instance, and provinceIndex indexes into this list.
		allprovince = PCAselect.getInstance().getProvince();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view re-creation, so it must be detached from any
		// earlier parent before being returned; adding a view that already has a parent throws
		// IllegalStateException.
		if (rootview == null) {
			rootview = inflater.inflate(R.layout.my_info_modify_zone, null);
		}
		ViewGroup parent = (ViewGroup) rootview.getParent();
		if (parent != null) {
            parent.removeView(rootview);
		}
		return rootview;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}
	
	private void init(){	
		
		// Fixed camera output file on external storage, overwritten by each photo.
		IMAGE_FILE_LOCATION = "file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath() + "/infoTemp.jpg";
		imageUri = Uri.parse(IMAGE_FILE_LOCATION);
		
		zonemyinfo_toux = (LinearLayout) rootview.findViewById(R.id.zonemyinfo_toux);
		zone_info_camera = (ImageView) rootview.findViewById(R.id.zone_info_camera);
		zone_info_name = (EditText) rootview.findViewById(R.id.zone_info_name);
		zone_info_phone = (EditText) rootview.findViewById(R.id.zone_info_phone);
		
		zone_text_zone = (TextView) rootview.findViewById(R.id.zone_text_zone);
	
		zone_detail_text = (EditText) rootview.findViewById(R.id.zone_detail_text);
		
		zone_linear_zone = (LinearLayout) rootview.findViewById(R.id.zone_linear_zone);
		zone_province_linear = (LinearLayout) rootview.findViewById(R.id.zone_province_linear);
		zone_city_linear = (LinearLayout) rootview.findViewById(R.id.zone_city_linear);
		
		zone_province_text = (TextView) rootview.findViewById(R.id.zone_province_text);
		zone_city_text = (TextView) rootview.findViewById(R.id.zone_city_text);
		
		zone_submit = (Button) rootview.findViewById(R.id.zone_submit);
		

		prompt_linear = (LinearLayout) rootview.findViewById(R.id.prompt_linear);
		// The loading prompt stays visible until the space info arrives and infocallBack hides it.
		prompt_linear.setVisibility(View.VISIBLE);
		
		zonemyinfo_toux.setOnClickListener(onclick);
		zone_linear_zone.setOnClickListener(onclick);
		zone_province_linear.setOnClickListener(onclick);
		zone_city_linear.setOnClickListener(onclick);
		zone_submit.setOnClickListener(onclick);
		
		popView = getActivity().getLayoutInflater().inflate(R.layout.plant_list_layout, null);
		popList = (ListView) popView.findViewById(R.id.plant_list);
		popList.setOnItemClickListener(listItemClick);
		
		popText = (TextView) popView.findViewById(R.id.plant_list_title);
		
		// One full-size popup is reused by all three pickers; a background drawable is set so that
		// touches outside it can dismiss it.
		pupWindow = new PopupWindow(popView,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pupWindow.setOutsideTouchable(true);
		pupWindow.setFocusable(true);
		pupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		// getUserInfo must run first, because doload sends userid and would otherwise send -1.
		getUserInfo();
		doload();
	}
	
	private void doload(){
		GetSpaceInfoScene getspScene = new GetSpaceInfoScene();
		// The id is sent as a decimal string; the reply goes to infocallBack.
		getspScene.doScene(infocallBack,userid+"");
	}
	String phone = "";
	String truename="";
	String skillname="";
	String des="";
	/**
	 * Checks run in a fixed order and only the first failing one shows a toast. For example, with
	 * no region and a blank phone, only the region message appears. The phone format is checked
	 * last, so a blank phone gets the "enter a number" message rather than the format one.
	 */
	private void doSubmit(){
		phone = zone_info_phone.getText().toString().trim();
		truename = zone_info_name.getText().toString().trim();
		skillname = zone_text_zone.getText().toString().trim();
		des = zone_detail_text.getText().toString().trim();
		
		if(area.equals("")){
			Toast.makeText(getActivity(), "请选择用户地区", Toast.LENGTH_SHORT).show();
		}else if(phone==null || phone.length()<=0){
			Toast.makeText(getActivity(), "请输入用户手机号码", Toast.LENGTH_SHORT).show();
		}
		else if(truename==null || truename.length()<=0){
			Toast.makeText(getActivity(), "请输入设计师或者企业名称", Toast.LENGTH_SHORT).show();
		}else if(skillname.equals("请选择擅长空间") || proId == -1){
			Toast.makeText(getActivity(), "请选择擅长空间", Toast.LENGTH_SHORT).show();
		}
		else if(des.equals("")){
			Toast.makeText(getActivity(), "请输入详细介绍", Toast.LENGTH_SHORT).show();
		}
		else if(!Util.isPhone(phone)){
			Toast.makeText(getActivity(), "手机号码输入不正确，请重新输入", Toast.LENGTH_SHORT).show();
		} else{
			// The dialog is built lazily; both callbacks set it back to null, so the next submit
			// builds a new one.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setTitle("正在上传中");
				progressDialog.setMessage("请稍候...");
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
			}
			progressDialog.show();
	
			scene = new UpdateUserSpaceScene();
			scene.doScene(new OnSceneCallBack() {
				
				@Override
				public void OnSuccess(Object data, NetSceneBase netScene) {
					progressDialog.dismiss();
					progressDialog = null;					
					Toast.makeText(getActivity(), "用户空间更新成功", Toast.LENGTH_SHORT).show();
					// The result code is set before finishing so the caller receives it when the
					// activity closes.
					getActivity().setResult(IntentConst.PUBLISH_INFO_SUCCESS);
					// The activity is captured now because the fragment may no longer be attached
					// when the two-second sleep ends.
					final Activity activity = getActivity();
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(2000);
								activity.finish();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}			
						}
					});
					thread.start();
					
				}
				
				@Override
				public void OnFailed(int status, String info, NetSceneBase netScene) {
					progressDialog.dismiss();
					progressDialog = null;
					((BaseActivity)getActivity()).ErrorAlert(status, info+",请重试！");
				}
			},userid,truename,phone,proId,area,des);
		}
	}
	
	private void getUserInfo(){
		// getUserid must return a decimal integer string; otherwise parseInt throws
		// NumberFormatException.
		userid = Integer.parseInt(AccountManager.getInstance().getUserid());
	}
	
	//显示选择图片窗口
	private void showDialog(){
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(getActivity());
		// The camera choice passes EXTRA_OUTPUT, so the photo lands at imageUri. The gallery
		// choice gets back a content URI in the result intent's data.
		customBuilder.setMessage("上传用户图片").setPositiveButton("拍照", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, TAKE_SMALL_PICTURE);
			}
		}).setNegativeButton("相册", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				intent = new Intent(Intent.ACTION_GET_CONTENT, null);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				startActivityForResult(intent, CHOOSE_SMALL_PICTURE);
			}
		});
		customBuilder.create().show();
	}
	//拍照、相册的照片压缩
	private void setCompressImage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
		// The previous preview is released before the field is overwritten.
		if(bitmap!=null){
			bitmap.recycle();
		}
		bitmap = BitmapFactory.decodeFile(path, options); // 此时返回bitmap为null
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inPreferQualityOverSpeed = false;
		// Integer division floors the ratio. For example, a width of 1600 gives 4, so the image
		// decodes at about 400 wide; a width of 300 gives 0, which is raised to 1 for no scaling.
		int be = (int) (options.outWidth / (float) 400);
		if (be <= 0)
			be = 1;
		options.inSampleSize = be;
		bitmap = BitmapFactory.decodeFile(path, options);
		// 按照片的方向信息旋转图片
		try {
			ExifInterface exifReader = new ExifInterface(path);
			// Only the 90, 180 and 270 rotations are handled; any other value, or an IOException
			// while reading the file, leaves the decoded bitmap unrotated.
			int orientation = exifReader.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			Bitmap mBitmap = null;
			Matrix m = new Matrix();
			if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				m.postRotate(180);
				Log.e("in orientation", "" + orientation);
				// Passing true filters the rotated copy; the rotated bitmap then takes the field's
				// place.
				mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				m.postRotate(90);
				Log.e("in orientation", "" + orientation);
				mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				m.postRotate(270);
				Log.e("in orientation", "" + orientation);
				mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), m, true);
			}
			if (mBitmap != null)
				bitmap = mBitmap;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	//拍照、相册回调
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The old preview is released only for a successful result that carries an image source; a
		// cancelled pick keeps the current preview.
		if (bitmap != null && resultCode == Activity.RESULT_OK
				&& (requestCode == TAKE_SMALL_PICTURE || (requestCode == CHOOSE_SMALL_PICTURE && data != null))) {
			bitmap.recycle();
		}
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			case TAKE_SMALL_PICTURE:
				setCompressImage(imageUriToPath(imageUri));
				// The preview is set only when decoding produced a live bitmap.
				if (bitmap != null && !bitmap.isRecycled()) {
					zone_info_camera.setImageBitmap(bitmap);
				}
				break;
			case CHOOSE_SMALL_PICTURE:
				if(data != null){
					setCompressImage(imageUriToPath(data.getData()));
					if (bitmap != null && !bitmap.isRecycled()) {
						zone_info_camera.setImageBitmap(bitmap);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Turns a picked or captured image URI into a filesystem path for BitmapFactory and
	 * ExifInterface; a null URI gives null.
	 */
	private String imageUriToPath(Uri uri) {
    	String fileName = null;
    	Uri filePathUri = uri;
    	if (uri != null) {
    	 // For content URIs, the file path comes from the Media.DATA column of the first row, or from a
    	 // cache copy when that column is missing or empty. If there is no row, or the scheme is neither
    	 // content nor file, this returns null.
    	 if (uri.getScheme().toString().compareTo("content")== 0) {
    	      Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);//根据Uri从数据库中找  
    	     if (cursor != null && cursor.moveToFirst()) {
    	     try {
    	      int column_index = cursor.getColumnIndex(Media.DATA);//获取图片路径  
    	      if (column_index >= 0)
    	       fileName = cursor.getString(column_index);
    	      if (fileName == null)
    	       fileName = Util.copyUriToCache(getActivity(), uri);
    	     }
    	     finally {
    	      cursor.close();
    	     }
    	    }
    	    }
    	 else if (uri.getScheme().compareTo("file") == 0) {
    	     fileName = filePathUri.toString().replace("file://", "");
    	     //替换file://  
    	     }
    	}
    	return fileName;
    }
	
	
	//省份、城市listener
	AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The adapter's type tells which picker the shared popup was opened for.
			int type = ((RadioListAdapter)popList.getAdapter()).getType();
			switch(type){
			case PROVINCE:
				provinceIndex = position;
				// Cities depend on the province, so a new province clears the city choice and its
				// label, and area holds the province alone until a city is picked.
				cityIndex = -1;
				zone_city_text.setText("选择市/区/县");
				regionAdapter.updateIndex(provinceIndex);
				province = allprovince.get(provinceIndex);
				zone_province_text.setText(province);
				area = province;
				break;
			case CITY:
				cityIndex = position;
				regionAdapter.updateIndex(cityIndex);
				city = (String) PCAselect.getInstance().getCitys(province).get(cityIndex);
				zone_city_text.setText(city);
				// area is stored as "province,city". For example, province P and city C give
				// "P,C", the same form that infocallBack splits on the comma.
				area = province+","+city;
				break;
			case PRO:
				proIndex = position;
				proAdapter.updateIndex(position);
				zone_text_zone.setText(industryListItems.names.get(proIndex));
				// names and items are indexed in parallel, so the same position gives the display
				// name and its id.
				proId=industryListItems.items.get(proIndex).id;
				break;
			}
			if(pupWindow!=null && pupWindow.isShowing()){
				pupWindow.dismiss();
			}
		}
	};
	
	/**
	 * area is what doSubmit sends; an empty area blocks the submit. province and city are also
	 * read by the city picker.
	 */
	String province = "" , city = "",area = "";
	OnSceneCallBack infocallBack = new OnSceneCallBack() {
		
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			getSpaceInfoItems = (GetSpaceInfoItems) data;
			prompt_linear.setVisibility(View.GONE);
			zone_info_name.setText(getSpaceInfoItems.item.truename);
			
			zone_info_phone.setText(getSpaceInfoItems.item.mobile);
			// The skill text shown here is later matched by name in induscallBack to recover
			// proId; an empty value keeps the field's default text.
			if(!getSpaceInfoItems.item.skill_ids.equals("")){
				zone_text_zone.setText(getSpaceInfoItems.item.skill_ids);
			}
			if(!getSpaceInfoItems.item.shop_slogan.equals("")){
				zone_detail_text.setText(getSpaceInfoItems.item.shop_slogan);
			}
			
			area = getSpaceInfoItems.item.address;
			if(area!=null&&!area.equals("")){
				// For example, "P,C" gives province P and city C, while "P" alone gives province P
				// and the city placeholder.
				String[] areaString = area.split(",");
				province = areaString[0];
				if(areaString.length>1){
					city = areaString[1];
				}else{
					city="选择市/区/县";
				}	
			}else{
				// These placeholders are what the city picker treats as "no province chosen".
				province = "选择省/直辖市";
				city = "选择市/区/县";
			}
			
			zone_province_text.setText(province);
			zone_city_text.setText(city);
			// The skill list is requested only after the form is filled, so induscallBack can
			// match it against the loaded skill text.
			GetIndusScene getIndusScene = new GetIndusScene();
			getIndusScene.doScene(induscallBack);
		}
		
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
		}
	};
	
	OnSceneCallBack induscallBack = new OnSceneCallBack() {
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			industryListItems = (IndustryListItems) data;
			// The loaded skill keeps its id for the submit until another one is picked.
			proIndex = industryListItems.names.indexOf(zone_text_zone.getText().toString());
			// When the shown text matches no name, indexOf gives -1 and proId keeps its value, so
			// submit keeps asking for a skill until one is picked.
			if (proIndex > -1)
				proId = industryListItems.items.get(proIndex).id;
			
		}
		
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
		}
	};
	
	
	/**
	 * A single listener serves the avatar row, the three picker rows and the submit button,
	 * dispatching on the view id.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.zonemyinfo_toux:
				showDialog();
				break;
			case R.id.zone_linear_zone:
				// The skill list may still be on its way.
				if (industryListItems == null)
					break;
				popText.setText("选择擅长空间");
				proAdapter = new RadioListAdapter(getActivity(), industryListItems.names, PRO);
				// The current choice is preselected; -1 leaves nothing marked.
				proAdapter.updateIndex(proIndex);
				popList.setAdapter(proAdapter);
				// Every picker drops down under the avatar row, 4 pixels below it.
				pupWindow.showAsDropDown(zonemyinfo_toux, 0, 4);
				break;
			case R.id.zone_province_linear:
				popText.setText("选择省/直辖市");
				regionAdapter = new RadioListAdapter(getActivity(), allprovince, PROVINCE);
				regionAdapter.updateIndex(provinceIndex);
				popList.setAdapter(regionAdapter);
				pupWindow.showAsDropDown(zonemyinfo_toux, 0, 4);
				break;
			case R.id.zone_city_linear:
				// The city list is built from the province name, which may come from the server
				// rather than from the list. For that reason, only a real name opens it, and a
				// placeholder or empty province falls through to the toast.
				if (!(province.equals("选择省/直辖市") || province.equals(""))) {
					popText.setText("选择市/区/县");
					regionAdapter = new RadioListAdapter(getActivity(), PCAselect.getInstance().getCitys(province), CITY);
					// cityIndex is -1 after a load from the server or a new province, so no city
					// is preselected then.
					regionAdapter.updateIndex(cityIndex);
					popList.setAdapter(regionAdapter);				
					pupWindow.showAsDropDown(zonemyinfo_toux, 0, 4);
				}else if (provinceIndex == -1) {
					Toast.makeText(getActivity(), "请先选择省/直辖市", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.zone_submit:
				doSubmit();
				break;
			}
		}
	};
}
