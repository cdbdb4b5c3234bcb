/*
 * Fetches one page of a user list from one of two interfaces, chosen at construction, and reads
 * the reply as GetUse_two_AttentionItems.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetUse_two_AttentionScene extends NomalJsonSceneBase{

	/**
	 * The constructor picks the interface name: type 1 gives GetUseAttention and type 2 gives
	 * GetUseToAttention. Any other type keeps the empty default.
	 */
	String main_interface = "";
	public GetUse_two_AttentionScene(int type) {
		super();
		if (type == 1) {
			this.main_interface = "GetUseAttention";
		} else if (type == 2) {
			this.main_interface = "GetUseToAttention";
		}
	}
	
	public void doScene(OnSceneCallBack callback,final String uid,final String page){
		SetCallBack(callback);		
		// uid and page go through unchanged as strings, so the caller supplies the page number as
		// text.
		targetUrl = UrlFactory.GetUrl(main_interface, "uid", uid,"page",page);				
		ThreadPoolUtils.execute(this);
		System.out.println(targetUrl);
	}
	
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetUse_two_AttentionItems();
	}
	
}
