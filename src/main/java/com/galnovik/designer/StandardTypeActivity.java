/*
 * Shows a list of standard types loaded by GetArticleTypeScene, each of which opens
 * StandardActivity with its id and title, plus a keyword search that fills a three-level result
 * tree. LoadingHelper owns the loading, empty and error states, and calls back OnRetryClick
 * because this activity is registered as its listener. isSearch records whether the user has tried
 * a search, so a retry repeats the right request. Both scenes report to OnSuccess and OnFailed,
 * which tell them apart by the scene's type. A search result hides the type list and builds the
 * tree, and tapping one of its leaves opens DesignDetailActivity through stvClickEvent.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galnovik.adapter.StandardTypeAdapter;
import com.galnovik.designer.logic.GetArticleTypeScene;
import com.galnovik.designer.logic.GetExpandSearchScene;
import com.galnovik.expandablelistview.SuperTreeViewAdapter;
import com.galnovik.expandablelistview.SuperTreeViewAdapter.SuperTreeNode;
import com.galnovik.expandablelistview.TreeViewAdapter;
import com.galnovik.expandablelistview.TreeViewAdapter.TreeNode;
import com.galnovik.model.GetArticleTypeItems;
import com.galnovik.model.GetExpandSearchItem;
import com.galnovik.model.GetExpandSearchItems;
import com.galnovik.model.StandardRootItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.view.LoadingHelper;
import com.galnovik.ui.view.LoadingListener;

import java.util.ArrayList;
import java.util.List;

public class StandardTypeActivity extends BaseActivity implements LoadingListener, OnSceneCallBack {

	protected static final String parentId = null;
	final int PAGE_SIZE = 20;
	View listFootView; 
	// 列表底视图
	LinearLayout bottomView; 
	// 底部加载内容父视图
	boolean isFinished = false; 
	// 是否为最后一页
	boolean isFirst = true; 
	// 是否步开始请求

	int pageIndex = 1;

	GetExpandSearchScene searchScene;
	ImageView searchBtn;
	EditText edit;
	String filter;
	GetExpandSearchItems searchItem;
	ArrayList<StandardRootItem> items;
	TreeViewAdapter searchAdapter;
	SuperTreeViewAdapter superAdapter;
	Intent intent;

	LoadingHelper loadingHelper;
	
	LinearLayout gridLinear;
	ListView standardGrid;
	StandardTypeAdapter standardAdapter;
	
	ExpandableListView searchList;
	
	GetArticleTypeScene standardTypeScene;
	GetArticleTypeItems standardItems;

	boolean isSearch=false;

	/**
	 * Takes the GetExpandSearchItem from the clicked view's tag, so the tree adapter must set it
	 * on leaf views. Returning false leaves the click unconsumed.
	 */
	OnChildClickListener stvClickEvent = new OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			intent = new Intent(StandardTypeActivity.this,
					DesignDetailActivity.class);
			GetExpandSearchItem temp = (GetExpandSearchItem) v.getTag();
			intent.putExtra("ID", temp.id);
			intent.putExtra("TITLE", temp.title);
			intent.putExtra("version", temp.version);
			startActivity(intent);
			return false;
		}
	};
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standard_type_layout);

		findViewById(R.id.standard_type_back_btn).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		init();
	}

	private void init() {
		// The helper wraps the prompt panel, and SetListener routes its retry action to
		// OnRetryClick.
		loadingHelper = new LoadingHelper(this, findViewById(R.id.prompt_linear));
		loadingHelper.SetListener(this);
		
		gridLinear=(LinearLayout) findViewById(R.id.standard_type_linear);
		standardGrid = (ListView) findViewById(R.id.standard_type_center_grid);
		standardAdapter = new StandardTypeAdapter(this);
		standardGrid.setAdapter(standardAdapter);

		standardGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(StandardTypeActivity.this, StandardActivity.class);
				// The type id is turned into a String by concatenating it with "". position
				// indexes standardAdapter.items, the list that AddItems fills.
				intent.putExtra("TypeId", "" + standardAdapter.items.get(position).id);
				intent.putExtra("Title", standardAdapter.items.get(position).title);
				startActivity(intent);
			}
		});

		listFootView = getLayoutInflater().inflate(R.layout.bottom_progress, null);
		bottomView = (LinearLayout) listFootView.findViewById(R.id.bottom_addview);
		
		searchList = (ExpandableListView) this.findViewById(R.id.standard_type_expandablelistview);
		// The footer is attached before setAdapter, as older Android versions require.
		searchList.addFooterView(listFootView); // 设置列表底部视图
		searchAdapter = new TreeViewAdapter(this, 38);
		superAdapter = new SuperTreeViewAdapter(this, stvClickEvent);
		searchList.setAdapter(searchAdapter);
		
		edit = (EditText) findViewById(R.id.standard_type_edit_content);
		searchBtn = (ImageView) findViewById(R.id.standard_type_search_btn);
		searchBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// isSearch is set before the empty check, so after any search tap OnRetryClick
				// repeats a search with the last filter instead of reloading the types.
				isSearch=true;
				filter = edit.getText().toString().trim();
				if (filter.equals(""))
					Alert_Toast("请输入要搜索的关键字!");
				else {
					loadingHelper.ShowLoading();
					searchAdapter.removeAll();
					searchAdapter.notifyDataSetChanged();
					superAdapter.RemoveAll();
					superAdapter.notifyDataSetChanged();
					searchScene = new GetExpandSearchScene();
					searchScene.doScene(StandardTypeActivity.this, filter, 1);
				}
			}
		});
		
		doLoad();
	}
	
	/**
	 * Shows the loading state and starts the type request; both init and a non-search retry go
	 * through here.
	 */
	public void doLoad() {
		loadingHelper.ShowLoading();
		standardTypeScene=new GetArticleTypeScene();
		standardTypeScene.doScene(this);
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Either scene may have failed, so both are cleared. GetErrorInfo turns the status and
		// info into the text the helper shows.
		standardTypeScene = null;
		searchScene = null;
		loadingHelper.ShowErrorInfo(GetErrorInfo(status, info));
	}
	
	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		// The helper is hidden first, and the empty branches below show it again.
		loadingHelper.HideView();
		if(netScene instanceof GetArticleTypeScene){
			standardTypeScene=null;
			gridLinear.setVisibility(View.VISIBLE);
			standardItems = (GetArticleTypeItems) data;
			// 以后的数据增加进列表
			if (standardItems.items != null
					&& standardItems.items.size() > 0)
				standardAdapter.AddItems(standardItems.items);
			 else {
				loadingHelper.ShowEmptyData();
			 }
		} else {
			searchScene = null;
			// Marks that a search response has arrived, and the type list is hidden in favour of
			// the result tree.
			isFirst=false;
			gridLinear.setVisibility(View.GONE);
			searchItem = (GetExpandSearchItems) data;
			// A null or empty result shows the empty state and returns before building the tree,
			// leaving both search adapters as cleared by the tap.
			if (searchItem.parent == null||searchItem.parent.size()==0) {
				
				loadingHelper.ShowEmptyData();
				return;
			}
			// The whole result comes in one response, so paging is marked finished and the footer
			// spinner is hidden.
			isFinished=true;
				bottomView.setVisibility(View.GONE);
			
			// Nests the result three levels deep into superAdapter's node list: parent, then each
			// sub, then that sub's own subs as leaves. For example, one parent with 2 subs of 5
			// items each yields 1 super node, 2 tree nodes and 10 leaves.
			List<SuperTreeNode> superNodeTree = superAdapter.GetTreeNode();
			for (int i = 0; i < searchItem.parent.size(); i++) {
				SuperTreeNode superNode = new SuperTreeNode();
				superNode.parent = searchItem.parent.get(i);
				for (int j = 0; j < searchItem.parent.get(i).sub.size(); j++) {
					TreeNode node = new TreeNode();
					node.parent = searchItem.parent.get(i).sub.get(j);
					for (int k = 0; k < searchItem.parent.get(i).sub.get(j).sub
							.size(); k++) {
						node.childs.add(searchItem.parent.get(i).sub.get(j).sub
								.get(k));
					}
					superNode.childs.add(node);
				}
				superNodeTree.add(superNode);
			}
			superAdapter.UpdateTreeNode(superNodeTree);
			// Replaces the placeholder searchAdapter so the built tree becomes visible.
			searchList.setAdapter(superAdapter);
			
		}
	
	}

		@Override
		public void OnRetryClick() {
			loadingHelper.ShowLoading();
			if (isSearch) {
				if (searchAdapter != null) {
					searchAdapter.removeAll();
					searchAdapter.notifyDataSetChanged();
				}
				if (superAdapter != null) {
					superAdapter.RemoveAll();
					superAdapter.notifyDataSetChanged();
				}

				searchScene = new GetExpandSearchScene();
				searchScene.doScene(this,filter, 1);
			} else {
				isSearch=false;
			if (standardAdapter != null) {
				standardAdapter.ClearItems();
			}
			doLoad();
		}
	}

}
