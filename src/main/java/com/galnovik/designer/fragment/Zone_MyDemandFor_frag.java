/*
 * Loads one user's posted needs into a list on a tab of that user's space, and shows a prompt
 * panel while loading, when the list is empty and when the load fails. onCreate reads the userid
 * argument. onCreateView inflates the layout once and reuses it. onActivityCreated finds the views
 * and starts the first load. doload starts a GetDemandMessageScene whose reply comes back to
 * OnSuccess or OnFailed, and while the scene field is non-null further loads are ignored.
 */
package com.galnovik.designer.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovik.adapter.MsgDemandListAdapter;
import com.galnovik.designer.BaseActivity;
import com.galnovik.designer.MyZoneActivity;
import com.galnovik.designer.R;
import com.galnovik.model.MsgModel;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.msg.logic.GetDemandMessageItems;
import com.galnovik.ui.msg.logic.GetDemandMessageScene;

import java.util.ArrayList;

/**
 * 空间的需求标签：列出该用户发布的需求。
 * Argument userid (the space's user). Loads GetSysMessageNew for that user into a
 * MsgDemandListAdapter; a row opens DemandDetailActivity. Each reply sets
 * MyZoneActivity.Zone_isclick back to true so the space's tabs work again.
 */
public class Zone_MyDemandFor_frag extends Fragment implements OnSceneCallBack {
	View rootView;
	ListView msgListView;
	MsgDemandListAdapter adapter;
	/**
	 * Replaced wholesale by the reply's list in OnSuccess, so it may become null there.
	 */
	ArrayList<MsgModel> item = new ArrayList<MsgModel>();
	GetDemandMessageScene demandScene;
	String userid;
	ProgressBar progressBar;
	LinearLayout promptLayout;
	TextView promptText;
	ImageView promptRefresh;

	public Zone_MyDemandFor_frag() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			userid = bundle.getString("userid");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is inflated once and kept in the field, so a later onCreateView returns the
		// same view tree; init still runs again from onActivityCreated and starts another load.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.demand_msg_list, null);
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// init reads views from rootView, which onCreateView has already set by the time this
		// lifecycle step runs.
		init();
	}

	private void init() {
		promptLayout = (LinearLayout) rootView.findViewById(R.id.prompt_linear);
		progressBar = (ProgressBar) rootView.findViewById(R.id.prompt_progress);
		promptText = (TextView) rootView.findViewById(R.id.prompt_text);
		promptRefresh = (ImageView) rootView.findViewById(R.id.prompt_refresh);
		msgListView = (ListView) rootView.findViewById(R.id.my_msg_list);
		// The refresh icon is shown only after a failure, so a tap here retries the same request.
		promptRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doload();
			}
		});
		doload();
	}

	private void doload() {
		// A request is already running; both callbacks clear demandScene, so repeated taps or
		// calls cannot start parallel requests.
		if (demandScene != null) {
			return;
		}
		int id;
		try {
			// userid is null when the argument is missing, and parseInt throws for that too, so
			// both null and "abc" land in the catch and show the empty prompt with no retry.
			id = Integer.parseInt(userid);
		} catch (Exception e) {
			// No usable user id: nothing to load.
			MyZoneActivity.Zone_isclick = true;
			showPrompt("暂无需求信息", false);
			return;
		}
		// Puts the panel in its loading form: spinner on, retry icon hidden.
		promptLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		promptRefresh.setVisibility(View.GONE);
		promptText.setText("正在载入中，请稍后......");
		demandScene = new GetDemandMessageScene();
		demandScene.doScene(this, id);
	}

	/**
	 * Shared end state for the empty, failed and no-id cases: spinner off, message set, and the
	 * retry icon shown only when canRetry is true.
	 */
	private void showPrompt(String text, boolean canRetry) {
		promptLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		promptText.setText(text);
		promptRefresh.setVisibility(canRetry ? View.VISIBLE : View.GONE);
	}

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		MyZoneActivity.Zone_isclick = true;
		demandScene = null;
		// The error text comes from BaseActivity.GetErrorInfo when the host is one; otherwise the
		// raw info is shown, and "" + info turns a null info into the text "null".
		if (getActivity() instanceof BaseActivity) {
			showPrompt(((BaseActivity) getActivity()).GetErrorInfo(status, info), true);
		} else {
			showPrompt("" + info, true);
		}
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		MyZoneActivity.Zone_isclick = true;
		demandScene = null;
		GetDemandMessageItems items = (GetDemandMessageItems) data;
		item = items.items;
		// A null or empty list shows the empty prompt without a retry icon.
		if (item == null || item.size() == 0) {
			showPrompt("暂无需求信息", false);
			return;
		}
		promptLayout.setVisibility(View.GONE);
		// The fragment may be detached when the reply arrives; with no activity there is no
		// context for the adapter, so the list is left as it was.
		if (getActivity() == null) {
			return;
		}
		adapter = new MsgDemandListAdapter(getActivity(), item);
		msgListView.setAdapter(adapter);
	}
}
