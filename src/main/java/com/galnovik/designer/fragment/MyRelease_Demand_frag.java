/*
 * Shows the current user's demand messages in a list, requested through a GetDemandMessageScene
 * when the host activity is created and again on each refresh tap. init finds the list and prompt
 * widgets through the activity, starts the request and wires the refresh icon. The scene reports
 * to OnFailed, which shows a retry prompt, or to OnSuccess, which shows an empty notice or binds
 * the messages. The static helpers share filePath and msgType: ExistSDCard builds the path, and
 * JsonReaderWriter passes it and a message list to a JsonWriter.
 */
package com.galnovik.designer.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.MsgDemandListAdapter;
import com.galnovik.designer.R;
import com.galnovik.model.MsgModel;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.JsonWriter;
import com.galnovik.ui.msg.logic.GetDemandMessageItems;
import com.galnovik.ui.msg.logic.GetDemandMessageScene;

import java.util.ArrayList;

public class MyRelease_Demand_frag extends Fragment implements OnSceneCallBack {
	public static final int SYS_MSG_RESULT = 1;
	/**
	 * Replaced as a whole by each successful response, not appended to.
	 */
	ArrayList<MsgModel> item = new ArrayList<MsgModel>();// 系统消息内容列表
	GetDemandMessageScene sysGetScene;// 系统消息场景处理
	ListView msgListView;// 消息列表
	String requestId = "";
	public MsgDemandListAdapter adapter;// 消息列表数据适配器
	boolean isFinished = false;
	Intent intent;
	String jsonString;// json数据字符
	public static String msgType;// 消息类型
	int index = 0;
	/**
	 * Static and shared by all instances; it stays null until ExistSDCard assigns it, so
	 * JsonReaderWriter depends on that call coming first.
	 */
	public static String filePath;// 消息列表项数据保存文件的路径
	static JsonWriter msgItems;// 用以保存系统消息内容数据
	String userid;// 用户id
	View rootView;

	ProgressBar progressBar;
	LinearLayout promptLayout;
	TextView promptText;
	ImageView promptRefresh;
	RelativeLayout rela_fragment02;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated only on the first call; later view recreations return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.my_msg_list, null);
		}
		// The cached view may still sit in an earlier container, and a view that has a parent
		// cannot be added to another, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		// This view belongs to the host activity's layout and is hidden once init has run.
		rela_fragment02 = (RelativeLayout)getActivity().findViewById(R.id.rela_fragment02);
		rela_fragment02.setVisibility(View.GONE);
	}

	private void init() {
		msgType = "SYS";
		promptLayout = (LinearLayout)getActivity().findViewById(R.id.prompt_linear);
		progressBar = (ProgressBar)getActivity().findViewById(R.id.prompt_progress);
		promptText = (TextView)getActivity().findViewById(R.id.prompt_text);
		promptRefresh = (ImageView)getActivity().findViewById(R.id.prompt_refresh);
		msgListView = (ListView)getActivity().findViewById(R.id.my_msg_list_01);
		// Rows whose children are focusable keep that focus; the list takes focus only when no
		// child does.
		msgListView.setDescendantFocusability(ListView.FOCUS_AFTER_DESCENDANTS);
		doload();
		
		promptRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				promptRefresh.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				doload();
			}
		});
	}

	private void doload() {
		// A new scene is made on every call; the id string is parsed to int, so a non-numeric id
		// throws NumberFormatException.
		sysGetScene = new GetDemandMessageScene();
		sysGetScene.doScene(this,Integer.parseInt(AccountManager.getInstance()
				.getUserid()));
	}

	/**
	 * 读写本地保存的信息数据
	 */
	public static void JsonReaderWriter(ArrayList<MsgModel> item) {
		msgItems = new JsonWriter(item);
		msgItems.setFilePath(filePath);
		msgItems.getJsonData();
	}

	/**
	 * 判断是否存在SD卡，并据此设置文件存储路径
	 */
	public boolean ExistSDCard() {
		getUserInfo();
		boolean exist = false;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {// 判断SD卡是否存在
			// 取得文件存储路径
			filePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/disigner/" + userid + msgType + "msg";
			exist = true;
		} else {
			// Without mounted external storage the same name goes under the app's internal files
			// directory, and false is returned.
			filePath = getActivity().getFilesDir().getAbsolutePath()
					+ "/disigner/" + userid + msgType + "msg";
			exist = false;
		}
		return exist;
	}

	/**
	 * 读取用户信息
	 */
	public void getUserInfo() {
		userid = AccountManager.getInstance().getUserid();
	}

	@Override
	public void OnFailed(int failCode, String returnStr, NetSceneBase loadingScene) {
		if (!promptLayout.isShown()) {
			promptLayout.setVisibility(View.VISIBLE);
		}
		progressBar.setVisibility(View.GONE);
		promptText.setText(R.string.DATA_FAILURE_DOWNLOAD);
		// Tapping this icon hides it, shows the spinner and calls doload again.
		promptRefresh.setVisibility(View.VISIBLE);
	}

	@Override
	public void OnSuccess(Object object, NetSceneBase loadingScene) {
		if (promptLayout.isShown()) {
			promptLayout.setVisibility(View.GONE);
		}
		if(loadingScene instanceof GetDemandMessageScene){
			GetDemandMessageItems items = (GetDemandMessageItems)object;
			item = items.items;
			// An empty list shows the EMPTY_TEXT prompt and leaves the list as it was.
			if(item.size()==0){
				promptLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				promptText.setText(R.string.EMPTY_TEXT);
			}else{
				// Built once, from the first non-empty list, and reused by later successes.
				if (adapter == null) {		
					adapter = new MsgDemandListAdapter(getActivity(), item);	
				} 			
				msgListView.setAdapter(adapter);
				msgListView.invalidate();
				}
			}
	}
}
