/*
 * Shows the standards for the TypeId passed in the intent as a flat list, with a letter sidebar
 * that scrolls the list, plus a keyword search whose results replace the list with a three-level
 * expandable tree. GetStandardRootScene loads the flat list at start and on retry, and
 * GetExpandSearchScene loads search results. Both report to OnSuccess and OnFailed, which tell
 * them apart by scene type. One shared prompt view shows loading, an error with a refresh button,
 * or an empty result. Once the search button sets isSearch, the refresh button repeats the search
 * instead of reloading the list.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.adapter.StandardRootAdapter;
import com.galnovik.designer.logic.GetExpandSearchScene;
import com.galnovik.designer.logic.GetStandardRootScene;
import com.galnovik.expandablelistview.SuperTreeViewAdapter;
import com.galnovik.expandablelistview.TreeViewAdapter;
import com.galnovik.model.GetExpandSearchItem;
import com.galnovik.model.GetExpandSearchItems;
import com.galnovik.model.StandardRootItem;
import com.galnovik.model.StandardRootItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.Util;
import com.galnovik.uikit.StandardSideBar;

import java.util.ArrayList;
import java.util.List;

public class StandardActivity extends BaseActivity implements
		OnSceneCallBack,StandardSideBar.OnTouchingLetterChangedListener {

	TextView titleText;
	ExpandableListView searchList;
	GetExpandSearchScene searchScene;
	GetExpandSearchItems searchItem; 
	ListView standardList;
	GetStandardRootScene scene;
	StandardRootAdapter adapter;
	TreeViewAdapter searchAdapter;
	SuperTreeViewAdapter superAdapter;
	Intent intent;
	EditText edit;
	ImageView searchBtn; //搜索按钮
	StandardSideBar sidebarview;	
	FrameLayout llParent;
	
	ImageView promptRefresh;
	TextView promptText;
	ProgressBar promptProgress;
	View promptView;
	
	LinearLayout bottomView;
	View listFootView;
	Animation rotateAnim;
	final int PAGE_SIZE=20; //每页最多有多少条
	boolean isFinished=false; //是否加载完全部数据
	boolean isFirst=true; 
	int pageIndex=1; //每次加载的页数，从第一页开始
	boolean isSearch = false;
	
	String filter;
	/**
	 * Set by a successful root load. Row clicks and alphaIndexer index it by the position in
	 * standardList.
	 */
	ArrayList<StandardRootItem> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standard_layout);
		titleText = (TextView) findViewById(R.id.design_title);
		// getExtras() must be non-null. Title is applied only when it is not empty; otherwise the
		// layout's title text stays.
		if(!Util.IsEmpty(getIntent().getExtras().getString("Title"))){
			titleText.setText(getIntent().getExtras().getString("Title"));
		}
		findViewById(R.id.standard_back_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		init();
	}

	private void init() {
		promptView = this.findViewById(R.id.prompt_linear);
		promptRefresh = (ImageView)findViewById(R.id.prompt_refresh);
		promptText = (TextView)findViewById(R.id.prompt_text);
		promptProgress = (ProgressBar)findViewById(R.id.prompt_progress);
		
		listFootView = getLayoutInflater().inflate(R.layout.bottom_progress, null);
		bottomView = (LinearLayout) listFootView.findViewById(R.id.bottom_addview);
		standardList = (ListView)findViewById(R.id.standard_list);
		standardList.setTextFilterEnabled(true);
		
		llParent = (FrameLayout)findViewById(R.id.llParent);
		sidebarview = (StandardSideBar) findViewById(R.id.sidebarview);
		sidebarview.setOnTouchingLetterChangedListener(this);
		
		this.searchList = (ExpandableListView)this.findViewById(R.id.expandablelistview);
		// The footer is added before setAdapter, which older Android versions require for list
		// footers.
		searchList.addFooterView(listFootView);
		// This placeholder adapter is shown until a search succeeds; after that searchList
		// switches to superAdapter.
		searchAdapter = new TreeViewAdapter(this, 38);
		// Field initializers run before onCreate, so stvClickEvent is already set when it is
		// passed here.
		superAdapter = new SuperTreeViewAdapter(this,stvClickEvent);
		searchList.setAdapter(searchAdapter);
		edit = (EditText) findViewById(R.id.design_detail_edit_content);
		searchBtn = (ImageView) findViewById(R.id.design_detail_search_btn);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// isSearch becomes true even when the keyword turns out empty, and this flag
				// decides which branch the refresh button takes.
				isSearch = true;
				filter = edit.getText().toString().trim();
				if(filter.equals("")){
					Alert_Toast("请输入要搜索的关键字!");
				}
				else{
					promptRefresh.setVisibility(View.GONE);
					promptProgress.setVisibility(View.VISIBLE);
					promptView.setVisibility(View.VISIBLE);
					promptText.setText("正在载入中,请稍候……");
					// Both adapters are cleared before the request, so old results are not shown
					// while loading and the tree is built from an empty node list.
					searchAdapter.removeAll();
					searchAdapter.notifyDataSetChanged();
					superAdapter.RemoveAll();
					superAdapter.notifyDataSetChanged();
					searchScene = new GetExpandSearchScene();
					searchScene.doScene(StandardActivity.this, filter, 1);
				}
			}
		});
		
		scene = new GetStandardRootScene();
		scene.doScene(this, getIntent().getExtras().getString("TypeId"));
		
		standardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(StandardActivity.this,StandardParentActivity.class);
				// The position maps straight to items because the footer view is attached to
				// searchList, not standardList.
				intent.putExtra("ID", items.get(position).id);
				intent.putExtra("TITLE", items.get(position).title);
				intent.putExtra("version", items.get(position).version);
				startActivity(intent);
			}
		});
		promptRefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				promptRefresh.setVisibility(View.GONE);
				promptProgress.setVisibility(View.VISIBLE);
				promptText.setText("正在载入中,请稍候……");
				if(isSearch){
					if (searchAdapter != null) {
						searchAdapter.removeAll();
						searchAdapter.notifyDataSetChanged();
					}
					if (superAdapter != null) {
						superAdapter.RemoveAll();
						superAdapter.notifyDataSetChanged();
					}
					searchScene = new GetExpandSearchScene();
					searchScene.doScene(StandardActivity.this, filter, 1);
				}else{
					isSearch = false;
					if (adapter != null) {
						// The old adapter is cleared while the reload runs; OnSuccess then
						// installs a new adapter.
						adapter.ClearInit();
					}
					scene = new GetStandardRootScene();
					scene.doScene(StandardActivity.this, getIntent().getExtras().getString("TypeId"));
				}
			}
		});
	}

	
	@Override
	public void OnFailed(int sid, String info, NetSceneBase netScene) {
		// The callback does not say which request failed, so both scene references are cleared and
		// the refresh button picks one by isSearch.
		scene = null;
		searchScene = null;
		promptProgress.setVisibility(View.GONE);
		promptText.setText(R.string.NET_ERROR_TEXT);
		promptRefresh.setVisibility(View.VISIBLE);
	}

	@Override
	public void OnSuccess(Object item, NetSceneBase netScene) {
		if (promptView.isShown()) {
			promptView.setVisibility(View.GONE);
		}
		// Only the root scene is checked by type; every other scene's result is treated as a
		// search result.
		if (netScene instanceof GetStandardRootScene) {
			scene = null;
			standardList.setVisibility(View.VISIBLE);
			StandardRootItems root = (StandardRootItems)item;
			items = root.items;
			adapter = new StandardRootAdapter(this,items);
			standardList.setAdapter(adapter);
			isFirst = true;
			
			showMsg(R.string.DATA_FINISHED_TEXT);
		}  else{
			searchScene = null;
			isFirst = false;
			standardList.setVisibility(View.GONE);
			standardList.setVisibility(View.GONE);
			// Search results take the whole screen, so the flat list and the llParent frame are
			// hidden.
			llParent.setVisibility(View.GONE);
			searchItem = (GetExpandSearchItems) item;
			// An empty result shows the empty text with no refresh button and returns, leaving the
			// already cleared tree empty.
			if (searchItem.parent == null || searchItem.parent.size() == 0) {
				promptView.setVisibility(View.VISIBLE);
			    promptProgress.setVisibility(View.GONE);
			    promptText.setText(R.string.EMPTY_TEXT);
			    promptRefresh.setVisibility(View.GONE);
				return;
			} 
			
			// A search arrives in one response, so isFinished is set and the footer's loading view
			// is hidden at once.
			isFinished = true;
			bottomView.setVisibility(View.GONE);
			showMsg(R.string.DATA_FINISHED_TEXT);
			
			// 按 父级 -> 子级 -> 条目 三层构建搜索结果树
			List<SuperTreeViewAdapter.SuperTreeNode> superNodeTree = superAdapter.GetTreeNode();
			for(int i=0;i<searchItem.parent.size();i++){
				SuperTreeViewAdapter.SuperTreeNode superNode = new SuperTreeViewAdapter.SuperTreeNode();
				superNode.parent = searchItem.parent.get(i);
				for(int j=0;j<searchItem.parent.get(i).sub.size();j++){
					TreeViewAdapter.TreeNode node = new TreeViewAdapter.TreeNode();
					node.parent = searchItem.parent.get(i).sub.get(j);
					for(int k=0;k<searchItem.parent.get(i).sub.get(j).sub.size();k++){
						node.childs.add(searchItem.parent.get(i).sub.get(j).sub.get(k));
					}
					superNode.childs.add(node);
				}
				superNodeTree.add(superNode);
			}
			superAdapter.UpdateTreeNode(superNodeTree);
			// Replaces the placeholder TreeViewAdapter on searchList with the filled two-level
			// adapter.
			searchList.setAdapter(superAdapter);
		} 
	}
	
	private void showMsg(int sid) {
		Toast.makeText(StandardActivity.this, sid, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 建立点击事件的函数
	 */
	ExpandableListView.OnChildClickListener stvClickEvent = new  ExpandableListView.OnChildClickListener(){
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			intent = new Intent(StandardActivity.this,DesignDetailActivity.class);
			// Depends on the adapter having tagged each child view with its GetExpandSearchItem.
			GetExpandSearchItem temp = (GetExpandSearchItem)v.getTag();
			intent.putExtra("ID", temp.id);
			intent.putExtra("TITLE", temp.title);
			intent.putExtra("version", temp.version);
			startActivity(intent);
			// Returning false leaves the click unconsumed.
			return false;
		}
	};

	private Handler handler = new Handler() {};

	@Override
	public void onTouchingLetterChanged(String s) {
		// py is compared with startsWith, which is case-sensitive, so the sidebar letter is
		// lowercased first.
		String w = s.toLowerCase();
		Log.i("coder", "s:"+w);
		// A match at index 0 and no match both return 0, and either way the list scrolls to the
		// top.
		if(alphaIndexer(w)>0){
			int position = alphaIndexer(w);
			Log.i("coder", "position:"+position);
			standardList.setSelection(position);
		}else{
			standardList.setSelection(0);
		}
	}


	/**
	 * Returns the index of the first item whose py starts with s, or 0 when nothing matches or
	 * items is not loaded. For example, with py values "apple", "bear", "box" and s "b", the
	 * result is 1.
	 */
	public int alphaIndexer(String s){
		int position = 0;
		// 列表数据尚未加载或为空时没有可定位的条目
		if (items == null || items.isEmpty()) {
			return position;
		}
		for(int i=0;i<items.size();i++){
			// Each loaded item must have a non-null py.
			if(items.get(i).py.startsWith(s)){
				position = i;
				break;
			}
		}
		// After an empty-list return has been ruled out, position is always a valid index here,
		// because it is either 0 or the matched index.
		Log.i("coder","i"+position+String.valueOf(items.get(position)));
		return position;
	}
}
