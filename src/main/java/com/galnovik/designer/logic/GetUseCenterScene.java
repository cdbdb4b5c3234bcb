/*
 * Requests the GetUseCenter interface for one user and reads the reply as GetUseCenterItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetUseCenterScene extends NomalJsonSceneBase{
	public GetUseCenterScene() {
		super();
	}
	
	public void doScene(OnSceneCallBack callback, String username){
		SetCallBack(callback);
		// The username argument is sent under the key uid. It has no empty-string prefix, so a
		// null value reaches UrlFactory as null.
		targetUrl = UrlFactory.GetUrl("GetUseCenter", "uid", username);				
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetUseCenterItems();
	}
}
