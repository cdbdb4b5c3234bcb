/*
 * Shows a flat list of articles for the category ID passed in the launching intent, and opens the
 * detail screen for a tapped row. init finds the views and starts a GetArticleListScene, which
 * reports back to this activity through OnSuccess or OnFailed. The prompt panel covers the list
 * while loading. It shows an error text and refresh button on failure, or an empty text when no
 * items come back, and the refresh button starts a new scene with the same ID.
 */
package com.galnovik.designer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovik.adapter.StandardListAdapter;
import com.galnovik.designer.logic.GetArticleListScene;
import com.galnovik.model.ArticleListItem;
import com.galnovik.model.ArticleListItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;

import java.util.ArrayList;

public class StandardListActivity extends BaseActivity implements
		OnSceneCallBack {

	ListView list;
	StandardListAdapter adapter;

	int id;
	ArrayList<ArticleListItem> items;
	GetArticleListScene scene;
	Intent intent;

	View promptView;
	ImageView promptRefresh;
	ProgressBar promptProgress;
	TextView promptText;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standard_list_layout);
		init();
	}

	private void init() {
		promptView = findViewById(R.id.prompt_linear);
		promptRefresh=(ImageView) findViewById(R.id.prompt_refresh);
		promptText=(TextView) findViewById(R.id.prompt_text);
		promptProgress=(ProgressBar) findViewById(R.id.prompt_progress);
		
		// Defaults to 0 when the intent carries no "ID" extra; the refresh button reuses this same
		// value.
		id = getIntent().getIntExtra("ID", 0);
		list = (ListView) findViewById(R.id.standard_list);
		findViewById(R.id.standard_back_btn).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		scene = new GetArticleListScene();
		// The request is started before the row and refresh listeners are attached; its result
		// arrives later through OnSuccess or OnFailed.
		scene.doScene(this, id);

		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long rowId) {
				intent = new Intent(StandardListActivity.this,
						DesignDetailActivity.class);
				// items is assigned only in OnSuccess, and the adapter is built from that same
				// list, so position indexes the item whose id is passed on.
				intent.putExtra("ID", items.get(position).id);
				startActivity(intent);
			}
		});
		
		promptRefresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Swaps the refresh button for the spinner so the retry shows as in progress until
				// a callback changes the prompt again.
				promptRefresh.setVisibility(View.GONE);
				promptProgress.setVisibility(View.VISIBLE);
				scene = new GetArticleListScene();
				scene.doScene(StandardListActivity.this, id);
			}
		});
		
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Drops the finished scene and switches the prompt to the error state, making the refresh
		// button the way to retry.
		scene=null;
		
		promptProgress.setVisibility(View.GONE);
		promptText.setText(R.string.NET_ERROR_TEXT);
		promptRefresh.setVisibility(View.VISIBLE);
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		items = ((ArticleListItems) data).items;
		// With zero items the prompt stays visible with the empty text and no adapter is set;
		// otherwise the prompt is hidden and the list is bound to the items.
		if(items.size()==0){
			promptProgress.setVisibility(View.GONE);
			promptText.setText(R.string.EMPTY_TEXT);
		}else{
			promptView.setVisibility(View.GONE);
			adapter = new StandardListAdapter(this, items);
			list.setAdapter(adapter);
		}
		
	}

}
