/*
 * Screen listing the user's favourite Show entries with endless scrolling, reusing the publish
 * layout with its bottom bar hidden. Pages come from GetFavShowListScene. The scene field blocks a
 * second request while one is pending, and page is advanced after each request is sent. A short
 * page stops further loading, a failure rolls page back and shows a refresh button, and the first
 * non-empty page creates the adapter that later pages append to.
 */
package com.galnovik.ui.my;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.model.MyShowItems;
import com.galnovik.model.MyShowModel;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.my.logic.GetFavShowListScene;
import com.galnovik.ui.view.BaseView;

import java.util.ArrayList;

public class MyShowSave extends BaseView implements OnSceneCallBack {
	BaseActivity context;
	MyType cuType=MyType.SAVE;
	ListView listView;
	MyShowAdapter adapter;
	LinearLayout bottomLinear;
	View bottomView;
	/**
	 * Starts at 1 because each load sends the current value and only then increments, so page
	 * always names the next page to fetch.
	 */
	int page=1;
	int PAGE_SIZE=10;
	boolean isFinished=false;
	
	LinearLayout prompt;
	ProgressBar promptProgress;
	TextView promptText;
	ImageView promptRefresh;
	
	GetFavShowListScene scene;

		public MyShowSave(BaseActivity context){
			super(context);
			this.context=context;
			init();
		}
		
		
		private void init() {
			bottomView=context.getLayoutInflater().inflate(R.layout.bottom_progress,null);
			listView=(ListView)GetView().findViewById(R.id.my_show_list);
			bottomLinear=(LinearLayout)GetView().findViewById(R.id.my_show_bottom);
			// Hides the bottom bar of the shared publish layout; this screen has no add action.
			bottomLinear.setVisibility(View.GONE);

			prompt=(LinearLayout)GetView().findViewById(R.id.prompt);
			promptProgress=(ProgressBar)GetView().findViewById(R.id.prompt_progress);
			promptText=(TextView)GetView().findViewById(R.id.prompt_text);
			promptRefresh=(ImageView)GetView().findViewById(R.id.prompt_refresh);
			
			listView.addFooterView(bottomView);
			
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView arg0, int arg1) {
					
				}
				
				@Override
				public void onScroll(AbsListView arg0, int firstPos, int visibleCount,
						int totalCount) {
					// Fires when the last child, the footer included, is visible; for example
					// firstPos 5, visibleCount 5, totalCount 10.
					if(firstPos+visibleCount == totalCount){
						if(isFinished!=true&&scene==null){
							doLoad();
							page++;
						}
					}
				}
			});
			promptRefresh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					promptRefresh.setVisibility(View.GONE);
					promptProgress.setVisibility(View.VISIBLE);
					// Restarts from the first page; the increment after doLoad leaves page at 2
					// for the next scroll.
					page=1;
					doLoad();
					page++;
				}
			});
		}
		
		private void doLoad(){
			// 获取收藏show列表
			if (scene == null) {
				scene = new GetFavShowListScene();
				scene.doScene(this,
						AccountManager.getInstance().getUserid(), page);
			}
		}
		@Override
		public int GetLayoutId() {
			return R.layout.my_show_publish_layout;
		}
		@Override
		public void OnViewShow() { }
		@Override
		public void OnViewHide() { }
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			scene=null;
			// Example: loading page 2 leaves page at 3; a failure sets it back to 2, so the next
			// bottom-reached scroll retries page 2.
			page--;
			promptProgress.setVisibility(View.GONE);
			promptText.setText(R.string.NET_ERROR_TEXT);
			promptRefresh.setVisibility(View.VISIBLE);
		}
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			MyShowItems showItems=(MyShowItems)data;
			ArrayList<MyShowModel> model=showItems.items;
			scene=null;
			promptProgress.setVisibility(View.GONE);
			if(model!=null){
				// PAGE_SIZE is 10. A page of 10 keeps loading; a page of 4 marks the list
				// finished, hides the footer and still appends; a page of 0 shows the empty text
				// and returns, so no adapter is created and the prompt stays visible.
				if(model.size()<PAGE_SIZE){
					isFinished=true;
					bottomView.setVisibility(View.GONE);
					if(model.size()==0){
						promptText.setText(R.string.EMPTY_TEXT);
						return;
					}
				}
				if (adapter == null) {
					adapter=new MyShowAdapter(context, model, cuType);
					listView.setAdapter(adapter);
				} else {
					adapter.addItems(model);
				}
				// The prompt is hidden only after rows have been bound, so an empty or failed
				// result keeps its message on screen.
				prompt.setVisibility(View.GONE);
			}
		}
}
