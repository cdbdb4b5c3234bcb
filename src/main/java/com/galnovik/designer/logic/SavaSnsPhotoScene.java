/*
 * Saves a photo for a user through UrlFactory.GetUrl2's savaSnsPhoto action, then runs the scene
 * and prints the URL. Replies are read into a FavSerPlantItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class SavaSnsPhotoScene extends NomalJsonSceneBase{
    
	public SavaSnsPhotoScene() {
		
	}
	
	public void doScene(OnSceneCallBack callBack,String uid,String user_image){
		this.SetCallBack(callBack);
		// Unlike the other scenes, uid and user_image are passed as they are, without being joined
		// to an empty string.
		targetUrl = UrlFactory.GetUrl2("savaSnsPhoto","uid",uid,"photo",user_image);
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {

		return new FavSerPlantItems();
	}
}
