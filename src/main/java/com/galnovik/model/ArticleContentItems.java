/*
 * Parses a single-article response whose fields sit on the top-level object beside status and
 * info, not in a nested array or object.
 */
package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import org.json.JSONObject;

/**
 * 文章内容列表
 */
public class ArticleContentItems extends BaseJsonItem{
	public static String TAG = "ArticleContentItems";
	public ArticleContentItem item;
	@Override
	public boolean CreateFromJson(JSONObject result) {
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1) {
				// item stays null unless status is 1, so callers check status or null before
				// reading it.
				item = new ArticleContentItem();
				CommonConvert cc = new CommonConvert(result);
				// The JSON key is id but the field is aid.
				item.aid = cc.getInt("id");
				item.title = cc.getString("title");
				item.subtitle = cc.getString("subtitle");
				item.content = cc.getString("content");
				item.version = cc.getInt("version");
			}
			return true;
		} catch (Exception e) {
			status = -1;
			info = e.toString();
			BtAPP.getInstance().ReportError(TAG + "error:\n" + e.toString()
					+ "\nresult:\n" + result.toString());
			Log.Exception(TAG, e);
			return false;
		}
	}

}
