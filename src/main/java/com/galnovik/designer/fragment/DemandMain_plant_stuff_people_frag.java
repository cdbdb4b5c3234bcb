/*
 * Shows a paged, pull-to-refresh list of demand posts, filtered by type, area and one of two
 * sides, and lets the user switch side, pick a city, open a post or start publishing one.
 * onCreateView inflates the layout once and reuses it; init wires the views and starts the first
 * load through onupdate. Each load creates a GetAllNeedsScene whose result returns to OnSuccess or
 * OnFailed. While getNeedsScene is non-null a request is running, and scroll paging is blocked.
 * isneedClean and isfresh decide whether results replace or extend the adapter's rows, and
 * isfinished blocks clicks while a load runs.
 */
package com.galnovik.designer.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.DemandListAdapter;
import com.galnovik.designer.DemandAddActivity;
import com.galnovik.designer.DemandDetailActivity;
import com.galnovik.designer.DemandPublishActivity;
import com.galnovik.designer.DemandmainActivity;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.fragment.citycontact.CityContactActivity;
import com.galnovik.designer.logic.GetAllNeedsScene;
import com.galnovik.model.GetAllNeedsItem;
import com.galnovik.model.GetAllNeedsItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.uikit.RefreshableView;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class DemandMain_plant_stuff_people_frag extends Fragment implements OnSceneCallBack
{

	View rootView;
	/**
	 * Host activity, used for the progress indicator and toasts. It comes from the constructor, or
	 * from getActivity when the fragment is recreated through the no-argument constructor.
	 */
	DemandmainActivity this_root;

	Button information_seed_bt_place;
	Button information_seed_bt_g;
	Button information_seed_bt_q;
	LinearLayout information_add_linear;

	ListView information_demand_list;
	DemandListAdapter adapter;

	String frag_type = "all";
	String frag_area = "all";
	String frag_cye = "all";
	/**
	 * Collects the rows of every successful page through addAll; the list itself is fed through
	 * the adapter.
	 */
	ArrayList<GetAllNeedsItem> item = new ArrayList<GetAllNeedsItem>();
	/**
	 * Non-null while a request is running. Both callbacks set it back to null, which lets the next
	 * page load.
	 */
	GetAllNeedsScene getNeedsScene;
	int pageIndex = 1;
	/**
	 * A page with fewer rows than this is taken as the last one.
	 */
	final int PASE_SIZE = 20;
	final int Request_code = 1;
	final int Result_code = 2;
	/**
	 * True makes OnSuccess replace the adapter's rows; false makes it append them.
	 */
	boolean isneedClean;
	boolean isfresh = false;
	/**
	 * True only after a full page arrives, which permits loading the next page on scroll.
	 */
	boolean isfresh_bottom;
	boolean isfrist = false;
	/**
	 * False while a load runs; clicks on the buttons, list rows and popup items are ignored until
	 * it is true again.
	 */
	boolean isfinished;

	GetAllNeedsItems items;
	GetAllNeedsItem additem;

	String current_userid;
	String current_username;
	String current_userimage;

	Intent intent;

	RefreshableView refreshView;
	TextView downTextView;
	LinearLayout bottomView;
	View listFootView;

	public DemandMain_plant_stuff_people_frag()
	{
	}

	public DemandMain_plant_stuff_people_frag(DemandmainActivity this_root)
	{
		this.this_root = this_root;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// 判断activity是否为空
		if (this_root == null)
		{
			// On recreation the host is taken from the attached activity, and paging starts over
			// in replace mode.
			this_root = (DemandmainActivity) getActivity();
			isneedClean = true;
			isfresh_bottom = false;
		}

		// 初始化
		Bundle bundle = getArguments();
		// The arguments must be set, or getString throws. frag_type and frag_cye must also be
		// non-null, because init calls equals on them.
		frag_type = bundle.getString("frag_type");
		frag_area = bundle.getString("frag_area");
		frag_cye = bundle.getString("frag_cye");

		// 加载
		if (rootView == null)
		{
			System.out.println("rootView == null");
			isfrist = true;
			rootView = inflater.inflate(R.layout.information_frag_seedl01, null);
			this_root.ShowRunning();
			// This is true on every first inflation, so init runs exactly once per kept rootView.
			if (isfrist)
			{
				init();
				isfrist = false;
			}
		}

		// A reused rootView may still be attached to an earlier container. Detaching it lets the
		// framework add it again without an already-has-parent error.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null)
		{
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

	}

	private void init()
	{
		System.out.println("init");
		information_seed_bt_place = (Button) rootView.findViewById(R.id.information_seed_bt_place);
		information_seed_bt_g = (Button) rootView.findViewById(R.id.information_seed_bt_g);
		information_seed_bt_q = (Button) rootView.findViewById(R.id.information_seed_bt_q);
		information_add_linear = (LinearLayout) rootView.findViewById(R.id.information_add_linear);

		information_demand_list = (ListView) rootView.findViewById(R.id.information_demand_list);

		listFootView = this_root.getLayoutInflater().inflate(R.layout.bottom_progress, null);
		bottomView = (LinearLayout) listFootView.findViewById(R.id.bottom_addview);
		bottomView.setVisibility(View.VISIBLE);

		refreshView = (RefreshableView) rootView.findViewById(R.id.need_listview_refreshView);
		System.out.println("this.getActivity()." + getActivity());
		System.out.println("refreshView" + refreshView);

		refreshView.setlisttype("getRefresh_time_demand");

		downTextView = (TextView) refreshView.findViewById(R.id.refresh_time);

		refreshView.setRefreshListener(new RefreshableView.RefreshListener()
		{
			@Override
			public void onRefresh(RefreshableView view)
			{
				onupdate();
			}
		});

		// 设置监听
		information_seed_bt_place.setOnClickListener(onclick);
		information_seed_bt_g.setOnClickListener(onclick);
		information_seed_bt_q.setOnClickListener(onclick);
		information_add_linear.setOnClickListener(onclick);

		// 人工对应按钮文字
		if (frag_type.equals("人工"))
		{
			// Example: a host value of 供应 maps to 求职, while 求购 maps to 招聘.
			information_seed_bt_g.setText("求职");
			information_seed_bt_q.setText("招聘");
			// 人工 needs are 求职 or 招聘, also when the host asks for its 供应/求购 side
			frag_cye = frag_cye.equals("求购") || frag_cye.equals("招聘") ? "招聘" : "求职";
		}

		// 供应求职或求购招聘
		if (frag_cye.equals("供应") || frag_cye.equals("求职"))
		{
			gongy();
		} else if (frag_cye.equals("求购") || frag_cye.equals("招聘"))
		{
			qiugou();
		}

		// An empty or "all" area shows the generic 地区 label instead of a city name.
		if (frag_area.equals("") || frag_area.equals("all"))
		{
			information_seed_bt_place.setText("地区");
		} else
		{
			information_seed_bt_place.setText(frag_area);
		}
		// 设置加载完成标志true
		isfinished = true;

		adapter = new DemandListAdapter(getActivity());

		// The footer is added before setAdapter, which older ListView versions require.
		information_demand_list.addFooterView(listFootView); // 添加底部view
		information_demand_list.setOnItemClickListener(onItemclick);
		information_demand_list.setOnScrollListener(onscroll);
		information_demand_list.setAdapter(adapter);

		onupdate();
	}

	AdapterView.OnItemClickListener onItemclick = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The footer row's position equals the adapter count, so taps on it are skipped.
			if (isfinished && position < adapter.getCount())
			{
				intent = new Intent(getActivity(), DemandDetailActivity.class);
				intent.putExtra("ID", adapter.items.get(position).id);
				// Started from the activity, so the result goes to the activity's
				// onActivityResult, not this fragment's.
				getActivity().startActivityForResult(intent, 822);
			}
		}
	};

	private void getUserInfo()
	{
		current_userid = AccountManager.getInstance().getUserid();
		current_username = AccountManager.getInstance().getUsername();
		current_userimage = AccountManager.getInstance().getUserImage();
	}

	AbsListView.OnScrollListener onscroll = new AbsListView.OnScrollListener()
	{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			// Paging needs an idle list, a full last page and no request running. For example, 5 +
			// 16 visible = 21 total (20 rows plus the footer) means the bottom is showing.
			if (isfinished && isfresh_bottom && getNeedsScene == null)
			{
				if (firstVisibleItem + visibleItemCount == totalItemCount)
				{
					isneedClean = false;
					DoListLoad();
				}
			}
		}
	};

	/**
	 * 加载下一页需求
	 */
	private void DoListLoad()
	{
		if (getNeedsScene == null)
		{
			// The page number advances before the request is sent.
			pageIndex++;
			ListViewLoad(pageIndex);
		}
	}

	View.OnClickListener onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if (isfinished)
			{
				switch (v.getId())
				{
				case R.id.information_seed_bt_place:
					// The city picker opens only when the shared city list is non-empty and the
					// shared flag allows it. Clearing the flag stops a second tap from opening it
					// again.
					if (DemandmainActivity.city_demand != null && DemandmainActivity.city_demand.length != 0)
					{
						if (DemandmainActivity.DemandmainActivity_isdiqu)
						{
							DemandmainActivity.DemandmainActivity_isdiqu = false;

							intent = new Intent(getActivity(), CityContactActivity.class);
							intent.putExtra("frag_type", frag_type);
							intent.putExtra("frag_area", frag_area);
							intent.putExtra("frag_cye", frag_cye);
							intent.putExtra("city_demand", "city_demand");
							getActivity().startActivityForResult(intent, Request_code);
						}

					}
					break;
				case R.id.information_seed_bt_g:
					// Switching side restyles the buttons, resets to page 1 and loads at once,
					// using the button's label as the side filter.
					gongy();
					gongydoScene();
					break;
				case R.id.information_seed_bt_q:
					qiugou();
					qiugoudoSence();
					break;
				case R.id.information_add_linear:
					publish();
					break;
				default:
					break;
				}
			}
		}
	};

	DemandAddActivity menuWindow;

	/**
	 * 发布需求点击事件
	 */
	private void publish()
	{
		getUserInfo();
		// A logged-in user is one with a non-empty user id; anyone else is sent to the login
		// screen.
		if (current_userid != null && current_userid.length() > 0)
		{
			menuWindow = new DemandAddActivity(getActivity(), itemsOnClick);
			// The popup is anchored to a view in the host activity's layout, not in this
			// fragment's view.
			menuWindow.showAtLocation((View) getActivity().findViewById(R.id.demand_frag_main_rela), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else
		{
			intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivity(intent);
		}

	}

	private void gongy()
	{
		information_seed_bt_g.setTextColor(Color.WHITE);
		information_seed_bt_g.setBackgroundResource(R.color.TOP_background);
		information_seed_bt_q.setTextColor(Color.parseColor("#999999"));
		information_seed_bt_q.setBackgroundResource(R.color.white2);
		isfresh_bottom = false;
		isfinished = false;
		isneedClean = true;
		isfresh = false;
		pageIndex = 1;
	}

	private void gongydoScene()
	{
		// The side filter becomes the button text, so for 人工 it is 求职.
		frag_cye = information_seed_bt_g.getText().toString();
		this_root.ShowRunning();
		getNeedsScene = new GetAllNeedsScene();
		getNeedsScene.doNeedScene(this, frag_type, frag_area, frag_cye, pageIndex);
	}

	private void qiugou()
	{
		information_seed_bt_q.setTextColor(Color.WHITE);
		information_seed_bt_q.setBackgroundResource(R.color.TOP_background);
		information_seed_bt_g.setTextColor(Color.parseColor("#999999"));
		information_seed_bt_g.setBackgroundResource(R.color.white2);
		isfinished = false;
		isfresh_bottom = false;
		isneedClean = true;
		isfresh = false;
		pageIndex = 1;
	}

	private void qiugoudoSence()
	{
		frag_cye = information_seed_bt_q.getText().toString();
		this_root.ShowRunning();
		getNeedsScene = new GetAllNeedsScene();
		getNeedsScene.doNeedScene(this, frag_type, frag_area, frag_cye, pageIndex);
	}

	/**
	 * 按页加载需求列表
	 */

	private void ListViewLoad(int page)
	{
		isfinished = false;
		getNeedsScene = new GetAllNeedsScene();
		getNeedsScene.doNeedScene(this, frag_type, frag_area, frag_cye, page);

		// This refresh runs right after the request is sent, before any data arrives.
		adapter.notifyDataSetChanged();
		information_demand_list.invalidate();
		Log.e("zcc0001", frag_area + "");
	}

	private void doFreshLoad()
	{
		// With isfresh set, OnSuccess clears the adapter before adding the new rows.
		isfresh = true;
		isfinished = false;
		pageIndex = 1;
		getNeedsScene = new GetAllNeedsScene();
		getNeedsScene.doNeedScene(this, frag_type, frag_area, frag_cye, pageIndex);
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene)
	{
		// A failure keeps the current rows and re-enables clicks and paging.
		this_root.HideProgress();
		isfinished = true;
		refreshView.finishRefresh();
		getNeedsScene = null;
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene)
	{

		// The refresh time is stored in seconds.
		AccountManager.getInstance().setRefresh_time_demand(System.currentTimeMillis() / 1000);
		refreshView.finishRefresh();

		bottomView.setVisibility(View.GONE);

		this_root.HideProgress();
		if (isfresh)
		{
			adapter.ClearItems(); //防止重复多加载
			isfresh = false;
		}
		items = (GetAllNeedsItems) data;
		item.addAll(items.items);
		// Example: 20 rows keep scroll paging on; 7 rows end paging with the all-loaded toast; 0
		// rows show the no-info toast and return early.
		if (items.items.size() < PASE_SIZE)
		{ //if < PASE_SIZE 全部加载完成 设置bottom gone
			isfresh_bottom = false;
			if (items.items.size() == 0)
			{ // =0 暂无此类信息 不必滚动
				bottomView.setVisibility(View.GONE);
				if(getActivity() != null){
					this_root.Alert_Toast("暂无此类别信息");
					isfinished = true;
				}
				// No rows of this kind: the rows of the previous filter go.
				if (isneedClean)
				{
					adapter.ClearItems();
				}
				adapter.notifyDataSetChanged();
				getNeedsScene = null;
				return;
			}
			bottomView.setVisibility(View.GONE);
			if(getActivity() != null){
				this_root.Alert_Toast("全部加载完毕！");
			}
		}else{
			isfresh_bottom = true;
			bottomView.setVisibility(View.VISIBLE);
		}

		// Replace mode clears the rows, adds the new page and scrolls back to the top. Append mode
		// adds the page below the existing rows.
		if (isneedClean)
		{
			adapter.ClearItems();
			adapter.AddItems(items.items);

			adapter.notifyDataSetChanged();
			information_demand_list.setSelection(0);	//listview自动返回顶部
		} else
		{
			adapter.AddItems(items.items);
		}
		isfinished = true;
		getNeedsScene = null;
	}

	/**
	 * 下拉刷新的数据
	 */
	public void onupdate()
	{
		// Pull-to-refresh and the first load both reload page 1 and replace the list.
		isneedClean = true;
		doFreshLoad();
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			if (isfinished)
			{
				menuWindow.dismiss();
				switch (v.getId())
				{
				case R.id.demand_plant_linear:
					intent = new Intent(getActivity(), DemandPublishActivity.class);
					intent.putExtra("cateType", 0);
					getActivity().startActivityForResult(intent, 821);
					break;
				case R.id.demand_stuff_linear:
					intent = new Intent(getActivity(), DemandPublishActivity.class);
					intent.putExtra("cateType", 1);
					getActivity().startActivityForResult(intent, 822);
					break;
				case R.id.demand_job_linear:
					intent = new Intent(getActivity(), DemandPublishActivity.class);
					intent.putExtra("cateType", 2);
					getActivity().startActivityForResult(intent, 823);
					break;
				default:
					break;
				}
			}
		}

	};

}
