/*
 * Sends content for a pid, together with a uid and a cid, to the MarkServicePlants interface and
 * reads the reply as MarkServicePlantsItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MarkServicePlantsItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class MarkServicePlantsScene extends NomalJsonSceneBase{

	public static final String TAG = "MarkServicePlantsScene";

	public MarkServicePlantsScene() {
		super();
	}
	
	public void doMarkServiceScene(OnSceneCallBack callback, String pid,String uid,String content,String cid){
		SetCallBack(callback);
		// pid, uid and content get an empty-string prefix, which turns null into the text null.
		// cid is passed as is, so a null cid reaches UrlFactory as null.
		targetUrl = UrlFactory.GetUrl("MarkServicePlants", "pid", ""+pid, "uid", ""+uid, "content", ""+content,"cid",cid);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new MarkServicePlantsItems();
	}

}
