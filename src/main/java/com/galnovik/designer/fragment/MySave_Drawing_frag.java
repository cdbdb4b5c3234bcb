/*
 * Shows the user's saved drawings in the same layout as the published list, with its bottom button
 * hidden, loaded page by page through GetFavDrawingScene. Reaching the end of the list calls
 * doLoad and then increments pageIndex, so each request uses the index as it was before the
 * increment. scene is non-null only while a request is pending, which keeps scroll events from
 * starting a second one. OnSuccess creates the adapter from the first page and appends later
 * pages, and a page shorter than PAGE_SIZE ends paging and hides the footer.
 */
package com.galnovik.designer.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.R;
import com.galnovik.model.MyDrawingModel;
import com.galnovik.model.MyDrawingSaveItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;
import com.galnovik.tools.IntentConst;
import com.galnovik.ui.my.MyDrawingAdapter;
import com.galnovik.ui.my.MyType;
import com.galnovik.ui.my.logic.GetFavDrawingScene;

import java.util.ArrayList;

public class MySave_Drawing_frag extends Fragment implements OnSceneCallBack{
	MyDrawingAdapter adapter;
	ListView listView;
	Intent intent;
	MyType cuType = MyType.SAVE;
	int userid = 0;
	/**
	 * Starts at 1 and names the next page to request.
	 */
	int pageIndex = 1;
	int PAGE_SIZE = 10;
	boolean isFinished = false;
	View rootView;
	View listFootView;
	/**
	 * Non-null while a request is pending; both callbacks reset it.
	 */
	GetFavDrawingScene scene;
	
	//多个文档内容加载失败时的提示相关的布局对象
	LinearLayout bottomLinear;
	LinearLayout promptLayout;//提示薄界面布局
	ProgressBar promptProgressBar;//提示进度条
	TextView promptTextView;	//提示文本
	ImageView promptRefresh;	//刷新提示
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.my_drawing_publish_layout, null);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}
	
	private void init() {
		userid = Integer.parseInt(AccountManager.getInstance().getUserid());
		listView = (ListView) rootView.findViewById(R.id.my_drawing_list_01);
		listFootView = getActivity().getLayoutInflater().inflate(R.layout.bottom_progress, null);
		bottomLinear = (LinearLayout)rootView.findViewById(R.id.my_drawing_bottom);
		// The bottom button in the shared layout has no role here, so it is hidden.
		bottomLinear.setVisibility(View.GONE);
		// 多个文档内容加载失败时的提示相关的布局对象
		promptLayout = (LinearLayout) rootView.findViewById(R.id.my_drawing_prompt);
		promptProgressBar = (ProgressBar) rootView.findViewById(
				R.id.prompt_progress);
		promptTextView = (TextView) rootView.findViewById(
				R.id.prompt_text);
		promptRefresh = (ImageView) rootView.findViewById(
				R.id.prompt_refresh);
		listView.addFooterView(listFootView);
		// adapter is still null at this point; OnSuccess assigns it after the first page arrives.
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstItem, int visItem, int total) {
				// Example: with pageIndex 1, reaching the end requests page 1 and leaves pageIndex
				// at 2; while a request is pending nothing changes.
				if(firstItem + visItem == total ){
					if(!isFinished && scene==null){
						doLoad();
						pageIndex ++;
					}
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Guards taps that arrive before the first page has created the adapter.
				if (adapter == null) {
					return;
				}
				ArrayList<MyDrawingModel> items = adapter.getItems();
				if(position < items.size() && position > -1){
					intent = new Intent(getActivity(), PictureViewActivity_sign.class);
					intent.putExtra("ID", items.get(position).id);
					intent.putExtra("Flag", "DRAWING");
					getActivity().startActivityForResult(intent,IntentConst.PUBLISH_DRAWING_START);
				}
			}
		});
		promptRefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				promptRefresh.setVisibility(View.GONE);
				promptProgressBar.setVisibility(View.VISIBLE);
				// Page 1 is requested and pageIndex is left at 2 for the next scroll.
				pageIndex = 1;
				doLoad();
				pageIndex ++;
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only for PUBLISH_STUFF_START with PUBLISH_STUFF_SUCCESS, clearing the adapter so
		// the next result builds a new one.
		if (requestCode==IntentConst.PUBLISH_STUFF_START&&resultCode == IntentConst.PUBLISH_STUFF_SUCCESS) {
			pageIndex = 1;
			isFinished = false;
			adapter = null;
			doLoad();
		}
	}
	
	private void doLoad() {
		// Unlike the published list, no prompt is shown when the request starts.
		if (scene==null) {
			scene = new GetFavDrawingScene();
			scene.doScene(this, userid, pageIndex);
		}
	}

	@Override
	public void OnFailed(int failCode, String returnStr, NetSceneBase loadingScene) {
		// Clearing scene allows the refresh icon or a later scroll to start a new request.
		scene=null;
		promptTextView.setText(R.string.EMPTY_TEXT);
		promptProgressBar.setVisibility(View.GONE);
		promptRefresh.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void OnSuccess(Object object, NetSceneBase loadingScene) {
		MyDrawingSaveItems drawingsaveItems = (MyDrawingSaveItems) object;
		ArrayList<MyDrawingModel> model = drawingsaveItems.items;
		scene = null;
		promptProgressBar.setVisibility(View.GONE);
		if(model!=null){
			// Example with PAGE_SIZE 10: a page of 4 ends paging, hides the footer and still adds
			// its rows; an empty page shows EMPTY_TEXT and returns before the adapter is touched.
			if(model.size()<PAGE_SIZE){
				isFinished = true;
				listFootView.setVisibility(View.GONE);
				if(model.size()==0){
					promptTextView.setText(R.string.EMPTY_TEXT);
					return;
				}
			}
			// The first page creates the adapter; later pages are appended to it.
			if(adapter == null && getActivity() != null){
				adapter = new MyDrawingAdapter(getActivity(), model,cuType);
				listView.setAdapter(adapter);
			}else if(adapter != null && getActivity() != null){
				adapter.addItems(model);
			}else{
				Log.e("MySave_Drawing_frag", "上下文为空！");
			}
			promptLayout.setVisibility(View.GONE);
		}

	}
}
