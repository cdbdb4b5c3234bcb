/*
 * Parses one case's detail reply. When status is 1, it copies the top-level fields and then walks
 * the "specific" array, building a GetCaseInfoItem per element plus a list of plant sub-items from
 * that element's "small" array. On success, index i in al, al_al_small, al_url and al_url_small
 * describes the same specific element. Failures set status to -1, put the exception text in info,
 * report through BtAPP and return false.
 */
package com.galnovik.designer.logic;

import com.galnovik.designer.BtAPP;
import com.galnovik.model.BaseJsonItem;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCaseInfoItems extends BaseJsonItem{
	public static final String TAG = "GetCaseDetailItems";
	//下面的字段要根据json输出一一对应进行修改
    public String h_id;
    public String title;
    public String explain;
    public String uid;
    public String username;
    public String praise;//点赞数
    public String focus_num;//收藏
    public String upload_from;
    public String is_design;//是否设计案例 
    public String useravatar;//头像路径
    public String picurl;//缩略原图方图
    public String width_small;
    public String height_small;
    public String width;
    public String picurl_small;
	public String height;
	public String is_recommend;
	//specific
	public ArrayList<GetCaseInfoItem> al = new ArrayList<GetCaseInfoItem>();
	/**
	 * One inner list per specific element, holding that element's small sub-items; an element with
	 * an empty small array still adds an empty list.
	 */
	public ArrayList<ArrayList<GetCaseInfoItem>> al_al_small= new ArrayList<ArrayList<GetCaseInfoItem>>();
	/**
	 * picurl of each specific element in array order; al_url_small holds the matching picurl_small
	 * values.
	 */
	public ArrayList<String> al_url = new ArrayList<String>();
	public ArrayList<String> al_url_small = new ArrayList<String>();
	@Override
	public boolean CreateFromJson(JSONObject result) {
		boolean ret = false;
		try {
			status = result.getInt("status");
			info = result.getString("info");
			if (status == 1) {
				// optString yields "" for a missing key, so absent top-level fields never fail the
				// parse.
				h_id=result.optString("h_id");
				title=result.optString("title");
				explain=result.optString("explain");
				uid=result.optString("uid");
				username=result.optString("username");
				praise=result.optString("praise");
				focus_num=result.optString("focus_num");
				upload_from=result.optString("upload_from");
				is_design=result.optString("is_design");
				useravatar=result.optString("useravatar");
				picurl=result.optString("picurl");
				picurl_small=result.optString("picurl_small");
				width_small=result.optString("width_small");
				height_small=result.optString("height_small");
				width=result.optString("width");
				height=result.optString("height");
				is_recommend = result.optString("is_recommend");
				//specific
				JSONArray s_list=result.getJSONArray("specific");
				for (int i = 0; i < s_list.length(); i++) {
					
					ArrayList<GetCaseInfoItem> al_small = new ArrayList<GetCaseInfoItem>();
					CommonConvert conv = new CommonConvert(s_list.getJSONObject(i));
					GetCaseInfoItem item = new GetCaseInfoItem();
					item.explain=conv.getString("explain");
					item.h_id=conv.getString("h_id");
					item.picurl=conv.getString("picurl");
					item.picurl_small=conv.getString("picurl_small");
					item.width_small=conv.getString("width_small");
					item.height_small=conv.getString("height_small");
					item.width=conv.getString("width");
					item.height=conv.getString("height");
				//small
					JSONArray small=conv.getJSONArray("small");
					// These URL lists grow before the small loop, while al and al_al_small grow
					// after it, so an exception inside that loop leaves the URL lists one entry
					// longer.
					al_url.add(item.picurl);//放原图相对路径
					al_url_small.add(item.picurl_small);
					for (int j = 0; j < small.length(); j++) {
						CommonConvert sub_conv = new CommonConvert(small.getJSONObject(j));
						// Sub-items receive only picurl, title, sciname, alias and pid; their
						// other fields stay null.
						GetCaseInfoItem sub_item = new GetCaseInfoItem();
						sub_item.picurl=sub_conv.getString("picurl");
						sub_item.title=sub_conv.getString("title");
						sub_item.sciname=sub_conv.getString("sciname");
						sub_item.alias=sub_conv.getString("alias");
						sub_item.pid=sub_conv.getString("pid");
						al_small.add(sub_item);
					}
					al.add(item);
					al_al_small.add(al_small);
				}
			}
			ret = true;
		} catch (Exception e) {
			status=-1;
			info=e.toString();
			BtAPP.getInstance().ReportError(TAG+"error:\n"+e.toString()+"\n"+"result:\n"+result.toString());
			com.galnovik.tools.Log.Exception(TAG,e);// e 为异常类
		}
		return ret;
	}
}
