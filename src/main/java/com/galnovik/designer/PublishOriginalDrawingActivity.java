/*
 * Lets the user publish an original landscape case: pick images into a grid, choose three
 * cascading categories, type a title and an explanation, then submit. Category lists come from
 * DoGethuashuoCategoryScene callbacks and fill proItems, proItems2 and proItems3 together with
 * their name lists. listClick turns each popup pick into zeroIndex, firstIndex or secondIndex plus
 * saved ids and titles. Submit checks the input and uploads the images on a worker thread, then
 * sends one GET carrying the joined remote URLs. The worker posts the outcome to handler, which on
 * the main thread either reports failure or sets the activity result and finishes.
 */
package com.galnovik.designer;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.PublishGirdviewImageAdapter;
import com.galnovik.adapter.RadioListAdapter;
import com.galnovik.designer.logic.GetSkillScene;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.AlbumCategoryItem;
import com.galnovik.model.AlbumCategoryItems;
import com.galnovik.model.MapItem;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.network.HttpGetHelper;
import com.galnovik.network.ImageInfo;
import com.galnovik.network.MultiUploadHelper;
import com.galnovik.network.MultiUploadHelper2;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.OnUploadCallBack;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Util;
import com.galnovik.ui.home.logic.DoGethuashuoCategoryScene;
import com.vincent.tool.selectImgDialog2.PhotoMainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 发布原创方案
 *
 */
public class PublishOriginalDrawingActivity extends BaseActivity implements OnUploadCallBack,View.OnClickListener{
	
	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int CHOOSE_SMALL_PICTURE = 6; // 选择图片
	private static final int TAKE_SMALL_PICTURE = 2; // 拍摄图片
	/**
	 * Level codes for the shared popup list: the same values are passed to Adapter.AddItems and
	 * read back through getType() in listClick.
	 */
	static final int SECOND = 2;
	static final int FIRST = 1;
	static final int ZERO = 0;
	
	private Uri imageUri;
	/**
	 * Default capture location built in init; each photo taken through showDialog gets a fresh
	 * location from getSaveFilePath instead.
	 */
	private static String IMAGE_FILE_LOCATION;
	
    /**
     * Id of the chosen area category; doload and the publish request send it as caseid.
     */
    int savefId;
    //保存景观顶级分类ID
    int savezId;

	private GridView publishGridList;
	RadioListAdapter Adapter;
	private PublishGirdviewImageAdapter imageAdpter;
	
	Intent intent;
	TextView zerotext;
	TextView firstText;
	TextView secondText;
	EditText titleditText;
	EditText shuomingText;
	LinearLayout popParent;
	ListView popList;
	TextView popText;
	//图片路径
	String picpath;
	String imagePath;
	String modelid;
	ArrayList<String> names3;
	ImageView camera;
	
	ArrayList<AlbumCategoryItem> proItems;
	ArrayList<AlbumCategoryItem> proItems2;
	ArrayList<AlbumCategoryItem> proItems3;
	ArrayList<MapItem> skillItems;
	GetSkillScene skillScene;
    
	RelativeLayout show_cate_first_0;
	RelativeLayout showCateFirst;
	RelativeLayout showCateSecond;
	ArrayList<String> names;
	ArrayList<String> names2;
	View popView;
	PopupWindow popWindow;
	
	TextView submit,cancel;
	LinearLayout adText;
	String design;
	String design_02;
	String shigong;
	String shigong_02;
	
	String uploadUrl;
	ArrayList<ImageInfo> imageinfos;
	
	/**
	 * Number of real images, not counting the add cell; it is static, so init resets it to 0 for
	 * each new screen, and submit refuses to run while it is 0.
	 */
	public static int COUNT = 0;
	
	/**
	 * Optional preselection passed in as intent extras; -1 means none was given.
	 */
	int parentIndex = -1;
	int sonIndex = -1;
	int sonId = -1;
	String sonTitle;
	
	
	
	String str = "",shuoming;
	//用户名
	String username;
	//用户id
	int userid;
	Bitmap bitmap;

	
	/**
	 * Grid position tapped last; RemoveImage deletes at this index and AddImage inserts at it.
	 */
	int currentOperatePos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_yc_publish_layout);
		
		init();
		
	}
	/**
	 * 获取默认拍摄保存路径
	 * @return
	 */
	private String getSaveFilePath(){
		String ret = "file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/stuffTemp"+System.currentTimeMillis()+".jpg";
		return ret;
	}
	
	private void init(){
		
		IMAGE_FILE_LOCATION = "file://"
				+ Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/mtemp.jpg";
		
		// The extras are read before any category data is loaded. Seeding saveTitle and saveId
		// means the result intent carries the passed-in style even if the user never picks one.
		parentIndex = getIntent().getIntExtra("parent", -1);
		sonIndex = getIntent().getIntExtra("sonIndex", -1);
		sonId = getIntent().getIntExtra("sonId", -1);
		sonTitle = getIntent().getStringExtra("sonTitle");
		saveTitle = sonTitle;
		saveId = sonId;
		COUNT = 0;
		
		
		names3 = new ArrayList<String>();
		names2 = new ArrayList<String>();
		names = new ArrayList<String>();
		Adapter = new RadioListAdapter(this);
		
		mNotifycationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		publishGridList = (GridView) findViewById(R.id.show_publish_image_list);
		zerotext = (TextView) findViewById(R.id.show_cate_first_text);
		firstText = (TextView) findViewById(R.id.show_album_area_text);
		secondText = (TextView) findViewById(R.id.show_cate_second_text);
		
		
		
		show_cate_first_0 = (RelativeLayout) findViewById(R.id.show_cate_first_0);
		show_cate_first_0.setOnClickListener(this);
		
		showCateFirst = (RelativeLayout) findViewById(R.id.show_album_area);
		showCateFirst.setOnClickListener(this);
		
		showCateSecond = (RelativeLayout) findViewById(R.id.show_cate_second);
		showCateSecond.setOnClickListener(this);
		
		imageinfos = new ArrayList<ImageInfo>();
		//必须添加这一项
		ImageInfo addFlag = new ImageInfo();
		addFlag.IsAddFlag = true;
		imageinfos.add(addFlag);

		imageAdpter = new PublishGirdviewImageAdapter(this, imageinfos);
		publishGridList.setAdapter(imageAdpter);
		publishGridList.setNumColumns(4);
		
		// The last position opens the image chooser, any other position asks to delete. For
		// example, with 8 images the list holds 9 entries, 9 > 8, so the limit alert shows instead
		// of the chooser.
		publishGridList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				currentOperatePos = position;
				if(position==imageinfos.size()-1){//添加项
					if(imageinfos.size()>8){
						Alert("最多上传8张图片!");
					}else{
						showDialog();
					}
				}else{//删除项
					RemoveImage();
				}
			}
		});
		
		
		// One popup and one list serve all three category levels; each category click refills
		// Adapter before showing it.
		popView = getLayoutInflater().inflate(R.layout.plant_list_layout, null);
		
		popParent = (LinearLayout) popView.findViewById(R.id.pop_parent);
		popParent.setBackgroundColor(getResources().getColor(R.color.trans));
		popParent.setOnClickListener(this);
		
		popList = (ListView) popView.findViewById(R.id.plant_list);
		popText = (TextView) popView.findViewById(R.id.plant_list_title);
		
		// The popup fills the window, is focusable and closes on outside touches; a background
		// drawable is set because older platform versions need one for outside touches to dismiss
		// a PopupWindow.
		popWindow = new PopupWindow(popView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
		popList.setOnItemClickListener(listClick);
		
		titleditText = (EditText) findViewById(R.id.show_publish_edit);
		shuomingText = (EditText) findViewById(R.id.show_sheji_edit_shuoming);
		
		findViewById(R.id.show_publish_back_btn).setOnClickListener(this);
		
		submit = (TextView) findViewById(R.id.show_publish_submit);
		cancel = (TextView) findViewById(R.id.drawing_publish_cancel);
		cancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}});
		submit.setOnClickListener(this);
		camera = (ImageView) findViewById(R.id.show_publish_camera);
		adText = (LinearLayout) findViewById(R.id.drawing_ad_detail);
		adText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PublishOriginalDrawingActivity.this,AdvertisingActivity.class);
				startActivity(intent);
			}});
		
		// A caller may pass an image file path; it is decoded with getCompressImage using the
		// value 400 and shown as a preview. The bitmap is recycled in onDestroy or on the next
		// activity result.
		if(getIntent().getStringExtra("BitmapImage")!=null){
			bitmap = MultiUploadHelper.getCompressImage(getIntent().getStringExtra("BitmapImage"), 400);
			camera.setImageBitmap(bitmap);
		}
		
		// The dialog cannot be cancelled, so it stays up until handler dismisses it after the
		// upload.
		progress = new ProgressDialog(this);
		progress.setTitle("正在上传中");
		progress.setMessage("请稍候...");
		progress.setIndeterminate(true);
		progress.setCancelable(false);
		
		initSize();
		
		imageUri = Uri.parse(IMAGE_FILE_LOCATION);
		
		initData();
	}
	
	/**
	 * Deletes the tapped image only after the user confirms, then decrements COUNT to match.
	 */
	private void RemoveImage()
	{
		new AlertDialog.Builder(this).setTitle("确认")
				.setMessage("确定删除此图片吗？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						imageAdpter.RemoveItem(currentOperatePos);
						imageAdpter.notifyDataSetChanged();
						COUNT--;
					}
				}).setNegativeButton("否", null).show();
	}
	
	/**
	 * Applies the preselection from the extras. The area title is set only if proItems has already
	 * been loaded.
	 */
	private void initData(){
		if(parentIndex!=-1){
			if(proItems!=null){
				firstText.setText(proItems.get(parentIndex).title);
			}
			firstIndex = parentIndex;
			if(sonId!=-1){
				secondText.setText(sonTitle);
				secondIndex = sonId;
			}
		}
	}
	/**
	 * Fetches the category lists again for the chosen top category (savezId), narrowed to the
	 * chosen area or to "all" when firstIndex is -1. The callback only replaces the data lists;
	 * the popup shows them the next time a category row is clicked. Failure just clears proScene.
	 */
	private void doload(){
		String caseid;
		if(firstIndex==-1){
			caseid = "all";
		}else{
			caseid = savefId + "";
		}
		proScene = new DoGethuashuoCategoryScene();
		proScene.doScene(new OnSceneCallBack() {

			@Override
			public void OnSuccess(Object data, NetSceneBase netScene) {
				proScene = null;
				
				AlbumCategoryItems items = (AlbumCategoryItems)data;
				proItems = items.category;
				proItems2 = items.category2;
				proItems3 = items.category3;
				
				names = items.contents;
				names2 = items.contents2;
				names3 = items.contents3;
			}

			@Override
			public void OnFailed(int status, String info,
					NetSceneBase netScene) {
				proScene = null;
				
			}
		}, ""+savezId, caseid);
	}

	private void initSize(){
		// Math.random() is in [0, 1), so with three sizes the index is 0, 1 or 2.
		sizeIndex = (int) (Math.random()*sizeArray.length);
	}
	
	/**
	 * Joins the remote URLs of uploaded entries with commas, skipping add cells; two uploads "a"
	 * and "b" give "a,b".
	 */
	String getPicPath(){
		String result = "";
		for (int i = 0; i < imageinfos_success.size(); i++) {
			ImageInfo tmpinfo = imageinfos_success.get(i);
			if(!tmpinfo.IsAddFlag){
				if(i==imageinfos_success.size()-1){
					result+= tmpinfo.remoteUrl;
				}else{
					result+= tmpinfo.remoteUrl+",";
				}
				
			}
		}
		return result;
	}

	ProgressDialog progress;
	
	
	DoGethuashuoCategoryScene proScene;
	
	

	
	int[] sizeArray = { 3,4,5};
	int step = 100;
	int x = 3;
	int sizeIndex ;
	
	
	
	int catid = 3;
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_parent:
			if(popWindow!=null&&popWindow.isShowing()){
				popWindow.dismiss();
			}
			break;
		case R.id.show_publish_back_btn:
			finish();
			break;
		case R.id.show_cate_first_0:
			// The top-level row always reloads every category with "all", "all". The popup opens
			// at once and is filled when the callback arrives; that callback also clears the area
			// and style choices.
			popText.setText("景观分类");
			 proScene = new DoGethuashuoCategoryScene();
				proScene.doScene(new OnSceneCallBack() {

					@Override
					public void OnSuccess(Object data, NetSceneBase netScene) {
						proScene = null;
						
						AlbumCategoryItems items = (AlbumCategoryItems)data;
						proItems = items.category;
						proItems2 = items.category2;
						proItems3 = items.category3;
						
						names = items.contents;
						names2 = items.contents2;
						names3 = items.contents3;
						Adapter.AddItems(names, 0);
						zerotext.setText("请选择景观分类");
						secondText.setText("请选择风格");
						firstIndex = secondIndex = -1;
						Adapter.updateIndex(zeroIndex);
						popList.setAdapter(Adapter);
						popList.invalidate();
					}

					@Override
					public void OnFailed(int status, String info,
							NetSceneBase netScene) {
						proScene = null;
						
					}
				}, "all", "all");
			popWindow.showAsDropDown(v,0,4);
			break;
		case R.id.show_album_area:
			// Area needs a top category first; each list pick clears the adapter, so its items are
			// loaded again here from names2.
			if(zeroIndex==-1){
				Toast.makeText(this, "请选择父分类", 0).show();
				break;
			}
			popText.setText("区域分类");
			Adapter.AddItems(names2, 1);
			firstText.setText("请选择区域分类");
			secondText.setText("请选择风格");
			secondIndex = -1;
			Adapter.updateIndex(firstIndex);
			popList.setAdapter(Adapter);
			popList.invalidate();
			popWindow.showAsDropDown(v,0,4);
			break;
		case R.id.show_cate_second:
			// Style needs both higher levels, because names3 comes from the reload doload runs
			// after those picks.
			if(firstIndex==-1||zeroIndex ==-1){
				Toast.makeText(this, "请选择父分类", 0).show();
				break;
			}
			popText.setText("请选择风格");
			secondText.setText("请选择风格");
			Adapter.AddItems(names3, 2);
			Adapter.updateIndex(secondIndex);
			popList.setAdapter(Adapter);
			popList.invalidate();
			popWindow.showAsDropDown(v,0,4);
			break;
		case R.id.show_publish_submit:
			// Checks run in this order: at least one image, no upload already running, the three
			// categories, then a non-empty trimmed title. A failed check shows a toast and stops.
			if(COUNT==0){
				Toast.makeText(PublishOriginalDrawingActivity.this, "请至少上传一张图片", 0).show();
				break;
			}
			if(!isRunning){
				
				if(zeroIndex==-1){
					Toast.makeText(PublishOriginalDrawingActivity.this, "请选择景观分类", 0).show();
					break;
				}
				if(firstIndex==-1){
					Toast.makeText(PublishOriginalDrawingActivity.this, "请选择区域分类", 0).show();
					break;
				}
				if(secondIndex==-1){
					Toast.makeText(PublishOriginalDrawingActivity.this, "请选择案例风格", 0).show();
					break;
				}
				if(publishGridList==null){
					Toast.makeText(PublishOriginalDrawingActivity.this, "请选择图片", 0).show();
					break;
				}
				str = titleditText.getText().toString().trim();
				shuoming = shuomingText.getText().toString().trim();
				if(str.equals("")){
					Toast.makeText(PublishOriginalDrawingActivity.this, "描述不能为空", 0).show();
					break;
				}
				if(progress==null){
					progress=new ProgressDialog(this);
					progress.setTitle("正在上传中");
					progress.setMessage("请稍候...");
					progress.setIndeterminate(true);
					progress.setCancelable(false);
				}
				progress.show();
				uploadUrl = UrlFactory.GetUrl("PublishPlantPhoto");
				// isRunning stays true until handler receives a result message, so repeated taps
				// cannot start a second upload.
				isRunning = true;
				Thread thread = new Thread(new Runnable() {

					@Override
					public void run() {
						// Runs off the main thread. It uploads a copy of imageinfos, so later grid
						// edits cannot change the list while it is being walked. Uploaded entries
						// are collected into imageinfos_success, which is cleared first so a retry
						// does not keep entries from an earlier attempt.
						imageinfos_success.clear();
						Boolean result = MultiUploadHelper2.UploadFile(new ArrayList<ImageInfo>(imageinfos),
								uploadUrl, imageinfos_success);
						if (result == false) {
							handler.sendEmptyMessage(SEND_FAILUER);
						} else {
							picpath = getPicPath();

							// The publish request carries the encrypted user id, the user name,
							// the area id and name, the style id and title from proItems3 at
							// secondIndex, the title, the joined picture URLs, the explanation and
							// the top-level id as modelid.
							String url = UrlFactory.GetUrl2(
									"UploadOriginalCase", 
									"userid" , Encrypt.getResult(BtAPP.key, AccountManager.getInstance().getUserid())+"", 
									"username" , AccountManager.getInstance().getUsername()+"",
									"caseid", savefId+"",
									"style", proItems3.get(secondIndex).id+"",
									"title", str+"",
									"case_name", savefirstText+"",
									"style_name", proItems3.get(secondIndex).title+"",
									"picpath", picpath+"",
									"explain", shuoming+"",
									"modelid", savezId+"");
							JSONObject resultobj = HttpGetHelper.doRequest(url);
							// Publishing counts as done only when a JSON body came back and its
							// "status" is 1; a null body, a missing or non-integer status, or any
							// other value sends SEND_FAILUER.
							boolean isSuccess = true;
							if (resultobj == null) {
								isSuccess = false;
							} else {
								try {
									int status = resultobj.getInt("status");
									if (status != 1) {
										isSuccess = false;
									}
								} catch (JSONException e) {
									isSuccess = false;
								}
							}
							if (isSuccess) {
								handler.sendEmptyMessage(SEND_SUCCESS);
							} else {
								handler.sendEmptyMessage(SEND_FAILUER);
							}
						}
					}
				});
				thread.start();
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override  
	protected void onDestroy() {  
	    if (bitmap != null) {  
	        bitmap.recycle();  
	    }  
	    super.onDestroy(); 
	}  
	
	/**
	 * 将Uri转为绝对路径
	 * @param uri
	 * @return
	 */
	private String imageUriToPath(Uri uri){
		String fileName = null;
		Uri filePathUri = uri;
		if (uri != null) {   
			if (uri.getScheme().toString().compareTo("content")==0){   
				Cursor cursor =    this.getContentResolver().query(uri,null, null, null, null);//根据Uri从数据库中找   
				if (cursor != null&&cursor.moveToFirst()) {  
					try{
						int column_index =cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);// 获取图片路径   
						fileName = cursor.getString(column_index);  
					}finally{
						cursor.close();
					}
				}   
			}else if (uri.getScheme().compareTo("file")==0){   
				fileName = filePathUri.toString().replace("file://","");
			}     
			
		} 
		return fileName;
	}
	/**
	 * Filled by MultiUploadHelper2 with uploaded entries whose remoteUrl is later read by
	 * getPicPath.
	 */
	ArrayList<ImageInfo> imageinfos_success = new ArrayList<ImageInfo>();

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The preview bitmap is released whatever result comes back.
		if (bitmap != null) {
			camera.setImageBitmap(null);
			bitmap.recycle();
			bitmap = null;
		}
		switch (requestCode) {
		case CHOOSE_SMALL_PICTURE :
			// The picker returns paths under "AL_PATH"; each one goes through AddImage, which sets
			// COUNT again from the adapter.
			if (data != null && data.getStringArrayListExtra("AL_PATH") != null) {
				ArrayList<String> imgList = data.getStringArrayListExtra("AL_PATH");
				ShowPublishActivity.COUNT = imgList.size();
				Log.e("大小=", COUNT + "");
				for (int i = 0; i < imgList.size(); i++) {
					AddImage(imgList.get(i));
					
				}
			 }
			
			break;
			
		case TAKE_SMALL_PICTURE:
			// imageUri is the location set in showDialog for this shot. The image is added only if
			// the camera returned RESULT_OK and the file exists, so a cancelled capture adds
			// nothing.
			String path = imageUriToPath(imageUri);
			if (resultCode == RESULT_OK && path != null && new java.io.File(path).exists())
				AddImage(path);
			break; 
		default:
			break;
		}
		
	}
	
	/**
	 * Inserts at currentOperatePos, the index of the add cell when the chooser was opened, so new
	 * images land before it. COUNT becomes the adapter count minus the add cell: with 2 images the
	 * count is 3, one add makes it 4 and COUNT 3.
	 */
	private void AddImage(String path)
	{
		if(!Util.IsEmpty(path) )
		{
			ImageInfo newInfo = new ImageInfo();
			newInfo.LocalUrl = path;
			imageAdpter.items.add(currentOperatePos,newInfo);
			imageAdpter.notifyDataSetChanged();
			COUNT = imageAdpter.getCount() - 1;
		}
	}
	/**
	 * "Take photo" starts the camera with a fresh output URI; "Album" opens the picker and passes
	 * the current image count as IMAGECOUNT.
	 */
	private void showDialog(){

         CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
         customBuilder.setMessage("添加我的案例图片")
		 .setNeutralButton("拍照", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
				intent = new Intent("android.media.action.IMAGE_CAPTURE");
				dialog.dismiss();
				imageUri = Uri.parse(getSaveFilePath());
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, TAKE_SMALL_PICTURE);
			}
		})
		.setNegativeButton("相册", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				intent= new Intent(PublishOriginalDrawingActivity.this,PhotoMainActivity.class);
				ShowPublishActivity.COUNT = imageAdpter.getCount() - 1;
				Log.e("数目count=", ShowPublishActivity.COUNT + "");
				intent.putExtra("IMAGECOUNT", ShowPublishActivity.COUNT);
				startActivityForResult(intent, CHOOSE_SMALL_PICTURE);

			}
		});
         customBuilder.create().show();
	}
	
	
	/**
	 * progress is set to null so the next submit builds a new dialog.
	 */
	private void dismiss(){
		if(progress!=null){
			progress.dismiss();
			progress = null;
		}
	}
	/**
	 * Message codes sent to handler both by the upload thread and by the OnUploadCallBack methods.
	 */
	int SEND_SUCCESS = 1, SEND_FAILUER = 2;
	
	
	Handler handler = new Handler() {
		// Runs on the thread that created the handler, here the main thread, so it may touch
		// views. Both outcomes clear isRunning. Success also posts SHOW_PUBLISH_SUCCESS, returns
		// the area index and style title and id, and calls finish() from another thread after a
		// 500 ms sleep.
		public void dispatchMessage(Message msg) {
			if (msg.what == SEND_SUCCESS) {
				dismiss();
				isRunning = false;
				Toast.makeText(PublishOriginalDrawingActivity.this, "原创案例发布成功！",0).show();
				MsgCenter.getInstance().PostMsg(MsgConst.SHOW_PUBLISH_SUCCESS, PublishOriginalDrawingActivity.this);
				Intent data = new Intent();
				data.putExtra("INDEX", firstIndex);
				data.putExtra("SAVE_TITLE", saveTitle);
				data.putExtra("SAVE_ID", saveId);
				setResult(MsgConst.SHOW_PUBLISH_SUCCESS,data);
    			Thread thread = new Thread(new Runnable() {
    				public void run() {
    					try {
    						Thread.sleep(500);
    						finish();
    					} catch (InterruptedException e) {
    						e.printStackTrace();
    					}
    				}
    			});
    			thread.start();
			}
			else if (msg.what == SEND_FAILUER) {
				dismiss();
				isRunning = false;
				Toast.makeText(PublishOriginalDrawingActivity.this, "发布失败，请重试！", 0).show();
			}
			super.dispatchMessage(msg);
		}
	};
	
	/**
	 * Last positions picked at each level; only listClick writes them.
	 */
	int ontouch_item0 = 0;
	int ontouch_item1 = 0;
	int ontouch_item2 = 0;
	AdapterView.OnItemClickListener listClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The adapter's type tells which level the pick belongs to. A top-level pick clears
			// the area and reloads lists for the new top id. An area pick clears the style and
			// saves the area id and name for the request. A style pick saves the title and id for
			// the result intent and reloads.
			int type = ((RadioListAdapter)popList.getAdapter()).getType();
			switch (type) {
			case ZERO:
				zeroIndex = position;
				firstIndex =-1;
				firstText.setText("请选择区域");
				Adapter.updateIndex(position);
				zerotext.setText(names.get(position));
				ontouch_item0 =position;
				if(popWindow!=null&&popWindow.isShowing()){
					popWindow.dismiss();
				}
				savezeroText = proItems.get(position).title;
				savezId		= proItems.get(position).id;
				Adapter.ClearItems();
				doload();
				break;
			case FIRST:
				firstIndex = position;
				secondIndex = -1;
				secondText.setText("请选择风格");
				Adapter.updateIndex(position);
				firstText.setText(proItems2.get(position).title);
				savefirstText = proItems2.get(position).title;
				savefId = proItems2.get(position).id;
				ontouch_item1 =position;
				if(popWindow!=null&&popWindow.isShowing()){
					popWindow.dismiss();
				}
				Adapter.ClearItems();
				break;
			case SECOND:
				secondIndex = position;
				Adapter.updateIndex(position);
				secondText.setText(proItems3.get(position).title);
				saveTitle =proItems3.get(position).title;
				saveId	= proItems3.get(position).id;
				ontouch_item2 =position;
				if(popWindow!=null&&popWindow.isShowing()){
					popWindow.dismiss();
				}
				Adapter.ClearItems();
				doload();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Positions picked at each level, -1 while nothing is chosen; onClick checks them before
	 * opening a lower level and before submitting.
	 */
	int zeroIndex = -1;
	int firstIndex = -1;
	int secondIndex = -1;
	boolean isRunning = false;
	NotificationManager mNotifycationManager;
	Notification notification;
	
	
	/**
	 * Names and ids kept for the publish request and the result intent.
	 */
	String saveTitle = "";
	String savefirstText = "";
	String savezeroText = "";
	int saveId = -1;
	
	
	
	
	@Override
	public void onSuccess(JSONObject result) {
		handler.sendEmptyMessage(SEND_SUCCESS);
	}
	@Override
	public void onFailure() {
		handler.sendEmptyMessage(SEND_FAILUER);
	}
	
	
	/**
	 * Checks if the app is running on a device with a broken Camera API
	 */
	public boolean hasImageCaptureBug() {

		// list of known devices that have the bug
		ArrayList<String> devices = new ArrayList<String>();
		devices.add("android-devphone1/dream_devphone/dream");
		devices.add("generic/sdk/generic");
		devices.add("vodafone/vfpioneer/sapphire");
		devices.add("tmobile/kila/dream");
		devices.add("verizon/voles/sholes");
		devices.add("google_ion/google_ion/sapphire");

		return devices.contains(Build.BRAND + "/"
						+ Build.PRODUCT + "/"
						+ Build.DEVICE);

	}
}
