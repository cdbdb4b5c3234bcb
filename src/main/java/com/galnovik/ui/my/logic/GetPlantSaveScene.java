/*
 * Requests one page of the GetFavPlant endpoint for a user and parses the reply with
 * MyPlantSaveItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.MyPlantSaveItems;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPlantSaveScene extends NomalJsonSceneBase {
    public final String TAG="GetPlantSaveScene";
    @Override
    protected BaseJsonItem CreateJsonItems() {
        return new MyPlantSaveItems();
    }
    public void doScene(OnSceneCallBack iCallBack,int userid ,int pageindex) {
        SetCallBack(iCallBack);
        // A userid of 7 and a pageindex of 1, for example, give the values "7" and "1" under those
        // keys.
        targetUrl = UrlFactory.GetUrl("GetFavPlant","userid" ,userid + "","pageindex",pageindex+"");
        ThreadPoolUtils.execute(this);
        // Logs the URL under this scene's tag.
        Log.e(TAG,targetUrl);
    }
}
