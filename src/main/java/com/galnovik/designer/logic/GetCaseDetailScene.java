/*
 * Builds the GetCaseDetail request URL from action, id and page, and pairs it with
 * GetCaseDetailItems for the reply. The callback and targetUrl are set before the scene is handed
 * to ThreadPoolUtils.execute.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetCaseDetailScene extends NomalJsonSceneBase{
	public static final String TAG="GetCaseDetail";
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetCaseDetailItems();
	}
    public void doScene(OnSceneCallBack callback,String action,String id,String page)
    {
        SetCallBack(callback);
        //页码为空时默认第一页
        if (page == null || page.equals("")) {
        	page = "1";
		}
        // action+"" turns a null action into the text "null"; id is passed as given.
        targetUrl=UrlFactory.GetUrl(TAG,
                "action", action+"",
                "id", id,
                "page",page+""
                );
        ThreadPoolUtils.execute(this);
        System.out.println(targetUrl);
    }
}
