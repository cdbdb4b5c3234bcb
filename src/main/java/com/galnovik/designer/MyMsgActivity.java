/*
 * Shows a message list whose header holds two counters, system and discussion, and loads both the
 * list and the counters from GetMsgNumberScene at startup and again from the reload icon. Tapping
 * a header row opens the system or discussion screen and hides that row's counter. The delete
 * button asks for confirmation, joins the listed message ids into one comma-separated string,
 * sends a single delete request, clears the list locally and finishes. The static msgType decides
 * the result code on exit and is part of the file name built by ExistSDCard, which must run before
 * JsonReaderWriter because it sets the static filePath.
 */
package com.galnovik.designer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.MsgListAdapter;
import com.galnovik.model.MsgModel;
import com.galnovik.model.MsgModel_02;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.JsonReader;
import com.galnovik.tools.JsonWriter;
import com.galnovik.ui.msg.logic.DeleteBbsMessageScene;
import com.galnovik.ui.msg.logic.GetMsgNumberItems;
import com.galnovik.ui.msg.logic.GetMsgNumberScene;

import java.util.ArrayList;

public class MyMsgActivity extends BaseActivity implements OnSceneCallBack{
	ListView msgListView;
	TextView titleText;
	TextView my_msg_sysnum,my_msg_disnum;
	View list_head;
	RelativeLayout msg_sys_rela,msg_disscuss_rela;
	public MsgListAdapter adapter;
	Intent intent;
	ArrayList<MsgModel_02> item=new ArrayList<MsgModel_02>();
	ArrayList<Integer> idList=new ArrayList<Integer>();
	GetMsgNumberScene getmsgnumScene;
	/**
	 * Static and shared by every instance: "BBS" gives BBS_MSG_RESULT on exit, and any other
	 * value, including the empty default, gives SYS_MSG_RESULT.
	 */
	public static String msgType="";
	ImageView deleteView;
	public static final int BBS_MSG_RESULT=2;//讨论跳转 
	public static final int SYS_MSG_RESULT=3;//系统跳转
	JsonReader msgJson;
	String jsonString,userid;
	static JsonWriter msgItems;//写Json文件
	/**
	 * Set only by ExistSDCard and read by JsonReaderWriter, so it stays null until ExistSDCard has
	 * run once.
	 */
	public static String filePath;//json文件路径
	/**
	 * Shared by OnSuccess and the delete dialog, and never reset here, so ids appended by
	 * OnSuccess stay at the front of the string the delete request sends.
	 */
	String requestId="";//请求删除的ID集合
	boolean isFinished=false;
	int index=0;
	LinearLayout promptLayout;//提示视图
	ProgressBar progressBar;//loading框
	TextView promptText;//加载提示文本
	ImageView promptRefresh;//重新加载图标
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_msg_list);
		findViewById(R.id.my_msg_back_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyMsgActivity.this.finish();
			}
		});
		init();
	}
	public void getUserInfo(){
		userid = AccountManager.getInstance().getUserid();
	}
	
	/**
	 * Callback for the delete request only; success needs no handling because the list is already
	 * cleared locally before the reply arrives.
	 */
	OnSceneCallBack msgCallBack=new OnSceneCallBack() {
		
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
		}
		
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			ErrorAlert(status, info);
		}
	};
	
private void init() {
	promptLayout=(LinearLayout)findViewById(R.id.prompt_linear);
	progressBar=(ProgressBar)findViewById(R.id.prompt_progress);
	promptText=(TextView)findViewById(R.id.prompt_text);
	promptRefresh=(ImageView)findViewById(R.id.prompt_refresh);
		// The counters live in this header, so they scroll with the list rather than staying fixed
		// above it.
		list_head=getLayoutInflater().inflate(R.layout.my_msg_list_head, null);
		my_msg_sysnum=(TextView)list_head.findViewById(R.id.my_msg_sysnum);
		my_msg_disnum=(TextView)list_head.findViewById(R.id.my_msg_disnum);
		msg_disscuss_rela=(RelativeLayout)list_head.findViewById(R.id.msg_disscuss_rela);
		msg_disscuss_rela.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent=new Intent();
				intent.setClass(MyMsgActivity.this, MyMsg_discuss_Activity.class);
				my_msg_disnum.setVisibility(View.GONE);
				startActivity(intent);
			}
		});
		msg_sys_rela=(RelativeLayout)list_head.findViewById(R.id.msg_sys_rela);
		msg_sys_rela.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent=new Intent();
				intent.setClass(MyMsgActivity.this, MyMsg_sys_Activity.class);
				my_msg_sysnum.setVisibility(View.GONE);
				startActivity(intent);
			}
		});
		titleText=(TextView)findViewById(R.id.my_msg_title);
		msgListView=(ListView)findViewById(R.id.my_msg_list_01);
		 // Added before any adapter is set (setAdapter runs only in OnSuccess), since older
		 // ListView versions reject header views added after setAdapter.
		 msgListView.addHeaderView(list_head);	
		// Keeps child views inside rows from taking focus, so taps reach the row and the header
		// listeners.
		msgListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		doload();
		deleteView=(ImageView)findViewById(R.id.my_msg_delete);
		deleteView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (adapter !=null && adapter.getCount()>0) {//adapter !=null表示有数据加载 与adapter.getCount()>0 表示数据个数大于0
					//清除消息
					new AlertDialog.Builder(MyMsgActivity.this)
					.setTitle("提示")
					.setMessage("确定要清空所有消息吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Builds the id string, e.g. an empty requestId with rows holding ids
							// 5 and 8 becomes "5,8".
							for (int i = 0; i < adapter.getCount(); i++) {
								if (requestId.equals("")) {
									requestId=adapter.data.get(i).msg_id+"";
								}else {
									requestId=requestId+","+adapter.data.get(i).msg_id;
								}
							}
							// The local clear and the success toast do not wait for the server; a
							// failed request is reported only through msgCallBack's ErrorAlert.
							new DeleteBbsMessageScene().doScene(msgCallBack, AccountManager.getInstance().getUserid(), requestId);
							adapter.ClearItems();
						    msgListView.invalidate();
						    Toast.makeText(MyMsgActivity.this, "消息清除成功！", Toast.LENGTH_SHORT).show();
							if (MyMsgActivity.msgType.equals("BBS")) {
								MyMsgActivity.this.setResult(BBS_MSG_RESULT);
							}else {
								MyMsgActivity.this.setResult(SYS_MSG_RESULT);
							}
							MyMsgActivity.this.finish();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					}).show();
				}else {
					Toast.makeText(MyMsgActivity.this, "没有可清除的消息！", Toast.LENGTH_SHORT).show();
				}
								
			}
		});
		promptRefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				promptRefresh.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				// Reloading goes through OnSuccess again, which appends to an existing adapter
				// instead of replacing its rows.
				doload();
				
			}
		});
	}
	private void doload(){
		titleText.setText("我的消息");
		getmsgnumScene=new GetMsgNumberScene();
		// The stored user id must be numeric; Integer.parseInt throws NumberFormatException
		// otherwise.
		getmsgnumScene.doScene(this, Integer.parseInt(AccountManager.getInstance().getUserid()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the result before finishing, then still passes the key to super.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			if (MyMsgActivity.msgType.equals("BBS")) {
				MyMsgActivity.this.setResult(BBS_MSG_RESULT);
			}else {
				MyMsgActivity.this.setResult(SYS_MSG_RESULT);
			}
			MyMsgActivity.this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// Shows the prompt with the reload icon in place of the spinner, so the user can run
		// doload again.
		if (!promptLayout.isShown()) {
			promptLayout.setVisibility(View.VISIBLE);
		}
		progressBar.setVisibility(View.GONE);
		promptText.setText(R.string.DATA_FAILURE_DOWNLOAD);
		promptRefresh.setVisibility(View.VISIBLE);
	}
	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		if (promptLayout.isShown()) {
			promptLayout.setVisibility(View.GONE);
		}
		if (netScene instanceof GetMsgNumberScene) {
			GetMsgNumberItems items=(GetMsgNumberItems)data;
			item=items.items;
			// The first successful load creates the adapter; later loads add their items to it.
			if (adapter==null) {
				adapter=new MsgListAdapter(this, item);
			}else {
				adapter.addItems(item);
			}
			my_msg_sysnum.setText(items.sys_num + "");
			// A zero count hides its counter; a non-zero count only changes the text, leaving
			// visibility as it was.
			if (items.sys_num == 0) {
				my_msg_sysnum.setVisibility(View.GONE);
			}
			my_msg_disnum.setText(items.comment_num + "");
			if (items.comment_num == 0) {
				my_msg_disnum.setVisibility(View.GONE);
			}
			msgListView.setAdapter(adapter);
			msgListView.invalidate();
			idList=items.idList;
			// Appends each id, e.g. ids 3 and 7 onto an empty requestId give "3,7".
			if (idList.size()>0) {
				for (int i = 0; i < idList.size(); i++) {
					if (requestId.equals("")) {
						requestId=""+String.valueOf(idList.get(i));
					}else {
						requestId=requestId+","+idList.get(i);
					}
				}
			}
		}
		
	}

	/**
	 * Returns true and uses external storage when it is mounted, otherwise the app's files
	 * directory; the name joins userid, msgType and "msg", e.g. userid "12" with msgType "BBS"
	 * ends in "/disigner/12BBSmsg".
	 */
	public boolean ExistSDCard() { // 判断SD卡是否存在
		getUserInfo();
		boolean is_have = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 获取根目录
			filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/disigner/" + userid + msgType + "msg";
			is_have = true;
		} else {
			filePath = this.getFilesDir().getAbsolutePath() + "/disigner/"
					+ userid + msgType + "msg";
		}

		return is_have;
	}
	/**
	 * Writes the given messages to the path ExistSDCard last stored.
	 */
	public static void JsonReaderWriter(ArrayList<MsgModel> item) {
		msgItems = new JsonWriter(item);
		msgItems.setFilePath(filePath);
		msgItems.getJsonData();
	}

}
