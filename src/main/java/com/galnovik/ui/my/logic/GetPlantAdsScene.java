/*
 * Requests GetPlantAds for one id and parses the reply with GetStuffAdsItems.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetPlantAdsScene extends NomalJsonSceneBase {
    public final String TAG="GetPlantAdsScene";
    @Override
    protected BaseJsonItem CreateJsonItems() {
        return new GetStuffAdsItems();
    }

    public void doScene(OnSceneCallBack iCallBack,String id) {
        SetCallBack(iCallBack);
        // The id is a String prefixed with "", so a null id is sent as the text "null" and other
        // values go unchanged.
        targetUrl = UrlFactory.GetUrl("GetPlantAds", "id",""+id);
        ThreadPoolUtils.execute(this);
        Log.e(TAG,targetUrl);
    }
}
