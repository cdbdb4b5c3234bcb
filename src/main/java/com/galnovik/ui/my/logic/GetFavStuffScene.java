/*
 * Requests one page of GetFavStuff for a user and parses the reply with MyStuffSaveItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyStuffSaveItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetFavStuffScene extends NomalJsonSceneBase {
    public final String TAG="GetFavStuffScene";
    @Override
    protected BaseJsonItem CreateJsonItems() {
        return new MyStuffSaveItems();
    }
    public void doScene(OnSceneCallBack iCallBack,int userid ,int pageindex) {
        SetCallBack(iCallBack);
        // userid and pageindex are turned into decimal text; a page index of 2, for example, is
        // sent as "2".
        targetUrl = UrlFactory.GetUrl("GetFavStuff","userid" ,userid + "","pageindex",pageindex+"");
        ThreadPoolUtils.execute(this);
        // Logs the URL after the request has been handed off.
        Log.e(TAG,targetUrl);
    }
}
