/*
 * Shows one demand post with its paged comment list and lets the user comment on the post or reply
 * to a comment. onCreate reads the post ID from the intent, and init wires up the header view, the
 * input bar and the list, then starts a GetANeedScene load. OnSuccess fills the header from
 * detailInfo and passes the comment page to CommentListviewAdapter, while OnFailed steps the page
 * number back. The remarkScene field also acts as an in-flight flag: it is non-null while a load
 * is pending and both callbacks clear it, and pull-up paging only advances when it is null.
 * Sending posts a CommentANeedScene carrying cid, and success reloads page 1.
 */
package com.galnovik.designer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.CustomDialog.Builder;
import com.galnovik.designer.logic.CommentANeedScene;
import com.galnovik.designer.logic.GetANeedScene;
import com.galnovik.designer.newactivity.EmojHelp;
import com.galnovik.designer.newactivity.PersonalInformationActivity;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetAllNeedsItem;
import com.galnovik.model.GetNeedCommentItem;
import com.galnovik.model.GetNeedCommentItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.toolkit.uikit.picgallery.zoom.PictureViewActivity;
import com.galnovik.tools.CustomProgressDialog;
import com.galnovik.ui.view.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class DemandDetailActivity extends FragmentActivity  implements OnSceneCallBack,
EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener
{
	/**
	 * 1-based comment page to request. Pull-up advances it, a successful send resets it to 1, and
	 * a failed page load steps it back.
	 */
	int pageIndex = 1;
	/**
	 * Every successful page is appended here as well; the adapter keeps its own list for display.
	 */
	ArrayList<GetNeedCommentItem> item = new ArrayList<GetNeedCommentItem>();

	// 数据适配器
	CommentListviewAdapter adapter;

	PullToRefreshListView listView;

	ListView mlistview;

	/** 网络请求相关 **/
	GetANeedScene remarkScene;
	CommentANeedScene addRemarkScene;

	int PASE_SIZE = 20;

	// 传过来的ID参数
	int remarkId;

	/**
	 * When true, the back button and onKeyDown set RESULT_OK with the intent field before the
	 * activity leaves.
	 */
	boolean isAddRemark = false;

	String addRemarkString;
	View listTopView;
	Intent intent;

	LinearLayout demand_detail_re_bottom;
	EmojiconEditText demand_detail_re_editmessage;
	Button demand_detail_re_emoj;
	Button demand_detail_re_send;
	FrameLayout demand_emoj_frame;
	LinearLayout demandfx;
	ScrollView demand_scroll;
	Button demand_detail_commmentbutton;//评论
	/**
	 * Target of the next send: empty for a top-level comment, or a comment's cid once that row's
	 * reply link is tapped.
	 */
	String cid = "";
	RoundImageView user_image;
	TextView user_name;//用户名
	TextView publish_time;//时间
	TextView publish_comment;//内容
	TextView publish_phone;//电话
	TextView userarea;//地点
	TextView usertype;//分类
	private TextView demand_detail_view;//查看
	private TextView demand_user_content_title;//标题
	String current_userid;
	String current_userimage;
	GetAllNeedsItem detailInfo;//接口返回详细信息
	GetNeedCommentItems items;
	private EmojHelp eh = new EmojHelp();
	ViewGroup mainGroup;
	ImageView picurlpath;//图片
	LinearLayout demand_remark_tou_linear;//头布局

	RelativeLayout demand_remark_relative;

	/**
	 * Shared by the text field and the emoji button. Each passes the keyboard manager and the
	 * input views to a different EmojHelp method.
	 */
	OnClickListener onclick = new OnClickListener(){

		public void onClick(View v) {
			InputMethodManager imm =(InputMethodManager)demand_detail_re_editmessage.getContext()
			.getSystemService(Context.INPUT_METHOD_SERVICE);  
			switch(v.getId()){
			case R.id.demand_detail_re_editmessage:
				eh.editTextThing(imm, demand_emoj_frame, demand_detail_re_editmessage, demand_detail_re_emoj); 
				break;
			case R.id.demand_detail_re_emoj:
				eh.keyForEmojThing(imm, demand_detail_re_emoj, demand_emoj_frame, demand_detail_re_editmessage);
				break;
			}
		}

	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainGroup = (ViewGroup) this.getLayoutInflater().inflate(
				R.layout.demand_detail_layout, null);
		setContentView(mainGroup);


		// The root view's height minus this layout's height changes as the soft keyboard resizes
		// the window. EmojHelp gets the new difference only when it changes, so repeated layout
		// passes at the same size do nothing. Example: root 1920 and layout 1200 gives 720, which
		// is passed once.
		mainGroup.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					private int preHeight = 0;
					@Override
					public void onGlobalLayout() {
						int diff = (mainGroup.getRootView().getHeight() - mainGroup
								.getHeight());
						if(preHeight != diff){
							preHeight = diff;
							eh.onGlobalLayoutThing(diff, demand_detail_re_bottom, demand_emoj_frame, demand_detail_re_emoj);
						}
					}
				});


		// A missing extra falls back to 0, and 0 is then sent as the post ID.
		remarkId = getIntent().getIntExtra("ID", 0);

		// 初始化数据与控件
		init();
		// The emoji panel starts hidden; init has already placed the emoji fragment inside it.
		demand_emoj_frame.setVisibility(View.GONE);
		mainGroup.findViewById(R.id.demand_detail_back_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAddRemark) {
					setResult(Activity.RESULT_OK, intent);
				}

				finish();
			}
		});


	}
	/**
	 * Puts a new EmojiconsFragment into the emoji frame by container ID. Its clicks come back
	 * through the two emojicon listener methods at the end of this class.
	 */
	private void setEmojiconFragment(boolean useSystemDefault) {  
		getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.demand_emoj_frame,
				EmojiconsFragment.newInstance(useSystemDefault))
				.commit();
	}  
	private void init() {// 数据与控件初始化
		// Runs before the frame view is looked up, because the transaction needs only the
		// container ID.
		setEmojiconFragment(false); 
		demand_emoj_frame = (FrameLayout) findViewById(R.id.demand_emoj_frame);
		demand_detail_re_emoj = (Button) findViewById(R.id.demand_detail_re_emoj);
		demand_detail_re_emoj.setOnClickListener(onclick);
		current_userid = AccountManager.getInstance().getUserid();
		current_userimage = AccountManager.getInstance().getUserImage();
		// The header is inflated with no parent and added to the list at the end of init, so it
		// scrolls along with the comments.
		listTopView = this.getLayoutInflater().inflate(
				R.layout.demand_remark_top, null);
		demand_remark_tou_linear = (LinearLayout)listTopView.findViewById(R.id.demand_remark_tou_linear);
		demand_remark_tou_linear.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Post details arrive only with the first successful load, so taps made before
				// then do nothing.
				if (detailInfo == null) {
					return;
				}
				intent=new Intent();
				intent.setClass(DemandDetailActivity.this,PersonalInformationActivity.class);
				//这个值要根据接口返回
				intent.putExtra("U_ID", ""+detailInfo.need_uid);
				startActivity(intent);
			}
		});


		user_name = (TextView) listTopView.findViewById(R.id.demand_user_name);
		demand_detail_commmentbutton = (Button)listTopView.findViewById(R.id.demand_detail_commmentbutton);
		demand_detail_commmentbutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// An empty cid makes the next send a top-level comment. The edit field is assigned
				// further down in init, and this listener reads it only when tapped.
				cid = "";
				demand_detail_re_bottom.setVisibility(View.VISIBLE); 
				demand_detail_re_editmessage.setFocusable(true);
				demand_detail_re_editmessage.setFocusableInTouchMode(true);
				demand_detail_re_editmessage.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) demand_detail_re_editmessage.getContext()  
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(demand_detail_re_editmessage, 0); 
				demand_detail_re_editmessage.setHint("评论的内容:");

			}
		});;

		demand_scroll = (ScrollView)listTopView.findViewById(R.id.demand_scroll01);

		// Passes the input views to EmojHelp on every touch. Returning false lets the ScrollView
		// still handle the touch.
		demand_scroll.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm =(InputMethodManager)demand_detail_re_editmessage.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
				eh.scrollThing(imm, demand_detail_re_editmessage, demand_emoj_frame, demand_detail_re_bottom, demand_detail_re_emoj);

				return false;
			}
		});

		publish_time = (TextView) listTopView.findViewById(R.id.demand_user_time);
		publish_comment = (TextView) listTopView.findViewById(R.id.demand_user_content);
		publish_phone = (TextView) listTopView.findViewById(R.id.demand_user_phone);
		userarea = (TextView) listTopView.findViewById(R.id.demand_user_area);
		usertype = (TextView) listTopView.findViewById(R.id.demand_user_type);
		demand_detail_view = (TextView) listTopView.findViewById(R.id.demand_detail_view);
		demand_user_content_title = (TextView) listTopView.findViewById(R.id.demand_user_content_title);
		user_image = (RoundImageView) listTopView.findViewById(R.id.demand_user_image);

		picurlpath=(ImageView)listTopView.findViewById(R.id.demand_detail_img);
		demand_detail_re_bottom = (LinearLayout) findViewById(R.id.demand_detail_re_bottom);
		demand_detail_re_editmessage = (EmojiconEditText) findViewById(R.id.demand_detail_re_editmessage);
		demand_detail_re_editmessage.setOnClickListener(onclick);
		demand_detail_re_send = (Button) findViewById(R.id.demand_detail_re_send);
		demand_detail_re_send.setOnClickListener(new OnClickListener() {	
			public void onClick(View v) {				
				// islogin opens the login screen and returns false when no user ID is stored.
				if(islogin()){
					addRemarkString = demand_detail_re_editmessage.getText().toString();
					// Only a zero-length text is rejected; text made only of spaces is still sent.
					if (addRemarkString.length() <= 0) {
						Alert_Toast("评论不能为空！");
					} else {
						// The progress dialog stays up until OnSuccess or OnFailed hides it.
						ShowRunning();
						addRemarkScene = new CommentANeedScene();
						addRemarkScene.doCommentNeedScene(DemandDetailActivity.this,
								new StringBuilder().append(remarkId).toString(),
								AccountManager.getInstance().getUserid(),
								addRemarkString,cid); // 回复
					}
				}
			}
		});



		publish_phone.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0){
				// Only an empty user ID sends the user to log in. The call prompt also needs
				// loaded details with a non-empty phone number.
				if("".equals(AccountManager.getInstance().getUserid()))
				{
					intent =  new Intent(DemandDetailActivity.this,LoginActivity.class);
					startActivity(intent);
				}else if(detailInfo != null && !detailInfo.phone.isEmpty()){
					final Builder customBuilder = new Builder(DemandDetailActivity.this);
					customBuilder.setMessage("确定拨打电话联系他  ?").setPositiveButton("确定", new

							DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// ACTION_CALL places the call directly instead of opening the dialer,
							// and Android allows this only with the CALL_PHONE permission.
							Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + detailInfo.phone));
							startActivity(intent);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) 
						{
						}
					});
					customBuilder.create().show();
				}


			}
		});
		// 显示进度框
		ShowRunning();
		remarkScene = new GetANeedScene();
		// First load, for page 1, started at the end of setup.
		remarkScene.doNeedScene(DemandDetailActivity.this, remarkId, pageIndex);

		// 初始化适配器
		listView = (PullToRefreshListView) mainGroup.findViewById(R.id.demand_datail_remark);
		// Only pulling from the end is enabled, so pulling up past the last comment asks for the
		// next page.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setState(State.RELEASE_TO_REFRESH, true);
		listView.setOnRefreshListener(refresh);
		mlistview = listView.getRefreshableView();

		// On Android versions before 4.4 a header must be added before setAdapter, so this order
		// is kept.
		mlistview.addHeaderView(listTopView);
		adapter = new CommentListviewAdapter(DemandDetailActivity.this);
		mlistview.setAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs for any key, not only back, before the default handling.
		if (isAddRemark) {
			setResult(Activity.RESULT_OK, intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 列表动态加载
	private void DoListLoad() {
		// A non-null remarkScene means a load is still pending, so no second request is started.
		if (remarkScene == null) {
			remarkScene = new GetANeedScene();
			remarkScene.doNeedScene(DemandDetailActivity.this, remarkId, pageIndex);
		}
	}

	// 监听上下拉刷新
	private OnRefreshListener2<ListView> refresh = new OnRefreshListener2<ListView>() {
		// Only updates the last-updated label; nothing is loaded here.
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 下拉刷新
			String label = DateUtils.formatDateTime(DemandDetailActivity.this,
					System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
					| DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			// 显示最后一次刷新时间
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		}

		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// 上拉加载
			if (remarkScene == null) {
				pageIndex++;
			}
			DoListLoad();
		}
	};

	/**
	 * Handles failures of both scene types. Only a failed page load ends the refresh animation and
	 * undoes the page step. Example: page 3 fails, pageIndex returns to 2, and the next pull asks
	 * for 3 again. remarkScene is cleared in every case so that paging can resume.
	 */
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		HideProgress();
		Alert_Toast(info);
		if (netScene instanceof GetANeedScene) {
			listView.onRefreshComplete();
			if (pageIndex > 1) {
				pageIndex--;
			}
		}
		remarkScene = null;
	}



	public void OnSuccess(Object data, NetSceneBase netScene) 
	{
		// Cleared first so that paging can resume and the comment branch below can start its own
		// reload.
		remarkScene = null;
		
		HideProgress();
		
		if (netScene instanceof CommentANeedScene) {
			demand_detail_re_editmessage.setText("");
			demand_detail_re_bottom.setVisibility(View.GONE);
			
			// 回复成功
			pageIndex = 1;
			// Reloads page 1 so that setList regroups the list with the new comment in place.
			remarkScene = new GetANeedScene();
			remarkScene.doNeedScene(DemandDetailActivity.this, remarkId, pageIndex);
		}

		if (netScene instanceof GetANeedScene) {
			listView.onRefreshComplete();

			items = (GetNeedCommentItems) data;
			ArrayList<GetNeedCommentItem> commentArray = items.items;
			item.addAll(commentArray);
			detailInfo = items.detailInfo;

			// The header is refilled from detailInfo on every page load; Html.fromHtml renders
			// markup in the content.
			publish_comment.setText(Html.fromHtml(detailInfo.content));
			user_name.setText(detailInfo.username);
			demand_detail_view.setText(detailInfo.views);
			demand_user_content_title.setText(detailInfo.art_tittle);
			publish_time.setText(detailInfo.time);
			publish_phone.setText("电话联系");
			userarea.setText(detailInfo.area);
			usertype.setText("[" + detailInfo.category + "]");
			ImageLoader.getInstance().displayImage(
					detailInfo.photo, user_image,
					ImageManager.getInstance().GetNoDiskcacheImageOptions());
			// The image is shown only when the URL is non-null, non-empty and not the literal text
			// "null".
			if (detailInfo.picurl != null && !detailInfo.picurl.equals("") && !detailInfo.picurl.equals("null")) {
				picurlpath.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(detailInfo.picurl, picurlpath,ImageManager.getInstance().GetCommentDisplayImageOptions());
				picurlpath.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						intent = new Intent(DemandDetailActivity.this,PictureViewActivity.class);
						intent.putExtra("Flag","DEMAND");
						intent.putExtra("url",detailInfo.picurl);
						startActivity(intent);

					}
				});

			}

			// A page with comments reaches the adapter. Page 1 replaces the rows and later pages
			// are appended.
			if (items.items != null && items.items.size() > 0) {
				// Example: after a send, page 1 comes back and setList regroups it. A later page 2
				// is appended by addList without grouping. A page with no comments leaves the rows
				// unchanged.
				if (pageIndex == 1) {
					// 首次加载
					adapter.setList(items.items);
				} else {
					adapter.addList(items.items);
				}
			}
		}
	}

	/**
	 * Reuses the dialog if it still exists. HideProgress sets it to null, so the next call builds
	 * a new one.
	 */
	public void ShowRunning() {

		if(dialog == null)
		{
			dialog = CustomProgressDialog.createDialog(this);
			dialog.setTitile("");
			dialog.setMessage("");
			dialog.show();

		}
		else
		{
			dialog.show();
		}
	}

	public void HideProgress() {

		if(dialog != null)
		{
			dialog.dismiss();
			dialog = null;		
		}

	}

	CustomProgressDialog dialog = null;

	/**
	 * Rows for the comment list below the header. Rows reuse their views through a view holder. A
	 * non-empty reply_name marks a row as a reply, and such rows are drawn indented.
	 */
	class CommentListviewAdapter extends BaseAdapter
	{
		ArrayList<GetNeedCommentItem> al_item = new ArrayList<GetNeedCommentItem>();
		/**
		 * Holder of the row bound most recently; getView sets it on every call.
		 */
		viewhodler viewhodl = null;
		Context context;
		LayoutInflater lif;
		/**
		 * When true, getView hides each row's content layout and binds no data.
		 */
		boolean invisib = false;

		public CommentListviewAdapter(Context context) {
			super();
			this.context = context;
			lif = LayoutInflater.from(context);
		}

		class viewhodler{
			RoundImageView lands_detail01_item_userhead;
			TextView lands_detail01_item_username,lands_detail01_item_othername;
			TextView	lands_detail01_item_time,
			lands_detail01_item_content,lands_detail01_item_call;
			LinearLayout lands_detail01_item_layout;
			RelativeLayout mark_list_rl;	

		}

		@Override
		public int getCount() {

			return al_item.size();
		}

		@Override
		public Object getItem(int position) {

			return al_item.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void setInvisib(boolean istrue){
			invisib = istrue;
		}


		// 把回复排到各自的顶层评论之后
		public void setList(ArrayList<GetNeedCommentItem> al_item) {
			List<GetNeedCommentItem>newList = new ArrayList<GetNeedCommentItem>();
			this.al_item = al_item;
			// Regrouping runs only when the first item has a p_id; otherwise the list keeps the
			// order it came in. Top-level comments have p_id "0".
			if(this.al_item.size()>0&&this.al_item.get(0).p_id!=null){
				Log.e("zcs", ""+al_item.size());
				Log.e("zcs", ""+this.al_item.size());
				
				for(int i=0;i<this.al_item.size();i++)
				{
					Log.e("zccx1", ""+this.al_item.get(i).p_id);
				  	if(this.al_item.get(i).p_id.equals("0"))
				  	{
			  			newList.add(al_item.get(i));			  			
			  			Log.e("zccx2", ""+newList.get(0).cid);
				  	}
				  	Log.e("zccx3", ""+newList.size());
				}
				if(newList.size()>0)
				{
					// Each reply is inserted right after its parent at k+1, so replies found later
					// end up ahead of earlier ones. Inserted replies are visited too but skipped
					// by the p_id check. Example: A(cid 1, p 0), D(p 1), C(cid 3, p 0), E(p 1)
					// gives [A, C], then [A, E, D, C]. An item whose p_id matches no top-level cid
					// is left out.
					for(int k=0;k<newList.size();k++)
					{
						for(int j=0;j<this.al_item.size();j++)
						{
							if(newList.get(k).p_id.equals("0") && newList.get(k).cid.equals(this.al_item.get(j).p_id))
							{
								newList.add(k+1,this.al_item.get(j));
							}
						}
					}
				}
				// The regrouped list replaces the one passed in.
				this.al_item =  (ArrayList<GetNeedCommentItem>) newList;
			}
			notifyDataSetChanged();
		}

		/**
		 * Appends in the given order without reply grouping. A null or empty list does nothing and
		 * triggers no refresh.
		 */
		public void addList(ArrayList<GetNeedCommentItem> al_item) {
			if (al_item != null && al_item.size() != 0) {
				for (int i = 0; i < al_item.size(); i++) {
					this.al_item.add(al_item.get(i));
				}
				notifyDataSetChanged();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				viewhodl = new viewhodler();
				convertView = lif
						.inflate(
								R.layout.landscapegallerydetail_viewpager_01_commentlistitem,
								null);
				viewhodl.mark_list_rl = (RelativeLayout)convertView.findViewById(R.id.mark_list_rl);
				viewhodl.lands_detail01_item_userhead = (RoundImageView) convertView
						.findViewById(R.id.lands_detail01_item_userhead1);


				viewhodl.lands_detail01_item_layout = (LinearLayout) convertView
						.findViewById(R.id.lands_detail01_item_layout);		
				viewhodl.lands_detail01_item_username = (TextView) convertView
						.findViewById(R.id.lands_name_layout);
				viewhodl.lands_detail01_item_othername = (TextView) convertView
						.findViewById(R.id.lands_detail01_item_othername);
				viewhodl.lands_detail01_item_time = (TextView) convertView
						.findViewById(R.id.lands_detail01_item_time);
				viewhodl.lands_detail01_item_content = (TextView) convertView
						.findViewById(R.id.lands_detail01_item_content);
				viewhodl.lands_detail01_item_call = (TextView) convertView
						.findViewById(R.id.lands_detail01_item_call);

				convertView.setTag(viewhodl);
			} else {
				viewhodl = (viewhodler) convertView.getTag();
			}
			// Underlines the reply link's text.
			viewhodl.lands_detail01_item_call.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 

			if (invisib) {
				viewhodl.lands_detail01_item_layout.setVisibility(View.INVISIBLE);

			} else {


				ImageLoader.getInstance().displayImage(al_item.get(position).userpic, viewhodl.lands_detail01_item_userhead, ImageManager.getInstance().GetNoDiskcacheImageOptions());

				viewhodl.lands_detail01_item_username.setText(""+al_item.get(position).username);

				// Reply row: indented 40 px on a bubble background, with the reply link hidden and
				// the replied-to name shown.
				if(al_item.get(position).reply_name!=null&&!al_item.get(position).reply_name.equals(""))
				{
					viewhodl.mark_list_rl.setBackgroundResource(R.drawable.mark_list_qp600);
					convertView.setPadding(40,0,0,0);
					convertView.setBackgroundColor(0);
					viewhodl.lands_detail01_item_call.setVisibility(View.GONE);
					viewhodl.lands_detail01_item_othername.setText("回复："+al_item.get(position).reply_name);
				}
				else
				{
					// Every field is reset because a recycled view may still carry the styling of
					// an earlier reply row.
					viewhodl.lands_detail01_item_othername.setText("");
					viewhodl.lands_detail01_item_call.setVisibility(View.VISIBLE);
					convertView.setPadding(0, 0, 0, 0);
					viewhodl.mark_list_rl.setBackgroundResource(0);
					int color = Color.parseColor("#ffffff");
					convertView.setBackgroundColor(color);
				}
				viewhodl.lands_detail01_item_time.setText(al_item.get(position).time+"发表");

				viewhodl.lands_detail01_item_content.setText(al_item.get(position).comment);

				// New listeners capture the current position on each bind and replace the ones
				// from the row's earlier use.
				viewhodl.lands_detail01_item_call.setOnClickListener(new adapterListner(position));
				viewhodl.lands_detail01_item_userhead.setOnClickListener(new userimageListner(position));
			}

			return convertView;
		}
		/**
		 * Opens the commenter's profile. A comment with an empty userid does nothing.
		 */
		class userimageListner implements OnClickListener{
			int index ;
			public userimageListner(int i){
				index = i;
			}

			public void onClick(View v){
				if(al_item!=null&&!al_item.get(index).userid.equals(""))
				{
					Intent intent=new Intent();
					intent.setClass( DemandDetailActivity.this,
							PersonalInformationActivity.class);
					intent.putExtra("U_ID",al_item.get(index).userid+"");
					startActivity(intent);
				}
			}
		}
		/**
		 * Makes the next send a reply to this row by setting cid, then opens the input bar and the
		 * keyboard with a reply hint.
		 */
		class adapterListner implements OnClickListener{
			int index ;
			public adapterListner(int i){
				index = i;
			}
			@Override
			public void onClick(View v) {
				cid = al_item.get(index).cid;
				demand_detail_re_bottom.setVisibility(View.VISIBLE); 
				demand_detail_re_editmessage.setFocusable(true);
				demand_detail_re_editmessage.setFocusableInTouchMode(true);
				demand_detail_re_editmessage.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) demand_detail_re_editmessage.getContext()  
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(demand_detail_re_editmessage, 0); 
				demand_detail_re_editmessage.setHint("回复 "+al_item.get(index).username+":");
			}

		}
		/**
		 * Rows themselves are never selectable, so taps reach only the inner views that have their
		 * own listeners.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

	}

	/**
	 * A null or empty user ID counts as logged out: the login screen opens and false is returned.
	 */
	public boolean islogin()
	{
		boolean flag = true;
		if (AccountManager.getInstance().getUserid() == null || AccountManager.getInstance().getUserid().equals("")
				|| AccountManager.getInstance().getUserid().length() <= 0) {
			flag = false;

			Intent intent = new Intent( DemandDetailActivity.this,LoginActivity.class);
			startActivity(intent);
		}
		return flag;
	}

	/**
	 * Shows a short custom toast near the bottom of the screen, 100 px up. Null text is shown as
	 * empty.
	 */
	public void Alert_Toast(String info)
	{
		String msg = info;

		if(msg == null)
		{
			msg = "";
		}

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.llToast));
		TextView text = (TextView)layout.findViewById(R.id.tvTitleToast);
		text.setText(msg);
		Toast toast = new Toast( this );
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	/**
	 * Deletes from the comment field as the emoji panel's backspace key.
	 */
	@Override  
	public void onEmojiconBackspaceClicked(View v) {  
		EmojiconsFragment.backspace(demand_detail_re_editmessage);  
	}  

	@Override  
	public void onEmojiconClicked(Emojicon emojicon) {  
		EmojiconsFragment.input(demand_detail_re_editmessage, emojicon);  
	}  

}
