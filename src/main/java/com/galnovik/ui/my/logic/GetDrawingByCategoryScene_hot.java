/*
 * Requests one page of GetCaseDetailByFilter for a type and parses the reply with
 * GetDrawingByCategoryItems_hot.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetDrawingByCategoryScene_hot extends NomalJsonSceneBase {
    public static final String TAG = "GetCaseDetailByFilter1";
    @Override
    protected BaseJsonItem CreateJsonItems() {
        return new GetDrawingByCategoryItems_hot();
    }

    /*
    page=1
    type
     */
    public void doScene(OnSceneCallBack iCallBack, int page, String type) {
        // Sets the callback, then builds the URL; type is joined with "", so a null type goes out
        // as the text "null".
        SetCallBack(iCallBack);
//编译请求地址
        targetUrl = UrlFactory.GetUrl("GetCaseDetailByFilter",
                "page",page+"","type",""+type+"");
        ThreadPoolUtils.execute(this);
        // Logs the URL under the same text as this class's TAG.
        Log.e("GetCaseDetailByFilter1",targetUrl);
    }
}
