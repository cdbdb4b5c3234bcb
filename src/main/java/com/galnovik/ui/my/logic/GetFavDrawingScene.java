/*
 * Requests one page of the GetFavDrawing list for a user and parses the reply with
 * MyDrawingSaveItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyDrawingSaveItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetFavDrawingScene extends NomalJsonSceneBase {
    /**
     * Instance-level tag used when logging the request URL.
     */
    public final String TAG="GetFavDrawingScene";
    @Override
    protected BaseJsonItem CreateJsonItems() {
        return new MyDrawingSaveItems();
    }
    public void doScene(OnSceneCallBack iCallBack,int userid ,int pageindex) {
        SetCallBack(iCallBack);
        // Both ints are sent as decimal text under userid and pageindex.
        targetUrl = UrlFactory.GetUrl("GetFavDrawing","userid",userid+"","pageindex",pageindex+"");
        ThreadPoolUtils.execute(this);
        Log.e(TAG,targetUrl);
    }
}
