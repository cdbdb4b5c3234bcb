/*
 * Loads the logged-in user's demand messages through GetDemandMessageScene and shows them in a
 * ListView through MsgDemandListAdapter. A shared prompt area covers the loading, failure and
 * empty states. Its refresh button hides itself, shows the progress bar and repeats the same
 * request. Two static helpers build a storage path from the user id and the static msgType, which
 * onCreate sets to "SYS", and write a message list as JSON to that path.
 */
package com.galnovik.designer;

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
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.MsgDemandListAdapter;
import com.galnovik.model.MsgModel;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.JsonWriter;
import com.galnovik.ui.msg.logic.GetDemandMessageItems;
import com.galnovik.ui.msg.logic.GetDemandMessageScene;

import java.util.ArrayList;

public class MyDemandActivity extends BaseActivity implements
		OnSceneCallBack {	
	public MsgDemandListAdapter adapter;//显示系统消息的适配器
	GetDemandMessageScene sysGetScene;
	
	ListView msgListView;//显示系统消息的ListView
	TextView titleText;//标题
	LinearLayout promptLayout;//用于显示等待，加载错误错误等信息
	ProgressBar progressBar;//用于等待的进度条
	TextView promptText;//用于显示文字信息的TextView
	ImageView promptRefresh;//用于刷新的按钮
	public static final int SYS_MSG_RESULT=1;
	ArrayList<MsgModel> item =new ArrayList<MsgModel>();
	String requestId="";
	boolean isFinished = false;
	int index = 0;
	String  userid;
	Intent intent;
    String jsonString;
	static JsonWriter msgItems; 
	public static String filePath;//文件保存路径
	public static String  msgType;//消息类型
	
	public void getUserInfo(){
		userid=AccountManager.getInstance().getUserid();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_msg_list);
		msgType="SYS";		
		init();
	}
	private void init() {
		promptLayout=(LinearLayout)findViewById(R.id.prompt_linear);
		progressBar=(ProgressBar)findViewById(R.id.prompt_progress);
		promptText=(TextView)findViewById(R.id.prompt_text);
		promptRefresh=(ImageView)findViewById(R.id.prompt_refresh);
		titleText=(TextView)findViewById(R.id.my_msg_title);
		msgListView = (ListView) findViewById(R.id.my_msg_list_01);
		// With FOCUS_AFTER_DESCENDANTS, the list takes focus only when none of its row views want
		// it, so focusable children inside rows keep working.
		msgListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		doload();
		 promptRefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Retrying swaps the refresh icon for the progress bar before the new request is
				// sent, and OnFailed or OnSuccess later resets these views.
				promptRefresh.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				doload();
			}
		});
	}
	private void doload(){
		titleText.setText("我的需求");
		 sysGetScene = new GetDemandMessageScene();
         // The stored user id must be a decimal integer string, because Integer.parseInt throws
         // NumberFormatException on anything else, including null.
         sysGetScene.doScene(this,Integer.parseInt(AccountManager.getInstance().getUserid()));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sets SYS_MSG_RESULT and finishes, so the caller gets that result code whenever
		// back closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(SYS_MSG_RESULT);
	        finish(); 
		}
		return super.onKeyDown(keyCode, event);
	} 
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// On failure the prompt area is shown with the failure text and the refresh button, and
		// the progress bar is hidden.
		if(!promptLayout.isShown())promptLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		promptText.setText(R.string.DATA_FAILURE_DOWNLOAD);
		promptRefresh.setVisibility(View.VISIBLE);	
	}
	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		//成功加载完数据
		if(promptLayout.isShown())promptLayout.setVisibility(View.GONE);
		// Results from any other scene type only hide the prompt area.
		if (netScene instanceof GetDemandMessageScene) {
			GetDemandMessageItems items = (GetDemandMessageItems) data;
			item = items.items;
			// An empty result keeps the prompt area visible with the empty text, and shows no
			// refresh button.
			if(item.size()==0){
				promptLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				promptText.setText(R.string.EMPTY_TEXT);
			}else{
				// The first non-empty result creates the adapter. Later results, for example after
				// a refresh, go to addItems on that same adapter instead of a new one.
				if (adapter == null) {
					adapter = new MsgDemandListAdapter(this,item);
				} else {
					adapter.addItems(item);
				}
				msgListView.setAdapter(adapter);
				msgListView.invalidate();
			}
	}
}
	/**
	 * filePath must be set first, for example by ExistSDCard, or the writer gets a null path.
	 */
	public static void JsonReaderWriter(ArrayList<MsgModel> item){
		
		msgItems =new JsonWriter(item);
		msgItems.setFilePath(filePath);	
		msgItems.getJsonData();
	}
	/**
	 * Reloads userid first, then picks external storage when it is mounted and returns true.
	 * Otherwise it uses the app's private files directory and returns false. With userid "12" and
	 * msgType "SYS", the path ends in "/disigner/12SYSmsg".
	 */
	public boolean ExistSDCard() {
		boolean flag=true;
		getUserInfo();
		if (android.os.Environment.getExternalStorageState().equals( android.os.Environment.MEDIA_MOUNTED)) { 
			filePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/disigner/"+userid+msgType+"msg";
		  
		} else {  
			flag=false;
			filePath=this.getFilesDir().getAbsolutePath()+"/disigner/"+userid+msgType+"msg";
		}
         return flag;
	}
	
}
