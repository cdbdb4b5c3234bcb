/*
 * Full-screen picture viewer that reads "position", "ID" and "Flag" from its intent. The Flag
 * value picks where the picture URLs come from. DETAIL, MERCHANT, STUFF and DRAWING start a
 * network scene with the ID and fill the gallery in OnSuccess. ALBUM and DEMAND show the single
 * "url" string, and plant_detail shows the "url" string list. The save button hands the current
 * URL list to UrlImageDownLoaderService, and the back button finishes the activity.
 */
package com.galnovik.toolkit.uikit.picgallery.zoom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetDrawingInfoScene;
import com.galnovik.designer.logic.GetPlantInfoScene;
import com.galnovik.designer.logic.GetSerPlantInfoScene;
import com.galnovik.model.GetDrawingInfoItems;
import com.galnovik.model.GetPlantInfoItems;
import com.galnovik.model.GetSerPlantInfoItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.my.logic.GetStuffInfoItems;
import com.galnovik.ui.my.logic.GetStuffInfoScene;
import com.vincent.tool.UrlImageDownLoaderService;

import java.util.ArrayList;

public class PictureViewActivity extends FragmentActivity implements OnSceneCallBack{
	int position = 0; 
	/**
	 * Set to -1 when the intent has no ID extra.
	 */
	int goodsId  =0;
	String flag = null;
	String url = null;
	ArrayList<String> picItem;
	GetSerPlantInfoScene detailScene;
	GetSerPlantInfoItems detailItems;
	
	GetPlantInfoScene merchantScene;
	GetPlantInfoItems merchantItems;
	
	GetStuffInfoScene stuffScene;
	GetStuffInfoItems stuffItems;
	
	GetDrawingInfoScene drawingScene;
	GetDrawingInfoItems drawingItems;
	/**
	 * 翻页图册
	 */
	private PicGallery gallery;
	private GalleryAdapter mAdapter;
	public GalleryAdapter getAdapter() {
		return mAdapter;
	}
	
	
	CircleIndicator indicator;
	/**
	 * Each load method builds a new scene and passes this activity as its callback, so results
	 * arrive in OnSuccess or OnFailed.
	 */
	public void doDetailLoad() {
		detailScene = new GetSerPlantInfoScene();
		detailScene.doSerPlantInfoScene(this, goodsId+"");
		
	}
	
	public void doMerchantLoad() {
		merchantScene = new GetPlantInfoScene();
		merchantScene.doPlantInfoScene(this, goodsId);
		
	}
	
	public void doStuffLoad() {
		stuffScene = new GetStuffInfoScene();
		stuffScene.doStuffInfoScene(this, goodsId);
		
	}
	
	public void doDrawingLoad() {
		drawingScene = new GetDrawingInfoScene();
		drawingScene.doDrawingInfoScene(this, goodsId);
	}
	
	RelativeLayout picture_relative_back;
	RelativeLayout picture_relative_save;
	LinearLayout picture_bottom_of;
	TextView textview_progress;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_view);
		initViews();
	}
	/**
	 * Returns true only when an active network reports itself available; a null manager or null
	 * network info gives false.
	 */
	public static boolean detect(Activity act)  
	{  
		  boolean isnet=false;
		  ConnectivityManager manager = (ConnectivityManager) act.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);  
		  if(manager != null)
	      {  
			  NetworkInfo networkinfo = manager.getActiveNetworkInfo();  
			  if(networkinfo != null && networkinfo.isAvailable())
				  isnet = true;
	      }
		  return isnet;
    }  
	private void initViews() {
		
		try {
			// A missing extras bundle throws here and falls back to 0; a missing key also gives 0.
			position = getIntent().getExtras().getInt("position");
		} catch (Exception e) {
			position=0;
		}
		
		System.out.println("position="+position);
		goodsId = getIntent().getIntExtra("ID", -1);
		// A Flag extra is required, because flag.equals is called on it below.
		flag = getIntent().getExtras().getString("Flag");
		gallery = (PicGallery) findViewById(R.id.pic_gallery);
		picture_relative_save = (RelativeLayout)findViewById(R.id.picture_relative_save);
		picture_relative_back = (RelativeLayout)findViewById(R.id.picture_relative_back);
		picture_bottom_of = (LinearLayout)findViewById(R.id.picture_bottom_of);
		textview_progress=(TextView) findViewById(R.id.textview_progress);
		// The layout must give textview_progress an AnimationDrawable background. It animates only
		// when online and is hidden otherwise.
		AnimationDrawable animation=(AnimationDrawable) textview_progress.getBackground();
		if (detect(this))
		{
			animation.start();
		}
	else {
		textview_progress.setVisibility(View.GONE);
	}
		
		picture_relative_save.setOnClickListener(new downListener());
		picture_relative_back.setOnClickListener(click);
		indicator = (CircleIndicator) findViewById(R.id.indicator);
		
		
		// A flag matching no branch leaves the gallery without an adapter.
		if (flag.equals("DETAIL")) {
			picture_bottom_of.setVisibility(View.VISIBLE);
			
			doDetailLoad();
		}else if (flag.equals("MERCHANT")) {
			picture_bottom_of.setVisibility(View.VISIBLE);
			doMerchantLoad();
		}
		
		else if (flag.equals("STUFF")) {
			picture_bottom_of.setVisibility(View.VISIBLE);
			doStuffLoad();
		}
		
		else if (flag.equals("DRAWING")) {
			picture_bottom_of.setVisibility(View.VISIBLE);
			doDrawingLoad();
		}else if(flag.equals("ALBUM")){//相册模式
			// ALBUM and DEMAND do the same thing: one URL gives one page and a one-dot indicator.
			picture_bottom_of.setVisibility(View.VISIBLE);
			url = getIntent().getStringExtra("url");
			picItem = new ArrayList<String>();
			picItem.add(url);
			mAdapter = new GalleryAdapter(this, picItem);
			gallery.setAdapter(mAdapter);
			indicator.SetPageSize(picItem.size());
			gallery.SetCircleIndicator(indicator);
			gallery.setSelection(position);
			
		}else if(flag.equals("DEMAND")){//需求模式
			picture_bottom_of.setVisibility(View.VISIBLE);
			url = getIntent().getStringExtra("url");
			picItem = new ArrayList<String>();
			picItem.add(url);
			mAdapter = new GalleryAdapter(this, picItem);
			gallery.setAdapter(mAdapter);
			indicator.SetPageSize(picItem.size());
			gallery.SetCircleIndicator(indicator);
			gallery.setSelection(position);
			
		}else if(flag.equals("plant_detail")){
			picture_bottom_of.setVisibility(View.VISIBLE);
			// This list comes straight from the intent, so the indicator and the selection can be
			// set right away.
			picItem = getIntent().getStringArrayListExtra("url");
			indicator.SetPageSize(picItem.size());
			indicator.setCurrentItem(position);
			mAdapter = new GalleryAdapter(this, picItem);
			gallery.setAdapter(mAdapter);
			gallery.setSelection(position);
			gallery.SetCircleIndicator(indicator);
		}
		
	}
	
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Drops the pending scene references; the gallery is left as it was.
		detailScene=null;
		merchantScene=null;
		drawingScene=null;
	}
	@Override
	public void OnSuccess(Object obj, NetSceneBase netscene) {
		detailScene=null;
		merchantScene=null;
		drawingScene=null;
		stuffScene=null;
		// Each scene type gives its own picture list. Drawing items are mapped to their URL_img
		// strings.
		if (netscene instanceof GetSerPlantInfoScene) {
			detailItems = (GetSerPlantInfoItems)obj;
			picItem = detailItems.picItem;
			
		}else if (netscene instanceof GetPlantInfoScene) {
			merchantItems = (GetPlantInfoItems)obj;
			picItem = merchantItems.picItem;
			
		}else if (netscene instanceof GetStuffInfoScene) {
			stuffItems = (GetStuffInfoItems)obj;
			picItem = stuffItems.picItem;
			
		}else if (netscene instanceof GetDrawingInfoScene) {
			drawingItems = (GetDrawingInfoItems)obj;
			ArrayList<String> al = new ArrayList<String>();
			for (int i = 0; i < drawingItems.picItem.size(); i++) {
				al.add(drawingItems.picItem.get(i).URL_img);
			}
			picItem = al;
			
		}
		// The adapter and the indicator are rebuilt from the loaded list, but no selection is set
		// here, so the intent's position is not applied in these modes.
		mAdapter = new GalleryAdapter(this, picItem);
		gallery.setAdapter(mAdapter);
		indicator.SetPageSize(picItem.size());
		gallery.SetCircleIndicator(indicator);
	}
	

	
	class downListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Nothing is saved until a list has been loaded.
			if (picItem == null) {
				return;
			}
			// Copies the URLs into a new list before handing them, with the fixed folder argument,
			// to the downloader singleton.
			ArrayList<String> al = new ArrayList<String>();
			for (int i = 0; i < picItem.size(); i++) {
				al.add(picItem.get(i));
			}
			Toast.makeText(PictureViewActivity.this, "正在保存图片，请稍后...", Toast.LENGTH_SHORT).show();
			UrlImageDownLoaderService.getInstance().DownloadImage(al, "tupuu_photo");
		}
		
	}

	/**
	 * Only the back view's id is handled; it closes the viewer.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.picture_relative_back:
				finish();
				break;

			default:
				break;
			}
		}
	};



}
