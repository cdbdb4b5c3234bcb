/*
 * Screen listing the current user's published Show entries with endless scrolling, a footer
 * progress view and a prompt area for empty and network-error states. Pages come from
 * GetPublishShowListScene. The scene field acts as an in-flight flag: doLoad starts a request only
 * while it is null, and both callbacks clear it. Reaching the bottom advances page until a short
 * page sets isFinished. A failure rolls page back and shows a refresh button that reloads from
 * page 1. A SHOW_PUBLISH_SUCCESS message resets paging and drops the adapter, and the add button
 * opens ShowPublishActivity.
 */
package com.galnovik.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.ShowPublishActivity;
import com.galnovik.model.MyShowItems;
import com.galnovik.model.MyShowModel;
import com.galnovik.msgcenter.EventArg;
import com.galnovik.msgcenter.EventListener;
import com.galnovik.msgcenter.MsgCenter;
import com.galnovik.msgcenter.MsgConst;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.my.logic.GetPublishShowListScene;
import com.galnovik.ui.view.BaseView;

import java.util.ArrayList;

public class MyShowPublish extends BaseView implements View.OnClickListener,OnSceneCallBack,EventListener{
	Intent intent;

	BaseActivity context;
	MyType cuType=MyType.PUBLISH;
	ListView listView;
	MyShowAdapter adapter;
	LinearLayout bottomLinear;
	View bottomView;
	boolean isFinished=false;
	/**
	 * Starts at 0 because the scroll handler increments before loading, so the first
	 * bottom-reached callback requests page 1.
	 */
	int page=0;
	int PAGE_SIZE=20;
	
	LinearLayout prompt;
	ProgressBar promptProgress;
	TextView promptText;
	ImageView promptRefresh;
	
	GetPublishShowListScene scene;
		String userlocation=null;
			String userPhone=null;
		public MyShowPublish(BaseActivity context ){
			super(context);
			this.context=context;
			init();
		}
		
		private void getUserInfo(){
			userlocation=AccountManager.getInstance().getUserlocation();
				userPhone=AccountManager.getInstance().getPhone();
		}
		private void init() {
			bottomView=context.getLayoutInflater().inflate(R.layout.bottom_progress,null);
			listView=(ListView)GetView().findViewById(R.id.my_show_list);
			
			prompt=(LinearLayout)GetView().findViewById(R.id.prompt);
			promptProgress=(ProgressBar)GetView().findViewById(R.id.prompt_progress);
			promptText=(TextView)GetView().findViewById(R.id.prompt_text);
			promptRefresh=(ImageView)GetView().findViewById(R.id.prompt_refresh);
            // The footer is added before any adapter is set, so it follows the rows and counts
            // toward totalCount in the scroll check.
            listView.addFooterView(bottomView);
			GetView().findViewById(R.id.my_show_add).setOnClickListener(this);
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView arg0, int arg1) {

				}
				
				@Override
				public void onScroll(AbsListView arg0, int firstPos, int visibleCount,
						int totalCount) {
					// True when the last visible child is the last child, footer included; for
					// example firstPos 10 and visibleCount 10 with totalCount 20.
					if(firstPos+visibleCount == totalCount){
						// The scene check stops repeated scroll callbacks from sending overlapping
						// requests for the same bottom.
						if(isFinished!=true&&scene==null){
							page++;
							doLoad();
						}
					}
				}
			});
			MsgCenter.getInstance().RegisterListener(MsgConst.SHOW_PUBLISH_SUCCESS, this);
			promptRefresh.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					promptRefresh.setVisibility(View.GONE);
					promptProgress.setVisibility(View.VISIBLE);
					// Refresh restarts paging at the first page instead of retrying the page that
					// failed.
					page=1;
					doLoad();
				}
			});
		}
		
		private void doLoad(){
			if (scene == null) {
				scene = new GetPublishShowListScene();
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
		public void onClick(View v) {
			// Refreshes the cached location and phone from AccountManager each time a click is
			// handled.
			getUserInfo();
			switch (v.getId()) {
			case R.id.my_show_add:
				 intent=new Intent(context,ShowPublishActivity.class);
				 context.startActivity(intent);
				break;
			}
		}
		private boolean isEmpty(String str) {
			if (str == null || str.equals("null") || str.length() <= 0) {
				return true;
			}
			return false;
		}
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			scene=null;
			// Undoes the increment made before the request, so the next bottom-reached scroll asks
			// for the same page again.
			page--;
			promptText.setText(R.string.NET_ERROR_TEXT);
			promptProgress.setVisibility(View.GONE);
			promptRefresh.setVisibility(View.VISIBLE);
		}
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			MyShowItems showItems=(MyShowItems)data;
			ArrayList<MyShowModel> model=showItems.items;
			scene=null;
			if(prompt!=null||prompt.isShown()){
				prompt.setVisibility(View.GONE);
			}
			// PAGE_SIZE is 20. With 20 items paging continues; with 7 the list is marked finished,
			// the footer hides and a toast shows, but the items are still appended; with 0 on a
			// later page it stops and returns before touching the adapter.
			if(model!=null){
				if(model.size()<PAGE_SIZE){
					 if(model.size()==0){
						 if(page!=1){
							 isFinished = true;
							 bottomView.setVisibility(View.GONE);
							 Toast.makeText(context, R.string.DATA_FINISHED_TEXT, Toast.LENGTH_SHORT).show();
							 return;
						 }else{
							 // An empty first page shows the empty prompt and then falls through,
							 // so it is also marked finished and the adapter is built over the
							 // empty list.
							 prompt.setVisibility(View.VISIBLE);
							 promptProgress.setVisibility(View.GONE);
							 promptText.setText(R.string.EMPTY_TEXT);
						 }
					  }
					    isFinished = true;
					    bottomView.setVisibility(View.GONE);
					    Toast.makeText(context, R.string.DATA_FINISHED_TEXT, Toast.LENGTH_SHORT).show();
				}
				// The first successful page becomes the adapter's backing list; later pages are
				// appended to it.
				if (adapter == null) {
					adapter=new MyShowAdapter(context, model, cuType);
					listView.setAdapter(adapter);
				} else {
					adapter.addItems(model);
				}
			}
		}
		@Override
		public void doEvent(int eventId, Object sender, EventArg e) {
			if(eventId==MsgConst.SHOW_PUBLISH_SUCCESS){
				page=1;
				isFinished=false;
				// Clearing the adapter makes the next OnSuccess build a new one and call
				// setAdapter, which replaces the old rows instead of appending to them.
				adapter=null;
				doLoad();
			}
		}
}
