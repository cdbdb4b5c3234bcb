/*
 * Parses a reply into ProItem entries appended to items, copying each key into the field of the
 * same name.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProItems extends BaseJsonItem
{
    public static String TAG = "ProItems";
    /**
     * Created once per instance, so repeated calls append to earlier entries.
     */
    public ArrayList<ProItem> items = new ArrayList<ProItem>();

    @Override
    public boolean CreateFromJson(JSONObject result) {
        try {
            status = result.getInt("status");
            info = result.getString("info");
            // Data is fetched before status is checked, so a reply without a data key throws and
            // takes the error path, returning false even when status is not 1.
            JSONArray array = result.getJSONArray("data");
            // A status other than 1 or an empty array returns true at once with items unchanged.
            if (status != 1 || array == null || array.length() <= 0) {
                return true;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                CommonConvert convert = new CommonConvert(object);
                ProItem item = new ProItem();
                item.id = convert.getInt("id");
                item.username = convert.getString("username");
                item.pic = convert.getString("pic");
                item.credit = convert.getString("credit");
                item.skill = convert.getString("skill");
                item.isfree = convert.getInt("isfree");
                item.shopid = convert.getInt("shopid");
                items.add(item);
            }
        } catch (Exception e) {
            status = -1;
            info = e.toString();
            BtAPP.getInstance().ReportError(TAG + "error:\n" + e.toString() + "\nresult:\n" + result.toString());
            Log.Exception(TAG, e);
            return false;
        }
        return true;
    }
}
