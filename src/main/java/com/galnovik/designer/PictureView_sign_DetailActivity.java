/*
 * Shows one drawing's details and its comment list, and lets a logged-in user post a comment.
 * onCreate reads the drawing id from the launching intent and starts two requests. The drawing
 * info request is answered through the activity's own OnSuccess and OnFailed, and the first
 * comment page is answered through MarkCallBack. The drawing info fills the list header, and
 * comment pages are appended to the adapter. Scrolling to the bottom fetches the next page until a
 * page comes back short, empty or failed. Posting goes through MarkDrawingScene, and
 * AddMarkCallBack either appends the new comment locally or reopens the input with the text.
 */
package com.galnovik.designer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.adapter.DrawingRemarkShowAdapter;
import com.galnovik.designer.logic.GetDrawingInfoScene;
import com.galnovik.designer.logic.GetDrawingMarkScene;
import com.galnovik.designer.logic.MarkDrawingScene;
import com.galnovik.model.GetDrawingInfoItem;
import com.galnovik.model.GetDrawingInfoItems;
import com.galnovik.model.GetServicePlantsMarkItem;
import com.galnovik.model.GetServicePlantsMarkItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.Log;
import com.galnovik.tools.Util;
import com.galnovik.ui.view.GalnovikDialogView;

import java.util.ArrayList;

public class PictureView_sign_DetailActivity extends BaseActivity implements OnSceneCallBack{

	GetDrawingInfoScene drawingScene;//图纸签详情
	GetDrawingInfoItems drawingItems;
	GetDrawingInfoItem InfoItem;
	LinearLayout sign_design_phone;
	LinearLayout sign_design_phone_liner;
	LinearLayout sign_constr_phone_liner;
	LinearLayout sign_constr_phone;
	/**
	 * Read from the "goodsId" extra in initview, -1 when the extra is absent, and sent as the id
	 * in every request.
	 */
	int goodsId = 0;
	TextView sign_author;
	TextView sign_date;
	TextView sign_design_company;
	TextView sign_constr_company;
	TextView sign_comm_num;
	LinearLayout picture_back_btn_detail;
	TextView picture_detail_title;
	ViewGroup mainGroup;
	ListView sign_show_view_list;
	View listTopView;
	View listFooter;
	LinearLayout drawing_waterfall_add_btn;
	/**
	 * Number of the last comment page requested; it starts at 1 and is pre-incremented before each
	 * further page is fetched.
	 */
	int page=1;
	/**
	 * Set once the drawing info has loaded; phone taps do nothing before that because InfoItem is
	 * still null.
	 */
	public boolean isNet = false;//判断网络是否成功
	/**
	 * Non-null while a comment page request is in flight; both MarkCallBack handlers clear it, and
	 * the scroll listener won't start another page until they do.
	 */
	private GetDrawingMarkScene drawingmarkScene;//图纸签详情
	private GetServicePlantsMarkItems markItems;
	private EditText editText_remark;
	private TextView submit_remark;
	private TextView cancel_remark;
	private ArrayList<GetServicePlantsMarkItem> markitem;
	DrawingRemarkShowAdapter adapter ;
	/**
	 * A comment page shorter than this is treated as the last one.
	 */
	final int PAGE_SIZE = 20;
	/**
	 * Set once paging has ended, which stops the scroll listener from requesting more pages.
	 */
	boolean isFinished = false;
	MarkDrawingScene  MarkScene;
	PopupWindow  pupWindow;
	private Intent intent;
	/**
	 * Text of the comment being posted, kept so AddMarkCallBack can put it into the new row on
	 * success or back into the input on failure.
	 */
	private String save_remark;
	GalnovikDialogView childDialogView;
	boolean isPopShow = false;
	/**
	 * A fresh item is built on each submit and only filled in when the post succeeds.
	 */
	private GetServicePlantsMarkItem addItem;
	private View addRemarkView;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is kept in mainGroup because GalnovikDialogView attaches the comment input
		// view to it.
		mainGroup = (ViewGroup) this.getLayoutInflater().inflate(R.layout.picture_view_sign_detail,  null);
		setContentView(mainGroup);
		// initview must run first, because it reads goodsId and finds the header views that both
		// response callbacks write into.
		initview();	
		drawingScene = new GetDrawingInfoScene();
		drawingScene.doDrawingInfoScene(this,goodsId);
		drawingmarkScene = new GetDrawingMarkScene();
		// Page numbers are sent as strings; this asks for page 1.
		drawingmarkScene.doMarkScene(MarkCallBack, "" + goodsId, "" + page);
		
		View popupWindow =LayoutInflater.from(this).inflate(R.layout.demand_detail_remark,null);
		// This 100 by 100 popup holds its own inflated copy of the remark layout; the input the
		// user types into is addRemarkView.
		pupWindow = new PopupWindow(popupWindow,100, 100);
		
	}	
	private void initview() {
		goodsId = getIntent().getIntExtra("goodsId", -1);
		picture_back_btn_detail = (LinearLayout) this.findViewById(R.id.picture_back_btn_detail);
		//ListView---Header
		//==============header=====================
		listTopView = getLayoutInflater().inflate(R.layout.picture_view_sign_detail_listhead, null);
		//==============footer=====================
		listFooter = getLayoutInflater().inflate(R.layout.bottom_progress, null);
		sign_design_phone = (LinearLayout) listTopView.findViewById(R.id.sign_design_phone);
		sign_design_phone_liner = (LinearLayout) listTopView.findViewById(R.id.sign_design_phone_liner);
		sign_constr_phone_liner = (LinearLayout) listTopView.findViewById(R.id.sign_constr_phone_liner);
		sign_constr_phone = (LinearLayout) listTopView.findViewById(R.id.sign_constr_phone);
		 sign_author = (TextView) listTopView.findViewById(R.id.sign_author);
		 sign_date = (TextView) listTopView.findViewById(R.id.sign_date);
		 sign_design_company = (TextView) listTopView.findViewById(R.id.sign_design_company);
		 sign_constr_company = (TextView) listTopView.findViewById(R.id.sign_constr_company);
		 sign_comm_num = (TextView) listTopView.findViewById(R.id.sign_comm_num);
		drawing_waterfall_add_btn = (LinearLayout) this.findViewById(R.id.drawing_waterfall_add_btn);
		 picture_detail_title = (TextView) this.findViewById(R.id.picture_detail_title);
		 sign_show_view_list = (ListView) this.findViewById(R.id.sign_show_view_list);
		 adapter = new DrawingRemarkShowAdapter(this);
		 // The header holds the drawing details and the footer is a progress row while more pages
		 // may come; both are added before setAdapter.
		 sign_show_view_list.addHeaderView(listTopView);
		 sign_show_view_list.addFooterView(listFooter);
		 sign_show_view_list.setAdapter(adapter);
		 sign_show_view_list.setOnScrollListener(scrollListener);
		picture_back_btn_detail.setOnClickListener(onclicklis);
		sign_design_phone.setOnClickListener(onclicklis);
	    sign_constr_phone.setOnClickListener(onclicklis);
	    drawing_waterfall_add_btn.setOnClickListener(onclicklis);
	    // One input view is inflated once and reused for every comment, and the submit and cancel
	    // handlers below are bound to its buttons.
	    addRemarkView = getLayoutInflater().inflate(R.layout.demand_detail_remark, null);
		editText_remark = (EditText) addRemarkView.findViewById(R.id.demand_remark_edittext);
		// This is set after onclicklis, so it replaces that listener on the add button.
		findViewById(R.id.drawing_waterfall_add_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Only a non-null, non-empty user id counts as logged in; otherwise a dialog offers
			// register, login or cancel.
			if(AccountManager.getInstance().getUserid()!=null&&AccountManager.getInstance().getUserid().length()>0){
					if(pupWindow!=null&&pupWindow.isShowing())
					pupWindow.dismiss();	
					// The input is cleared and a new GalnovikDialogView attaches addRemarkView to
					// mainGroup on each tap. Focus is then forced and the soft keyboard opened so
					// the user can type at once.
					editText_remark.setText("");
					childDialogView = new GalnovikDialogView(addRemarkView,mainGroup);
					childDialogView.OnViewShow();
					editText_remark.setFocusable(true);
					editText_remark.setFocusableInTouchMode(true);
					editText_remark.requestFocus();
		            editText_remark.requestFocusFromTouch();  
		            InputMethodManager  imm = (InputMethodManager) editText_remark.getContext().getSystemService("input_method");
					imm.showSoftInput(editText_remark, 0);
			}else{			
				   CustomDialog.Builder customBuilder = new CustomDialog.Builder(PictureView_sign_DetailActivity.this);
			        customBuilder.setNeutralButton("注册", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {                                
							intent = new Intent(PictureView_sign_DetailActivity.this,RegisterActivity.class);
							intent.putExtra("SNS", false);
							startActivity(intent);
						}
					}).setPositiveButton("登录", new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	intent = new Intent(PictureView_sign_DetailActivity.this,LoginActivity.class);
			                startActivity(intent);
			            }
			        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			            public void onClick(DialogInterface dialog, int which) {

			            }

			        });
			        customBuilder.create().show();
			}
			}
		});
		submit_remark = (TextView) addRemarkView.findViewById(R.id.demand_remark_submit);
		submit_remark.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addItem = new GetServicePlantsMarkItem();
				save_remark = editText_remark.getText().toString().trim();
				// Trimmed text of length zero, such as "   ", is refused with a toast and the
				// input stays open.
				if(save_remark.length()<=0){
					Toast.makeText(PictureView_sign_DetailActivity.this,"评论不能为空！", Toast.LENGTH_SHORT).show();
	  		    }else{
	  		    	MarkScene = new MarkDrawingScene();
	  		    	MarkScene.doMarkDrawingScene(AddMarkCallBack, "" + goodsId, AccountManager.getInstance().getUserid(), save_remark, "");
					// The input is hidden right away, before the server answers; the list only
					// gains the comment in AddMarkCallBack.
					childDialogView.OnViewHide();
					adapter.notifyDataSetChanged();
		    		isPopShow = false;	
	  		    }	
			}
		});
		cancel_remark = (TextView)addRemarkView.findViewById(R.id.demand_remark_cancel);
		cancel_remark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling drops the typed text and sends nothing.
				editText_remark.setText("");
				pupWindow.dismiss();
				childDialogView.OnViewHide();
	    		isPopShow = false;
 	
			}
		});
		}
	/**
	 * 评论列表加载回调
	 */
	OnSceneCallBack MarkCallBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			// Clearing the scene marks the request as done so the scroll listener may fetch again.
			drawingmarkScene = null;
			markItems = (GetServicePlantsMarkItems) data;
			markitem= markItems.MarkItem;
			// Example: a page of 7 items (fewer than 20) removes the progress footer, sets
			// isFinished, shows the finished toast and still adds the 7 items. A page of 0 does
			// the same but returns before touching the adapter or the count label.
			if(markitem.size()<PAGE_SIZE)
			{
				sign_show_view_list.removeFooterView(listFooter);
				if(markitem.size() == 0)
				{
					isFinished=true;
					Toast.makeText(PictureView_sign_DetailActivity.this, R.string.DATA_FINISHED_TEXT, 0).show();
					return;
				}
				isFinished = true;
				Toast.makeText(PictureView_sign_DetailActivity.this, R.string.DATA_FINISHED_TEXT, 0).show();
				
			}
			adapter.AddItems(markitem);
			// The label counts what the adapter now holds; if this arrives after the drawing info,
			// it replaces the reply total set there.
			sign_comm_num.setText("评论("+adapter.getCount()+")：");
		}

		// A failed page (status 0: no comments on it) ends paging like an empty one.
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			drawingmarkScene = null;
			isFinished = true;
			sign_show_view_list.removeFooterView(listFooter);
		}
	};
	/**
	 * 发表评论回调
	 */
	OnSceneCallBack AddMarkCallBack = new OnSceneCallBack() {

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			// The reply data is not read; the row is built locally from the sent text and the
			// current time in whole seconds, so 12345678 ms becomes "12345".
			addItem.content = save_remark;
			addItem.time=System.currentTimeMillis()/1000+"";
			adapter.AddItem(addItem);
			adapter.notifyDataSetChanged(); 
			sign_comm_num.setText("评论("+adapter.getCount()+")：");
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			Alert(info);
			// The sent text is put back, and the input is reopened if it was closed, so the user
			// can retry without retyping.
			editText_remark.setText(save_remark);
			if (!childDialogView.isShown()) {
				childDialogView.OnViewShow();
			}
		}
	};
	/**
	 * 滑到屏幕底部时
	 */
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
	 
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			//停止滚动且滑到最后一项时
		     if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&view.getLastVisiblePosition() == view.getCount() - 1)
		     {
		    	 Log.e("加载更多", "加载更多");
		    	 // Nothing to page after when no page has loaded yet, the last one was empty or short,
		    	 // or a page is still on its way.
		    	 if(markitem == null || markitem.size() == 0 || isFinished || drawingmarkScene != null)return;
	        	 drawingmarkScene = new GetDrawingMarkScene();
	        	 // The page number is bumped before the request, and a failed request ends paging,
	        	 // so no page is retried.
	        	 drawingmarkScene.doMarkScene(MarkCallBack, "" + goodsId, "" + (++page));
		     }
		}
		 
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		}
	};
	View.OnClickListener onclicklis = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.drawing_waterfall_add_btn:	
				Log.e("我要说两句", "我要说两句");	
				pupWindow.showAsDropDown(v);
				break;
			case R.id.picture_back_btn_detail:
				finish();
				break;
			case R.id.sign_design_phone:
				// Phone taps are ignored until the drawing info has loaded; an empty number shows
				// an alert instead of the call dialog.
				if(isNet){
				if(!InfoItem.design_mobile.equals("")){
				init_phone(InfoItem.design_mobile);
				}else{
					Alert("暂无此联系方式");
				}
				}
				break;
			case R.id.sign_constr_phone:
				if(isNet){
				if(!InfoItem.construction_mobile.equals("")){
				init_phone(InfoItem.construction_mobile);
				}else{
					Alert("暂无此联系方式");
				}
				}
				break;
			default:
				break;
			}
		}
	};
	@Override
	public  boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the comment input if it is showing and consumes the key; otherwise the key
		// goes to the default handling.
		boolean ret = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && childDialogView != null
				&& childDialogView.isShown()) {
			childDialogView.OnViewHide();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	/**
	 * 电话联系
	 */
	private void init_phone(final String phone_num){
		  CustomDialog.Builder customBuilder = new CustomDialog.Builder(PictureView_sign_DetailActivity.this);
		    customBuilder.setMessage("确定拨打电话联系他  ?")
	        .setPositiveButton("确定" , new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int which) {
	        	  // ACTION_CALL places the call without the dialer asking first, so this dialog is
	        	  // the only confirmation.
	        	  Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"+phone_num));	  
	        	  PictureView_sign_DetailActivity.this.startActivity(intent);
	          }
	      }).setNegativeButton("取消", new DialogInterface.OnClickListener () {
	          public void onClick(DialogInterface dialog, int which) {
	          }
	      });
	      customBuilder.create().show();
	  }

	@Override
	public void OnFailed(int status, String info, NetSceneBase netScene) {
		Alert(info);
	}
	
	@Override
	public void OnSuccess(Object data, NetSceneBase netScene) {
		// The scene is cleared before the type check, and only a GetDrawingInfoScene response is
		// handled.
		drawingScene = null;
		if(netScene instanceof GetDrawingInfoScene){

			drawingItems = (GetDrawingInfoItems) data;
			InfoItem = drawingItems.InfoItem;
			picture_detail_title.setText(InfoItem.title);
			 sign_author.setText(InfoItem.username);
			 // on_time is parsed as a long number before formatting; a non-numeric value makes
			 // parseLong throw.
			 sign_date.setText(Util.convertTime(Long.parseLong(InfoItem.on_time)));
		
			isNet = true;
			// Empty company names show a placeholder, and empty phone numbers hide their whole
			// row.
			if(InfoItem.design_from.equals("")){
				sign_design_company.setText("暂无信息");
			}else{
			 sign_design_company.setText(InfoItem.design_from);
			}
			if(InfoItem.construction.equals("")){
				sign_constr_company.setText("暂无信息");
			}else{
			 sign_constr_company.setText(InfoItem.construction);
			}	
			if(InfoItem.design_mobile.equals("")){
				sign_design_phone_liner.setVisibility(View.GONE);
			}
			if(InfoItem.construction_mobile.equals("")){
				sign_constr_phone_liner.setVisibility(View.GONE);
			}
			// The label starts from the server's reply total; a comment page or successful post
			// that arrives later resets it to the adapter's count.
			sign_comm_num.setText("评论("+InfoItem.reply+")：");
		}
	}
}
