/*
 * Parses a filtered case listing into one list of drawings, each taking size, id, title, picture,
 * price, top flag, picture count and is_original from one element of data. detailInfo is rebuilt
 * on each call, while items only grows. A status other than 1 yields no new items but returns
 * true. An exception sets status to -1, reports the reply and returns false.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.WaterFallItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;
import com.galnovik.tools.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDrawingByCategoryItems_hot extends BaseJsonItem {
    public static final String TAG = "GetCaseDetailByFilter_hot";
    /**
     * Holds parsed drawings in the order of the data array; it is not cleared between calls.
     */
    public ArrayList<WaterFallItem> items = new ArrayList<WaterFallItem>();
    WaterFallItem item;
    public WaterFallItem detailInfo;
    public GetDrawingByCategoryItems_hot() {
    }
    @Override
    public boolean CreateFromJson(JSONObject result) {
        // Created before the try, so it is never null after a call; its time is filled only once
        // status 1 is read.
        detailInfo = new WaterFallItem();
        try {
            status = result.getInt("status");
            info = result.getString("info");
            if(status ==1) {
                // A missing time key throws before any data item is read.
                detailInfo.time = Util.convertTime(result.getLong("time"));
                JSONArray array = result.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    CommonConvert ccv = new CommonConvert(object);
                    item = new WaterFallItem();
                    item.W = ccv.getInt("width");
                    item.H = ccv.getInt("height");
                    item.ID = ccv.getInt("id");
                    item.cnName = ccv.getString("title");
                    item.url = ccv.getString("pic");
                    item.price = ccv.getString("price");
                    item.istop = ccv.getInt("istop");
                    item.pic_num = ccv.getInt("pic_num");
                item.is_original = ccv.getInt("is_original");
                    items.add(item);
                }
        }
            return true;

        } catch (Exception e) {
            status = -1;
            info = e.toString();
            BtAPP.getInstance().ReportError(
                    TAG + "error:\n" + e.toString()
                            + "\nresult:\n" + result.toString());
            Log.Exception(TAG, e);
        }
        return false;
    }
}
