/*
 * Parses a reply into status and info, returning true only when both fields were read and false
 * when parsing throws.
 */
package com.galnovik.ui.my.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.Log;

import org.json.JSONObject;

public class FavStuffItems extends BaseJsonItem {
    public static String TAG = "FavStuffItems";

    @Override
    public boolean CreateFromJson(JSONObject result) {
        try {
            status = result.getInt("status");
            info = result.getString("info");
            return true;
        } catch (Exception e) {
            status = -1;
            info = e.toString();
            // Failures are reported through BtAPP and also logged locally, and status -1 marks
            // them for callers.
            BtAPP.getInstance().ReportError(
                    TAG + "error:\n" + e.toString()
                            + "\nresult:\n" + result.toString());
            Log.Exception(TAG, e);
        }
        return false;
    }
}
