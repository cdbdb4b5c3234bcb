/*
 * Requests one case's details from the GetCaseInfo endpoint by hid and pairs the reply with
 * GetCaseInfoItems. The callback and targetUrl are set before ThreadPoolUtils.execute receives the
 * scene.
 */
package com.galnovik.designer.logic;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetCaseInfoScene extends NomalJsonSceneBase{
	public static final String TAG="GetCaseInfoScene";
	@Override
	protected BaseJsonItem CreateJsonItems() {
		return new GetCaseInfoItems();
	}
    public void doScene(OnSceneCallBack callback,String hid)
    {
        SetCallBack(callback);
        // hid+"" sends a null hid as the text "null".
        targetUrl=UrlFactory.GetUrl("GetCaseInfo",
                "hid", hid+""// id
                );
        ThreadPoolUtils.execute(this);
        System.out.println(targetUrl);
    }
}
