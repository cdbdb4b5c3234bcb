/*
 * Pages through the user's comments with GetUserCommentScene, starting at page 1 and adding each
 * page to one Diss_msg_adapter. isfinished means "another page may exist": a reply sets it true
 * only when it holds 10 or more items, and the scroll listener asks for the next page once the
 * last row shows and the flag is set. Tapping a comment opens the content it belongs to, chosen by
 * obj_type. An empty or failed first page replaces the list with the empty-state text.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.Diss_msg_adapter;
import com.galnovik.model.MsgModel_03;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.toolkit.uikit.picgallery.PictureViewActivity_sign;
import com.galnovik.ui.msg.logic.GetUserCommentItems;
import com.galnovik.ui.msg.logic.GetUserCommentScene;

import java.util.ArrayList;

public class MyMsg_discuss_Activity extends BaseActivity implements OnSceneCallBack{
	LinearLayout  my_dismsg_back_btn;
	RelativeLayout discuss_rela;
	TextView my_dismsg_delete,zanwu_discuss;
	ListView my_msg_dislist;
	GetUserCommentScene doscence;
	Diss_msg_adapter adapter;
	ArrayList<MsgModel_03> al;
	/**
	 * 1-based; raised by one just before each further request, so the second request asks for page
	 * 2.
	 */
	int page =1; 
	boolean  isfinished =false;
	/**
	 * Footer holding bottomView, which is hidden once the last page has arrived.
	 */
	View listFootView;//底部刷新view;
	LinearLayout bottomView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymsg_discuss_activity);
		init();
	}

	private void init() {
		my_dismsg_back_btn=(LinearLayout)findViewById(R.id.my_dismsg_back_btn);
		my_dismsg_delete=(TextView)findViewById(R.id.my_dismsg_delete);
		discuss_rela=(RelativeLayout)findViewById(R.id.discuss_rela);
		zanwu_discuss=(TextView)findViewById(R.id.zanwu_discuss);
		my_msg_dislist=(ListView)findViewById(R.id.my_msg_dislist);
		my_dismsg_back_btn.setOnClickListener(onclick);
		my_dismsg_delete.setOnClickListener(onclick);
	/*----------------------------*/
		 listFootView = getLayoutInflater().inflate(R.layout.bottom_progress, null);
		 bottomView = (LinearLayout) listFootView.findViewById(R.id.bottom_addview);
		 bottomView=(LinearLayout)listFootView.findViewById(R.id.bottom_addview);
		 // Added before setAdapter below, since older ListView versions need footers in place
		 // first.
		 my_msg_dislist.addFooterView(listFootView);
		 my_msg_dislist.setOnItemClickListener(itemlistener);
		adapter=new Diss_msg_adapter(this);
		my_msg_dislist.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// onScroll fires many times while the list moves, so clearing the flag before
				// doload allows only one request until the reply sets it again; e.g. first visible
				// 3 plus 7 visible equals 10 total means the bottom is reached.
				if (isfinished ==true &&(firstVisibleItem + visibleItemCount == totalItemCount)) {
					isfinished =false;
					page++;
					doload();
				}
			}
		});
		my_msg_dislist.setAdapter(adapter);
		/*----------------------------*/
		doload();
		
	}
	/**  打开评论所属的内容*/
	AdapterView.OnItemClickListener itemlistener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ArrayList<MsgModel_03> al = adapter.getItems();
			// The footer row sits at position al.size(), so tapping it returns here without
			// opening anything.
			if (position >= al.size()) {
				return;
			}
			// "article" opens DemandDetailActivity with "ID", "landscape" opens the picture view
			// with "ID" and Flag "DRAWING", "album" opens DrawingAlbumDetail with "album_id";
			// other types do nothing.
			if (al.get(position).obj_type.equals("article")) {
				Intent intent=new Intent(MyMsg_discuss_Activity.this, DemandDetailActivity.class);
				intent.putExtra("ID", al.get(position).obj_id);
				startActivity(intent);
			}else if(al.get(position).obj_type.equals("landscape")){
				Intent intent=new Intent(MyMsg_discuss_Activity.this, PictureViewActivity_sign.class);
				intent.putExtra("ID", al.get(position).obj_id);
				intent.putExtra("Flag", "DRAWING");
				startActivity(intent);
			}else if(al.get(position).obj_type.equals("album")){
				Intent intent=new Intent(MyMsg_discuss_Activity.this, DrawingAlbumDetail.class);
				intent.putExtra("album_id", al.get(position).obj_id);
				startActivity(intent);
			}
			
		}
	};

	// 加载评论列表
	private void doload() {
		doscence = new GetUserCommentScene();
		
		// The stored user id must be numeric, or Integer.parseInt throws.
		doscence.doScene(this, Integer.parseInt(AccountManager.getInstance()
				.getUserid()),page);
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Any failure stops paging. A failed first page shows the empty-state text instead of the
		// list; a failed later page leaves the loaded comments shown.
		if (page == 1) {
			zanwu_discuss.setVisibility(View.VISIBLE);
			my_msg_dislist.setVisibility(View.GONE);
		}
		discuss_rela.setVisibility(View.GONE);
		isfinished =false;

	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		if (netScene instanceof GetUserCommentScene) {
			// Hidden on every reply, as in OnFailed.
			discuss_rela.setVisibility(View.GONE);
			GetUserCommentItems item = (GetUserCommentItems) data;
			 al = item.items;
			Log.e("al=" + al, "item.items=" + item.items);
			// Only page 1 switches to the empty-state view; an empty later page just ends paging
			// below.
			if ((al.size() == 0 || al == null)&& page==1) {
				zanwu_discuss.setVisibility(View.VISIBLE);
				my_msg_dislist.setVisibility(View.GONE);
			}
			// A page under 10 items counts as the last: 7 items hide the footer, show the toast
			// and stop paging, while exactly 10 keep paging, so the next page is requested and, if
			// empty, stops it.
			if (al.size()<10 && al.size()>=0) {//动态判断数据是否少于10条
				bottomView.setVisibility(View.GONE);
				Toast.makeText(this, "全部加载完毕！", Toast.LENGTH_SHORT).show();
				isfinished=false;
			}else{
				isfinished =true;
			}
			 
			// Items are added even from the last page, after the flag is set.
			adapter.addItems(al);
		}
	}

	/**
	 * The back id finishes the activity; any other id, including the delete view's, falls to
	 * default.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_dismsg_back_btn:
				MyMsg_discuss_Activity.this.finish();
				break;
			default:
				break;
			}
		}
	};
}
