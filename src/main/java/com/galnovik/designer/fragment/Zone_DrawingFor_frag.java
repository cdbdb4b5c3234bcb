/*
 * Shows the drawings published in one user's space as a paged waterfall, with pull-to-refresh and
 * load-more when scrolled to the bottom. onCreate reads userid and original from the arguments,
 * and init binds the views, registers this fragment as pin factory and listener, then requests
 * page 1 through GetPublishDrawingList_Zone. OnSuccess appends each returned item to the waterfall
 * and uses PAGE_SIZE to judge whether more pages follow; OnFailed shows a retry prompt. pageIndex
 * and isneedDoScene are shared by the scroll listener, the refresh listener and both callbacks.
 */
package com.galnovik.designer.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.MyInfoActivity;
import com.galnovik.designer.MyZoneActivity;
import com.galnovik.designer.R;
import com.galnovik.model.WaterFallItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;
import com.galnovik.tools.Util;
import com.galnovik.ui.my.logic.GetDrawing_forzones;
import com.galnovik.ui.my.logic.GetPublishDrawingList_Zone;
import com.galnovik.uikit.RefreshableView;
import com.galnovik.uikit.waterfall.DrawingFlowView;
import com.galnovik.uikit.waterfall.IPinViewFactory;
import com.galnovik.uikit.waterfall.LazyScrollView;
import com.galnovik.uikit.waterfall.WaterfallView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Zone_DrawingFor_frag extends Fragment implements IPinViewFactory, DrawingFlowView.IOnPinClick, OnSceneCallBack{
	View rootView;
	WaterfallView drawingWaterFall;
	LinearLayout bottomView;
	LazyScrollView scrollView;
	ArrayList<WaterFallItem> al = new ArrayList<WaterFallItem>();
	WaterFallItem al_item = new WaterFallItem();
	Intent intent;
	int pageIndex = 1;
	/**
	 * A reply with fewer items than this is treated as the last page.
	 */
	final int PAGE_SIZE = 20;
	/**
	 * Allows onBottom to request another page; an empty reply clears it, and a refresh sets it
	 * again.
	 */
	private boolean isneedDoScene = true;
	/**
	 * Stays true until some page returns items, so the drawing_frag_zanwu text appears only when
	 * the space has never shown a drawing.
	 */
	private boolean isfirstin = true;
	LinearLayout drawing_zone_waterfall_add_btn;
	TextView drawing_frag_zanwu;
	ProgressBar progressBar;
	LinearLayout promptLayout;
	ImageView promptRefresh;
	TextView promptText;
	String current_userid, current_username, current_userimage;
	GetPublishDrawingList_Zone dozoneScene;
	private String original;
	private String userid;
	boolean ismyzone=true;
	public Zone_DrawingFor_frag() {
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle=getArguments();
		// original is later compared with "0" in init, so this argument has to be present.
		original=bundle.getString("original");
		userid=bundle.getString("userid");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.drawing_for_frament_layout,null);
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e("", "onActivityCreated1");
		init();
	}


	private void init() {
		promptLayout = (LinearLayout) rootView.findViewById(R.id.prompt_linear);
		progressBar = (ProgressBar) rootView.findViewById(R.id.prompt_progress);
		promptText = (TextView) rootView.findViewById(R.id.prompt_text);
		promptRefresh = (ImageView) rootView.findViewById(R.id.prompt_refresh);
		drawing_frag_zanwu=(TextView)rootView.findViewById(R.id.drawing_frag_zanwu);
		drawing_zone_waterfall_add_btn = (LinearLayout) rootView.findViewById(R.id.drawing_zone_waterfall_add_btn);
		drawing_zone_waterfall_add_btn.setVisibility(View.GONE);
		drawing_zone_waterfall_add_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button acts only for viewers who are not signed in, sending them to
				// LoginActivity; a tap from a signed-in viewer does nothing.
				if (AccountManager.getInstance().getUserid() == null
						|| AccountManager.getInstance().getUserid().length() <= 0) {
					intent = new Intent(getActivity(), LoginActivity.class);
					getActivity().startActivity(intent);
				}

			}
		});
		if(original.equals("0")){
			drawing_zone_waterfall_add_btn.setVisibility(View.GONE);
		}
		refreshView = (RefreshableView) rootView.findViewById(R.id.drawing_zone_waterfall_refreshView);
		refreshView.setlisttype("getRefresh_time_zonedrawing");
		downTextView = (TextView)refreshView.findViewById(R.id.refresh_time);
		bottomView = (LinearLayout) rootView.findViewById(R.id.bottom_addview);
		drawingWaterFall = (WaterfallView) rootView.findViewById(R.id.drawing_zone_waterfall);
		// Init has to run before any AddView call, and setting the factory makes the waterfall ask
		// GetNewPin for each pin view.
		drawingWaterFall.Init(getActivity(), WaterfallView.FlowStyle.DRAWING);
		drawingWaterFall.setmPinViewFactory(this);
		scrollView = (LazyScrollView) rootView.findViewById(R.id.drawing_zone_waterfall_scrollview);
		scrollView.getView();
		scrollView.setOnScrollListener(scrollListener);
		refreshView.setRefreshListener(refreshListen);
		bottomView.setVisibility(View.GONE);
		doLoad();
	}

	private void getUserInfo() {
		current_userid = AccountManager.getInstance().getUserid();
		current_username = AccountManager.getInstance().getUsername();
		current_userimage = AccountManager.getInstance().getUserImage();
	}

	private void publish() {
		getUserInfo();
		if (current_userid != null && current_userid.length() > 0) {
			if (Util.IsEmpty(AccountManager.getInstance().getUserlocation())
					|| Util.IsEmpty(AccountManager.getInstance().getPhone())) {

				if (getActivity() != null) {
					Toast.makeText(getActivity(),
							R.string.FILL_YOURSELF_PLANT_DATA,
							Toast.LENGTH_SHORT).show();
				}
				intent = new Intent(getActivity(), MyInfoActivity.class);
				getActivity().startActivity(intent);
			}
		} else {
			intent = new Intent(getActivity(), LoginActivity.class);
			getActivity().startActivity(intent);
		}
	}

	public void hideProgress() {
		if (promptLayout.isShown())
			promptLayout.setVisibility(View.GONE);
	}

	public void showProgress() {
		if (!promptLayout.isShown())
			promptLayout.setVisibility(View.VISIBLE);
	}


	RefreshableView refreshView;
	private TextView downTextView;
	// 刷新
	RefreshableView.RefreshListener refreshListen = new RefreshableView.RefreshListener() {

		@Override
		public void onRefresh(RefreshableView view) {
			// A refresh resets to page 1, clears the existing pins and re-enables paging before it
			// asks again, so the reply rebuilds the waterfall from scratch.
			pageIndex = 1;
			drawingWaterFall.ClearPins();
			isneedDoScene = true;
			doLoad();
		}
	};
	LazyScrollView.OnScrollListener scrollListener = new LazyScrollView.OnScrollListener() {
		@Override
		public void onTop() {
			Log.d("LazyScroll", "Scroll to top");
		}

		@Override
		public void onScroll() {
		}

		@Override
		public void onBottom() {
			// The page number goes up before the request; if that page comes back empty, OnSuccess
			// lowers it again and clears isneedDoScene, so a later bottom scroll sends nothing
			// until the next refresh.
			if (isneedDoScene) {
				pageIndex++;
				DoListEndLoad();
			}
		}

		@Override
		public void onAutoScroll(int l, int t, int oldl, int oldt) {
			// Passes the visible vertical range to the waterfall: with t=400 and a scroll view
			// 1200 high, the range is 400 to 1600.
			int scroll_height = scrollView.getMeasuredHeight();
			drawingWaterFall.OnScroll(t, t + scroll_height);
		}
	};

	@Override
	public void OnPinClick(Object data) {
		// data is the WaterFallItem that was given to AddView; its ID is opened in
		// PictureViewActivity_sign with the flag "DRAWING".
		WaterFallItem drawing = (WaterFallItem) data;
		intent = new Intent(getActivity(), PictureViewActivity_sign.class);
		intent.putExtra("ID", drawing.ID);
		intent.putExtra("Flag","DRAWING");
		startActivity(intent);
	}

	@Override
	public View GetNewPin() {
		// Each call creates a fresh DrawingFlowView and routes its clicks back to OnPinClick.
		DrawingFlowView item = new DrawingFlowView(getActivity(), true);
		item.SetOnPinClick(this);
		return item;
	}

	private void doLoad() {
		dozoneScene=new GetPublishDrawingList_Zone();
		dozoneScene.doScene(Zone_DrawingFor_frag.this, userid, pageIndex, original);
	}

	/**
	 * Sends the same request as doLoad; the only difference is that onBottom has already raised
	 * pageIndex.
	 */
	private void DoListEndLoad() {
		dozoneScene=new GetPublishDrawingList_Zone();
		dozoneScene.doScene(Zone_DrawingFor_frag.this, userid, pageIndex, original);
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// The shared flag is set true after both failure and success.
		MyZoneActivity.Zone_isclick=true;
		dozoneScene = null;
		// Ends the pull-to-refresh state so the header does not keep spinning after an error.
		refreshView.finishRefresh();
		if (!promptLayout.isShown())
			promptLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		promptText.setText(R.string.NET_ERROR_TEXT);
		promptRefresh.setVisibility(View.VISIBLE);
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		// The refresh time is saved in seconds, because milliseconds are divided by 1000, and it
		// is saved even if the fragment has since been detached.
		AccountManager.getInstance().setRefresh_time_zonedrawing(System.currentTimeMillis()/1000);
		MyZoneActivity.Zone_isclick=true;
		// The reply may arrive after another tab replaced this fragment.
		if (getActivity() == null)
			return;
			GetDrawing_forzones items = (GetDrawing_forzones)data;
			// al holds only this page; pins build up in the waterfall across pages and are cleared
			// only by a refresh.
			al = items.items;
			hideProgress();
			refreshView.finishRefresh();
			if (al.size() != 0) {
			if (al.size() == 0) {
				drawing_zone_waterfall_add_btn.setVisibility(View.VISIBLE);
			} else if (al.size() < PAGE_SIZE && al.size() != 0) {
				isfirstin=false;
				drawing_frag_zanwu.setVisibility(View.GONE);
				drawing_zone_waterfall_add_btn.setVisibility(View.GONE);
				bottomView.setVisibility(View.GONE);
				showMsg(R.string.DATA_FINISHED_TEXT);
			} else {
				isfirstin=false;
				drawing_zone_waterfall_add_btn.setVisibility(View.GONE);
				isneedDoScene = true;
				bottomView.setVisibility(View.VISIBLE);
			}
			// The last-update label uses month-day hour:minute in the device's default locale.
			downTextView.setText("最近更新:"+ new SimpleDateFormat("MM-dd HH:mm").format(new Date().getTime()));
			for (int i = 0; i < al.size(); i++) {
				al_item = al.get(i);
				// Each item is added with its own W and H so the waterfall can size the pin.
				drawingWaterFall.AddView(al_item, al_item.W, al_item.H);
			}
			dozoneScene=null;
		}else{
			bottomView.setVisibility(View.GONE);
			if(isfirstin){
				drawing_frag_zanwu.setVisibility(View.VISIBLE);
			}isneedDoScene = false;
			// An empty first page puts the empty-state text in the prompt area; an empty later
			// page only shows the "finished" toast.
			if (pageIndex == 1) {
				progressBar.setVisibility(View.GONE);
				promptText.setText(R.string.EMPTY_TEXT);
			} else {
				bottomView.setVisibility(View.GONE);
				showMsg(R.string.DATA_FINISHED_TEXT);
			}
			// Undoes the increment from onBottom; an empty page 1 leaves pageIndex at 0 until
			// onRefresh sets it back to 1.
			pageIndex--;
		}
	} 
/**
 * Takes a string resource id, and is called only after OnSuccess has checked that the fragment is
 * still attached.
 */
private void showMsg(int sid){
	Toast.makeText(getActivity(), sid,Toast.LENGTH_SHORT).show();   
}
}
