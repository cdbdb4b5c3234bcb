/*
 * Shows a two-level category tree of articles for the ID and title from the launching intent, and
 * offers a keyword search that replaces it with a three-level result tree. GetArticleCatagoryScene
 * and GetExpandSearchScene both report to the same OnSuccess and OnFailed, which tell them apart
 * by the scene's type. A child in the category tree opens DesignDetailActivity with its id, this
 * screen's title and its version. A child in the search tree passes the same extras, read from the
 * item stored in the clicked view's tag. One prompt panel shows the loading, error-with-refresh
 * and empty states for both requests.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.adapter.ExpandleAdapter;
import com.galnovik.designer.logic.GetArticleCatagoryScene;
import com.galnovik.designer.logic.GetExpandSearchScene;
import com.galnovik.expandablelistview.SuperTreeViewAdapter;
import com.galnovik.expandablelistview.SuperTreeViewAdapter.SuperTreeNode;
import com.galnovik.expandablelistview.TreeViewAdapter;
import com.galnovik.expandablelistview.TreeViewAdapter.TreeNode;
import com.galnovik.model.GetExpandSearchItem;
import com.galnovik.model.GetExpandSearchItems;
import com.galnovik.model.StandardExpaItem;
import com.galnovik.model.StandardExpaItems;
import com.galnovik.model.StandardRootItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

import java.util.ArrayList;
import java.util.List;

public class StandardParentActivity extends BaseActivity implements
		OnSceneCallBack {

	ExpandableListView elistView;
	ExpandableListView searchList;
	GetArticleCatagoryScene scene;
	ExpandleAdapter adapter;
	int id;
	String title;
	ArrayList<StandardExpaItem> items;

	final int PAGE_SIZE = 20;
	
	View listFootView; // 列表底视图
	LinearLayout bottomView; // 底部加载内容父视图
	boolean isFinished = false; // 是否为最后一页
	boolean isFirst = true; // 是否步开始请求
	
	int pageIndex = 1;

	GetExpandSearchScene searchScene;
	ImageView searchBtn;
	EditText edit;
	String filter;
	GetExpandSearchItems searchItem;
	ArrayList<StandardRootItem> searchItems;
	TreeViewAdapter searchAdapter;
	SuperTreeViewAdapter superAdapter;
	Intent intent;
	int REQUEST_CODE = 1, RESULT_CODE = 2;

	View promptView;
	ImageView promptRefresh;
	ProgressBar promptProgress;
	TextView promptText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standard_parent_layout);

		findViewById(R.id.standard_back_btn).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		id = getIntent().getIntExtra("ID", 0);
		title = getIntent().getStringExtra("TITLE");
		init();
	}

	private void init() {
		promptView = findViewById(R.id.prompt_linear);
		promptRefresh=(ImageView) findViewById(R.id.prompt_refresh);
		promptText=(TextView) findViewById(R.id.prompt_text);
		promptProgress=(ProgressBar) findViewById(R.id.prompt_progress);
		
		listFootView = getLayoutInflater().inflate(R.layout.bottom_progress,
				null);
		bottomView = (LinearLayout) listFootView
				.findViewById(R.id.bottom_addview);

		elistView = (ExpandableListView) this.findViewById(R.id.elistView);

		searchList = (ExpandableListView) this
				.findViewById(R.id.expandablelistview);
		// The footer is added before any adapter is set on the list, which older Android versions
		// require for addFooterView.
		searchList.addFooterView(listFootView); // 设置列表底部视图
		searchAdapter = new TreeViewAdapter(this, 38);
		// superAdapter is built now with stvClickEvent as its child-click handler, but it only
		// replaces the placeholder searchAdapter once search results arrive.
		superAdapter = new SuperTreeViewAdapter(this, stvClickEvent);
		searchList.setAdapter(searchAdapter);
		edit = (EditText) findViewById(R.id.design_detail_edit_content);
		searchBtn = (ImageView) findViewById(R.id.design_detail_search_btn);
		searchBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes whitespace-only input count as empty, so it triggers the toast
				// instead of a request.
				filter = edit.getText().toString().trim();
				if (filter.equals(""))
					Alert_Toast("请输入要搜索的关键字!");
				else {
					promptRefresh.setVisibility(View.GONE);
					promptProgress.setVisibility(View.VISIBLE);
					promptView.setVisibility(View.VISIBLE);
					promptText.setText("正在载入中,请稍候……");
					// Both adapters are emptied so earlier results vanish while the new search
					// loads. The search always asks for page 1.
					searchAdapter.removeAll();
					searchAdapter.notifyDataSetChanged();
					superAdapter.RemoveAll();
					superAdapter.notifyDataSetChanged();
					searchScene = new GetExpandSearchScene();
					searchScene.doScene(StandardParentActivity.this, filter, 1);
				}
			}
		});
		
		scene = new GetArticleCatagoryScene();
		scene.doScene(this, id, "");
		elistView.setOnChildClickListener(new OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				intent = new Intent(StandardParentActivity.this,
						DesignDetailActivity.class);
				// groupPosition and childPosition index items and its sub lists, so this relies on
				// the adapter showing groups and children in the same order as items.
				intent.putExtra("ID",
						items.get(groupPosition).sub.get(childPosition).id);
				
				intent.putExtra("TITLE",title);
				
				intent.putExtra("version",
						items.get(groupPosition).sub.get(childPosition).version);
				startActivity(intent);

				// Returning true marks the click as handled.
				return true;
			}
		});

		promptRefresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				promptRefresh.setVisibility(View.GONE);
				promptProgress.setVisibility(View.VISIBLE);
				promptText.setText("正在载入中,请稍候……");
				scene = new GetArticleCatagoryScene();
				scene.doScene(StandardParentActivity.this, id, "");
			}
		});
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Both request types land here and only scene is cleared. The prompt switches to the error
		// state, and its refresh button always re-runs the category request.
		scene = null;
		promptProgress.setVisibility(View.GONE);
		promptText.setText(R.string.NET_ERROR_TEXT);
		promptRefresh.setVisibility(View.VISIBLE);
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		// The prompt is hidden whenever it is showing; the search-empty branch below makes it
		// visible again.
		if (promptView.isShown())
			promptView.setVisibility(View.GONE);
		
		// The scene's runtime type is the only thing that tells a category result from a search
		// result.
		if (netScene instanceof GetArticleCatagoryScene) {
			scene = null;
			StandardExpaItems root = (StandardExpaItems) data;
			items = root.items;
			if (items.size() == 0) {
				promptProgress.setVisibility(View.GONE);
				promptText.setText(R.string.EMPTY_TEXT);
			} else {
				adapter = new ExpandleAdapter(StandardParentActivity.this,
						items);
				elistView.setAdapter(adapter);
				promptView.setVisibility(View.GONE);
			}
		} else {
			searchScene = null;
			searchItem = (GetExpandSearchItems) data;
			// A search result hides the category tree, and nothing in this class makes it visible
			// again.
			elistView.setVisibility(View.GONE);
			// A null or empty parent list shows the empty prompt without a refresh button. It
			// returns before touching the adapters, so they stay cleared from the search tap.
			if (searchItem.parent == null||searchItem.parent.size()==0) {
				promptView.setVisibility(View.VISIBLE);
				promptProgress.setVisibility(View.GONE);
				promptText.setText(R.string.EMPTY_TEXT);
				promptRefresh.setVisibility(View.GONE);
				return;
			}
			// All results come back in one response, so paging is marked finished, the footer
			// spinner is hidden and a toast says the data is complete.
			isFinished=true;
			bottomView.setVisibility(View.GONE);
			showMsg(R.string.DATA_FINISHED_TEXT);
			// Appends to superAdapter's own node list, which RemoveAll emptied when the search
			// started. Each parent becomes a SuperTreeNode, each of its subs a TreeNode, and each
			// sub's own subs that node's children. For example, 2 parents with 3 subs of 4 items
			// each give 2 super nodes, 6 tree nodes and 24 leaves.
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
			// Swapping in superAdapter replaces the empty placeholder TreeViewAdapter on the
			// search list.
			searchList.setAdapter(superAdapter);
		}
	}

	private void showMsg(int sid) {
		Toast.makeText(this, sid, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads the GetExpandSearchItem that the tree adapter stored in the clicked view's tag, so
	 * leaf views must carry that tag. Returning false leaves the click unconsumed.
	 */
	OnChildClickListener stvClickEvent = new OnChildClickListener() {
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			intent = new Intent(StandardParentActivity.this,
					DesignDetailActivity.class);
			GetExpandSearchItem temp = (GetExpandSearchItem) v.getTag();
			intent.putExtra("ID", temp.id);
			intent.putExtra("TITLE", temp.title);
			intent.putExtra("version", temp.version);
			startActivity(intent);
			return false;
		}
	};
}
