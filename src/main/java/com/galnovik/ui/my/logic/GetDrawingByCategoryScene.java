/*
 * Requests a page of GetCaseDetail and parses the reply with a GetDrawingByCategoryItems built
 * with an empty style name.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class GetDrawingByCategoryScene extends NomalJsonSceneBase {
    public static final String TAG = "GetDrawingByCategoryScene";

    @Override
    protected BaseJsonItem CreateJsonItems() {

        // Since "" is unequal to "search", the parser also reads the case and style arrays.
        return new GetDrawingByCategoryItems("");
    }

    public void doScene(OnSceneCallBack iCallBack, String style,int page, String stylename, String indusname, String Typename ) {
        // Parameter names differ from the keys: style goes as modelid, stylename as style,
        // indusname as styleid and Typename as typeid.
        SetCallBack(iCallBack);
//编译请求地址
        targetUrl = UrlFactory.GetUrl("GetCaseDetail",
                "modelid",""+style,"page",page+"","style",""+stylename+"","styleid",""+indusname+"","typeid",Typename+"");
        ThreadPoolUtils.execute(this);
        Log.e("GetDrawingByCategoryScene",targetUrl);
    }
}
