package com.galnovik.ui.home.plant_new;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.adapter.PlantshopReAdapter;
import com.galnovik.adapter.PlantshopSearchAdapter;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetPlantByName;
import com.galnovik.designer.logic.GetPlantsOuServiceScene;
import com.galnovik.designer.logic.GetSerPlantInfoItems_new;
import com.galnovik.designer.logic.GetSerPlantInfoScene;
import com.galnovik.designer.newactivity.PlantListDetailActivity;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetPlantshopByListItems;
import com.galnovik.model.GetPlantshopRootListItem;
import com.galnovik.model.GetPlantshopRootListItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One plant and who sells it. Opened with "ID" (int, a service plant id) and "NAME" from
 * PlantActivity, or with "keyid" and "name" from the album adapters' seller links.
 * <p>
 * Tab 0 (植物): the plant's header from GetSerPlantInfo when an id is known (tapping it opens
 * PlantListDetailActivity), and the offers under that name (GetPlantByName, PlantshopSearchAdapter).
 * Tab 1 (卖家): the sellers of the name (GetPlantsOuService, PlantshopReAdapter). keyid 1 opens
 * on the sellers tab. Both lists load the next page at their end; a failed later page is the end.
 * Tapping a row dials the seller.
 */
public class PlantNewDetailActivity extends BaseActivity {

	int plantId = 0;
	String name = "";
	/** 0 = 植物, 1 = 卖家 */
	int tab = 0;

	LinearLayout shoplist_goods_back, table_linear1, table_linear2,
			detail_view_add_linear;
	ImageView table_image1, table_image2, detail_view_imageview;
	TextView shoplist_goods_name, detail_view_plantshopname,
			detail_view_sciname, detail_view_alias, my_collect_nulltext;
	ListView listView;

	PlantshopSearchAdapter goodsAdapter;
	PlantshopReAdapter sellerAdapter;
	ArrayList<GetPlantshopRootListItem> sellers = new ArrayList<GetPlantshopRootListItem>();

	int goodsPage = 1, sellerPage = 1;
	boolean goodsFinished = false, sellerFinished = false;
	boolean goodsLoaded = false, sellerLoaded = false;
	/** The plant header is shown only once GetSerPlantInfo answered. */
	boolean infoLoaded = false;

	GetSerPlantInfoScene infoScene;
	GetPlantByName goodsScene;
	GetPlantsOuServiceScene sellerScene;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plant_new_layout);
		Intent intent = getIntent();
		plantId = intent.getIntExtra("ID", 0);
		if (intent.getStringExtra("NAME") != null) {
			name = intent.getStringExtra("NAME");
		} else if (intent.getStringExtra("name") != null) {
			name = intent.getStringExtra("name");
		}
		tab = intent.getIntExtra("keyid", 0) == 1 ? 1 : 0;
		init();
		if (plantId > 0) {
			infoScene = new GetSerPlantInfoScene();
			infoScene.doSerPlantInfoScene(callBack, plantId + "");
		}
		showTab(tab);
	}

	private void init() {
		shoplist_goods_back = (LinearLayout) findViewById(R.id.shoplist_goods_back);
		shoplist_goods_back.setOnClickListener(onclick);
		shoplist_goods_name = (TextView) findViewById(R.id.shoplist_goods_name);
		shoplist_goods_name.setText(name);
		table_linear1 = (LinearLayout) findViewById(R.id.table_linear1);
		table_linear1.setOnClickListener(onclick);
		table_linear2 = (LinearLayout) findViewById(R.id.table_linear2);
		table_linear2.setOnClickListener(onclick);
		table_image1 = (ImageView) findViewById(R.id.table_image1);
		table_image2 = (ImageView) findViewById(R.id.table_image2);

		detail_view_add_linear = (LinearLayout) findViewById(R.id.detail_view_add_linear);
		detail_view_add_linear.setOnClickListener(onclick);
		detail_view_add_linear.setVisibility(View.GONE);
		detail_view_imageview = (ImageView) findViewById(R.id.detail_view_imageview);
		detail_view_plantshopname = (TextView) findViewById(R.id.detail_view_plantshopname);
		detail_view_sciname = (TextView) findViewById(R.id.detail_view_sciname);
		detail_view_alias = (TextView) findViewById(R.id.detail_view_alias);
		my_collect_nulltext = (TextView) findViewById(R.id.my_collect_nulltext);

		goodsAdapter = new PlantshopSearchAdapter(this);
		sellerAdapter = new PlantshopReAdapter(this, sellers);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// At the end of a non-empty list, the next page of the shown tab.
				if (totalItemCount > 0
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadMore();
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String phone;
				if (tab == 0) {
					phone = goodsAdapter.items.get(position).phone;
				} else {
					phone = sellers.get(position).phone;
				}
				callSeller(phone);
			}
		});
	}

	/** Shows one tab; its first page is requested the first time it is shown. */
	private void showTab(int index) {
		tab = index;
		table_image1.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
		table_image2.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
		detail_view_add_linear.setVisibility(index == 0 && infoLoaded ? View.VISIBLE
				: View.GONE);
		my_collect_nulltext.setVisibility(View.GONE);
		if (index == 0) {
			listView.setAdapter(goodsAdapter);
			if (!goodsLoaded) {
				goodsLoaded = true;
				loadGoods();
			} else if (goodsAdapter.getCount() == 0) {
				my_collect_nulltext.setVisibility(View.VISIBLE);
			}
		} else {
			listView.setAdapter(sellerAdapter);
			if (!sellerLoaded) {
				sellerLoaded = true;
				loadSellers();
			} else if (sellers.size() == 0) {
				my_collect_nulltext.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadGoods() {
		if (goodsScene == null) {
			ShowRunning();
			goodsScene = new GetPlantByName();
			goodsScene.doScene(callBack, name, goodsPage);
		}
	}

	private void loadSellers() {
		if (sellerScene == null) {
			ShowRunning();
			sellerScene = new GetPlantsOuServiceScene();
			sellerScene.doPlantsOuService(callBack, sellerPage, 0, "", "", "",
					"", name);
		}
	}

	private void loadMore() {
		if (tab == 0 && !goodsFinished && goodsScene == null
				&& goodsAdapter.getCount() > 0) {
			goodsPage++;
			loadGoods();
		} else if (tab == 1 && !sellerFinished && sellerScene == null
				&& sellers.size() > 0) {
			sellerPage++;
			loadSellers();
		}
	}

	private void callSeller(String phone) {
		if (phone == null || phone.trim().length() == 0) {
			Alert_Toast("暂无此联系方式");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ phone.trim()));
		startActivity(intent);
	}

	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shoplist_goods_back:
				finish();
				break;
			case R.id.table_linear1:
				showTab(0);
				break;
			case R.id.table_linear2:
				showTab(1);
				break;
			case R.id.detail_view_add_linear:// 植物详情
				Intent intent = new Intent(PlantNewDetailActivity.this,
						PlantListDetailActivity.class);
				intent.putExtra("pid", plantId + "");
				startActivity(intent);
				break;
			}
		}
	};

	OnSceneCallBack callBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			if (netScene instanceof GetSerPlantInfoScene) {
				infoScene = null;
				GetSerPlantInfoItems_new info = (GetSerPlantInfoItems_new) data;
				infoLoaded = true;
				detail_view_plantshopname.setText(info.title);
				detail_view_sciname.setText(info.sciname);
				detail_view_alias.setText(info.alias);
				if (info.picurl != null && info.picurl.length() > 0) {
					ImageLoader.getInstance().displayImage(info.picurl,
							detail_view_imageview,
							ImageManager.getInstance().GetDefaultDisplayImageOptions());
				}
				if (name.length() == 0 && info.title != null) {
					name = info.title;
					shoplist_goods_name.setText(name);
				}
				if (tab == 0) {
					detail_view_add_linear.setVisibility(View.VISIBLE);
				}
			} else if (netScene instanceof GetPlantByName) {
				HideProgress();
				goodsScene = null;
				GetPlantshopByListItems items = (GetPlantshopByListItems) data;
				if (items.items.size() == 0) {
					goodsFinished = true;
				}
				goodsAdapter.AddItems(items.items);
				if (tab == 0) {
					my_collect_nulltext.setVisibility(goodsAdapter.getCount() == 0 ? View.VISIBLE
							: View.GONE);
				}
			} else if (netScene instanceof GetPlantsOuServiceScene) {
				HideProgress();
				sellerScene = null;
				GetPlantshopRootListItems items = (GetPlantshopRootListItems) data;
				if (items.items.size() == 0) {
					sellerFinished = true;
				}
				sellers.addAll(items.items);
				sellerAdapter.notifyDataSetChanged();
				if (tab == 1) {
					my_collect_nulltext.setVisibility(sellers.size() == 0 ? View.VISIBLE
							: View.GONE);
				}
			}
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			if (netScene instanceof GetSerPlantInfoScene) {
				// Without the header the lists still show.
				infoScene = null;
				return;
			}
			HideProgress();
			if (netScene instanceof GetPlantByName) {
				goodsScene = null;
				// A failed first page means nothing found; a later one is the last page.
				goodsFinished = true;
				if (goodsPage > 1) {
					goodsPage--;
				} else if (tab == 0) {
					my_collect_nulltext.setVisibility(View.VISIBLE);
					Alert_Toast(GetErrorInfo(status, info));
				}
			} else if (netScene instanceof GetPlantsOuServiceScene) {
				sellerScene = null;
				sellerFinished = true;
				if (sellerPage > 1) {
					sellerPage--;
				} else if (tab == 1) {
					my_collect_nulltext.setVisibility(View.VISIBLE);
					Alert_Toast(GetErrorInfo(status, info));
				}
			}
		}
	};
}
