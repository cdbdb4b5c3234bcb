/*
 * Collects a demand post (category, supply or want kind, province and city, title, content, phone
 * and at most one image) and publishes it. init wires the views and takes the starting category
 * and kind from the launching intent; onClick tracks selections, and one shared PopupWindow lists
 * provinces or cities, with the adapter's type telling listClick which index to update. The image
 * list always ends with an add-flag entry; tapping it opens the camera or gallery, and
 * onActivityResult inserts the returned path before it. Submit validates the fields, then a worker
 * thread uploads the image and sends the publish request, posting SEND_SUCCESS or SEND_FAILUER to
 * handler, which closes the progress dialog and finishes with a result.
 */
package com.galnovik.designer;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.PublishImageAdapter;
import com.galnovik.adapter.RadioListAdapter;
import com.galnovik.designer.logic.PublishANeedScene;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.network.HttpGetHelper;
import com.galnovik.network.ImageInfo;
import com.galnovik.network.MultiUploadHelper2;
import com.galnovik.network.OnUploadCallBack;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.IntentConst;
import com.galnovik.tools.PCAselect;
import com.galnovik.tools.Util;
import com.vincent.tool.selectImgDialog2.PhotoMainActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DemandPublishActivity extends BaseActivity implements OnClickListener,OnUploadCallBack{
	/**
	 * Request codes passed to startActivityForResult in showDialog and matched again in
	 * onActivityResult.
	 */
	private static final int CHOOSE_SMALL_PICTURE = 6;
	private static final int TAKE_SMALL_PICTURE = 2;
	/**
	 * Set before the gallery opens to the number of images already listed (adapter count minus the
	 * add entry), and afterwards to the number of paths the gallery returned.
	 */
	public static int DEMAND_COUNT =0;
	
	/**
	 * Built in init with the current time in the name; its Uri is the first value of imageUri,
	 * which the camera branch of showDialog replaces with a fresh getSaveFilePath result.
	 */
	private static String IMAGE_FILE_LOCATION ;
	private  Uri imageUri;
	Intent intent;
	/**
	 * Position last tapped in the image list. AddImage inserts at it and RemoveImage deletes it,
	 * so tapping the trailing add entry makes new images land just before that entry.
	 */
	int currentOperatePos;
	
	String publishContent; 
	String publishProvince;
	String publishRegion;
	String publishTitle;
	String publishCate;
	String publishsellCate;
	int cateType;
	int catesellType;
	/**
	 * Array index equals cateType: 0, 1 and 2 map to these three views in order; an index of -1 in
	 * lastIndex or cuIndex means nothing is highlighted.
	 */
	int[] publicType = {R.id.publish_plant,R.id.publish_tag,R.id.publish_person};
	TextView[] typeViews = new TextView[publicType.length];
	int lastIndex =- 1;
	int cuIndex = -1;
	
	/**
	 * Array index equals catesellType: 0 is the first button and 1 the second.
	 */
	int[] publicSellType = {R.id.publish_gongyi,R.id.publish_qiugo};
	TextView[] typesellViews = new TextView[publicSellType.length];
	int lastsellIndex =- 1;
	int cusellIndex = -1;
	
	TextView submit_btn;
	TextView cancel_btn;
	
	TextView publishtitletype;
	View popView;
	PopupWindow popWindow;
	ListView popList;
	TextView popText;
	RelativeLayout title_relative;
	
	PublishANeedScene publishScene;
	ProgressDialog progressDialog;
	boolean isCanSendScene = true;
	/**
	 * Becomes 1 once the province popup has been opened; until then a tap on the city row does
	 * nothing.
	 */
	private int isTrue = 0;  
	//----------三级选择地区--------
	TextView publish_province_text;
	TextView publish_city_text;
	
	LinearLayout  publish_province_linear;
	LinearLayout publish_city_linear;
	
	ImageView provinceLastImage;
	ImageView districtLastImage;
	ImageView districtCuImage;
	ImageView cityLastImage;
	
	
	TextView publish_person;
	TextView publish_plant;
	TextView publish_tag;
	
	EditText publish_title;
	EditText publish_content;
	//手机号码
	EditText edit_phone;
	String ss_phone;
	
	TextView publish_gongyi;
	TextView publish_qiugo;

	
	/**
	 * Placeholder label; doSubmit and the submit check compare the city text against this exact
	 * string to tell that no city was picked.
	 */
	String publishCity = "选择市/区/县"; 
	final int PROVINCE = 0;
	final int CITY = 1;
	final int DISTRICT = 2;
	int provinceIndex = -1;
	int cityIndex = -1;
	int districtIndex = -1;
	/**
	 * Loaded at construction from the first province and its first city; listClick reloads allcity
	 * and district when a city is chosen.
	 */
	ArrayList<String> allprovince  = PCAselect.getInstance().getProvince();
	ArrayList<String> allcity  = PCAselect.getInstance().getCitys(allprovince.get(0));
	ArrayList<String> district = PCAselect.getInstance().getCityAreas(allcity.get(0));
	
	PublishImageAdapter demandimageAdpter;
	/**
	 * Chosen images followed by exactly one trailing add-flag entry, which the tap handler and
	 * getCount()-1 rely on.
	 */
	ArrayList<ImageInfo> demandimageinfos;
	ListView demandpublishGridList;
	NotificationManager mNotifycationManager ;
	Notification notification;
	PendingIntent pending;
	String uploadUrl;
	String picpath;
	String imagePath;
		
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demand_publish_layout);
		findViewById(R.id.publish_goback).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		init();
	}
	private void init() {
		
		IMAGE_FILE_LOCATION = "file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/plantTemp" + System.currentTimeMillis()+".jpg";		
		title_relative = (RelativeLayout)findViewById(R.id.publish_title_relative);
		int i = 0;
		for(;i<publicType.length;i++)
		{
			typeViews[i] = (TextView)findViewById(publicType[i]);
			typeViews[i].setOnClickListener(this);
		}
		
		for(i = 0;i<publicSellType.length;i++)
		{
			typesellViews[i] = (TextView)findViewById(publicSellType[i]);
			typesellViews[i].setOnClickListener(this);
		}
		
		publish_gongyi = (TextView)findViewById(R.id.publish_gongyi);
		publish_qiugo = (TextView)findViewById(R.id.publish_qiugo);
		
		//---------三级选择-----
		publish_province_linear = (LinearLayout)findViewById(R.id.publish_province_linear);
		publish_city_linear = (LinearLayout)findViewById(R.id.publish_city_linear);
		publish_province_text = (TextView)findViewById(R.id.publish_province_text);
		publish_city_text = (TextView)findViewById(R.id.publish_city_text);
		publish_province_linear.setOnClickListener(this);
		publish_city_linear.setOnClickListener(this);
		
		//标题，内容
		publish_title = (EditText)findViewById(R.id.publish_title);
		publish_content = (EditText)findViewById(R.id.publish_content);
		edit_phone = (EditText)findViewById(R.id.edit_phone);
		publish_title.clearFocus();
		publish_content.clearFocus();
		demandpublishGridList = (ListView)findViewById(R.id.demand_publish_image_list);
		demandimageinfos = new ArrayList<ImageInfo>();
		// The add-flag entry goes in first and stays last, since new images are inserted before
		// it.
		ImageInfo addFlag = new ImageInfo();
		addFlag.IsAddFlag = true;	
		demandimageinfos.add(addFlag);
		demandimageAdpter = new PublishImageAdapter(DemandPublishActivity.this, demandimageinfos);
		demandpublishGridList.setAdapter(demandimageAdpter);
		demandpublishGridList.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				currentOperatePos = position;
				// Example: with one image the list size is 2, so tapping position 1 (the add
				// entry) shows the one-image alert, while tapping position 0 asks to remove that
				// image.
				if(position == demandimageinfos.size()-1)
				{
					// 最后一项是添加按钮，只允许一张图片
					if(demandimageinfos.size()>1)
						Alert("最多上传1张图片!");
					else
						showDialog();	
				}
				else {
					RemoveImage();
				}
			}

			
		});
		
        
		imageUri = Uri.parse(IMAGE_FILE_LOCATION);
		mNotifycationManager =(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		submit_btn = (TextView)findViewById(R.id.publish_submit_btn);
		cancel_btn = (TextView)findViewById(R.id.publish_cancel_btn);
		
		submit_btn.setOnClickListener(this);
		cancel_btn.setOnClickListener(this);	
		
		publishtitletype = (TextView)findViewById(R.id.publish_title_type);
		// A missing extra or -1 both fall back to category 0.
		cateType = getIntent().getIntExtra("cateType", 0);
		if(cateType==-1)
			cateType =0;
		// refreshTypeView also relabels the two kind buttons for this category before the header
		// text is chosen below.
		refreshTypeView(cateType);
        if(cateType==0)
        	publishtitletype.setText("发布苗木信息");
        else if(cateType==1)
        	publishtitletype.setText("发布建筑材料信息");
        else if(cateType==2)
        {
        	publishtitletype.setText("发布招聘求职信息");
        	publish_gongyi.setText("求职");
        	publish_qiugo.setText("招聘");
        }
        
		catesellType = getIntent().getIntExtra("catesellType", 0);
		if(catesellType==-1)
			catesellType=0;
		refreshSellTypeView(catesellType);
		popView = this.getLayoutInflater().inflate(R.layout.plant_list_layout,null);
		popText = (TextView)popView.findViewById(R.id.plant_list_title);
		popText.setOnClickListener(this);
		popList = (ListView)popView.findViewById(R.id.plant_list);
		popList.setOnItemClickListener(listClick);
		// Provisional province adapter; tapping the province row replaces it with a fresh one.
		regionAdapter =new RadioListAdapter(DemandPublishActivity.this, PCAselect.getInstance().getProvince(),PROVINCE);
		popWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popWindow.setOutsideTouchable(true);
		// Focusable plus outside-touchable lets a tap outside the popup close it.
		popWindow.setFocusable(true);
	}
	/**
	 * Nulls the field after dismissing so the next ShowProgress builds a new dialog with its own
	 * title.
	 */
	private void dismiss()
	{
		if(progressDialog!=null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	protected void onDestroy() {
		demandimageAdpter.Clear();
	if(bitmap!=null)
		bitmap.recycle();
		super.onDestroy();
	}
	/**
	 * Clears the previous highlight, highlights the new category and stores its label in
	 * publishCate. It then re-applies the current kind so publishsellCate takes the new label:
	 * switching to index 2 while the first kind is selected changes publishsellCate from 供应 to 求职.
	 */
	private void refreshTypeView(int index)
	{
		lastIndex = cuIndex;
		cuIndex = index;
		if(lastIndex!=-1)
			typeViews[lastIndex].setBackgroundResource(R.drawable.demand_item_bg_normal);
		if(cuIndex!=-1){
			typeViews[cuIndex].setBackgroundResource(R.drawable.demand_text_selected_bg);
			publishCate = typeViews[cuIndex].getText().toString().trim();
		}
		// 人工 is offered as 求职/招聘, the other kinds as 供应/求购.
		publish_gongyi.setText(index == 2 ? "求职" : "供应");
		publish_qiugo.setText(index == 2 ? "招聘" : "求购");
		refreshSellTypeView(cusellIndex);
			
	}
	/**
	 * Same swap as refreshTypeView for the kind buttons; calling it with the current index
	 * restyles that button and re-reads its text without changing the selection.
	 */
	private void refreshSellTypeView(int index)
	{
		lastsellIndex = cusellIndex;
		cusellIndex = index;
		if(lastsellIndex!=-1){
			typesellViews[lastsellIndex].setBackgroundResource(R.drawable.demand_publish_weixuanzhong);
			typesellViews[lastsellIndex].setTextColor(getResources().getColor(R.color.black));
		}
			
		if(cusellIndex!=-1)
		{
			typesellViews[cusellIndex].setBackgroundResource(R.drawable.demand_publish_xuanzhong);
			typesellViews[cusellIndex].setTextColor(getResources().getColor(R.color.white));
			publishsellCate = typesellViews[cusellIndex].getText().toString().trim();
		}
	}
	RadioListAdapter regionAdapter;
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.publish_plant:
			cateType = 0;
			refreshTypeView(cateType);
			break;
		case R.id.publish_tag:
			cateType = 1;
			refreshTypeView(cateType);
			break;
		case R.id.publish_person:
			cateType =2;
			refreshTypeView(cateType);
			break;
		case R.id.publish_gongyi:
			catesellType = 0;
			refreshSellTypeView(catesellType);
			break;
		case R.id.publish_qiugo:
			catesellType = 1;
			refreshSellTypeView(catesellType);
			break;
			
		// Province popup: the adapter marks provinceIndex as checked, and isTrue is set so the
		// city row becomes active.
		case R.id.publish_province_linear:
			popText.setText("选择省/直辖市");
			regionAdapter =new RadioListAdapter(DemandPublishActivity.this, PCAselect.getInstance().getProvince(),PROVINCE);
			regionAdapter.updateIndex(provinceIndex);
			popList.setAdapter(regionAdapter);
			popWindow.showAsDropDown(title_relative, 0, 4);
			isTrue = 1;
			break;
		case R.id.publish_city_linear:
			if(isTrue==1){
				popText.setText("选择市/区/县");
				// A city list is built from the chosen province's name, so it needs provinceIndex
				// first.
				if(provinceIndex==-1)
				{
					Alert_Toast("请先选择省/直辖市");
					return;
				}
				Log.e("1="+PCAselect.getInstance().getCitys(allprovince.get(provinceIndex)),"2="+provinceIndex);
				Log.e("allprovince"+allprovince,"");
				regionAdapter =new RadioListAdapter(DemandPublishActivity.this, PCAselect.getInstance().getCitys(allprovince.get(provinceIndex)),CITY);
				regionAdapter.updateIndex(cityIndex);
				popList.setAdapter(regionAdapter);	
				popWindow.showAsDropDown(title_relative, 0, 4);
			}
			break;
			
		
			
		case R.id.publish_submit_btn:	
			// Submitting needs both labels moved off their placeholders, meaning a province and a
			// city were picked in the popup.
			if(publish_province_text.getText().equals("省/直辖市")||publish_city_text.getText().equals("选择市/区/县")){
				Alert_Toast("请选择省、市");
				}else{
					doSubmit();
				}
			break;
		case R.id.publish_cancel_btn:
			finish();
			break;
		}
	}
	
	/**
	 * Reuses an existing dialog when one is held, in which case the title passed here is not
	 * applied.
	 */
	private void ShowProgress(String title)
	{
		if(progressDialog==null)
		{
			progressDialog= new  ProgressDialog(this);
			progressDialog.setTitle(title);
			progressDialog.setMessage("请稍候...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
	  	progressDialog.show();
	}

	  /**
	   * The adapter type set when the popup opened tells whether the tapped row is a province or a
	   * city.
	   */
	  OnItemClickListener listClick = new OnItemClickListener() {
	
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				int selectType = ((RadioListAdapter)popList.getAdapter()).getType();
				switch(selectType){
				case PROVINCE:
					if(provinceLastImage!=null){
						provinceLastImage.setImageResource(R.drawable.content_choice_dot);
						provinceLastImage.setTag(false);
					}
					
					provinceIndex = position;
					publish_city_text.setText("选择市/区/县");
					// Changing province clears the city label and index so a city from another
					// province is not kept.
					cityIndex = -1;
					
					regionAdapter.updateIndex(provinceIndex);
					publish_province_text.setText(allprovince.get(provinceIndex));
					popWindow.dismiss();
					break;
				case CITY:
					if(cityLastImage!=null){
						cityLastImage.setImageResource(R.drawable.content_choice_dot);
						cityLastImage.setTag(false);
					}
					
					cityIndex = position;
					
					regionAdapter.updateIndex(cityIndex);
					allcity = PCAselect.getInstance().getCitys(allprovince.get(provinceIndex));
					// The district lookup key is the province name directly followed by the city
					// name.
					district = PCAselect.getInstance().getCityAreas(allprovince.get(provinceIndex)+allcity.get(cityIndex));
					publish_city_text.setText(allcity.get(cityIndex));
					popWindow.dismiss();
					
					break;
				
				}
			}
		};
	/**
	 * Joins the remoteUrl of every uploaded entry that is not the add flag with commas, adding a
	 * comma after each but the last index; two entries a and b give "a,b".
	 */
	String getPicPath()
	{
		String result = "";
		for(int i =0;i<imageinfos_success.size();i++)
		{
			ImageInfo tmpinfo = imageinfos_success.get(i);
			if(!tmpinfo.IsAddFlag)
			{
				if(i==imageinfos_success.size()-1)
					result+= tmpinfo.remoteUrl;
				else 
					result += tmpinfo.remoteUrl+",";
			}
		}
		return result;
	}
	
	/**
	 * Builds the region as "province,city", or just the province while the city label is the
	 * placeholder, then checks title, region, content and phone in that order; the first empty one
	 * shows a toast and stops, otherwise doLoad runs.
	 */
	private void doSubmit()
	{
		publishTitle = publish_title.getText().toString().trim();	
		publishContent = publish_content.getText().toString().trim();
		ss_phone = edit_phone.getText().toString().trim();
		publishProvince = publish_province_text.getText().toString().trim();
		publishCity = publish_city_text.getText().toString().trim();
		if(publishCity.equals("选择市/区/县")){
			publishRegion = publishProvince;
		}else {
			publishRegion = publishProvince+","+publishCity;
		}
		if(Util.IsEmpty(publishTitle))
			Alert_Toast("请输入需求标题！");
		else if(Util.IsEmpty(publishRegion))
			Alert_Toast("请选择发布地区！");
		else if(Util.IsEmpty(publishContent))
			Alert_Toast("请输入需求内容！");
		else if(Util.IsEmpty(ss_phone))
			Alert_Toast("请输入联系电话！");
		else
		{
			doLoad();
		}
	}
	
	static int size = 150;
	Bitmap bitmap ;

	/**
	 * Network work runs on a worker thread; all UI changes go back through handler.
	 */
	private void doLoad()
	{
		progressDialog = ProgressDialog.show(this, "请稍候", "数据加载中……");
		ShowProgress("正在上传中");
		uploadUrl = UrlFactory.GetUrl("PublishStuffPhoto");
		System.out.print(uploadUrl);

		Thread thread =  new Thread(new Runnable() {
			
			public void run() {
				// Publishing happens only after every image upload reports true. A false result
				// skips the request and reports failure. The uploader removes what it sent from
				// the list it gets, so it gets a copy: the shown list stays as the adapter knows it.
				Boolean result = MultiUploadHelper2.UploadFile(new ArrayList<ImageInfo>(demandimageinfos), uploadUrl,imageinfos_success);
				if(!result){
					System.out.println(1);
					handler.sendEmptyMessage(SEND_FAILUER);
				}else{
					picpath = getPicPath();
					// Every value is prefixed with "" so a null field is sent as the text "null"
					// rather than throwing.
					String url = UrlFactory.GetUrl2("PublishImageANeed", "userid",""+AccountManager.getInstance().getUserid(),"username",""+AccountManager.getInstance().getUsername(), "art_title",""+publishTitle,"category", ""+publishCate,"categorysell",""+publishsellCate,"content",""+publishContent,"area",""+publishRegion,"phone",""+ss_phone,"picpath",""+picpath);
					System.out.println(url);
					JSONObject  resultobj = HttpGetHelper.doRequest(url);
				
					// Success needs a non-null response whose "status" is 1; a missing or
					// non-numeric status throws JSONException and counts as failure.
					boolean isSuccess = true;
					if(resultobj == null)
						isSuccess =false;
					else
					{
						try {
							int status = resultobj.getInt("status");
							if (status != 1) {
								isSuccess = false;
							}

						} catch (JSONException e) {
							isSuccess = false;
						}
					}
					if(isSuccess)
					{
						handler.sendEmptyMessage(SEND_SUCCESS);
					}else
					{
						handler.sendEmptyMessage(SEND_FAILUER);
					}
				}
			}
		});
		thread.start();
			
	}
	/**
	 * Message codes shared by the worker thread, the upload callbacks and handler.
	 */
	int SEND_SUCCESS = 1;
	int SEND_FAILUER = 2;
	/**
	 * OnUploadCallBack results are forwarded to handler with the same codes as the worker thread's
	 * outcome.
	 */
	public void onFailure() {
		handler.sendEmptyMessage(SEND_FAILUER);
	}
	public void onSuccess(JSONObject result) {
		handler.sendEmptyMessage(SEND_SUCCESS);
	}
	/**
	 * Filled by MultiUploadHelper2.UploadFile with the uploaded entries whose remoteUrl values
	 * getPicPath joins.
	 */
	ArrayList<ImageInfo> imageinfos_success = new ArrayList<ImageInfo>();
	/**
	 * Created during construction on the main thread, so dispatchMessage runs there and can touch
	 * views.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void dispatchMessage(Message msg) {
				
			if(msg.what  ==SEND_SUCCESS)
			{
				dismiss();
				Alert_Toast("需求发布成功！");
				MsgCenter.getInstance().PostMsg(MsgConst.SHOW_PUBLISH_SUCCESS, DemandPublishActivity.this);		
				// The result intent returns every selection, indexes included, so the caller can
				// restore the same category, kind and region.
				Intent data  = new Intent();
				data.putExtra("cateType", cateType);
				data.putExtra("cateTypeText", publishCate);
				data.putExtra("catesellType", catesellType);
				data.putExtra("catesellTypeText", publishsellCate);
				data.putExtra("region", publishRegion);
				data.putExtra("province", publishProvince);
				data.putExtra("city", publishCity);
				data.putExtra("provinceIndex", provinceIndex);
				data.putExtra("cityIndex", cityIndex);			
				setResult(MsgConst.SHOW_PUBLISH_SUCCESS, data);				
				finish();			
				
				// After 500 ms a second thread sets the result code
				// IntentConst.PUBLISH_STUFF_SUCCESS and calls finish again.
				Thread thread = new Thread(new Runnable() {
					
					public void run() {
						
						try {
							Thread.sleep(500);
							setResult(IntentConst.PUBLISH_STUFF_SUCCESS);
							finish();	
							
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				});
				thread.start();
				
				
			}
			else if(msg.what == SEND_FAILUER)
			{
				dismiss();
				Alert_Toast("需求信息发布失败!");
			}
			super.dispatchMessage(msg);
		}
	};
	
	/**
	 * Needs two comma lists with the same count; each full-size and small URL pair becomes an
	 * entry inserted at index i, ahead of the add entry. Example: "a,b" with "sa,sb" gives entries
	 * a/sa and b/sb, then the add entry.
	 */
	private void InitPicArray(String picarray,String smallpicarray){
		
        if(Util.IsEmpty(picarray)||Util.IsEmpty(smallpicarray))
        	return;
        String[] urls = picarray.split(",");
        if(urls==null||urls.length<=0)
        	return;
        String[] s_urls = smallpicarray.split(",");
        if(s_urls.length!=urls.length)
        	return;
        for(int i = 0;i<urls.length;i++)
        {
        	ImageInfo tmpinfo = new ImageInfo();
        	tmpinfo.remoteUrl = urls[i];
        	tmpinfo.remoteUrl_small = s_urls[i];
        	demandimageinfos.add(i,tmpinfo);
        }
        demandimageAdpter.notifyDataSetChanged();  	
	}
	
	/**
	 * Removes the entry at currentOperatePos only after the user confirms with 是; 否 just closes
	 * the dialog.
	 */
	private void RemoveImage(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		   builder.setTitle("确认");
	       builder.setMessage("确定删除此图片吗？");
	       builder.setPositiveButton("是",new DialogInterface.OnClickListener(){
	           public void onClick(DialogInterface dialog, int which) {
	        	   demandimageAdpter.RemoveItem(currentOperatePos);
	        	   demandimageAdpter.notifyDataSetChanged();
	           }} );
	      builder.setNegativeButton("否", null);
	      builder.show();
	      
	}
	
	/*处理拍摄照片*/
	/**
	 * 新建图片名称
	 */
	private String getSaveFilePath()
	{
		return "file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/stuffTemp" + System.currentTimeMillis()+".jpg";
	}
	/**
	 * 返回数据库选择图片和拍摄图片
	 */
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// While bitmap is non-null it is recycled and neither request code is handled for this
		// result.
		if(bitmap!=null)
			bitmap.recycle();
		else {
			switch(requestCode)
			{
			case TAKE_SMALL_PICTURE:/*拍摄相片*/
				// A cancelled camera shot adds nothing.
				if (resultCode != RESULT_OK)
					break;
				// imageUri comes from getSaveFilePath and has the file scheme, so imageUriToPath
				// just strips the prefix.
				String path = imageUriToPath(imageUri);
				AddImage(path);
				
				break;
			case CHOOSE_SMALL_PICTURE:/*选择一张相片*/
				if(data!=null)
				{
					
					// Each returned path is inserted at the same currentOperatePos, so several
					// paths would end up in reverse order; the gallery is limited to one by
					// MaxCount.
					ArrayList<String> imgList = data.getStringArrayListExtra("AL_PATH");
					DEMAND_COUNT = imgList.size();
					for(int i =0;i<imgList.size();i++)
					{
						AddImage(imgList.get(i));
						
					}
					
				}
				
				break;
			
			}
		}
	}
	
	/*
	 * 添加一张图片
	 * */
	private void AddImage(String path)
	{
		// The new entry holds only a local path; the remote URLs are filled in during upload.
		ImageInfo newInfo = new ImageInfo();
		newInfo.LocalUrl = path;
		demandimageAdpter.items.add(currentOperatePos, newInfo);
		demandimageAdpter.notifyDataSetChanged();
	}
	
	/**
	 * 将图片Uri转换为文件路径
	 */
	private String imageUriToPath(Uri uri)
	{
		Uri filePathUri = uri;  
		String fileName = null;  
		if (uri!=null) { 
			if(uri.getScheme().toString().compareTo("content")==0)         
			{            
				// content类型的Uri   
				Cursor cursor = getContentResolver().query(uri, null,  
				null,null, null);  //根据Uri从数据库中找  
				if (cursor != null && cursor.moveToFirst())
				{                
					try {
						int column_index =cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);  
						fileName = cursor.getString(column_index);//获取绝对路径
					} finally {
						cursor.close();
					}
				}               
				 
			}            
				 
			else if(uri.getScheme().compareTo("file")==0)         
			{            
				// file类型的Uri               
				fileName = filePathUri.toString().replace("file://", ""); 
			}        
		}
		return fileName;
		}
		


    /**
     * Allocates two slots, but only the first gets an intent, one that restarts the task at
     * MainActivity.
     */
    Intent[] makeIntentStack(Context context) {
        Intent[] intents = new Intent[2];
        intents[0] = Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class));
        return intents;
    }
	
    /**
	 * 拍摄图片，选择图片对话框
	 */
	private void showDialog(){
		// Both choices return through onActivityResult with their own request code.
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setMessage("添加我的案例图片")
		.setNeutralButton("拍照", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// Each camera shot gets a new timestamped file, and imageUri keeps it so the
				// result handler can find the photo.
				imageUri = Uri.parse(getSaveFilePath());
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(intent, TAKE_SMALL_PICTURE);
			}
		}).setNegativeButton("相册", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				intent = new Intent(DemandPublishActivity.this, PhotoMainActivity.class);
				// Reports the images already chosen, excluding the add entry, and caps the gallery
				// at one with the string "1".
				DEMAND_COUNT =  demandimageAdpter.getCount()-1;
				intent.putExtra("IMAGECOUNT", DEMAND_COUNT);
				intent.putExtra("MaxCount", "1");
				startActivityForResult(intent, CHOOSE_SMALL_PICTURE);
			}
		});
		customBuilder.create().show();	
	}
}
