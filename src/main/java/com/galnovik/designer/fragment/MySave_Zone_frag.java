/*
 * Shows the signed-in user's saved spaces as a list whose prompt views and ListView are looked up
 * through the host activity. onActivityCreated runs init, which wires the list and the retry icon
 * and immediately requests page pageindex through GetFavSpaceScene with this fragment as callback.
 * OnSuccess fills the list or shows an empty message, and OnFailed turns the prompt into a retry
 * button that reissues the same request. Tapping a row opens MyZoneActivity for that entry's uid.
 */
package com.galnovik.designer.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.MySavezone_adapter;
import com.galnovik.designer.MyZoneActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.GetFavSpaceItem;
import com.galnovik.designer.logic.GetFavSpaceItems;
import com.galnovik.designer.logic.GetFavSpaceScene;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.JsonWriter;

import java.util.ArrayList;

public class MySave_Zone_frag extends Fragment implements OnSceneCallBack{

	public static final int SYS_MSG_RESULT = 1;
	public static String filePath;
	public  static String msgType;
	RelativeLayout rela_fragment02;
	View rootView;
	LinearLayout promptLayout;
	ProgressBar progressBar;
    ListView msgListView;
    TextView promptText;
    ImageView promptRefresh;
    String userid;
    ArrayList<GetFavSpaceItem> item=new ArrayList<GetFavSpaceItem>();
    public MySavezone_adapter adapter;
    String requestId = "";
    boolean isFinished = false;
    int pageindex = 1;
    String jsonString;
    static JsonWriter msgItems;
    Intent intent;
    GetFavSpaceScene GetfavScene;
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    		Bundle savedInstanceState) {
	    	// The inflated view is kept in a field, so coming back to this fragment reuses the
	    	// same view tree instead of inflating a new one.
	    	if (rootView == null) {
	    		rootView = inflater.inflate(R.layout.my_msg_list, null);
	    	}
			// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
	        ViewGroup parent = (ViewGroup) rootView.getParent();
	        if (parent != null) {
	            parent.removeView(rootView);
	        }
	    	return rootView;
	    }

	    @Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	    	super.onActivityCreated(savedInstanceState);
	    	// init runs before getUserInfo, so the first request takes the user id straight from
	    	// AccountManager rather than from the userid field.
	    	init();
	    	getUserInfo();
		    // While this list is shown, a region of the host activity is hidden.
		    rela_fragment02=(RelativeLayout)getActivity().findViewById(R.id.rela_fragment02);
		    rela_fragment02.setVisibility(View.GONE);
	    }

    private void init() {
		msgType = "SYS";
    	promptLayout =(LinearLayout) getActivity().findViewById(R.id.prompt_linear);
		progressBar = (ProgressBar) getActivity().findViewById(R.id.prompt_progress);
		promptText = (TextView) getActivity().findViewById(R.id.prompt_text);
		promptRefresh = (ImageView) getActivity().findViewById(R.id.prompt_refresh);
		msgListView = (ListView) getActivity().findViewById(R.id.my_msg_list_01);
	    // Field initializers run before onActivityCreated, so itemclick is already set when it is
	    // attached here.
	    msgListView.setOnItemClickListener(itemclick);
	    msgListView.setDescendantFocusability(ListView.FOCUS_AFTER_DESCENDANTS);
		doload();
		promptRefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The retry icon is swapped for the spinner while the new request runs, and
				// OnFailed swaps them back if it fails again.
				promptRefresh.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				doload();
				
			}
		});
	}

    AdapterView.OnItemClickListener itemclick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			intent= new Intent();
			intent.setClass(getActivity(), MyZoneActivity.class);
			// position indexes the item list that OnSuccess last stored, and the numeric uid is
			// sent as a String extra.
			intent.putExtra("userid", ""+item.get(position).uid);
			getActivity().startActivity(intent);
	
		}

	};
    
	private void doload() {
		GetfavScene=new GetFavSpaceScene();
		// The stored user id must parse as an int; a null or non-numeric id makes Integer.parseInt
		// throw NumberFormatException before any request is sent.
		GetfavScene.doScene(MySave_Zone_frag.this, Integer.parseInt(AccountManager.getInstance().getUserid()), pageindex);
	}
	
	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		if(!promptLayout.isShown()){
			promptLayout.setVisibility(View.VISIBLE);
		}
		progressBar.setVisibility(View.GONE);
		promptText.setText(R.string.DATA_FAILURE_DOWNLOAD);
		promptRefresh.setVisibility(View.VISIBLE);
		
	}

	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		if(promptLayout.isShown()){
			promptLayout.setVisibility(View.GONE);
		}
       // Only GetFavSpaceScene replies are read; any other scene just hides the prompt.
       if(netScene instanceof GetFavSpaceScene){
    	   GetFavSpaceItems items = (GetFavSpaceItems)data;
    	   item = items.items;	
    	   // An empty reply reuses the prompt as an empty-state message, with the spinner hidden
    	   // and no retry icon.
    	   if(item.size() == 0){
    		   promptLayout.setVisibility(View.VISIBLE);
    		   progressBar.setVisibility(View.GONE);
    		   promptText.setText(R.string.EMPTY_TEXT);
    	    }else{
    		 // The adapter is built once, on the first non-empty reply, and only while the
    		 // fragment is attached; if getActivity() is null the adapter stays null and
    		 // setAdapter(null) leaves the list empty.
    		 if(adapter == null){
    			 if(getActivity() != null){
    				 adapter = new MySavezone_adapter(getActivity(),item);
    			    }
    		    }
    		   msgListView.setAdapter(adapter);
    		   msgListView.invalidate();
          }
	  }
    }
	public void getUserInfo(){
		userid = AccountManager.getInstance().getUserid();
	}

	}
