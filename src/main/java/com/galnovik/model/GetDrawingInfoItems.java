/*
 * Parses a floor-plan detail response into InfoItem plus one GetDrawingInfoItem_sign_all per image
 * in picItem. Header fields come from the top-level object. Then, only when status is 1, each
 * picarray entry yields an image URL and its list of markers from the small array. Any exception
 * sets status to -1, stores the exception text in info, reports the raw JSON and returns false.
 * Images added before the failure stay in picItem.
 */
package com.galnovik.model;

import android.util.Log;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDrawingInfoItems extends BaseJsonItem
{
	public static final String TAG = "GetDrawingInfoItems";
	public GetDrawingInfoItem InfoItem = new GetDrawingInfoItem();
	/**
	 * Created once with the object, so each successful call appends to it; parsing twice keeps the
	 * first call's images ahead of the second's.
	 */
	public ArrayList<GetDrawingInfoItem_sign_all> picItem = new ArrayList<GetDrawingInfoItem_sign_all>();

	@Override
	public boolean CreateFromJson(JSONObject jsonResult_from_init)
	{
		{
			try
			{
				this.status = jsonResult_from_init.getInt("status");

				this.info = jsonResult_from_init.getString("info");

				// Header fields are read before the status check, so they are read even for a
				// status other than 1.
				CommonConvert json = new CommonConvert(jsonResult_from_init);

				InfoItem.uid = json.getInt("uid");
				InfoItem.username = json.getString("username");
				InfoItem.h_id = json.getString("h_id");
				InfoItem.title = json.getString("title");
				InfoItem.explain = json.getString("explain");
				InfoItem.url = json.getString("url");
				InfoItem.reply = json.getInt("reply");
				InfoItem.focus_num = json.getInt("focus_num");
				InfoItem.praise = json.getInt("praise");
				InfoItem.title = json.getString("title");
				InfoItem.views = json.getString("views");
				InfoItem.caseid = json.getString("caseid");
				InfoItem.style = json.getString("style");
				InfoItem.style_name = json.getString("style_name");
				InfoItem.case_name = json.getString("case_name");
				InfoItem.design_from = json.getString("design_from");
				InfoItem.construction = json.getString("construction");
				InfoItem.design_mobile = json.getString("design_mobile");
				InfoItem.construction_mobile = json
						.getString("construction_mobile");
				InfoItem.on_time = json.getString("on_time");

				if (status == 1)
				{
					// getJSONArray throws when picarray is missing, which sends control to the
					// catch and sets status to -1.
					JSONArray array = jsonResult_from_init
							.getJSONArray("picarray");
					int arrayLength = array.length();

					for (int i = 0; i < arrayLength; i++)
					{

						GetDrawingInfoItem_sign_all obj = new GetDrawingInfoItem_sign_all();

						JSONObject subJson = array.getJSONObject(i);
						CommonConvert subdata = new CommonConvert(subJson);

						String URL_img = subdata.getString("url");

						// An empty small array leaves al null rather than an empty list, so
						// readers must check for null before looping.
						if (subdata.getJSONArray("small").length() == 0)
						{
							obj.URL_img = URL_img;
							obj.al = null;
						}
						else
						{

							JSONArray subArray = subdata
									.getJSONArray("small");
							int subArrayLength = subArray.length();

							ArrayList<GetDrawingInfoItem_sign> subArrayList = new ArrayList<GetDrawingInfoItem_sign>();

							for (int j = 0; j < subArrayLength; j++)
							{
								GetDrawingInfoItem_sign obj_sign = new GetDrawingInfoItem_sign();

								JSONObject subJson_sign = subArray
										.getJSONObject(j);
								CommonConvert subdata_sign = new CommonConvert(
										subJson_sign);

								// Each marker gives two double coordinates and an integer s_id,
								// copied into one GetDrawingInfoItem_sign.
								double x_axis = subdata_sign
										.getDouble("x_axis");
								double y_axis = subdata_sign
										.getDouble("y_axis");
								int s_id = subdata_sign.getInt("s_id");

								obj_sign.x_axis = x_axis;
								obj_sign.y_axis = y_axis;
								obj_sign.s_id = s_id;

								subArrayList.add(obj_sign);
							}

							obj.al = subArrayList;
							obj.URL_img = URL_img;
						}
						picItem.add(obj);

						ArrayList<GetDrawingInfoItem_sign> al = obj.al;

					}
				}

			}
			catch (Exception e)
			{
				this.status = -1;

				this.info = e.toString();

				BtAPP.getInstance();
				BtAPP.ReportError(TAG + "error:" + "\n" + e.toString() + "\n"
						+ "result:" + "\n" + jsonResult_from_init.toString());

				// This class logs through android.util.Log with the exception text instead of the
				// tools Log.
				Log.e(TAG, e + "");

				return false;
			}

			return true;
		}
	}

}
