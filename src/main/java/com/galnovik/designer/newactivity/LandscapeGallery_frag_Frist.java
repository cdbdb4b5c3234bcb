/*
 * Shows the detail page of one gallery case: a header with the image, praise and favorite counts,
 * author, description and share buttons, followed by a pull-up paged comment list and a bottom
 * reply bar with an emoji panel. setmData must supply the case data before the view is created,
 * because init reads it to fill the header. All network requests report to the single callback,
 * which branches on the scene type. Each scene field is non-null while its request is in flight,
 * which blocks a duplicate request, and the callback clears it. Comments are reordered so each
 * reply follows its parent.
 */
package com.galnovik.designer.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.DeleteFavCaseScene;
import com.galnovik.designer.logic.FavCaseScene;
import com.galnovik.designer.logic.GetCaseInfoItems;
import com.galnovik.designer.logic.GetDrawingMarkScene;
import com.galnovik.designer.logic.IsFavCaseItems;
import com.galnovik.designer.logic.IsFavCaseScene;
import com.galnovik.designer.logic.MarkDrawingScene;
import com.galnovik.designer.logic.PraiseCaseScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetServicePlantsMarkItem;
import com.galnovik.model.GetServicePlantsMarkItems;
import com.galnovik.model.MarkServicePlantsItems;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.toolkit.uikit.picgallery.zoom.PictureViewActivity;
import com.galnovik.tools.Util;
import com.galnovik.ui.view.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.me.dodowaterfall.widget.ScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the emoji grid's click and backspace listener; both callbacks write into the reply
 * edit box.
 */
public class LandscapeGallery_frag_Frist extends Fragment implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener{
	/**
	 * Host activity, cast in onCreateView; it provides the login check, progress and toast
	 * helpers, the share actions and the root view.
	 */
	LandscapeGallery_DetailActivity base_activity;
	CommentListviewAdapter comlistAdapter;
	private View mMainView;
	ScaleImageView lands_detail01_img;
	TextView lands_detail01_praise_num;
	TextView lands_detail01_start_num;
	TextView lands_detail01_title;
	TextView landsimage_num;
	RoundImageView lands_detail01_user_img;
	TextView lands_detail01_user_name;
	TextView lands_detail01_user_design;
	TextView lands_detail01_user_smaltitle;
	TextView lands_detail01_content;
	LinearLayout lands_detail01_weixin,lands_detail01_sina,lands_detail01_tencent;
	LinearLayout lands_detail01_re_bottom;
	EmojiconEditText lands_detail01_re_editmessage;
	Button lands_detail01_re_send,lands_detail01_re_emoj,lands_detail01_send;
	PullToRefreshListView mlistview;
	ListView mlv;
	private View root_view;
	ScrollView scroll_emoj;
	FrameLayout frame_emojicon;
	/**
	 * One helper instance shared by the layout listener and every reply-bar handler below, which
	 * keeps the keyboard and emoji-panel switching in one place.
	 */
	final EmojHelp eh = new EmojHelp();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	 /**
	  * Puts a new emoji grid into frame_emoj through the child fragment manager; init passes
	  * false.
	  */
	 private void setEmojiconFragment(boolean useSystemDefault) {
         getChildFragmentManager().beginTransaction()
                 .replace(R.id.frame_emoj, EmojiconsFragment.newInstance(useSystemDefault))
                 .commit();
     }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view tree is inflated and wired only once per fragment instance, so later
		// onCreateView calls reuse the same header, list and listeners.
		if (mMainView == null) {
			// The view pager is passed only to supply layout params; attachToRoot is false, so the
			// view is not added to it here.
			mMainView = inflater.inflate(R.layout.landscapegallerydetail_viewpager_01_commentlist, (ViewGroup) getActivity().findViewById(R.id.mViewpager), false);
			// Inflated without a parent; init adds it to the comment list as a header at the end.
			heardview = inflater.inflate(R.layout.landscapegallerydetail_viewpager_01, null);
			base_activity = (LandscapeGallery_DetailActivity) getActivity();
			// root_view must be set before the keyboard listener below reads it.
			root_view = base_activity.rootview;
			init();
			frame_emojicon.setVisibility(View.GONE);
		}
		//——————根据软键盘高度的变化切换表情容器
		root_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// Last height difference seen; it starts at 0, so the first nonzero difference is
			// passed on.
			private int preHeight = 0;
			@Override
			public void onGlobalLayout() {
				int heightDiff = root_view.getRootView().getHeight() - root_view.getHeight();
				// Global layout fires on every layout pass, so only changes reach the helper.
				// Example: root 1920 and view 1200 give 720; a later pass with the same heights is
				// skipped.
				if(preHeight!=heightDiff)
				{
					preHeight = heightDiff;
					eh.onGlobalLayoutThing(heightDiff, lands_detail01_re_bottom, frame_emojicon, lands_detail01_re_emoj);
				}
			}
		});
		// A reused mMainView can still be attached to the parent of an earlier view, and returning
		// it as is would fail. removeAllViewsInLayout detaches every child of that parent, not
		// only this view.
		ViewGroup p = (ViewGroup) mMainView.getParent();
		if (p != null) {
			p.removeAllViewsInLayout();
			System.out.println("huahuafragment1-->移除已存在的View");
		}
		return mMainView;
	}
	/**
	 * Case data from setmData; init and onActivityCreated dereference it, so it must be set before
	 * the view is created.
	 */
	GetCaseInfoItems mdata;
	GetServicePlantsMarkItems mdata2_comment;
	/**
	 * hid is the case id sent with praise, favorite and comment requests. cid is the comment being
	 * replied to; it stays empty for a top-level comment.
	 */
	String hid = "",cid="";
	/**
	 * Only stores the values and updates no views, so it has effect only when called before
	 * onCreateView.
	 */
	public void setmData(GetCaseInfoItems mdata,String hid){
		this.mdata = mdata;
		this.hid = hid;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Favorite and praise state is requested only when a user id is present.
		if (AccountManager.getInstance().getUserid() != null && AccountManager.getInstance().getUserid().length() > 0) {
			doload_isFav();
			isfavScene = new IsFavCaseScene();
			isfavScene.doScene(callback, AccountManager.getInstance().getUserid(), hid);
		}
		getcommentScene = new GetDrawingMarkScene();
		// Loads comment page 1. A non-null getcommentScene marks the load as in flight, so a
		// pull-up cannot start another until the callback clears it.
		getcommentScene.doMarkScene(callback, ""+mdata.h_id, ""+page);
		
	}
	View heardview;
	/**
	 * 1-based number of the last comment page requested. Pull-up raises it, an empty later page
	 * lowers it again, and a successful send resets it to 1.
	 */
	int page = 1;
	/**
	 * Looks up the views, wires the handlers, fills the header from mdata and finally adds the
	 * header to the list. Needs heardview and mdata to be set first.
	 */
	private void init() {
		setEmojiconFragment(false);
		mlistview = (PullToRefreshListView)mMainView.findViewById(R.id.lands_detail01_img_listview);
		lands_detail01_re_editmessage = (EmojiconEditText) mMainView.findViewById(R.id.lands_detail01_re_editmessage);
		lands_detail01_re_send = (Button) mMainView.findViewById(R.id.lands_detail01_re_send);
		// This scroll view is in the header layout, unlike the reply-bar views around it.
		scroll_emoj = (ScrollView) heardview.findViewById(R.id.scroll_emoj);
		frame_emojicon = (FrameLayout) mMainView.findViewById(R.id.frame_emoj);
		lands_detail01_re_emoj = (Button) mMainView.findViewById(R.id.lands_detail01_re_emoj);
		lands_detail01_re_bottom = (LinearLayout) mMainView.findViewById(R.id.lands_detail01_re_bottom);
		lands_detail01_re_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts only when islogin passes and no send is in flight. The text goes with cid,
				// which is empty for a top-level comment or the replied comment's id. The callback
				// clears sendScene and hides the progress.
				if (base_activity.islogin() && sendScene == null) {
					base_activity.ShowRunning();
					sendScene = new MarkDrawingScene();
					sendScene.doMarkDrawingScene(callback, hid, AccountManager.getInstance().getUserid(), lands_detail01_re_editmessage.getText().toString(), cid);
				}
			}
		});
		// Only pulling from the bottom is enabled; it triggers onPullUpToRefresh to load the next
		// page.
		mlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mlistview.setState(PullToRefreshBase.State.RELEASE_TO_REFRESH, true);
		mlistview.setOnRefreshListener(refresh);
		// Starts empty; the comment-page callback fills it.
		comlistAdapter = new CommentListviewAdapter(getActivity());
		mlv = mlistview.getRefreshableView();
		mlv.setAdapter(comlistAdapter);
		lands_detail01_img = (ScaleImageView) heardview.findViewById(R.id.lands_detail01_img);
		lands_detail01_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The viewer opens only when there are image urls, and it receives the whole list.
				if (mdata != null && mdata.al_url != null && mdata.al_url.size() != 0) {
					Intent intent = new Intent(getActivity(), PictureViewActivity.class);
					intent.putExtra("Flag", "plant_detail");
					intent.putStringArrayListExtra("url", mdata.al_url);
					startActivity(intent);
				}
			}
		});
		lands_detail01_praise_num = (TextView) heardview.findViewById(R.id.lands_detail01_praise_num);
		lands_detail01_praise_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Praise is sent only when logged in and no praise request is pending.
				if (base_activity.islogin() && zanScene == null) {
					base_activity.ShowRunning();
					zanScene = new PraiseCaseScene();
					zanScene.doScene(callback, AccountManager.getInstance().getUserid(), hid);
				}
			}
		});
		lands_detail01_start_num = (TextView) heardview.findViewById(R.id.lands_detail01_start_num);
		lands_detail01_start_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (base_activity.islogin() && collectScene == null) {
					base_activity.ShowRunning();
					// Toggles the favorite. A known is_fav of "1" sends a delete; an unknown state
					// (mdata2 null) or "0" sends an add. Example: before the state query returns,
					// mdata2 is null, so a tap adds.
					if (mdata2 != null && !mdata2.is_fav.equals("0")) {
						if (mdata2 != null && mdata2.is_fav.equals("1") && dele_favScene == null) {
							dele_favScene = new DeleteFavCaseScene();
							dele_favScene.doScene(callback, AccountManager.getInstance().getUserid(), hid);
						}
					} else if (collectScene == null) {
						collectScene = new FavCaseScene();
						collectScene.doScene(callback, AccountManager.getInstance().getUserid(), hid);
					}
				}
			}
		});
		lands_detail01_title = (TextView) heardview.findViewById(R.id.lands_detail01_title);
		lands_detail01_user_img = (RoundImageView) heardview.findViewById(R.id.lands_detail01_user_img);
		lands_detail01_user_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The profile opens only for a non-empty author uid.
				if (mdata != null && !mdata.uid.equals("")) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), PersonalInformationActivity.class);
					intent.putExtra("U_ID", "" + mdata.uid);
					startActivity(intent);
				}
			}
		});
		lands_detail01_user_name = (TextView) heardview.findViewById(R.id.lands_detail01_user_name);
		lands_detail01_user_design = (TextView) heardview.findViewById(R.id.lands_detail01_user_design);
		landsimage_num = (TextView) heardview.findViewById(R.id.landsimage_num);
		lands_detail01_user_smaltitle = (TextView) heardview.findViewById(R.id.lands_detail01_user_smaltitle);
		lands_detail01_content = (TextView) heardview.findViewById(R.id.lands_detail01_content);
		lands_detail01_weixin = (LinearLayout) heardview.findViewById(R.id.lands_detail01_weixin);
		// The three share buttons only delegate to the host activity's share methods.
		lands_detail01_weixin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				base_activity.init_share_circle();
			}
		});
		lands_detail01_sina = (LinearLayout) heardview.findViewById(R.id.lands_detail01_sina);
		lands_detail01_sina.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				base_activity.init_share_sina();
			}
		});

		lands_detail01_tencent = (LinearLayout) heardview.findViewById(R.id.lands_detail01_tencent);
		lands_detail01_tencent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				base_activity.init_share_qqzone();
			}
		});
		//——————设置回复内容编辑框
		final InputMethodManager imm2 = (InputMethodManager) lands_detail01_re_bottom.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		lands_detail01_send = (Button) heardview.findViewById(R.id.lands_detail01_send);
		lands_detail01_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header send button starts a top-level comment, so cid is cleared before the
				// bar, focus and keyboard are shown.
				cid = "";
				lands_detail01_re_bottom.setVisibility(View.VISIBLE);
				lands_detail01_re_editmessage.setFocusable(true);
				lands_detail01_re_editmessage.setFocusableInTouchMode(true);
				lands_detail01_re_editmessage.requestFocus();
				imm2.showSoftInput(lands_detail01_re_editmessage, 0);
				lands_detail01_re_editmessage.setHint("评论此图:");
			}
		});
		//——————设置回复表情
		lands_detail01_re_emoj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching between the keyboard and the emoji panel is left to the helper.
				eh.keyForEmojThing(imm2, lands_detail01_re_emoj, frame_emojicon, lands_detail01_re_editmessage);
			}
		});
		//——————设置回复内容框可编辑
		lands_detail01_re_editmessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				eh.editTextThing(imm2,frame_emojicon,lands_detail01_re_editmessage,lands_detail01_re_emoj);
			}
		});
		// A touch on the header scroll area lets the helper collapse the reply input. Returning
		// false lets the scroll view still handle the touch.
		scroll_emoj.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				eh.scrollThing(imm2, lands_detail01_re_editmessage, frame_emojicon, lands_detail01_re_bottom, lands_detail01_re_emoj);
				return false;
			}
		});
			// The activity's static is_bigimage flag selects the full or small image. Width and
			// height arrive as strings and are given to the ScaleImageView before loading so it
			// can size itself; Integer.valueOf throws on a non-numeric value.
			if (LandscapeGallery_DetailActivity.is_bigimage) {
				
				lands_detail01_img.setImageWidth(Integer.valueOf(mdata.width));
				lands_detail01_img.setImageHeight(Integer.valueOf(mdata.height));
				ImageLoader.getInstance().displayImage(mdata.picurl, lands_detail01_img,ImageManager.getInstance().GetDefaultDisplayImageOptions());
			}else {
				
				lands_detail01_img.setImageWidth(Integer.valueOf(mdata.width_small));
				lands_detail01_img.setImageHeight(Integer.valueOf(mdata.height_small));
				ImageLoader.getInstance().displayImage(mdata.picurl_small, lands_detail01_img,ImageManager.getInstance().GetDefaultDisplayImageOptions());
			}
			// The praise and favorite texts are later parsed as integers by the callback to adjust
			// the counts, so they must hold plain numbers.
			lands_detail01_praise_num.setText("" + mdata.praise);
			lands_detail01_start_num.setText("" + mdata.focus_num);
			lands_detail01_title.setText("" + mdata.title);
			ImageLoader.getInstance().displayImage(mdata.useravatar, lands_detail01_user_img,ImageManager.getInstance().GetNoDiskcacheImageOptions());
			lands_detail01_user_name.setText("" + mdata.username);
			// Image count label taken from the number of image urls.
			landsimage_num.setText(mdata.al_url.size()+"张");
			// is_design "1" selects the designer label; any other value selects the publisher
			// label.
			if (mdata.is_design.equals("1")) {
				lands_detail01_user_design.setText("设计师");
			} else {
				lands_detail01_user_design.setText("发布者");
			}
		// One of three source lines is chosen; any other upload_from leaves the layout's text.
		if (mdata.upload_from.equals("web")) {
			lands_detail01_user_smaltitle.setText("——   来自示例网站");
		} else if (mdata.upload_from.equals("app")) {
			lands_detail01_user_smaltitle.setText("——   来自Android客户端");
		} else if (mdata.upload_from.equals("ios")) {
			lands_detail01_user_smaltitle.setText("——   来自iphone客户端");
		}
		if (mdata.explain.equals("")) {
			lands_detail01_content.setText("");
		} else {
			lands_detail01_content.setText(mdata.explain);
		}
		// The header becomes the first row of the list, with the comments below it.
		mlv.addHeaderView(heardview);
	}
	/**
	 * Pull-down only refreshes the last-updated label. Pull-up loads the next comment page.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refresh = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			String label = DateUtils.formatDateTime(
					getActivity(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// page is raised only when a request is actually started, so a pull during a pending
			// load does not skip a page.
			if(getcommentScene == null){
				page++;
				getcommentScene = new GetDrawingMarkScene();
				getcommentScene.doMarkScene(callback, ""+mdata.h_id, ""+page);
			}
		}
	};
	/**
	 * Each scene field stays non-null from request start until the callback clears it on success
	 * or failure; the click handlers check these before starting a request.
	 */
	IsFavCaseScene isfavScene = null;
	DeleteFavCaseScene dele_favScene = null;
	PraiseCaseScene zanScene = null;
	FavCaseScene collectScene = null;
	/**
	 * Latest favorite and praise state, with is_fav and is_praise as "0" or "1"; the favorite
	 * toggle reads is_fav.
	 */
	IsFavCaseItems mdata2 = null;
	MarkDrawingScene sendScene = null;
	GetDrawingMarkScene getcommentScene = null;
	/**
	 * Shared by every scene. The separate instanceof checks pick the branch that matches the
	 * finished request.
	 */
	OnSceneCallBack callback = new OnSceneCallBack() {
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene) {
			if (netScene instanceof PraiseCaseScene) {
				base_activity.HideProgress();
				zanScene = null;
				// The count is updated locally by parsing the shown text, for example "12" becomes
				// "13". The state is then reloaded so the icon switches.
				lands_detail01_praise_num.setText(Integer.valueOf(lands_detail01_praise_num.getText().toString()) + 1 + "");
				doload_isFav();
			}
			if (netScene instanceof FavCaseScene) {
				base_activity.HideProgress();
				collectScene = null;
				lands_detail01_start_num.setText(Integer.valueOf(lands_detail01_start_num.getText().toString()) + 1 + "");
				doload_isFav();
			}
			if (netScene instanceof DeleteFavCaseScene) {
				base_activity.HideProgress();
				dele_favScene = null;
				// Removing a favorite lowers the shown count by one, for example "5" becomes "4".
				lands_detail01_start_num.setText(Integer.valueOf(lands_detail01_start_num.getText().toString()) - 1 + "");
				doload_isFav();
			}
			// Sets the star and praise icons from the state. setCompoundDrawables draws with the
			// drawable's own bounds, so setBounds is needed for the icon to show. Values other
			// than "0" and "1" leave the icon unchanged.
			if (netScene instanceof IsFavCaseScene) {
				mdata2 = (IsFavCaseItems) data;
				if (mdata2.is_fav.equals("0")) {
					Drawable gbtj = getResources().getDrawable(R.drawable.star);
					gbtj.setBounds(0, 0, gbtj.getMinimumWidth(), gbtj.getMinimumHeight());
					lands_detail01_start_num.setCompoundDrawables(gbtj, null, null, null);
				} else if (mdata2.is_fav.equals("1")) {
					Drawable gbtj = getResources().getDrawable(R.drawable.star1);
					gbtj.setBounds(0, 0, gbtj.getMinimumWidth(), gbtj.getMinimumHeight());
					lands_detail01_start_num.setCompoundDrawables(gbtj, null, null, null);
				}
				if (mdata2.is_praise.equals("0")) {
					Drawable gbtj = getResources().getDrawable(R.drawable.zan_normal);
					gbtj.setBounds(0, 0, gbtj.getMinimumWidth(), gbtj.getMinimumHeight());
					lands_detail01_praise_num.setCompoundDrawables(gbtj, null, null, null);
				} else if (mdata2.is_praise.equals("1")) {
					Drawable gbtj = getResources().getDrawable(R.drawable.zan_normal2);
					gbtj.setBounds(0, 0, gbtj.getMinimumWidth(), gbtj.getMinimumHeight());
					lands_detail01_praise_num.setCompoundDrawables(gbtj, null, null, null);
				}
			}
			//——————发送的监听
			if (netScene instanceof MarkDrawingScene) {
				sendScene = null;
				base_activity.HideProgress();
				lands_detail01_re_bottom.setVisibility(View.GONE);
				MarkServicePlantsItems items = (MarkServicePlantsItems) data;
				lands_detail01_re_editmessage.setText("");
				InputMethodManager imm = (InputMethodManager) 
				getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) { 
				     imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
				}
				base_activity.Alert_Toast("评论成功！");
				// page is reset before the reload, so the result replaces the list instead of
				// being appended.
				page = 1;
				if(getcommentScene == null){
					getcommentScene = new GetDrawingMarkScene();
					getcommentScene.doMarkScene(callback, ""+mdata.h_id, ""+page);
				}
			}
			// Clears the in-flight marker and stops the pull animation before handling the page.
			if (netScene instanceof GetDrawingMarkScene) {		
				getcommentScene = null;
				mlistview.onRefreshComplete();
				GetServicePlantsMarkItems items2 = (GetServicePlantsMarkItems) data;
				mdata2_comment = items2;
				System.out.println("mdata2_comment.MarkItem.size()="+mdata2_comment.MarkItem.size());
				// An empty page 1 shows a single placeholder item with invisib set, which hides
				// its content. An empty later page shows a toast and steps page back, so the next
				// pull asks for it again. Example: page 3 empty, page becomes 2, and the next pull
				// requests 3.
				if (mdata2_comment.MarkItem.size() == 0) {
					if (page == 1) {
						ArrayList<GetServicePlantsMarkItem> markitem = new ArrayList<GetServicePlantsMarkItem>();
						markitem.add(new GetServicePlantsMarkItem());
						comlistAdapter.setInvisib(true);
						comlistAdapter.setList(markitem);
					} else {
						base_activity.Alert_Toast("已经是最后一页了!");
						page--;
					}
				} else {
					// Page 1 replaces the list and is threaded by setList; later pages are
					// appended by addList in server order without threading.
					if (page == 1) {
						comlistAdapter.setInvisib(false);
						comlistAdapter.setList(mdata2_comment.MarkItem);
						mlv.setAdapter(comlistAdapter);
					} else {
						comlistAdapter.setInvisib(false);
						comlistAdapter.addList(mdata2_comment.MarkItem);
					}
				}
			}
		}
		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene) {
			base_activity.HideProgress();
			mlistview.onRefreshComplete();
			if (netScene instanceof MarkDrawingScene) {
				sendScene = null;	
				
			}
			if (netScene instanceof GetDrawingMarkScene) {
				mlistview.onRefreshComplete();
				getcommentScene = null;
			}
			if (netScene instanceof PraiseCaseScene) {
				zanScene = null;
			}
			if (netScene instanceof FavCaseScene) {
				collectScene = null;
			}
			if (netScene instanceof DeleteFavCaseScene) {
				dele_favScene = null;
			}
			if (netScene instanceof GetDrawingMarkScene) {
				mlistview.onRefreshComplete();
				getcommentScene = null;
			}
			base_activity.Alert_Toast(info);
		}
	};
	/**
	 * Asks for favorite and praise state only with a non-empty user id; the result arrives in the
	 * IsFavCaseScene branch of the callback.
	 */
	public void doload_isFav(){
		if (AccountManager.getInstance().getUserid() != null && !AccountManager.getInstance().getUserid().equals("") && AccountManager.getInstance().getUserid().length() != 0) {
			isfavScene = new IsFavCaseScene();
			isfavScene.doScene(callback, AccountManager.getInstance().getUserid(), hid);
		}
	}
	/**
	 * Holds the flat, already ordered comment list behind the list view. invisib hides the row
	 * content for the empty placeholder.
	 */
	class CommentListviewAdapter extends BaseAdapter{
		Context context;
		LayoutInflater lif;
		ArrayList<GetServicePlantsMarkItem> al_item = new ArrayList<GetServicePlantsMarkItem>();
		viewhodler viewhodl = null;
		boolean invisib = false;
		public CommentListviewAdapter(Context context) {
			this.context = context;
			lif = LayoutInflater.from(context);
		}
		public void setInvisib(boolean istrue){
			invisib = istrue;
		}
		/**
		 * Keeps the comments with p_id "0", then inserts right after each one the items whose p_id
		 * equals its cid. An item whose p_id matches no top-level cid is left out.
		 */
		public void setList(ArrayList<GetServicePlantsMarkItem> al_item){
			/**
			 * p_id＝0 的为本身的评论，不为 0 的则为楼中楼回复；
			 * 回复按 p_id = cid 插到所属评论的下面
			 */
			List<GetServicePlantsMarkItem> newList = new ArrayList<GetServicePlantsMarkItem>();
			this.al_item = al_item;
			// An empty list, or one whose first item has a null p_id, is kept as given without
			// threading.
			if (this.al_item.size()<=0 || this.al_item.get(0).p_id==null)
			{
				notifyDataSetChanged();
				return ;
			}
			Log.e("zcs", "" + al_item.size() );
			Log.e("zcs", "" + this.al_item.size() );
			for (int i = 0; i < this.al_item.size(); i++) {
				//普通评论
				Log.e("zccx1", "" + this.al_item.get(i).p_id);
				if (this.al_item.get(i).p_id.equals("0")) {
					newList.add(al_item.get(i));
					Log.e("zccx2", "" + newList.get(0).cid);
					Log.e("zccx2", "" + newList.get(0).content);
				}
				Log.e("zccx3", "" + newList.size());
			}
			if (newList.size()>0) {
				// newList grows while this runs; the inserted replies have p_id other than "0", so
				// they are skipped. Each reply goes in at i+1, which reverses the replies of one
				// comment. Example: A (cid 5) with replies R1 and R2 becomes A, R2, R1.
				for(int i = 0 ;i < newList.size();i++){
					for (int j = 0;j< this.al_item.size();j++){
						if(newList.get(i).p_id.equals("0") && newList.get(i).cid.equals(this.al_item.get(j).p_id)){
							//将回复插到所属评论之后
							newList.add(i+1, this.al_item.get(j));
						}
					}
					Log.e("xxxzc22", newList.size()+ newList.get(i).content);
				}
			}
			
			// The cast holds because newList was created as an ArrayList.
			this.al_item = (ArrayList<GetServicePlantsMarkItem>) newList;
			notifyDataSetChanged();
		}
		/**
		 * Appends in the given order without threading; null or empty input changes nothing.
		 */
		public void addList(ArrayList<GetServicePlantsMarkItem> al_item){
			if (al_item != null && al_item.size() != 0) {
				for (int i = 0; i < al_item.size(); i++) {
					this.al_item.add(al_item.get(i));
				}
				notifyDataSetChanged();
			}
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
		/**
		 * Standard holder reuse: the holder is created with a new row and then read back from its
		 * tag. viewhodl is reused as a field across calls.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				viewhodl = new viewhodler();
				convertView = lif.inflate(R.layout.landscapegallerydetail_viewpager_01_commentlistitem, null);
				viewhodl.mark_list_rl = (RelativeLayout) convertView.findViewById(R.id.mark_list_rl);
				viewhodl.lands_detail01_item_userhead = (RoundImageView) convertView.findViewById(R.id.lands_detail01_item_userhead1);
				viewhodl.lands_detail01_item_layout = (LinearLayout) convertView.findViewById(R.id.lands_detail01_item_layout);
				viewhodl.lands_detail01_item_username = (TextView) convertView.findViewById(R.id.lands_name_layout);
				viewhodl.lands_detail01_item_othername = (TextView) convertView.findViewById(R.id.lands_detail01_item_othername);
				viewhodl.lands_detail01_item_time = (TextView) convertView.findViewById(R.id.lands_detail01_item_time);
				viewhodl.lands_detail01_item_content = (EmojiconTextView) convertView.findViewById(R.id.lands_detail01_item_content);
				viewhodl.lands_detail01_item_call = (TextView) convertView.findViewById(R.id.lands_detail01_item_call);
				convertView.setTag(viewhodl);
			} else {
				viewhodl = (viewhodler) convertView.getTag();
			}
			// When invisib is set, the row content is hidden and no data is bound.
			if (invisib) {
				viewhodl.lands_detail01_item_layout.setVisibility(View.INVISIBLE);
			}else {
				viewhodl.lands_detail01_item_call.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				ImageLoader.getInstance().displayImage(al_item.get(position).useravatar, viewhodl.lands_detail01_item_userhead,ImageManager.getInstance().GetNoDiskcacheImageOptions());
				viewhodl.lands_detail01_item_username.setText(""+al_item.get(position).username);
				
				// An empty reply_name marks a top-level comment: it gets the reply link, a white
				// background and no indent. A reply gets the bubble background, a 40px left
				// indent, a hidden reply link and the replied name. Both branches set every one of
				// these because rows are recycled.
				if (al_item.get(position).reply_name.equals("")) {
					viewhodl.lands_detail01_item_othername.setText("");
					viewhodl.lands_detail01_item_call.setVisibility(View.VISIBLE);
					viewhodl.mark_list_rl.setBackgroundResource(0);
					
					convertView.setPadding(0, 0, 0, 0);
					int color = Color.parseColor("#ffffff");  
					convertView.setBackgroundColor(color);  
				}else {
					
					viewhodl.mark_list_rl.setBackgroundResource(R.drawable.mark_list_qp600);
					convertView.setPadding(40, 0, 0, 0);
					convertView.setBackgroundColor(0);
					viewhodl.lands_detail01_item_call.setVisibility(View.GONE);
					viewhodl.lands_detail01_item_othername.setText("回复："+al_item.get(position).reply_name);
				}
				// time must be a numeric string; Long.valueOf throws otherwise. Util.convertTime
				// formats it.
				long time = Long.valueOf(al_item.get(position).time);
				String ss_time = Util.convertTime(time);
				viewhodl.lands_detail01_item_time.setText(ss_time+"发表");
				viewhodl.lands_detail01_item_content.setText(al_item.get(position).content);
				// New listeners are bound on each call so they use this row's position.
				viewhodl.lands_detail01_item_call.setOnClickListener(new adapterListner(position));
				viewhodl.lands_detail01_item_userhead.setOnClickListener(new userimageListner(position));
			}
			return convertView;
		}
		/**
		 * Starts a reply to the comment at index. Setting cid makes the send button post a reply
		 * rather than a top-level comment, and the hint names the replied user.
		 */
		class adapterListner implements View.OnClickListener{
			int index;
			public adapterListner(int index) {
				this.index = index;
			}
			@Override
			public void onClick(View v) {
				cid = al_item.get(index).cid;
				lands_detail01_re_bottom.setVisibility(View.VISIBLE);
				lands_detail01_re_editmessage.setFocusable(true);
				lands_detail01_re_editmessage.setFocusableInTouchMode(true);
				lands_detail01_re_editmessage.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) lands_detail01_re_editmessage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(lands_detail01_re_editmessage, 0);
				lands_detail01_re_editmessage.setHint("回复 "+al_item.get(index).username+":");
			}
		}
		/**
		 * Opens the commenter's profile when the item's uid is non-empty.
		 */
		class userimageListner implements View.OnClickListener{
			int index;
			public userimageListner(int index) {
				this.index = index;
			}
			@Override
			public void onClick(View v) {
				if (al_item != null && !al_item.get(index).uid.equals("")) {
					Intent intent = new Intent();
					intent.setClass(context, PersonalInformationActivity.class);
					intent.putExtra("U_ID", "" + al_item.get(index).uid);
					context.startActivity(intent);
				}
			}
			
		}
		/**
		 * Caches one row's child views; it is stored as the row's tag.
		 */
		class viewhodler{
			RoundImageView lands_detail01_item_userhead;
			LinearLayout lands_detail01_item_layout;
			TextView lands_detail01_item_username;
			TextView lands_detail01_item_othername;
			TextView lands_detail01_item_time;
			TextView lands_detail01_item_call;
			EmojiconTextView lands_detail01_item_content;
			RelativeLayout mark_list_rl;
		}
	}
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		EmojiconsFragment.backspace(lands_detail01_re_editmessage);
	}
	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		EmojiconsFragment.input(lands_detail01_re_editmessage, emojicon);
	}
}
