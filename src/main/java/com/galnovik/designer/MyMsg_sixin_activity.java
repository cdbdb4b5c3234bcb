/*
 * Shows the private-message thread named by the intent's msg_id and sends new messages to
 * to_userid. The PullView calls onUpdate, the handle registered in init, which reads update_type
 * to request the first page, request the next page, or just close the indicator. A page of under
 * 20 messages, or a failed load, marks the thread fully loaded. Sending goes through
 * SendPrivateMessageScene one request at a time, and a reply with status 1 appends the sent text
 * locally with the current time and the account's own name and image instead of reloading the
 * thread.
 */
package com.galnovik.designer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.ChatMsgViewAdapter;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.ui.msg.logic.GetAllMessageInUserItem;
import com.galnovik.ui.msg.logic.GetAllMessageInUserItems;
import com.galnovik.ui.msg.logic.GetAllMessageInUserScene;
import com.galnovik.ui.msg.logic.SendPrivateMessageItems;
import com.galnovik.ui.msg.logic.SendPrivateMessageScene;
import com.galnovik.uikit.PullView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyMsg_sixin_activity extends BaseActivity implements OnSceneCallBack ,PullView.UpdateHandle{

	ListView sixin_dislist;
	ArrayList<GetAllMessageInUserItem> al;
	TextView sixin_title;
	LinearLayout sixin_back_btn;
	GetAllMessageInUserScene doscence;
	SendPrivateMessageScene senddoscene;
	EditText sixin_editmessage;
	RelativeLayout sixin_bottom;
	Button sixin_send;
	ChatMsgViewAdapter adapter;
	/**
	 * page is 1-based and only raised in onUpdate before a next-page request.
	 */
	int page =1,update_type=1;//1为首次加载，2为加载下一页，3为已全部加载
	boolean isfirst=true;//是否第一次加载，用于判断是否需要新建adapter
	String msg_id,username,to_userid="",to_username="",content="";
	PullView tpv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymsg_sixin_activity);
		msg_id=getIntent().getStringExtra("msg_id");
		username=getIntent().getStringExtra("username");
		to_userid=getIntent().getStringExtra("to_userid");
		// The intent's username doubles as the recipient name sent with each message and as the
		// title.
		to_username=username;
		// Resizes the window so the input bar stays above the keyboard, and keeps the keyboard
		// hidden on entry.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		init();
	}

	private void init() {
		sixin_back_btn=(LinearLayout)findViewById(R.id.sixin_back_btn);
		sixin_title=(TextView)findViewById(R.id.sixin_title);
		sixin_dislist=(ListView)findViewById(R.id.sixin_dislist);
		sixin_bottom=(RelativeLayout)findViewById(R.id.sixin_bottom);
		sixin_send=(Button)findViewById(R.id.sixin_send);
		sixin_send.setOnClickListener(onclick);
		sixin_editmessage=(EditText)findViewById(R.id.sixin_editmessage);
		sixin_back_btn.setOnClickListener(onclick);
		sixin_title.setOnClickListener(onclick);
		/*=========================下拉刷新=========================*/
	
		tpv = (PullView) findViewById(R.id.tpv);
		tpv.setUpdateHandle(this);
		// update_type is still 1 here, so the first onUpdate requests page 1.
		tpv.startUpdate();
		
		/*========================下拉刷新===========================*/

	}

	View.OnClickListener onclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sixin_back_btn:
				MyMsg_sixin_activity.this.finish();
				break;
			case R.id.sixin_send:
				// A non-null senddoscene means a send is pending, and taps are ignored. It is
				// cleared in OnSuccess and OnFailed.
				if (senddoscene==null) {
					if (sixin_editmessage.getText().toString().equals("")) {
						Toast.makeText(MyMsg_sixin_activity.this, "您输入的文本字符不合法", Toast.LENGTH_SHORT).show();
					}else {
						// Kept in a field because OnSuccess reuses it to build the local copy of
						// the sent message.
						content=sixin_editmessage.getText()+"";
						if (!content.equals("")) {
							senddoscene =new SendPrivateMessageScene();
							// Appending "" turns each value into a String; a null id becomes the
							// text "null".
							senddoscene.doScene(MyMsg_sixin_activity.this, AccountManager.getInstance().getUserid()+"", to_userid+"", AccountManager.getInstance().getUsername()+"", to_username, content);
						}
					}
				}
				
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		// A failed load sets update_type to 3, so later pulls only close the indicator; a failed
		// send clears the guard so the user can retry.
		if (netScene instanceof GetAllMessageInUserScene) {
			tpv.endUpdate("close");
			update_type=3;
		}else{
			senddoscene=null;
			ErrorAlert(status, info);
		}
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		if (netScene instanceof GetAllMessageInUserScene) {
			tpv.endUpdate("close");
			doscence=null;
			GetAllMessageInUserItems item=(GetAllMessageInUserItems)data;
			al=item.al;
			// Fewer than 20 messages means the last page: 15 set update_type to 3, while 20 set it
			// to 2 so the next pull asks for page + 1.
			if (al.size()<20 && al.size()>=0) {
				update_type=3;
				Toast.makeText(this, "全部加载完毕", Toast.LENGTH_LONG).show();
			}else{
				update_type=2;
			}
			// isfirst decides between creating the adapter and adding the page to the existing
			// one.
			if (isfirst) {
				adapter=new ChatMsgViewAdapter(this, al);
				isfirst=false;
			}else{
				adapter.AddItemsTo(al);
			}
			sixin_dislist.setAdapter(adapter);
			// Selects by the size of the page just received, not by the adapter's total.
			sixin_dislist.setSelection(al.size());
			sixin_title.setText(username);
		}else if(netScene instanceof SendPrivateMessageScene){
			senddoscene=null;
			SendPrivateMessageItems ite=(SendPrivateMessageItems)data;
			// Only status 1 appends the message and clears the input; any other status leaves the
			// text in place with no message.
			if (ite.status==1) {
				GetAllMessageInUserItem successs=new GetAllMessageInUserItem();
				successs.content=content;
				// The timestamp comes from the device clock, e.g. "03-14 09:05", not from the
				// server.
				SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
				successs.on_time=sdf.format(new Date(new Date().getTime()));
				successs.userimage=AccountManager.getInstance().getUserImage();
				successs.username=AccountManager.getInstance().getUsername();
				successs.Uid=AccountManager.getInstance().getUserid();
				// The send finished before any page loaded; clearing isfirst makes a later page
				// add to this adapter instead of replacing it.
				if (adapter==null) {
					adapter=new ChatMsgViewAdapter(this, new ArrayList<GetAllMessageInUserItem>());
					isfirst=false;
					sixin_dislist.setAdapter(adapter);
				}
				adapter.AddtoItem(successs);
				// Scrolls to the end so the newly sent message is visible.
				sixin_dislist.setSelection(adapter.getCount());
				adapter.notifyDataSetInvalidated();
				sixin_editmessage.setText("");

			}
		}
		
	}

	@Override
	public void onUpdate() {
		if (update_type==1) {
			doscence=new GetAllMessageInUserScene();
			doscence.doScene(this, msg_id, page);
		}else if(update_type==2){
			// Raised before the request, so the first next-page call asks for page 2.
			page++;
			doscence =new GetAllMessageInUserScene();
			doscence.doScene(this, msg_id, page);
		}else {
			// Nothing left to load, so the indicator is just closed.
			tpv.endUpdate("");
		}

	}

}
