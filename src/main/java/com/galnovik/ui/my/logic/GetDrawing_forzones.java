/*
 * Parses a drawing-list reply into items, one WaterFallItem per element of the data array, taking
 * width, height, id, title, pic and pic_num. It has no detailInfo or time field and reads no price
 * or istop. A status other than 1 adds nothing and still returns true. A parse exception sets
 * status to -1, reports and logs the reply, and returns false.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.model.WaterFallItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDrawing_forzones extends BaseJsonItem {
    public static final String TAG = "GetDrawing_forzone";
    /**
     * Filled in response order and never cleared, so a reused instance keeps its earlier entries.
     */
    public ArrayList<WaterFallItem> items = new ArrayList<WaterFallItem>();
    WaterFallItem item;
    @Override
    public boolean CreateFromJson(JSONObject result) {
        try {
            status = result.getInt("status");
            info = result.getString("info");
            if(status ==1) {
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
                    item.pic_num = ccv.getInt("pic_num");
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
