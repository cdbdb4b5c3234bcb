package com.galnovik.model;

import com.galnovik.designer.BtAPP;
import com.galnovik.tools.CommonConvert;
import com.galnovik.tools.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*{
    "status": 1,
    "info": "信息获取成功!",
    "data": [
        {
            "uid": "1",
            "username": "...",
            "shopid": "1",
            "userpic": "upload/201403/05/201403051425055290.jpg",
            "credit": "10",
            "id": "11",/树根id
            "title": "树根测试",/标题
            "price": "300",/价格
            "unitprice": "元",/
            "height": "3.0",/3.0米
            "punta": "3.0",/3.0米
            "location": "",/位置
            "trunk": "12",/分枝
            "num": "1",/数量
            "diameter": "200",/蓬径
            "ground": "200",/地径
            "url": "upload/201406/10/201406101137317126.jpg",缩略图
            "des": "测试",/描述
            "pstatus": "1",/服务方式//1自提
            "category": "树根",/植物种类
            "phone": "..."/用户手机号
        },
        {
            "uid": "1",
            "username": "...",
            "shopid": "1",
            "userpic": "upload/201403/05/201403051425055290.jpg",
            "credit": "10",
            "id": "10",/树根id
            "title": "树根1",/标题
            "price": "3000",/价格
            "unitprice": "60",
            "height": "3.0",
            "punta": "3.0",
            "location": "成都",
            "trunk": "3",
            "num": "2",
            "diameter": "300",
            "ground": "200",
            "url": "upload/201403/24/201403241637/树根/树根.jpg",
            "des": "阿萨德噶",
            "pstatus": "1",
            "category": "树根",
            "phone": "..."
        }
    ]
}
 * */

public class GetPlantshopRootListItems extends BaseJsonItem {

	/**
	 * This tag differs from the class name, so search reports and logs by this string.
	 */
	public static final String TAG = "GetPlantRootshopList";

	/**
	 * Entries are appended and never cleared, so repeated calls on one instance accumulate.
	 */
	public ArrayList<GetPlantshopRootListItem> items = new ArrayList<GetPlantshopRootListItem>();
	/**
	 * Holds the most recently parsed entry, which is also the last element of items.
	 */
	GetPlantshopRootListItem item;
	@Override
	public boolean CreateFromJson(JSONObject json) {
		boolean flag = false;
		try {
			flag = true;
			this.status = json.getInt("status");
			this.info = json.getString("info");
			if (this.status == 1) {
				// With status 1 the data key is required; if it is missing the parse throws and
				// returns false.
				JSONArray mJsonArray = json.getJSONArray("data");
				int size = mJsonArray.length();
				for (int i = 0; i < size; i++) {
					item = new GetPlantshopRootListItem();
					JSONObject mjson = mJsonArray.getJSONObject(i);
					CommonConvert mCccc = new CommonConvert(mjson);
					// uid, shopid, id and pstatus are quoted strings in the sample and go through
					// CommonConvert.getInt.
					item.uid = mCccc.getInt("uid");
					item.username = mCccc.getString("username");
					item.shopid = mCccc.getInt("shopid");
					item.userpic = mCccc.getString("userpic");
					item.credit = mCccc.getString("credit");
					item.id = mCccc.getInt("id");
					item.title = mCccc.getString("title");
					item.price = mCccc.getString("price");
					item.unitprice = mCccc.getString("unitprice");
					item.height = mCccc.getString("height");
					item.punta = mCccc.getString("punta");
					item.location = mCccc.getString("location");
					item.trunk = mCccc.getString("trunk");
					item.num = mCccc.getString("num");
					// The JSON key diameter fills plantdiameter, and ground fills plantground. des
					// fills desc, and category fills sort.
					item.plantdiameter = mCccc.getString("diameter");
					item.plantground = mCccc.getString("ground");
					item.url = mCccc.getString("url");
					item.desc = mCccc.getString("des");
					item.pstatus = mCccc.getInt("pstatus");
					item.sort = mCccc.getString("category");
					item.phone = mCccc.getString("phone");
					items.add(item);
				}
			}
		} catch (Exception e) {
			flag = false;
			this.status = -1;
			this.info = e.toString();
			BtAPP.getInstance().ReportError(
					TAG + "error:\n" + e.toString() + "\nresult:\n"
							+ json.toString());
			Log.Exception(TAG, e);
		}
		return flag;
	}

}
