/*
 * Requests the FavStuff endpoint with an item id and an encrypted user id; FavStuffItems parses
 * the reply into status and info.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.encrypt.Encrypt;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class FavStuffScene extends NomalJsonSceneBase {
    public static final String TAG = "FavStuffScene";
    @Override
    protected BaseJsonItem CreateJsonItems() {

        return new FavStuffItems();
    }

    /**
     * Only Uid passes through Encrypt.getResult with BtAPP.key; id is sent as plain decimal
     * digits.
     */
    public void doScene(OnSceneCallBack iCallBack,int id,int Uid) {
        SetCallBack(iCallBack);

        //使用UrlFactory的GetUrl方法获得请求网址，并拼接参数
        targetUrl = UrlFactory.GetUrl("FavStuff", "id",id+"","uid", ""+Encrypt.getResult(BtAPP.key,Uid+""));
        //然后再使用ThreadPoolUtils类中的execute()，将NomalJsonSceneBase传递进去，使用线程进行网络请求
        ThreadPoolUtils.execute(this);
        // Logs the finished URL, including the encrypted uid, at info level.
        Log.i("FavStuffScene", targetUrl);
    }
}
