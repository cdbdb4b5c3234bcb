/*
 * Message tab screen that shows two counters, one for forum messages and one for system messages.
 * Building the view finds both labels and then fires GetMsgNumberScene and GetSysMessageScene.
 * Their results arrive in OnSuccess, which stores the unread and total counts in the counter
 * fields and redraws the matching label. Tapping a row opens MyMsgActivity for a result, with
 * MsgType BBS or SYS, and onActivityResult reloads only that counter. viewLoad runs a user info
 * request whose callback redraws both labels and MainActivity.msgNumText from the stored counters.
 */
package com.galnovik.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.MainActivity;
import com.galnovik.designer.MyMsgActivity;
import com.galnovik.designer.R;
import com.galnovik.model.UserInfoItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.msg.logic.GetMsgNumberItems;
import com.galnovik.ui.msg.logic.GetMsgNumberScene;
import com.galnovik.ui.msg.logic.GetSysMessageItems;
import com.galnovik.ui.msg.logic.GetSysMessageScene;
import com.galnovik.ui.my.logic.GetUserInfoScene;
import com.galnovik.ui.view.BaseView;
import com.galnovik.ui.view.MainTabbar;
import com.galnovik.ui.view.TabViewCallBack;

public class MsgView extends BaseView implements TabViewCallBack,View.OnClickListener,OnSceneCallBack{
	
	//我的消息列表请求值
	public static final int SYS_MSG_REQUEST = 000001;
		
	public static final int BBS_MSG_REQUEST = 000000;
	//从我的消息列表到消息返回值
	
	public static final int SYS_MSG_RESULT  =000003;
	public static final int BBS_MSG_RESULT  =000002;
	
	
	
	public static String filePath;
	
	Intent intent;
	MainTabbar tab;
	GetMsgNumberScene bbsScene;
	GetSysMessageScene sysScene;
	String msgType,userid;
	GetUserInfoScene scene;

	
	TextView bbsMsgText,sysMsgText;//bbs信息text 管理员消息text
	

	int[] linearIds = new int[]{R.id.msg_user_bbs_linear,R.id.msg_user_sys_linear};
	/**
	 * Unread and total counts for each kind. All start at 0, so the labels stay blank until a
	 * count scene answers.
	 */
	int Bbs_msg=0,Bbs_msg_sum=0;
	int Sys_msg=0,Sys_msg_sum=0;
	
	public void getUserInfo()
	{
		userid=AccountManager.getInstance().getUserid();
	}
	
	
	public MsgView(Activity context)
	{
		super(context);
		init();
	}

	/**
	 * Integer.parseInt throws NumberFormatException if the stored user id is not numeric, and from
	 * init that escapes the constructor.
	 */
	private void doBbsLoad()
	{
		bbsScene=new GetMsgNumberScene();
		bbsScene.doScene(this,Integer.parseInt(AccountManager.getInstance().getUserid()));
	}
	
	private void doSysLoad()
	{
		sysScene=new GetSysMessageScene();
		sysScene.doScene(this, Integer.parseInt(AccountManager.getInstance().getUserid()));
	}
	
	private void init() {
		GetView().findViewById(R.id.msg_layout_back_btn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				intent = new Intent(context,MainActivity.class);
				context.startActivity(intent);
				
			}
		});
		bbsMsgText=(TextView)GetView().findViewById(R.id.my_msg_bbs_num);
		sysMsgText=(TextView)GetView().findViewById(R.id.my_msg_sys_num);
		
		
		// The labels are looked up before the loads start because the count callbacks write to
		// them.
		doBbsLoad();
		doSysLoad();
		

		for(int i = 0;i<linearIds.length;i++)
		{
			this.GetView().findViewById(linearIds[i]).setOnClickListener(this);
		}
	}

	
	@Override
	public void OnViewShow() {
		
	}
	
	@Override
	public void viewLoad() {
		scene = new GetUserInfoScene();
		scene.doScene(MsgCallBack, AccountManager.getInstance().getUserid());
	}
	/**
	 * Redraws from the counter fields rather than from the returned user info, so it shows
	 * whatever the count scenes last stored. With both unread counts at 0 the MainActivity label
	 * is cleared.
	 */
	OnSceneCallBack MsgCallBack = new OnSceneCallBack()
	{
		@Override
		public void OnSuccess(Object item, NetSceneBase scn) {
			scene = null;
		    UserInfoItems info = (UserInfoItems)item;
		
		    if(Bbs_msg>0)
		    {
		    	bbsMsgText.setText("new/"+Bbs_msg_sum);
		    }else
		    {
		    	if(Bbs_msg_sum == 0)
		    	{
		    		bbsMsgText.setText("");
		    	}
		    	else
		    	{
		    		bbsMsgText.setText(""+Bbs_msg_sum);
		    	}
		    }
		    if(Sys_msg> 0)
		    {
		    	sysMsgText.setText("new/"+Sys_msg_sum);
		    }else
		    {
		    	if(Sys_msg_sum == 0)
		    	{
		    		sysMsgText.setText("");
		    	}
		    	else
		    	{
		    		sysMsgText.setText(""+Sys_msg_sum);
		    	}
		    }
		    
		    // Shows "new" when either kind has unread items; for example, 2 forum plus 0 system
		    // gives msgNum 2.
		    MainActivity.msgNum = Bbs_msg+Sys_msg;
		    if(MainActivity.msgNum >0)
		    {
		    	MainActivity.msgNumText.setText("new");
		    }else
		    {
		    	MainActivity.msgNumText.setText("");
		    }
		}

		@Override
		public void OnFailed(int err, String desp, NetSceneBase scn) {
			scene = null;
			Toast.makeText(context, desp, Toast.LENGTH_SHORT).show();
		}
					
	};	
	@Override
	public void OnViewHide() {
		
	}
	
	public void setTab(MainTabbar tab) {
		this.tab = tab;
	}


	@Override
	public int GetLayoutId() {
		return R.layout.msg_layout;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.msg_user_bbs_linear:
				intent=new Intent(context, MyMsgActivity.class);
				intent.putExtra("MsgType", "BBS");
				context.startActivityForResult(intent, BBS_MSG_REQUEST); 
				break;
				
			case R.id.msg_user_sys_linear:				
				intent=new Intent(context, MyMsgActivity.class);
				intent.putExtra("MsgType", "SYS");
				context.startActivityForResult(intent, SYS_MSG_REQUEST);
				break;
				
			default:
				context.startActivity(intent);
				break;		
		}
	}
	/**
	 * Reloads only on an exact pair. Request 0 with result 2 reloads the forum counts, and request
	 * 1 with result 3 reloads the system counts. Any other pair, such as a cancelled child with
	 * result 0, changes nothing.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == BBS_MSG_REQUEST && resultCode == BBS_MSG_RESULT) {
			doBbsLoad();
		}else if (requestCode == SYS_MSG_REQUEST && resultCode == SYS_MSG_RESULT) {
			doSysLoad();
		}
	}



	@Override
	public void OnFailed(int err, String desp, NetSceneBase scn) {
		ErrorAlert(err, desp);
	}



	/**
	 * Tells the two count scenes apart by type. For each kind, unread above 0 shows "new/" plus
	 * the total; otherwise a total of 0 shows nothing and any other total shows the bare number.
	 * For example, unread 0 and total 5 shows "5".
	 */
	@Override
	public void OnSuccess(Object items, NetSceneBase scn) {
		if(scn instanceof GetMsgNumberScene)
		{
   			GetMsgNumberItems item=(GetMsgNumberItems)items;
			// The forum unread count comes from sys_num and the forum total from comment_num.
			Bbs_msg=item.sys_num;
			Bbs_msg_sum = item.comment_num;
			if(Bbs_msg>0)
			{
				bbsMsgText.setText("new/"+Bbs_msg_sum);
			}else{
				if(Bbs_msg_sum==0)
				{
					bbsMsgText.setText("");
				}else {
					
					bbsMsgText.setText(""+Bbs_msg_sum);
				}
			
			}
		}else if(scn instanceof GetSysMessageScene)
		{
			
			
			GetSysMessageItems item=(GetSysMessageItems)items;
			Sys_msg=item.unreadcount;
			Sys_msg_sum=item.count;
			if(Sys_msg>0)
			{
				sysMsgText.setText("new/"+Sys_msg_sum);
			}else {
				if(Sys_msg_sum==0)
				{
					sysMsgText.setText("");
				}else
				{
					sysMsgText.setText(""+Sys_msg_sum);
				}
			}
			
		}
	}

}
