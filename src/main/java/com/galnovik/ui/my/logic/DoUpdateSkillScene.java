/*
 * Sends a skill update: doScene builds the UpdateSkill URL from its arguments and hands this scene
 * to ThreadPoolUtils.execute, and CreateJsonItems supplies DoUpdateSkillItems to parse the reply.
 */
package com.galnovik.ui.my.logic;

import android.util.Log;

import com.galnovik.model.BaseJsonItem;
import com.galnovik.network.NomalJsonSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.network.ThreadPoolUtils;
import com.galnovik.network.UrlFactory;

public class DoUpdateSkillScene extends NomalJsonSceneBase {
    public static final String TAG = "DoUpdateSkillScene";

    @Override
    protected BaseJsonItem CreateJsonItems() {
        return new DoUpdateSkillItems();
    }

    public void doScene(OnSceneCallBack iCallBack,int dataid,int uid, int sid,
                        String oldname, String skillname, String skilldes,
                        String price,String unit) {
        // The callback and targetUrl are both set before execute, so the scene is complete when it
        // is handed off.
        SetCallBack(iCallBack);
        // Values become text through +"", so a null oldname, for example, is sent as the text
        // "null"; dataid goes under the id key and unit under unitprice.
        targetUrl = UrlFactory.GetUrl("UpdateSkill","id",dataid+"", "uid",uid+"", "sid",sid+"",
                "oldskillname",oldname+"","skillname",skillname+"","skilldes",skilldes+"",
                "price",price+"","unitprice",unit+"");
        ThreadPoolUtils.execute(this);
        Log.e("DoUpdateSkillScene",targetUrl);
    }
}
