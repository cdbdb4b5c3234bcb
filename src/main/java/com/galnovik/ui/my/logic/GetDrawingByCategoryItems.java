/*
 * Parses a case-listing reply into three lists: drawings from the data array, and name/id pairs
 * from the case and style arrays. The stylename given to the constructor decides whether the last
 * two arrays are read; with "search", only data is parsed. Each call builds detailInfo afresh but
 * appends to the lists. Any exception sets status to -1, reports the reply and returns false.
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

public class GetDrawingByCategoryItems extends BaseJsonItem {
    public static final String TAG = "GetDrawingyCategory";
    /**
     * Drawings from the data array, one per element, in the order received.
     */
    public ArrayList<WaterFallItem> items = new ArrayList<WaterFallItem>();
    /**
     * Name and id pairs from the case array, held in area_name and area_ID.
     */
    public ArrayList<WaterFallItem> items2 = new ArrayList<WaterFallItem>();
    /**
     * Name and id pairs from the style array, held in category_name and category_ID.
     */
    public ArrayList<WaterFallItem> items3 = new ArrayList<WaterFallItem>();
    WaterFallItem item;
    WaterFallItem item2;
    WaterFallItem item3;
    public WaterFallItem detailInfo;
    /**
     * Compared with "search" in CreateFromJson; the scene passes "", so its replies must carry
     * case and style arrays.
     */
    String style="";
    public GetDrawingByCategoryItems(String stylename) {
        this.style=stylename;
    }
    @Override
    public boolean CreateFromJson(JSONObject result) {
        // Made before the try, so detailInfo exists even when parsing fails or status is not 1.
        detailInfo = new WaterFallItem();
        try {
            status = result.getInt("status");
            info = result.getString("info");
            // Any other status adds nothing to the lists yet still returns true.
            if(status ==1) {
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
                    item.price=ccv.getString("price");
                    item.istop = ccv.getInt("istop");
                    item.pic_num = ccv.getInt("pic_num");
                    items.add(item);
                }
                // result.getJSONArray throws when a key is absent, so a non-search reply without
                // case or style ends in the catch block, with the data items already added.
                if (!style.equals("search")) {
                    JSONArray array2 = result.getJSONArray("case");
                    for (int j = 0; j < array2.length(); j++) {
                        JSONObject object = array2.getJSONObject(j);
                        CommonConvert ccv = new CommonConvert(object);
                        item2 = new WaterFallItem();
                        item2.area_name = ccv.getString("indus_name");
                        item2.area_ID = ccv.getInt("indus_id");
                        items2.add(item2);
                    }
                    JSONArray array3 = result.getJSONArray("style");
                    for (int m = 0; m < array3.length(); m++) {
                        JSONObject object = array3.getJSONObject(m);
                        CommonConvert ccv = new CommonConvert(object);
                        item3 = new WaterFallItem();
                        item3.category_name = ccv.getString("skill_name");
                        item3.category_ID = ccv.getInt("skill_id");
                        items3.add(item3);
                    }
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
