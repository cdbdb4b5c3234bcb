/*
 * Sends a stuff update: doScene turns its eleven request values into UpdateStuff query parameters
 * and hands this scene to ThreadPoolUtils.execute, and DoUpdateStuffItems parses the reply.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoUpdateStuffScene extends NomalJsonSceneBase {
    public static final String TAG = "DoUpdateStuffScene";
    @Override
    protected BaseJsonItem CreateJsonItems() {
        return new DoUpdateStuffItems();
    }

    /*
params:

stuffid:
userid:
username:
name:
price：
content：
stuffstatus:
area:
category：
phone:
unitprice:


     */
    public void doScene(OnSceneCallBack iCallBack, int stuffid, int userid, String username, String name,
                        String price, String content,int stuffstatus,String area, int category,  String phone,
String unitid) {
                    SetCallBack(iCallBack);
            // Strings are joined with "", so a null such as phone is sent as the text "null"; the
            // unitid argument goes under the unitprice key, and the keys follow the order listed
            // in the comment above.
            targetUrl = UrlFactory.GetUrl("UpdateStuff","stuffid",stuffid+"","userid",userid+""
            ,"username",""+username, "name",""+name+"","price",""+price+"","content",""+content+""
            ,"stuffstatus",""+stuffstatus,"area",""+area+"","category",""+category+"","phone",""+phone+""
            ,"unitprice",""+unitid+"");
        ThreadPoolUtils.execute(this);
        Log.e("DoUpdateStuffScene",targetUrl);
    }
}
