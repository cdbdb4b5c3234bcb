/*
 * Sends content for an hid, together with a uid and a cid, to the MarkDrawing interface. It reads
 * the reply as MarkServicePlantsItems, the same type MarkServicePlantsScene uses.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MarkServicePlantsItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class MarkDrawingScene extends NomalJsonSceneBase{

	public static final String TAG = "MarkDrawingScene";

	public MarkDrawingScene() {
		super();
	}
	
	public void doMarkDrawingScene(OnSceneCallBack callback, String hid,String uid,String content,String cid){
		SetCallBack(callback);
		// Every value gets an empty-string prefix, so any null argument is sent as the text null.
		targetUrl = UrlFactory.GetUrl("MarkDrawing", "hid", ""+hid, "uid", ""+uid, "content", ""+content,"cid",""+cid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new MarkServicePlantsItems();
	}

}
