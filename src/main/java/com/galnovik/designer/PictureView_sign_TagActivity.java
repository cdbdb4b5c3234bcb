/*
 * Shows a plant tag's details. onCreate reads the tag id and al_size from the launching intent and
 * requests the tag info with them. OnSuccess fills in the title, first picture, names and use
 * text, hiding rows whose text is empty. An empty alias replaces the detail scroll area and the
 * "more" link with a placeholder text. The "more" link opens PlantRemarkShowActivity for the
 * loaded plant and does nothing until the info has arrived, and a failed request shows the server
 * message with an error label and logs it.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galnovik.designer.logic.GetPlantShopNewScene;
import com.galnovik.designer.logic.GetTagInfoScene;
import com.galnovik.model.GetPlantshopNewlistItem;
import com.galnovik.model.GetPlantshopNewlistItems;
import com.galnovik.model.GetTagInfoItem;
import com.galnovik.model.GetTagInfoItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PictureView_sign_TagActivity extends BaseActivity implements OnSceneCallBack{
	
	 
	private GetTagInfoItems tagInfoItems;
	private GetTagInfoScene tagScene;
	private GetTagInfoItem tagInfoItem;
	TextView sign_plant_more_2 ;
	TextView plant_sign_character;
	TextView plant_sign_sciname ;
	TextView plant_sign_sortname ;
	TextView zanwu_text;
	private GetPlantShopNewScene plantnewScene;
	private GetPlantshopNewlistItems items;
	private ArrayList<GetPlantshopNewlistItem> item;
	/**
	 * From the "s_id" extra; -1 when the extra is absent.
	 */
	int tag_id;
	
	 
	TextView pictrue_view_sciname;
	 
	TextView pictrue_view_plantshopname;
	 
	LinearLayout linear_yuanl ;
	 
	LinearLayout linear_xuem ;
	TextView pictrue_detail_title;
	LinearLayout pictrue_plant_sign_layout_isvisib; 
	ImageView pictrue_view_imageview;
	ScrollView scroll_id;
	 
	/**
	 * From the "al_size" extra, -1 when absent, and sent with the tag id in the request.
	 */
	int al_size;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_plant_sign_detail);
		initview();
		tagScene = new GetTagInfoScene();
		// initview must run first, because it reads tag_id and al_size from the intent.
		tagScene.doGetTagInfoScene(this,tag_id,al_size);
	}
	private void initview(){
		al_size = getIntent().getIntExtra("al_size", -1);
		tag_id = getIntent().getIntExtra("s_id", -1);
		scroll_id =(ScrollView)findViewById(R.id.scroll_id);
		pictrue_view_imageview = (ImageView) findViewById(R.id.pictrue_view_imageview);
		pictrue_view_plantshopname = (TextView) findViewById(R.id.pictrue_view_plantshopname);
		pictrue_view_sciname = (TextView)findViewById(R.id.pictrue_view_sciname);
		pictrue_detail_title = (TextView)findViewById(R.id.pictrue_detail_title);
		zanwu_text = (TextView) findViewById(R.id.zanwu_text);
		pictrue_plant_sign_layout_isvisib = (LinearLayout) findViewById(R.id.pictrue_plant_sign_layout_isvisib);
		plant_sign_sortname = (TextView) findViewById(R.id.plant_sign_sortname);
		plant_sign_sciname = (TextView) findViewById(R.id.plant_sign_sciname);
		plant_sign_character = (TextView) findViewById(R.id.plant_sign_character);
		sign_plant_more_2 = (TextView)findViewById(R.id.sign_plant_more_2);
		linear_xuem = (LinearLayout)findViewById(R.id.linear_xuem);
		linear_yuanl = (LinearLayout)findViewById(R.id.linear_yuanl);
		sign_plant_more_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent = new Intent(PictureView_sign_TagActivity.this,PlantRemarkShowActivity.class);
				// Before the tag info arrives there is no plant id to pass, so the tap is ignored.
				if (tagInfoItems == null) {
					return;
				}
				intent.putExtra("id", tagInfoItems.item.plants_id);
				intent.putExtra("title", tagInfoItems.item.s_title);
				startActivity(intent);
			}
		});
	}
	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		// The scene is cleared on any success, and only a GetTagInfoScene response is handled.
		tagScene = null;
		if(netScene instanceof GetTagInfoScene){
		 tagInfoItems = (GetTagInfoItems) data;
		 tagInfoItem =tagInfoItems.item;
		 Log.e("tagInfoItem.to_use=", tagInfoItem.to_use+"");
		 		plant_sign_sortname.setText(tagInfoItem.alias);
				// An alias that is null, empty or the literal text "null" counts as missing. The
				// detail scroll area and the "more" link are then hidden and the placeholder text
				// is shown.
				if(tagInfoItem.alias==null||tagInfoItem.alias.equals("")||tagInfoItem.alias.equals("null")){
					 scroll_id.setVisibility(View.GONE);
					 sign_plant_more_2.setVisibility(View.GONE);
					zanwu_text.setVisibility(View.VISIBLE);
				}
		pictrue_detail_title.setText(tagInfoItem.s_title);
	// Only the first picture is shown; an empty list leaves the image view unchanged.
	if(tagInfoItems.al_pic.size()>0)
	 ImageLoader.getInstance().displayImage(tagInfoItems.al_pic.get(0), pictrue_view_imageview);
	// Title and scientific name are written only when non-empty, otherwise the layout's text
	// stays.
	if(!tagInfoItems.item.s_title.equals("")){
	pictrue_view_plantshopname.setText(tagInfoItems.item.s_title);
	}
	if(!tagInfoItems.item.scient_name.equals("")){
	pictrue_view_sciname.setText(tagInfoItems.item.scient_name);	
	}
		// The row shows scient_name and is hidden when it is empty.
		if(tagInfoItem.scient_name.equals("")){
			linear_xuem.setVisibility(View.GONE);
		}else{
		plant_sign_sciname.setVisibility(View.VISIBLE);
		plant_sign_sciname.setText(tagInfoItems.item.scient_name);
		}
		// to_use follows the same rule: an empty value hides its row, otherwise its text is shown.
		if(tagInfoItem.to_use.equals("")){
			linear_yuanl.setVisibility(View.GONE);
		}else{
			plant_sign_character.setVisibility(View.VISIBLE);
			plant_sign_character.setText(tagInfoItem.to_use);
		}
		
		}
	}
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// The failure reason is shown with an error prefix and also logged.
		Alert("错误："+info);
		Log.e("OnFailed", "回调函数"+info);
	}

}
