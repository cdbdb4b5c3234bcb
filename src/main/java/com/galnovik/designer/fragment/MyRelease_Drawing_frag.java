/*
 * Shows the user's published drawings as a list loaded page by page through
 * GetPublishDrawingListScene. The scene field is the in-flight marker: doLoad starts a request
 * only while it is null, and both callbacks reset it, so at most one page request runs at a time.
 * Reaching the end of the list advances pageIndex and loads; OnSuccess either rebuilds the adapter
 * for page 1 or appends, and a page shorter than PAGE_SIZE sets isFinished so scrolling stops
 * loading. The bottom button leads to the profile editor or the publish screen, and a successful
 * publish result resets paging and reloads from page 1.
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
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.MyInfoActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.ShowPublishActivity;
import com.galnovik.model.MyDrawingItems;
import com.galnovik.model.MyDrawingModel;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;
import com.galnovik.tools.IntentConst;
import com.galnovik.ui.my.MyDrawingAdapter;
import com.galnovik.ui.my.MyType;
import com.galnovik.ui.my.logic.GetPublishDrawingListScene;

import java.util.ArrayList;

public class MyRelease_Drawing_frag extends Fragment implements OnSceneCallBack{
	
	View rootView;
	//多个文档内容加载失败时的提示相关的布局对象
	LinearLayout promptLayout;//提示薄界面布局
	ProgressBar promptProgressBar;//提示进度条
	TextView promptTextView;	//提示文本
	ImageView promptRefresh;	//刷新提示
		MyDrawingAdapter adapter;
		Intent intent;
		ListView listView;
		View listFootView;
		LinearLayout bottomLayout;
		/**
		 * A page with fewer rows than this is treated as the last one.
		 */
		int PAGE_SIZE = 20;
		/**
		 * Holds the page last requested; starting at 0, the first end-of-list scroll makes it 1.
		 */
		int pageIndex = 0;
		int userid = 0;
		String userlocation = null;
		String userPhone = null;
		boolean isFinished = false;
		/**
		 * Non-null only while a request is pending.
		 */
		GetPublishDrawingListScene scene;
		MyType cuType = MyType.PUBLISH;
		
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
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			init();
		}
		View.OnClickListener click = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.prompt_refresh:
					promptRefresh.setVisibility(View.GONE);
					promptProgressBar.setVisibility(View.VISIBLE);
					// Refresh restarts paging from page 1 with a fresh adapter.
					pageIndex = 1;
					doLoad();
					break;
				case R.id.my_drawing_bottom://底部的按钮
					// Publishing needs both a location and a phone on the account; otherwise the
					// user is sent to MyInfoActivity instead.
					if (isEmpty(userlocation)||isEmpty(userPhone)) {
						Toast.makeText(getActivity(), R.string.FILL_YOURSELF_DRAWING_DATA, Toast.LENGTH_SHORT).show();
						intent = new Intent(getActivity(), MyInfoActivity.class);
						getActivity().startActivity(intent);
					} else {
						intent = new Intent(getActivity(), ShowPublishActivity.class);
						// A result with PUBLISH_STUFF_SUCCESS for this request code reaches
						// onActivityResult below and reloads page 1.
						getActivity().startActivityForResult(intent,IntentConst.PUBLISH_DRAWING_START);
					}
					break;

				default:
					break;
				}
			}
		};
		
		private void init() {
			userid = Integer.parseInt(AccountManager.getInstance().getUserid());
			userlocation = AccountManager.getInstance().getUserlocation();
			userPhone = AccountManager.getInstance().getPhone();
			listView = (ListView) rootView.findViewById(R.id.my_drawing_list_01);
			// The footer row holds the bottom progress view, which is hidden once the last page
			// arrives.
			listFootView = getActivity().getLayoutInflater().inflate(R.layout.bottom_progress, null);
			bottomLayout = (LinearLayout) listFootView.findViewById(R.id.bottom_addview);
			listView.addFooterView(listFootView);
			// 多个文档内容加载失败时的提示相关的布局对象
			promptLayout = (LinearLayout) rootView.findViewById(R.id.my_drawing_prompt);
			promptProgressBar = (ProgressBar) rootView.findViewById(
					R.id.prompt_progress);
			promptTextView = (TextView) rootView.findViewById(
					R.id.prompt_text);
			promptRefresh = (ImageView) rootView.findViewById(
					R.id.prompt_refresh);
			rootView.findViewById(R.id.my_drawing_bottom).setOnClickListener(click);
			listView.setOnScrollListener(scrollclick);
			listView.setOnItemClickListener(itemclick);
			promptRefresh.setOnClickListener(click);
		}
		
		AbsListView.OnScrollListener scrollclick = new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstItem, int visItem, int total) {
				// The list end is visible when first plus visible rows equals the total, footer
				// included: with 20 rows and the footer, first 15 and 6 visible give 21 == 21.
				if(firstItem + visItem == total ){
					// The scene check stops repeated scroll events from firing more requests while
					// one is pending.
					if(!isFinished && scene==null){
						pageIndex ++;
						doLoad();
					}
				}
			}
		};
		
		AdapterView.OnItemClickListener itemclick = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ArrayList<MyDrawingModel> items = adapter.getItems();
				// The bounds check skips the footer row, whose position equals items.size().
				if(position < items.size() && position > -1){
					intent = new Intent(getActivity(), PictureViewActivity_sign.class);
					intent.putExtra("ID", items.get(position).id);
					intent.putExtra("Flag", "DRAWING");
					getActivity().startActivityForResult(intent,IntentConst.PUBLISH_DRAWING_START);
				}
			}
		};

		private void doLoad() {
			if (scene==null) {
				// The prompt layout is shown for every request and hidden again by OnSuccess when
				// rows arrive.
				promptLayout.setVisibility(View.VISIBLE);
				scene = new GetPublishDrawingListScene();
				scene.doScene(this, userid, pageIndex);
			}
		}

		ArrayList<MyDrawingModel> model = new ArrayList<MyDrawingModel>();
		@Override
		public void OnFailed(int failCode, String returnStr, NetSceneBase loadingScene) {
			// Clearing scene lets the refresh icon or the next scroll start a new request.
			scene=null;
			promptTextView.setText(R.string.EMPTY_TEXT);
			promptProgressBar.setVisibility(View.GONE);
			promptRefresh.setVisibility(View.VISIBLE);
		}

		@Override
		public void OnSuccess(Object object, NetSceneBase loadingScene) {
			MyDrawingItems drawingItems = (MyDrawingItems) object;
			model = drawingItems.items;
			scene = null;
			promptProgressBar.setVisibility(View.GONE);
			if(model!=null){
				
				// Example with PAGE_SIZE 20: a page of 7 marks the list finished, hides the
				// footer, shows the finished toast and still adds the 7 rows.
				if(model.size()<PAGE_SIZE){
					if(model.size()==0){
						// An empty page after page 1 only ends paging and returns without touching
						// the adapter; an empty page 1 shows EMPTY_TEXT and falls through.
						if (pageIndex!=1) {
							isFinished = true;
							bottomLayout.setVisibility(View.GONE);
							if (getActivity()!=null) {
								Toast.makeText(getActivity(), R.string.DATA_FINISHED_TEXT, Toast.LENGTH_SHORT).show();
							}
							return;
						}
						promptLayout.setVisibility(View.VISIBLE);
						promptProgressBar.setVisibility(View.GONE);
						promptTextView.setText(R.string.EMPTY_TEXT);
					}
					isFinished = true;
					bottomLayout.setVisibility(View.GONE);
					if (getActivity()!=null) {
						Toast.makeText(getActivity(), R.string.DATA_FINISHED_TEXT, Toast.LENGTH_SHORT).show();
					}
				}
				// Page 1 always gets a new adapter, so a refresh or reload replaces the old rows
				// instead of adding to them.
				if((adapter == null || pageIndex == 1) && getActivity() != null){
					adapter = new MyDrawingAdapter(getActivity(), model,cuType);
					listView.setAdapter(adapter);
				}else if(adapter != null && getActivity() != null){
					adapter.addItems(model);
				}else{
					Log.e("MyRelease_Drawing_frag", "上下文为空");
				}
				promptLayout.setVisibility(View.GONE);
			}
		}
		private boolean isEmpty(String s) {
			// The literal text "null" counts as empty too.
			if (s == null || s.equals("null") || s.length() <= 0) {
				return true;
			}
			return false;
		}
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode==IntentConst.PUBLISH_DRAWING_START&&resultCode==IntentConst.PUBLISH_STUFF_SUCCESS) {
				// Resetting isFinished and the adapter makes the page 1 result rebuild the list;
				// doLoad does nothing if a request is still pending.
				pageIndex = 1;
				isFinished = false;
				adapter = null;
				doLoad();
			}
		}
}
