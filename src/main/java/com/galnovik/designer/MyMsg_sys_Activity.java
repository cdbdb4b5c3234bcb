/*
 * Shows the signed-in account's system messages as a paged list and lets the user clear all loaded
 * messages after a confirmation. init wires the views, adds a progress footer and requests page 1;
 * the scroll listener asks for the next page when the list bottom is reached. OnSuccess and
 * OnFailed serve both the list request and the delete request and tell them apart by scene type.
 * The page counter and the isfinished flag together gate paging: a further load starts only while
 * isfinished is true, and the flag is cleared before each such request.
 */
package com.galnovik.designer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.Sys_msg_adapter;
import com.galnovik.model.MsgModel;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.msg.logic.DeleteSysMessageScene;
import com.galnovik.ui.msg.logic.GetSysMessageItems;
import com.galnovik.ui.msg.logic.GetSysMessageScene;

import java.util.ArrayList;

public class MyMsg_sys_Activity extends BaseActivity implements OnSceneCallBack {
	LinearLayout my_sysmsg_back_btn;
	TextView zenwu_sys;
	TextView my_sysmsg_delete;
	ListView my_msg_syslist;
	GetSysMessageScene sysScene;
	LinearLayout bottomView;
	public ArrayList<MsgModel> al;
	/**
	 * 1-based page number sent with each request; OnSuccess and OnFailed read it so the empty
	 * placeholder is shown only for page 1.
	 */
	int page = 1;
	View listFootView;
	Sys_msg_adapter adapter;
	/**
	 * True only after a page of 10 or more items arrives; cleared before each scroll-triggered
	 * request and on failure, so one scroll cannot start overlapping loads and paging stops after
	 * any failure.
	 */
	boolean isfinished = false;
	RelativeLayout sys_rela;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymsg_sys_activity);
		init();
	}

	private void init() {
		my_sysmsg_delete = (TextView) findViewById(R.id.my_sysmsg_delete);
		sys_rela = (RelativeLayout)findViewById(R.id.sys_rela);
		zenwu_sys = (TextView)findViewById(R.id.zenwu_sys);
		my_sysmsg_back_btn = (LinearLayout) findViewById(R.id.my_sysmsg_back_btn);
		my_msg_syslist = (ListView) findViewById(R.id.my_msg_syslist);

		my_sysmsg_delete.setOnClickListener(onclick);
		my_sysmsg_back_btn.setOnClickListener(onclick);

		// 创建并且添加底部布局
		listFootView = getLayoutInflater().inflate(R.layout.bottom_progress,
				null);
		bottomView = (LinearLayout) listFootView
				.findViewById(R.id.bottom_addview);
		// The footer is added before setAdapter, which older platform versions require for footer
		// views to show.
		my_msg_syslist.addFooterView(listFootView);
		adapter = new Sys_msg_adapter(this);
		my_msg_syslist.setAdapter(adapter);
		my_msg_syslist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Bottom reached when the visible rows end at the total count, e.g. first visible
				// 5 plus 8 visible equals 13 rows including the footer.
				if (isfinished == true
						&& (firstVisibleItem + visibleItemCount == totalItemCount)) {
					isfinished = false;
					page++;
					doSysLoad();
				}
			}

		});
		doSysLoad();
	}

	private void doSysLoad() {
		sysScene = new GetSysMessageScene();
		// The stored user id is parsed as an int, so a non-numeric id throws NumberFormatException
		// here.
		sysScene.doSysScene(this,
				Integer.parseInt(AccountManager.getInstance().getUserid()),
				page);
	}

	View.OnClickListener onclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.my_sysmsg_back_btn:
				finish();
				break;
			case R.id.my_sysmsg_delete:
				// Clears every loaded system message after a confirm.
				if (adapter.getCount() == 0) {
					Toast.makeText(MyMsg_sys_Activity.this, "没有可清除的消息！", Toast.LENGTH_SHORT).show();
					break;
				}
				new CustomDialog.Builder(MyMsg_sys_Activity.this).setMessage("确定要清空所有系统消息吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								String ids = "";
								// Joins the ids of every loaded item with commas, e.g. ids 3, 7, 9
								// give "3,7,9"; pages not yet scrolled to are not included.
								for (int i = 0; i < adapter.data.size(); i++)
									ids = ids + (i == 0 ? "" : ",") + adapter.data.get(i).id;
								new DeleteSysMessageScene().doScene(MyMsg_sys_Activity.this, AccountManager.getInstance().getUserid(), ids);
							}
						}).setNegativeButton("取消", null).create().show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// A failed delete only reports the error and leaves the list as it was.
		if (netScene instanceof DeleteSysMessageScene) {
			ErrorAlert(status, info);
			return;
		}
		sys_rela.setVisibility(View.GONE);
		// A failure on later pages keeps the rows already shown; only a first-page failure
		// switches to the empty placeholder.
		if (page == 1) {
			zenwu_sys.setVisibility(View.VISIBLE);
			my_msg_syslist.setVisibility(View.GONE);
		}
		isfinished = false;
		ErrorAlert(status, info);
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		if (netScene instanceof GetSysMessageScene) {
			sys_rela.setVisibility(View.GONE);
			GetSysMessageItems items = (GetSysMessageItems) data;
			al = items.items;
			if((al.size() == 0||al==null)&&page==1){
				zenwu_sys.setVisibility(View.VISIBLE);
				my_msg_syslist.setVisibility(View.GONE);
			}
			// A page of fewer than 10 items is treated as the last one: the footer is hidden and
			// paging stops; e.g. 10 items keep paging on, 7 items end it.
			if (al.size() < 10 && al.size() >= 0) {
				bottomView.setVisibility(View.GONE);
				Toast.makeText(this, "全部加载完毕！", Toast.LENGTH_SHORT).show();
				isfinished = false;
			} else {
				isfinished = true;
			}
			// Items are appended, so pages accumulate in request order.
			adapter.addItems(al);
		} else if (netScene instanceof DeleteSysMessageScene) {
			// The list is emptied locally instead of being reloaded from the server.
			adapter.data.clear();
			adapter.notifyDataSetChanged();
			zenwu_sys.setVisibility(View.VISIBLE);
			my_msg_syslist.setVisibility(View.GONE);
			Toast.makeText(this, "消息清除成功！", Toast.LENGTH_SHORT).show();
		}
	}

}
