/*
 * Builds paged requests to GetPros for the list scene, parsing each page with ProItems.
 * SetParameter stores area, pro and skill, and doScene reads them each time it builds a page URL.
 */
package com.galnovik.designer.logic;

import com.galnovik.btlistview.BtListScene;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.ProItems;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;
import com.galnovik.tools.Log;

public class GetProsListScene extends BtListScene{
	public static final String TAG="GetProsListScene";
	/**
	 * Until SetParameter is called, area and skill are sent as the text "null" and pro as 0.
	 */
	String area="null";
	int pro;
	String skill="null";
	public void SetParameter(String area,int pro,String skill){
		this.area=area;
		this.pro=pro;
		this.skill=skill;
	}
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new ProItems();
	}

	/**
	 * No callback is set here; the page index goes in as page, and a later SetParameter call
	 * affects only pages requested after it.
	 */
	@Override
	public void doScene(int pageindex) {
		targetUrl = UrlFactory.GetUrl("GetPros", "page", ""
				+ pageindex, "area", area,
				"pro", "" + pro,"skill", skill);
		ThreadPoolUtils.execute(this);
		Log.e(TAG, targetUrl);
	}
}
