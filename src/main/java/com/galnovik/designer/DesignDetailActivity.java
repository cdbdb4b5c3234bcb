/*
 * Shows one article's HTML in a WebView and offers a keyword search whose results can open other
 * articles in new copies of this same screen. The article is read from a cache file named by its
 * id and version when one exists; otherwise it is requested over the network, shown, and written
 * to that file. Article and search requests both report back through OnSuccess and OnFailed, which
 * tell them apart by the scene's type. One prompt view is shared by the loading, network-error and
 * empty-result states.
 */
package com.galnovik.designer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.designer.logic.GetArticleContentScene;
import com.galnovik.designer.logic.GetExpandSearchScene;
import com.galnovik.expandablelistview.SuperTreeViewAdapter;
import com.galnovik.expandablelistview.TreeViewAdapter;
import com.galnovik.model.ArticleContentItem;
import com.galnovik.model.ArticleContentItems;
import com.galnovik.model.GetExpandSearchItem;
import com.galnovik.model.GetExpandSearchItems;
import com.galnovik.model.StandardRootItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.SaveReadFile;

import java.util.ArrayList;
import java.util.List;

public class DesignDetailActivity extends BaseActivity implements OnSceneCallBack{
	
	TextView title;
	int aid;
	EditText searchText;
	ImageView searchBtn;
	String filter;
	int version;
	LinearLayout design_linear;
	
	// 正文内容
	TextView detailTitle;
	TextView detailSub;
	WebView detailContent;
	ProgressDialog progress;
	
	GetArticleContentScene content;
	Intent intent;
	
	ArticleContentItems items;
	ArticleContentItem item;
	String titleStr;
	
	String titleString;
	String subString;
	String conString;
	
	/**
	 * Both this and encoding are passed to loadDataWithBaseURL, for cached and freshly fetched
	 * content alike.
	 */
	final String mimeType = "text/html";
	final String encoding = "utf-8";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.design_detail);
		findViewById(R.id.design_detail_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		init();
	}

	String cacheStr;		// 读取缓存文件
	
	
	View promptView;
	ImageView promptRefresh;
	TextView promptText;	
	ProgressBar promptProgress;
	
	GetExpandSearchItems searchItem;		// 搜索结果
	GetExpandSearchScene searchScene;
	
	ExpandableListView searchList;
	TreeViewAdapter searchAdapter;
	SuperTreeViewAdapter superAdapter;
	
	View listFootView;
	LinearLayout bottomView;
	ArrayList<StandardRootItem> searchitems;
	
	public void init(){
		promptView = findViewById(R.id.prompt_linear);
		promptRefresh = (ImageView) findViewById(R.id.prompt_refresh);
		promptText = (TextView) findViewById(R.id.prompt_text);	
		promptProgress = (ProgressBar) findViewById(R.id.prompt_progress);
		
		
		
		// The footer is inflated with no parent and added under the list; OnSuccess hides its
		// bottomView once search results arrive.
		listFootView = getLayoutInflater().inflate(R.layout.bottom_progress, null);
		bottomView = (LinearLayout) listFootView.findViewById(R.id.bottom_addview);
		
		
		// 文章信息
		detailTitle = (TextView) findViewById(R.id.detail_content_title);
		detailSub = (TextView) findViewById(R.id.detail_content_subtitle);
		detailContent = (WebView) findViewById(R.id.detail_content);
		detailContent.getSettings().setJavaScriptEnabled(true);
		
		// 设置设计家标题和搜索
		design_linear = (LinearLayout) findViewById(R.id.design_detail_linear);
		searchText = (EditText) findViewById(R.id.design_detail_edit_content);
		searchBtn = (ImageView) findViewById(R.id.design_detail_search_btn);
		searchBtn.setOnClickListener(searchListener);
		title = (TextView) findViewById(R.id.design_detail_title);
		
		// Missing extras fall back to 0 for ID and version and to null for TITLE, which leaves the
		// layout's default title in place.
		aid = getIntent().getIntExtra("ID", 0);
		titleStr = getIntent().getStringExtra("TITLE");
		version = getIntent().getIntExtra("version", 0);
		
	    SaveReadFile.DeleteFile(getCacheDir().getAbsolutePath()+ "/disigner/", aid,version);
		
		// For aid 12 and version 3 this reads cacheDir/disigner/12_3, the same path OnSuccess
		// writes after a network load.
		cacheStr = SaveReadFile.readFile(getCacheDir().getAbsolutePath()+ "/disigner/"+aid+"_"+version);
		
		// A cache hit skips the network and hides the prompt at once. A miss starts the request
		// and leaves the prompt visible until OnSuccess or OnFailed.
		if(cacheStr != null){
			detailContent.loadDataWithBaseURL("about:blank", cacheStr, mimeType, encoding, "");
			promptView.setVisibility(View.GONE);
		}else{
			content = new GetArticleContentScene();
			content.doDetailScene(this, aid);
		}
		
		
		searchList = (ExpandableListView) findViewById(R.id.expandablelistview);
		searchList.addFooterView(listFootView);
		searchAdapter = new TreeViewAdapter(this,38);
		
		// superAdapter only replaces the empty searchAdapter on the list once a non-empty search
		// result is built in OnSuccess.
		superAdapter = new SuperTreeViewAdapter(this, stvClickEvent);
		searchList.setAdapter(searchAdapter);
		// The refresh button retries only the article request, even when a search request is the
		// one that failed.
		promptRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				promptRefresh.setVisibility(View.GONE);
				promptProgress.setVisibility(View.VISIBLE);
				
				content = new GetArticleContentScene();
				content.doDetailScene(DesignDetailActivity.this, aid);
			}
		});;
		if(titleStr != null && !titleStr.isEmpty()) {
			title.setText(titleStr);
		}
	}
	
	
	
	@Override
	public void OnFailed(int id, String tips, NetSceneBase netScene) {
		// Both scene references are cleared because this callback does not check which request
		// failed. It swaps the spinner for the error text and the refresh button.
		content = null;
		searchScene = null;
		promptProgress.setVisibility(View.GONE);
		promptText.setText(R.string.NET_ERROR_TEXT);
		promptRefresh.setVisibility(View.VISIBLE);
	}

	private void localHtmlImage(){
		try {
			detailContent.loadDataWithBaseURL("about:blank", item.content, mimeType, encoding, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void OnSuccess(Object Result, NetSceneBase netScene) {
		if (promptView.isShown()){
			promptView.setVisibility(View.GONE);
		}
		// Any scene that is not an article scene is treated as a search, so Result is cast to
		// GetExpandSearchItems.
		if (netScene instanceof GetArticleContentScene) {
			content = null;
			design_linear.setVisibility(View.VISIBLE);
			items = (ArticleContentItems) Result;
			item = items.item;
			
			detailTitle.setText(item.title);
			// With an empty subtitle the subtitle view is hidden instead of showing blank text.
			if (item.subtitle.isEmpty()){
				detailSub.setVisibility(View.GONE);
			}else{
				detailSub.setText(item.subtitle);
			}
			
			localHtmlImage();
			
			// Saving happens after display, so the next open with the same aid and version loads
			// from the cache file.
			SaveReadFile.saveFile(item.content, getCacheDir().getAbsolutePath()+ "/disigner/"+aid+"_"+version);
			
		}else {
			searchScene = null;
			isFirst = false;
			
			design_linear.setVisibility(View.GONE);
			
			searchItem = (GetExpandSearchItems) Result;
			// An empty or missing result list reuses the prompt to show the empty text, with no
			// refresh button.
			if (searchItem.parent == null || searchItem.parent.size() == 0) {
				promptView.setVisibility(View.VISIBLE);
				promptProgress.setVisibility(View.GONE);
				promptText.setText(R.string.EMPTY_TEXT);
				promptRefresh.setVisibility(View.GONE);
			} else {
				// 停止加载底部ProgressBar
				isFinished = true;
				bottomView.setVisibility(View.GONE);
				
				showMsg(R.string.DATA_FINISHED_TEXT);
				
				// New nodes are added to the adapter's own list; the search listener calls
				// RemoveAll before each request.
				List<SuperTreeViewAdapter.SuperTreeNode> superNodeTree = superAdapter.GetTreeNode(); 
	
				// The result has three levels. Each parent becomes a group, each of its subs
				// becomes a TreeNode, and each item under a sub becomes that node's child. For
				// example, 2 parents with 3 subs of 4 items each give 2 groups, 6 nodes and 24
				// children.
				for (int i = 0; i < searchItem.parent.size(); i++) {
					SuperTreeViewAdapter.SuperTreeNode superNode = new SuperTreeViewAdapter.SuperTreeNode();
					superNode.parent = searchItem.parent.get(i);
					
					for (int j = 0; j < searchItem.parent.get(i).sub.size(); j++) {
						TreeViewAdapter.TreeNode node = new TreeViewAdapter.TreeNode();
						node.parent = searchItem.parent.get(i).sub.get(j);
						
						for (int k = 0; k < searchItem.parent.get(i).sub.get(j).sub.size(); k++) {
							node.childs.add(searchItem.parent.get(i).sub.get(j).sub.get(k));
						}
						
						superNode.childs.add(node);
					}
					
					superNodeTree.add(superNode);
				}
				superAdapter.UpdateTreeNode(superNodeTree);
				// Setting the adapter again switches the list from the empty searchAdapter to the
				// filled tree.
				searchList.setAdapter(superAdapter);
			}
		}
	}
	
	final int PAGE_SIZE = 20;		// 列表显示数据
	boolean isFinished = false;		// 是否完成显示
	/**
	 * Nothing in this class changes pageIndex, so every search asks for page 1.
	 */
	int pageIndex = 1;				// 当前页数
	boolean isFirst = true;			// 第一次加载数据
	View.OnClickListener searchListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Input is trimmed, so input made only of spaces counts as empty and raises the toast.
			filter = searchText.getText().toString().trim();
			if (filter.equals("")) {
				Alert_Toast("请输入要搜索的关键字!");
			} else {
				promptRefresh.setVisibility(View.GONE);
				promptProgress.setVisibility(View.VISIBLE);
				promptView.setVisibility(View.VISIBLE);
				promptText.setText("正在载入中,请稍候……");
				
				// Both adapters are cleared before the new request, so the previous search's
				// results vanish while the spinner shows.
				searchAdapter.removeAll();
				searchAdapter.notifyDataSetChanged();
				superAdapter.RemoveAll();
				superAdapter.notifyDataSetChanged();
				
				searchScene = new GetExpandSearchScene();
				searchScene.doScene(DesignDetailActivity.this, filter, pageIndex);
			}
		}
		
		
	};
	
	/**设置item点击的响应*/
	ExpandableListView.OnChildClickListener stvClickEvent = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
				int childPosition, long id) {
			
			intent = new Intent(DesignDetailActivity.this,DesignDetailActivity.class) ;
			// The clicked child view's tag is cast to GetExpandSearchItem to get the id, title and
			// version sent to the new screen.
			GetExpandSearchItem temp =  (GetExpandSearchItem)v.getTag();
			
			intent.putExtra("ID", temp.id);
			intent.putExtra("TITLE",temp.title);
			intent.putExtra("version",temp.version);
			startActivity(intent);
			// Returning false reports that the click was not consumed.
			return false;
		}   
	};
	
	/**
	 * sid is a string resource id, not literal text.
	 */
	private void showMsg(int sid) {
		Toast.makeText(this, sid, Toast.LENGTH_SHORT).show();
	}
}
