/*
 * Lets the user compose and publish a case: pick a category and a style from a popup list, add
 * photos to a grid, fill text fields and submit. onCreate starts the category request, whose
 * callback fills al_type and al_style for the popup. The photo grid holds ImageInfo entries plus a
 * trailing add tile. Submitting starts a background thread that uploads the images through
 * MultiUploadHelper2, joins their remote URLs and sends every form value in one GET request. The
 * thread reports through handler with SEND_SUCCESS or SEND_FAILUER, and the handler clears
 * isRunning and closes the progress dialog.
 */
package com.galnovik.designer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.PublishGirdviewImageAdapter;
import com.galnovik.designer.logic.GetCaseCategoryItem;
import com.galnovik.designer.logic.GetCaseCategoryItems;
import com.galnovik.designer.logic.GetCaseCategoryScene;
import com.galnovik.designer.logic.GetSkillScene;
import com.galnovik.model.MapItem;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.network.HttpGetHelper;
import com.galnovik.network.ImageInfo;
import com.galnovik.network.MultiUploadHelper2;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.OnUploadCallBack;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Util;
import com.vincent.tool.selectImgDialog2.PhotoMainActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload results from OnUploadCallBack and from the submit thread both end in the same handler
 * messages.
 */
public class ShowPublishActivity extends BaseActivity implements OnUploadCallBack, View.OnClickListener{
	
	
	
	
	/**
	 * Created in init, but dismiss() sets it to null after each upload, so submit rebuilds it when
	 * it is null.
	 */
	ProgressDialog progress;
	
	
	private GridView publishGridList;
	private PublishGirdviewImageAdapter imageAdpter;
	
	
	/**
	 * Grid position of the last tap: AddImage inserts at it and RemoveImage removes at it, so both
	 * must follow a grid click that set it.
	 */
	int currentOperatePos;
	
	
	LinearLayout adText;
	
	TextView cancel;
	
	
	 /**
	  * Request code for the system content picker started from showEDialog; its result holds one
	  * image URI in the intent data.
	  */
	 public static final int CHOOSE_E = 5; 
	
	/**
	 * Static; init() sets it back to 0, so each launch starts without images. It counts real
	 * images and excludes the trailing add tile.
	 */
	public static int COUNT = 0;
	
	static final int ZERO = 0;
	static final int FIRST = 1;
	static final int SECOND = 2;
	
	
	/**
	 * Request code for PhotoMainActivity, whose result carries the chosen file paths under
	 * "AL_PATH".
	 */
	private static final int CHOOSE_SMALL_PICTURE = 6;     //选择图片
	  
	
	
	ListView popList;
	LinearLayout popParent;
	View popView;
	PopupWindow popWindow;
	
	
	ImageView camera;
	
	MyListAdapter Adapter;
	
	
	RelativeLayout show_cate_first_0;
	
	TextView zerotext;
	TextView secondText;
	
	
	
	/**
	 * Equals the literal 2 that the camera option passes to startActivityForResult, so camera
	 * results reach this case.
	 */
	private static final int TAKE_SMALL_PICTURE = 2;
	
	/**
	 * Both ids stay empty until a popup row is chosen, and submit refuses to start while either is
	 * empty.
	 */
	String styleid = "";
	String stylename = "";
	String modelid = "";
	
	Bitmap bitmap;
	private Uri imageUri;
	String imagePath;
	
	GetCaseCategoryScene categoryScene;
	GetSkillScene skillScene;
	
	
	ArrayList<GetCaseCategoryItem> al_type;
	ArrayList<GetCaseCategoryItem> al_style;
	ArrayList<MapItem> skillItems;
	
	/**
	 * Popup mode: 1 means the list shows al_type and a click sets modelid; 2 means al_style and a
	 * click sets styleid and stylename.
	 */
	int tt = 1;
	
	int ontouch_item0 = 0;
	int ontouch_item1 = 0;
	int ontouch_item2 = 0;

	RelativeLayout showCateFirst;
	RelativeLayout showCateSecond;
	
	/**
	 * initSize stores a random index into this array, from 0 to 2, in sizeIndex.
	 */
	int[] sizeArray = { 3, 4, 5 };
	
	
	
	String design; //设计来源
	String design_02;
	String shigong; //施工单位
	String shigong_02;
	String shuoming; //案例说明
	
	
	int step = 100;
	int x = 3;
	int sizeIndex = 0;
	int catid = 3;

	EditText designText;
	EditText designText_02;
	EditText shigongText;
	EditText shigongText_02;
	EditText shuomingText;
	
	
	/**
	 * Filled from the launching intent in init; sonTitle and sonId are copied to saveTitle and
	 * saveId and handed back in the success result.
	 */
	int parentIndex = -1;
	int sonIndex = -1;
	int sonId = -1;
	String sonTitle;
	
	
	String saveTitle = "";
	int saveId = -1;
	
	
	/**
	 * Default camera target under the external storage root; the camera option replaces imageUri
	 * with a new timestamped path before each capture.
	 */
	private static String IMAGE_FILE_LOCATION;
	Intent intent;
	int userid = -1;
	String username;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_publish_layout);
		
		ShowRunning();
		categoryScene = new GetCaseCategoryScene();
		// The category request runs in parallel with init; until its callback arrives, al_type and
		// al_style are null, and setItem ignores null, so the popup shows whatever list it held
		// before.
		categoryScene.doScene(callback);		
		
		init();
	}
	
	private void getUserInfo(){
		// Integer.parseInt throws NumberFormatException if the stored user id is not numeric.
		userid = Integer.parseInt( AccountManager.getInstance().getUserid() );
		username = AccountManager.getInstance().getUsername();
	}
	
	private String getSaveFilePath(){
		return "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/stuffTemp" +  
        System.currentTimeMillis() + ".jpg"; 
	}
	
	private void init(){
		IMAGE_FILE_LOCATION = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/mtemp.jpg";//用于保存拍照图片的uri   
		   		
		
		
		parentIndex = getIntent().getIntExtra("parent",-1);
		sonIndex = getIntent().getIntExtra("sonIndex",-1);
		sonId = getIntent().getIntExtra("sonId",-1);
		
		sonTitle = getIntent().getStringExtra("sonTitle");
		saveTitle = sonTitle;
		saveId = sonId;
		// COUNT is static and outlives earlier instances, so it is reset here.
		COUNT = 0;
		
		Adapter = new MyListAdapter(this);
		
		mNotifycationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		publishGridList = (GridView)findViewById(R.id.show_publish_image_list);
		zerotext = (TextView) findViewById(R.id.show_cate_first_text);
		secondText = (TextView) findViewById(R.id.show_cate_second_text);
        show_cate_first_0 = (RelativeLayout)findViewById(R.id.show_cate_first_0);
		show_cate_first_0.setOnClickListener(this);
		showCateFirst = (RelativeLayout) findViewById(R.id.show_album_area);
		showCateFirst.setOnClickListener(this);
		
		showCateSecond = (RelativeLayout) findViewById(R.id.show_cate_second);
		showCateSecond.setOnClickListener(this);
		
		imageinfos = new ArrayList<ImageInfo>();
		// The grid starts with a single add-flag entry, which stays last because only non-last
		// positions are removed.
		ImageInfo addFlag = new ImageInfo();
		addFlag.IsAddFlag = true;
		imageinfos.add(addFlag);
		imageAdpter = new PublishGirdviewImageAdapter(this, imageinfos);
		publishGridList.setAdapter(imageAdpter);
		
		publishGridList.setNumColumns(4);		
		
		publishGridList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent,View view,int position, long id)
			{
				currentOperatePos = position;
				// The last position is the add tile. With eight images the list size is 9, so the
				// alert fires; with seven it is 8 and the add dialog opens.
				if(position == imageinfos.size()-1 )
				{			
					if(imageinfos.size()>8){
						 
						Alert("最多上传8张图片!");
					}else{
						 						
						showDialog();
					}
				}else
				{
					// Any other tile is a real image, and tapping it asks whether to delete it.
					RemoveImage();
				}
				
			}
			
		});
		
		// The popup fills the screen, and its transparent parent view dismisses it when tapped
		// outside the list.
		popView = getLayoutInflater().inflate(R.layout.plant_list_layout, null);
		popParent = (LinearLayout)popView.findViewById(R.id.pop_parent);
		popParent.setBackgroundColor(getResources().getColor(R.color.trans));
		popParent.setOnClickListener(this);
		popList =  (ListView)popView.findViewById(R.id.plant_list);
		
		popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
		//加载点击外部pop框消失代码
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true); 
        // On older platform versions a PopupWindow closes on an outside touch only when a
        // background drawable is set.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
		
        popList.setOnItemClickListener(listClick);

        titleditText = (EditText) findViewById(R.id.show_publish_edit);
        designText = (EditText) findViewById(R.id.show_sheji_edit_01);
        designText_02  = (EditText) findViewById(R.id.show_sheji_edit_02);
        shigongText = (EditText) findViewById(R.id.show_shigong_edit_01);
        shigongText_02 = (EditText) findViewById(R.id.show_shigong_edit_02);
        shuomingText = (EditText) findViewById(R.id.show_sheji_edit_shuoming);
        findViewById(R.id.show_publish_back_btn).setOnClickListener(this);
        submit = (TextView) findViewById(R.id.show_publish_submit);
        cancel = (TextView) findViewById(R.id.drawing_publish_cancel);
        cancel.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
				
			}
		});
        
        submit.setOnClickListener(this);
        camera = (ImageView) findViewById(R.id.show_publish_camera);
        adText = (LinearLayout) findViewById(R.id.drawing_ad_detail);
        adText.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShowPublishActivity.this, AdvertisingActivity.class);
				startActivity(intent);
			}
		});
        progress = new ProgressDialog(this);
		progress.setTitle("正在上传中");
		progress.setMessage("请稍候...");
		progress.setIndeterminate(true);
		progress.setCancelable(false);
		initSize();
		// The camera case in onActivityResult reads imageUri, so it needs a value before the first
		// capture.
		imageUri = Uri.parse(IMAGE_FILE_LOCATION);
        
	}
	
	
	/**
	 * After confirmation the entry at currentOperatePos is removed and COUNT drops by one;
	 * declining leaves the grid unchanged.
	 */
	private void RemoveImage()
	{				 
		new AlertDialog.Builder(this).setTitle("确认").setMessage("确定删除此图片吗？").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

               imageAdpter.RemoveItem(currentOperatePos);
               
               imageAdpter.notifyDataSetChanged();
               
               COUNT--;
               					 
            }
        })
        .setNegativeButton("否", null)
        .show();
		
		
	}
	
	
	private void initSize(){
		
		sizeIndex = (int) (Math.random()*sizeArray.length);
		
	}
	
	/**
	 * Closes the popup, then uses tt to decide whether the row index applies to al_type or
	 * al_style, since MyListAdapter.getItem returns null.
	 */
	AdapterView.OnItemClickListener listClick = new AdapterView.OnItemClickListener() 
	{
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) 
		{			
		
			if(popWindow!=null && popWindow.isShowing())
				popWindow.dismiss();
			
			
			if(tt == 1){
				
				zerotext.setText(al_type.get(position).indus_name);
				modelid = al_type.get(position).indus_id;
			}else if(tt == 2){
				
				secondText.setText(al_style.get(position).indus_name);
				styleid = al_style.get(position).indus_id;
				stylename = al_style.get(position).indus_name;
				
			}
		}
	};
	
	/**
	 * Only a GetCaseCategoryScene success is handled; on failure the progress is hidden and both
	 * category lists stay null.
	 */
	OnSceneCallBack callback = new OnSceneCallBack() {
		
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			if(netScene instanceof GetCaseCategoryScene)
			{
				HideProgress();
				
				categoryScene = null;
				GetCaseCategoryItems getdata = (GetCaseCategoryItems)data;
				al_type = getdata.items;
				al_style = getdata.items2;
			}
		}
		
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			HideProgress();
			
		}
	};
 
	/**
	 * Joins the remoteUrl of each uploaded non-add entry, adding a comma after every entry except
	 * the one at the last index; successes a, b, c give "a,b,c".
	 */
	String getPicPath(){
		String result = "";
		
		for(int i=0;i<imageinfos_success.size();i++){
			
			ImageInfo tmpinfo = imageinfos_success.get(i);
			
			if(!tmpinfo.IsAddFlag){
				
				if(i==imageinfos_success.size()-1){
					
					result += tmpinfo.remoteUrl;
					
				}else{
					
					result += tmpinfo.remoteUrl+",";
					
				}
				
			}

		}
		
		return result;
	}

	/**
	 * The category rows reuse one popup and one adapter, so each branch swaps the list and resets
	 * the adapter before showing the popup.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_parent:
			
			if(popWindow!=null && popWindow.isShowing())
				popWindow.dismiss();
			
			break;
			
		case R.id.show_publish_back_btn:
			finish();
			break;
			
		case R.id.show_cate_first_0:
			tt = 1;
			Adapter.setItem(al_type);
			popList.setAdapter(Adapter);
			popList.invalidate();
			popWindow.showAsDropDown(v, 0, 4);
			break;
		case R.id.show_cate_second:
			tt = 2;
			Adapter.setItem(al_style);
			popList.setAdapter(Adapter);
			popList.invalidate();
			popWindow.showAsDropDown(v, 0, 4);
			break;
			
		case R.id.show_publish_submit:
			
			// The image count is checked before isRunning, so this alert can appear even while an
			// upload is in progress.
			if (COUNT == 0) {
				Alert_Toast("请至少上传一张图片");

				return;
			}
			// isRunning is set before the thread starts and cleared only by the handler, so
			// repeated taps during an upload do nothing.
			if (!isRunning) {
				if(modelid.equals("")){
					
					Alert_Toast("请选择景观分类");
					return;
				}
				if(styleid.equals("")){
					
					Alert_Toast("请选择案例风格");
					return;
				}
				if (publishGridList == null) {
					Alert_Toast("请选择图片");
					return;
				} else if (secondText.getText().equals("请选择风格")) {

					Alert_Toast("请选择案例风格");
					return;
				}
				str = titleditText.getText().toString().trim();
				design = designText.getText().toString().trim();
				design_02 = designText_02.getText().toString().trim();
				shigong = shigongText.getText().toString().trim();
				shigong_02 = shigongText_02.getText().toString().trim();
				shuoming = shuomingText.getText().toString().trim();
				if (str.equals("")) {

					Alert_Toast("标题不能为空");

					return;
				} 

				// dismiss() nulls progress after each finished upload, so a second submit has to
				// rebuild the dialog.
				if(progress==null){
					progress = new ProgressDialog(this);
					progress.setTitle("正在上传中");
					progress.setMessage("请稍候...");
					progress.setIndeterminate(true);
					progress.setCancelable(false);
				}
				progress.show();				
				
				uploadUrl = UrlFactory.GetUrl2("PublishPlantPhoto");
				isRunning = true;
				new Thread(
					new Runnable() {   //开启线程上传文件  
                        @Override
                        public void run() {
                        
                            // Cleared first so that URLs from an earlier attempt do not reach
                            // getPicPath; the upload gets a new list holding the same entries, so
                            // grid edits made during the upload do not change what it walks.
                            imageinfos_success.clear();
                            Boolean result = MultiUploadHelper2.UploadFile(new ArrayList<ImageInfo>(imageinfos), uploadUrl, imageinfos_success);
                            if (!result) {
                            	handler.sendEmptyMessage(SEND_FAILUER);
                            } else {
                            	
                            	// Runs only after every image reported success, so picpath
                            	// contains only remote URLs the upload returned.
                            	picpath = getPicPath();
                            	
                            	String url = 
                            			UrlFactory.GetUrl2("PublishNewCase","uid",""+AccountManager.getInstance().getUserid(), "style", ""+styleid,"title",""+str,"style_name",""+stylename,
                            					"design_from",""+design,"construction",""+shigong,"design_mobile",""+design_02,"explain",""+shuoming,"construction_mobile",""+shigong_02,
                            					"picurl",""+picpath,"modelid",""+modelid,"upload_from","app");
                            	
                            	System.out.println("url="+url);
                            	boolean isSuccess = true;
                            	
                            	// Success requires a JSON reply whose "status" is 1; a null reply,
                            	// a missing status or any other value counts as failure.
                            	JSONObject resultobj = HttpGetHelper.doRequest(url);
                            	if (resultobj == null ) {
									isSuccess = false;
								} else {
									try {
										int status = resultobj
												.getInt("status");
										if (status==1) {
											
											} else {

											isSuccess = false;
										}
									} catch (JSONException e) {

										isSuccess = false;
									}
								}
                            	
                            	// The handler was created on the main thread, so posting to it
                            	// moves the result back there for the dialog and toast work.
                            	if(isSuccess){
                            		handler.sendEmptyMessage(SEND_SUCCESS);
                            	}else{
                            		
                            		handler.sendEmptyMessage(SEND_FAILUER);
                            	}
                            	
                            	
                            }
                        }
                    }
                    ).start();
				
			}
			
			break;
		
		}
	}

	
	@Override
	protected void onDestroy() {
		
		if(bitmap!=null)
			bitmap.recycle();				
		
		super.onDestroy();
	}
	
	/**
	 * Resolves a content URI through the DATA column of a media query and a file URI by stripping
	 * its scheme; any other scheme, a null URI or an empty cursor gives null.
	 */
	private String imageUriToPath(Uri uri){
		
		String fileName = null;
		Uri filePathUri = uri;
		if (uri != null) {
			if (uri.getScheme().toString().compareTo("content") == 0) {
				Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					try {
						int column_index = cursor.getColumnIndex(android.provider.MediaStore.Images.Media.DATA);
						if (column_index >= 0)
							fileName = cursor.getString(column_index);
						
					}
					finally {
						cursor.close();
					}
				}
			}
			else if (uri.getScheme().compareTo("file") == 0) {
				fileName = filePathUri.toString().replace("file://", "");
			}
		}
		
		return fileName; 
	}
	
	
	
	/**
	 * Returns false when the path does not exist or when building the File throws, for example on
	 * a null path.
	 */
	public boolean fileIsExists(String path) {

		try {

			File f = new File(path);

			if (!f.exists()) {
				
				return false;
			}

		} catch (Exception e) {

			return false;
		}

		return true;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
				
		
		super.onActivityResult(requestCode, resultCode, data);		
		
		
		if(bitmap!=null)
			bitmap.recycle();
		
		
		switch (requestCode) {
		//拍照获取图片
		case TAKE_SMALL_PICTURE:
				
			// The camera writes to imageUri, set just before launch, and the file is added only if
			// it exists, which fails when no photo was saved.
			String path = imageUriToPath(imageUri);
			
			if(!path.equals("") && fileIsExists(path))
				AddImage(path);
			break;
		case CHOOSE_E: 
		
			if(data!=null){
				String path_e = imageUriToPath(data.getData());
				
				AddImage(path_e);
			}
			
			break;
		case CHOOSE_SMALL_PICTURE:
            if(data!=null){ 
            	ArrayList<String> imgList = data.getStringArrayListExtra("AL_PATH");
          
            	// An empty or missing path list falls back to the system picker dialog.
            	if(imgList==null || imgList.size()==0){
            		
            		showEDialog();
            		
            		break;
            	}
            	
            	// Set to the picked count, but each AddImage call then recomputes COUNT from the
            	// adapter size.
            	COUNT = imgList.size();
            	
            	Log.e("大小=", COUNT+"");
            	
            	// Every path is inserted at the same index, so each new one pushes the earlier
            	// ones right: with the tile at 0, picking A then B gives B, A, tile.
            	for(int i=0;i<imgList.size();i++){
            		
            		AddImage(imgList.get(i));
            		
            	}
            	
            }
            break;			
			
		}
	}
	
	/**
	 * Inserts the image at currentOperatePos, which is the add tile's position when adding. Empty
	 * paths are skipped.
	 */
	private void AddImage(String path){
		
		if(!Util.IsEmpty(path))
		{			
			
			ImageInfo newInfo = new ImageInfo();
			newInfo.LocalUrl = path;			
			imageAdpter.items.add(currentOperatePos, newInfo);
			imageAdpter.notifyDataSetChanged();			
			
			COUNT = imageAdpter.getCount()-1;
			
		}
		
		
		
	}
		
	/**
	 * Offers the camera, which writes to a fresh timestamped file, or the in-app album, which
	 * receives the number of images already in the grid; if the album launch throws, the system
	 * picker is offered.
	 */
	private void showDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(
				this);
		customBuilder
				.setMessage("添加我的案例图片")
				
				.setNeutralButton("拍照",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								
								intent = new Intent("android.media.action.IMAGE_CAPTURE");    
								imageUri = Uri.parse(getSaveFilePath());
								intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);   
								startActivityForResult(intent, 2);
							
							}
						}).setNegativeButton("相册",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								
								try{
									intent = new Intent(ShowPublishActivity.this, PhotoMainActivity.class);
									COUNT = imageAdpter.getCount()-1;
					            	intent.putExtra("IMAGECOUNT",COUNT );
									startActivityForResult(intent, CHOOSE_SMALL_PICTURE);
								}catch (Exception e) {
									showEDialog();
								}								
							}
						});
		customBuilder.create().show();

	}
	
	/**
	 * Fallback that opens the system content picker for one image, whose result comes back under
	 * CHOOSE_E.
	 */
	private void showEDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(
				this);
		customBuilder
				.setMessage("SD卡不可用，是否开启相册？")
				.setNeutralButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).setNegativeButton("相册",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								intent = new Intent(Intent.ACTION_GET_CONTENT,
										null);
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/*");
								startActivityForResult(intent, CHOOSE_E);
								dialog.dismiss();
							}
						});
		customBuilder.create().show();

	}
	
	
	
	/**
	 * Nulling progress after closing it is why submit checks for null before showing it again.
	 */
	private void dismiss()
	{
		if(progress!=null)
		{
			progress.dismiss();
			progress = null;
		}
	}
	
	
	ArrayList<ImageInfo> imageinfos;
	String uploadUrl;
	
	
	/**
	 * Same outcome codes as the submit thread, so both routes share the handler's cleanup.
	 */
	@Override
	public void onSuccess(JSONObject result) {
		handler.sendEmptyMessage(SEND_SUCCESS);
	}
	@Override
	public void onFailure() {
		handler.sendEmptyMessage(SEND_FAILUER);
	}


	
	
	
	
	/**
	 * Lists category items by name in the popup; getItem returns null and getItemId returns 0, so
	 * callers index the source lists directly.
	 */
	public class MyListAdapter extends BaseAdapter
	{
		ArrayList<GetCaseCategoryItem> names = new ArrayList<GetCaseCategoryItem>();
        Activity context;
        
        public MyListAdapter(Activity context)
        {
            this.context = context;  
            names = new ArrayList<GetCaseCategoryItem>();
        }
        
        
        public MyListAdapter(Activity context, ArrayList<GetCaseCategoryItem> names)
        {
             super();
             this.context = context;
             this.names = names;
        }
        
        
        /**
         * Ignores null or empty input and does not notify, which is why onClick sets the adapter
         * again after calling it.
         */
        public void setItem(ArrayList<GetCaseCategoryItem> newItems)
    	{
    		if(newItems!=null && newItems.size()>0)        			
    		{
    			names = newItems;
    		}
    	}
        
        public void AddItems(ArrayList<GetCaseCategoryItem> newItems)
    	{
    		if(newItems!=null && newItems.size()>0)        			
    		{
    			
    			for(int i=0;i<newItems.size();i++)
    			{
    				names.add(newItems.get(i));
    			}
    			notifyDataSetChanged();
    		}
    	}
    	
    	public void ClearItems(){
    		names.clear();			
    		notifyDataSetChanged();
    	}

       
        @Override
        public int getCount()
        {
             return names.size();
        }

        @Override
        public Object getItem(int position)
        {
             return null;
        }

        @Override
        public long getItemId(int position)
        {
             return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
        	ViewHolder holder;
             if (convertView == null)
             {
            	 holder = new ViewHolder();
                 convertView = context.getLayoutInflater().inflate( R.layout.plant_list_item, null);
                 	holder.name = (TextView)convertView.findViewById(R.id.plant_list_name);
                 convertView.setTag(holder);
             }else
            	 holder = (ViewHolder)convertView.getTag();
             
             	// Reads names at position, so the adapter's list must be the same one listClick
             	// indexes through tt.
             	holder.name.setText(names.get(position).indus_name);
            
             
             return convertView;
        }
        
       
        
        class ViewHolder {
	        TextView  name;		
	}
   }
	/**
	 * True only when BRAND, PRODUCT and DEVICE joined with "/" match one of the six listed strings
	 * exactly.
	 */
	public boolean hasImageCaptureBug() {  
		  
        // a list of known devices that have the bug  
        ArrayList<String> devices = new ArrayList<String>();  
        devices.add("android-devphone1/dream_devphone/dream");  
        devices.add("generic/sdk/generic");  
        devices.add("vodafone/vfpioneer/sapphire");  
        devices.add("tmobile/kila/dream");  
        devices.add("verizon/voles/sholes");  
        devices.add("google_ion/google_ion/sapphire");  
          
        return devices.contains(android.os.Build.BRAND + "/" + android.os.Build.PRODUCT + "/"  
                + android.os.Build.DEVICE);  
  
    }
	
	

	
	/**
	 * The handler compares msg.what against these two codes; any other code is passed on
	 * untouched.
	 */
	int SEND_SUCCESS = 1;
	int SEND_FAILUER = 2;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			if(msg.what==SEND_SUCCESS)
			{
				
				
				dismiss();
				isRunning = false;				
				
				Alert_Toast("案例发布成功");
				
				
				MsgCenter.getInstance().PostMsg(MsgConst.SHOW_PUBLISH_SUCCESS, ShowPublishActivity.this);
				
				
				// Returns the saved title and id from the launching intent to the caller, with
				// MsgConst.SHOW_PUBLISH_SUCCESS as the result code.
				Intent data = new Intent();       
				data.putExtra("SAVE_TITLE",saveTitle);
				data.putExtra("SAVE_ID",saveId);
				
				setResult(MsgConst.SHOW_PUBLISH_SUCCESS, data);
				
				
				Thread thread = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// finish() follows a 500 ms sleep on a separate thread, so the success
							// toast appears before the screen closes.
							Thread.sleep(500);
							finish();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}						
						
					}
				});
				
				thread.start();
				
				
			}else if(msg.what==SEND_FAILUER){			
				
				dismiss();
				isRunning = false;				
				
				Alert_Toast("发布失败");
				
			}
			super.dispatchMessage(msg);
		}
	
	};
	
	

	
	String picpath;
	
	String str = "";
	
	
	
	
	
	/**
	 * Shared between the main thread and the upload thread; it is set when submit starts and
	 * cleared only in the handler.
	 */
	boolean isRunning = false;
	NotificationManager	mNotifycationManager;
	@SuppressWarnings("deprecation")
	Notification notification;
	/**
	 * Filled by MultiUploadHelper2 with the entries it uploaded; getPicPath reads their remote
	 * URLs.
	 */
	ArrayList<ImageInfo> imageinfos_success = new ArrayList<ImageInfo>(); //上传成功的图片
	EditText titleditText;
	TextView submit;

}
