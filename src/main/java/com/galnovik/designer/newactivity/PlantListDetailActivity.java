/*
 * Shows one plant's detail page, loaded for the "pid" intent extra, plus a paged comment list with
 * replies, favorite and praise toggles and an emoji-capable reply box. The activity fires
 * asynchronous "scene" requests that all report back through the single callBack, which switches
 * on the scene's type. Each scene field stays non-null while its request is in flight and is reset
 * to null in OnSuccess or OnFailed, which blocks duplicate sends. The plant data goes into a list
 * header view; the comments fill the pull-to-refresh list body through CommentListviewAdapter. The
 * page, cid and items3 fields are shared between the click handlers and the callback.
 */
package com.galnovik.designer.newactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.CustomDialog;
import com.galnovik.designer.LoginActivity;
import com.galnovik.designer.R;
import com.galnovik.designer.logic.DeleteFavSerPlantScene;
import com.galnovik.designer.logic.FavSerPlantScene;
import com.galnovik.designer.logic.GetSerPlantCommentItems;
import com.galnovik.designer.logic.GetSerPlantCommentScene;
import com.galnovik.designer.logic.GetSerPlantInfoItems_new;
import com.galnovik.designer.logic.GetSerPlantInfoScene;
import com.galnovik.designer.logic.IsFavSerPlantItems;
import com.galnovik.designer.logic.IsFavSerPlantScene;
import com.galnovik.designer.logic.MarkServicePlantsScene;
import com.galnovik.designer.logic.PraiseSerPlantScene;
import com.galnovik.manager.img.ImageManager;
import com.galnovik.model.GetServicePlantsMarkItem;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.toolkit.uikit.picgallery.zoom.PictureViewActivity;
import com.galnovik.tools.CustomProgressDialog;
import com.galnovik.tools.Util;
import com.galnovik.ui.view.RoundImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.me.dodowaterfall.widget.ScaleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives emoji picks and backspaces from the EmojiconsFragment placed in plantlist_frame_emoj
 * and forwards them to the reply edit box.
 */
public class PlantListDetailActivity extends FragmentActivity implements EmojiconGridFragment.OnEmojiconClickedListener,
		EmojiconsFragment.OnEmojiconBackspaceClickedListener
{
	Intent intent;
	ImageView title_bar_image_left;
	ImageView title_bar_image_right;
	TextView  title_bar_textview;
	// 整个根viewid
	View  plantlist_detail_root;
	// 第一出的图片的根view
	ScaleImageView  plantlist_detail_img;
	// 整个根布局的listview和adapter
	PullToRefreshListView plantlist_detail_listview;
	ListView mlistview;
	CommentListviewAdapter listAdapter;
	// 众多控件的初始化声明
	TextView  plantlist_detail_chinese_nm,plantlist_detail_english_nm,plantlist_detail_othernm,plantlist_detail_collection;
	TextView  plantlist_detail_zan,plantlist_detail_properties,plantlist_detail_content,plantlist_detail_sun,plantlist_detail_mydress;
	TextView plantimage_num;
	RatingBar plantlist_detail_ratingbar1,plantlist_detail_ratingbar2;
	ImageView  plantlist_detail_smile;
	TextView plantlist_detail_month1,plantlist_detail_month2,plantlist_detail_month3,plantlist_detail_month4,
	plantlist_detail_month5,plantlist_detail_month6,plantlist_detail_month7,plantlist_detail_month8,
	plantlist_detail_month9,plantlist_detail_month10,plantlist_detail_month11,plantlist_detail_month12;
	/**
	 * This initializer copies the month fields while they are still null, so it only fixes the
	 * array length at 12; init() fills the slots by id, and the named month fields themselves stay
	 * null, so code should use the array.
	 */
	TextView[ ] text_monthview ={plantlist_detail_month1,plantlist_detail_month2,plantlist_detail_month3,plantlist_detail_month4,
			plantlist_detail_month5,plantlist_detail_month6,plantlist_detail_month7,plantlist_detail_month8,
			plantlist_detail_month9,plantlist_detail_month10,plantlist_detail_month11,plantlist_detail_month12};
	/**
	 * The ids are in month order, so index i matches text_monthview[i] and month i+1.
	 */
	int[] text_monthid = {R.id.plantlist_detail_month1,R.id.plantlist_detail_month2,R.id.plantlist_detail_month3,
			R.id.plantlist_detail_month4,R.id.plantlist_detail_month5,R.id.plantlist_detail_month6,
			R.id.plantlist_detail_month7,R.id.plantlist_detail_month8,
			R.id.plantlist_detail_month9,R.id.plantlist_detail_month10,R.id.plantlist_detail_month11,
			R.id.plantlist_detail_month12};

	Button plantlist_detail_commmentbutton,plantlist_detail_re_send,plantlist_detail_re_emoj;
	ImageView image_icon_zan1,image_icon_like;
	LinearLayout linear_icon_zan1,linear_icon_like;
	View list_headview;
	ScrollView plan_scroll;
	// 部分子项根布局的view控件
	LinearLayout plantlist_detail_linearout,plantlist_detail_linearin,plantlist_detail_collection_linear;
	ImageView plantlist_detail_eg_image1,plantlist_detail_eg_image2;
	TextView plantlist_detail_eg_tv1,plantlist_detail_eg_username1,plantlist_detail_eg_tv2,plantlist_detail_eg_username2;
	RoundImageView plantlist_detail_eg_userimage1,plantlist_detail_eg_userimage2;
	LinearLayout toux1,toux2;
	EmojiconEditText plantlist_detail_re_editmessage;
	LinearLayout plantlist_detail_re_bottom;
	FrameLayout plantlist_frame_emoj;
	LayoutInflater lif;
	/**
	 * Each request field below doubles as an in-flight flag: it is non-null between sending a
	 * request and the callback that clears it.
	 */
	GetSerPlantInfoScene doScene=null;
	GetSerPlantCommentScene doListScene=null;
	MarkServicePlantsScene sendScene=null;
	IsFavSerPlantScene isFavScene=null;
	FavSerPlantScene fav_Scene=null;
	DeleteFavSerPlantScene dele_favScene=null;
	// 点赞的请求
	PraiseSerPlantScene zan_Scene=null;
	//获取到的数据部分集合
	GetSerPlantInfoItems_new mdata;
	GetSerPlantCommentItems mdata2;
	// 获取到的详情的详情pid
	String pid="";
	/**
	 * The 1-based comment page last requested; it is raised before a pull-up request and lowered
	 * again when that page comes back empty or fails.
	 */
	int page=1;
	/**
	 * The parent comment id sent with a new comment; empty means a top-level comment, and a reply
	 * link in a list row sets it.
	 */
	String cid="";

	/**
	 * Helper that switches between the soft keyboard and the emoji panel; every call passes in the
	 * views it works on.
	 */
	private EmojHelp eh=new EmojHelp();
	/**
	 * The listener mode is set to PULL_FROM_END in initRoot, so the pull-up path, which loads the
	 * next comment page, is the one that runs.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refresh=new PullToRefreshBase.OnRefreshListener2<ListView>()
	{

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView)
		{
			String label = DateUtils.formatDateTime(
					PlantListDetailActivity.this, System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
					| DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_ABBREV_ALL);
			// 更新数据源的时间
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView)
		{
			// A null doListScene means no comment request is pending, so pulling again while a
			// page loads does not skip a page number.
			if (doListScene == null)
			{
				// 当拉到底部后的逻辑下一页
				page++;
				doListScene = new GetSerPlantCommentScene();
				doListScene.doMarkScene(callBack, pid,page+"");
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plantlistdetailactivity);
		lif = LayoutInflater.from(this);
		//监听绘制完成事件，此处用来动态显示和隐藏表情界面
		plantlist_detail_root = this.findViewById(R.id.plantlist_detail_root);
		// Each layout pass compares the window height with this root's height; a change in the
		// difference, such as the soft keyboard shrinking the window, is passed to eh to show or
		// hide the reply bar and emoji panel.
		plantlist_detail_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private int preHeight = 0;
			@Override
			public void onGlobalLayout()
			{
				// preHeight keeps this from firing on every layout pass, so eh is called only when
				// the difference actually changes.
				int heightDiff = plantlist_detail_root.getRootView().getHeight() - plantlist_detail_root.getHeight();
				if(preHeight!=heightDiff)
				{
					preHeight = heightDiff;
					eh.onGlobalLayoutThing(heightDiff, plantlist_detail_re_bottom, plantlist_frame_emoj, plantlist_detail_re_emoj);
				}
			}
		});
		try
		{
			// getStringExtra returns null when the extra is absent, so pid can be null here even
			// though it starts as an empty string.
			pid=getIntent().getStringExtra("pid");
		}
		catch(Exception e)
		{

		}
		// 初始化
		initRoot();
		// initRoot must run first: it inflates list_headview, which init() searches for all header
		// widgets, and init() then starts the detail and first-page comment requests.
		init();
		// Favorite and praise status are per user, so they are only asked for when a user id is
		// stored.
		if(AccountManager.getInstance().getUserid()!=null&&!(AccountManager.getInstance().getUserid().equals(""))&&!(AccountManager.getInstance().getUserid().length()==0))
		{
			doload_isFav();
		}
		// The emoji fragment is attached once and its frame hidden; the emoji button later shows
		// the frame through eh.
		setEmojiconFragment(false);
		plantlist_frame_emoj.setVisibility(View.GONE);
	}
	/**
	 * Adds the emoji grid fragment into plantlist_frame_emoj; the flag is passed straight to
	 * EmojiconsFragment.newInstance.
	 */
	private  void setEmojiconFragment(boolean useSystemDefault)
	{
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.plantlist_frame_emoj, EmojiconsFragment.newInstance(useSystemDefault))
				.commit();
	}
	/**
	 * The reply lands in the IsFavSerPlantScene branch of callBack, which stores items3 and sets
	 * the star and praise icons.
	 */
	private void doload_isFav()
	{
		// 首先判断这个页面的详情列表是否收藏和点赞
		isFavScene=new IsFavSerPlantScene();
		isFavScene.doScene(callBack, AccountManager.getInstance().getUserid(), pid);
	}

	/**
	 * Reloads favorite and praise status on return to this screen, for example after LoginActivity
	 * was opened by islogin().
	 */
	@Override
	protected void onRestart()
	{
		super.onRestart();
		if(AccountManager.getInstance().getUserid()!=null&&!(AccountManager.getInstance().getUserid().equals(""))&&!(AccountManager.getInstance().getUserid().length()==0))
		{
			doload_isFav();
		}
	}

	/**
	 * Wires the title bar, the comment list and the reply bar, and inflates the header view that
	 * holds the plant details.
	 */
	private void initRoot()
	{
		title_bar_image_left= (ImageView)findViewById(R.id.title_bar_image_left);
		title_bar_image_right= (ImageView)findViewById(R.id.title_bar_image_right);
		title_bar_textview= (TextView)findViewById(R.id.title_bar_textview);
		title_bar_image_left.setImageResource(R.drawable.back_normal);
		title_bar_image_left.setOnClickListener(onclick);
		title_bar_image_right.setVisibility(View.INVISIBLE);
		title_bar_textview.setText("");
		plantlist_detail_listview=(PullToRefreshListView)findViewById(R.id.plantlist_detail_listview);
		// Only pull-from-end is enabled, so the list pages forward through comments and never
		// reloads from the top by pulling.
		plantlist_detail_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		plantlist_detail_listview.setState(PullToRefreshBase.State.RELEASE_TO_REFRESH, true);
		plantlist_detail_listview.setOnRefreshListener(refresh);
		mlistview= plantlist_detail_listview.getRefreshableView();
		listAdapter=new CommentListviewAdapter(this);
		mlistview.setAdapter(listAdapter);
		// 初始化下回复的控件
		plantlist_detail_re_bottom=(LinearLayout)findViewById(R.id.plantlist_detail_re_bottom);
		plantlist_detail_re_send=(Button)findViewById(R.id.plantlist_detail_re_send);
		plantlist_detail_re_send.setOnClickListener(onclick);
		plantlist_detail_re_editmessage=(EmojiconEditText)findViewById(R.id.plantlist_detail_re_editmessage);
		plantlist_detail_re_editmessage.setOnClickListener(onclick);

		// The header is added before any data arrives; write_data() fills it later, once the
		// detail request succeeds.
		list_headview=lif.inflate(R.layout.plantlistdetail_headview, null );

		// 添加头
		mlistview.addHeaderView(list_headview);
		InputMethodManager imm = (InputMethodManager)plantlist_detail_re_editmessage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Looks up all header widgets, then starts the plant detail request (with progress dialog) and
	 * the first comment page.
	 */
	private void init()
	{
		plantlist_frame_emoj=(FrameLayout)findViewById(R.id.plantlist_frame_emoj);
		plantlist_detail_re_emoj=(Button)findViewById(R.id.plantlist_detail_re_emoj);
		plan_scroll=(ScrollView)findViewById(R.id.plan_scroll);
		plantlist_detail_re_emoj.setOnClickListener(onclick);
		plantlist_detail_re_emoj.setTag("face");
		plantlist_detail_commmentbutton=(Button)list_headview.findViewById(R.id.plantlist_detail_commmentbutton);
		plantlist_detail_commmentbutton.setOnClickListener(onclick);
		plantlist_detail_img=(ScaleImageView)list_headview.findViewById(R.id.plantlist_detail_img);
		plantlist_detail_img.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 点击进入查看大图页面
				if(mdata!=null&&mdata.al_imageURL!=null&&mdata.al_imageURL.size()!=0)
				{
					intent=new Intent(PlantListDetailActivity.this, PictureViewActivity.class);
					intent.putExtra("Flag", "plant_detail");
					intent.putStringArrayListExtra("url", mdata.al_imageURL);
					startActivity(intent);
				}

			}
		});
		plantlist_detail_chinese_nm=(TextView)list_headview.findViewById(R.id.plantlist_detail_chinese_nm);
		plantlist_detail_english_nm=(TextView)list_headview.findViewById(R.id.plantlist_detail_english_nm);
		plantlist_detail_collection=(TextView)list_headview.findViewById(R.id.plantlist_detail_collection);
		plantlist_detail_zan=(TextView)list_headview.findViewById(R.id.plantlist_detail_zan);
		plantimage_num=(TextView)list_headview.findViewById(R.id.plantimage_num);
		plantlist_detail_properties=(TextView)list_headview.findViewById(R.id.plantlist_detail_properties);
		plantlist_detail_othernm=(TextView)list_headview.findViewById(R.id.plantlist_detail_othernm);
		plantlist_detail_content=(TextView)list_headview.findViewById(R.id.plantlist_detail_content);
		plantlist_detail_ratingbar1=(RatingBar)list_headview.findViewById(R.id.plantlist_detail_ratingbar1);
		plantlist_detail_ratingbar2=(RatingBar)list_headview.findViewById(R.id.plantlist_detail_ratingbar2);
		plantlist_detail_sun=(TextView)list_headview.findViewById(R.id.plantlist_detail_sun);
		plantlist_detail_mydress=(TextView)list_headview.findViewById(R.id.plantlist_detail_mydress);
		image_icon_zan1=(ImageView)list_headview.findViewById(R.id.image_icon_zan1);
		linear_icon_zan1=(LinearLayout)list_headview.findViewById(R.id.linear_icon_zan1);
		linear_icon_zan1.setOnClickListener(onclick);
		linear_icon_like=(LinearLayout)list_headview.findViewById(R.id.linear_icon_like);
		linear_icon_like.setOnClickListener(onclick);

		image_icon_like=(ImageView)list_headview.findViewById(R.id.image_icon_like);
		plantlist_detail_smile=(ImageView)list_headview.findViewById(R.id.plantlist_detail_smile);

		plantlist_detail_collection_linear=(LinearLayout)list_headview.findViewById(R.id.plantlist_detail_collection_linear);
		// Fills the month array by id so write_data() can color months by index.
		for(int i=0;i<text_monthview.length;i++)
		{
			text_monthview[i]=(TextView)list_headview.findViewById(text_monthid[i]);
		}
		plantlist_detail_linearout=(LinearLayout)list_headview.findViewById(R.id.plantlist_detail_linearout);
		plantlist_detail_linearin=(LinearLayout)list_headview.findViewById(R.id.plantlist_detail_linearin);
		plantlist_detail_eg_image1=(ImageView)list_headview.findViewById(R.id.plantlist_detail_eg_image1);
		plantlist_detail_eg_tv1=(TextView)list_headview.findViewById(R.id.plantlist_detail_eg_tv1);
		plantlist_detail_eg_userimage1=(RoundImageView)list_headview.findViewById(R.id.plantlist_detail_eg_userimage1);
		plantlist_detail_eg_username1=(TextView)list_headview.findViewById(R.id.plantlist_detail_eg_username1);
		toux1=(LinearLayout)list_headview.findViewById(R.id.toux1);
		toux1.setOnClickListener(onclick);
		plantlist_detail_eg_image1.setOnClickListener(onclick);
		plantlist_detail_eg_image2=(ImageView)list_headview.findViewById(R.id.plantlist_detail_eg_image2);
		plantlist_detail_eg_tv2=(TextView)list_headview.findViewById(R.id.plantlist_detail_eg_tv2);
		plantlist_detail_eg_userimage2=(RoundImageView)list_headview.findViewById(R.id.plantlist_detail_eg_userimage2);
		plantlist_detail_eg_image2.setOnClickListener(onclick);
		toux2=(LinearLayout)list_headview.findViewById(R.id.toux2);
		toux2.setOnClickListener(onclick);
		plantlist_detail_eg_username2=(TextView)list_headview.findViewById(R.id.plantlist_detail_eg_username2);
		// The detail and comment requests run in parallel; either callback may arrive first.
		doload();
		doListScene=new GetSerPlantCommentScene();
		doListScene.doMarkScene(callBack, pid, page+"");
		// Touching the scroll view lets eh close the keyboard or emoji panel; returning false
		// leaves the touch for normal scrolling.
		plan_scroll.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				InputMethodManager imm = (InputMethodManager)plantlist_detail_re_editmessage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				eh.scrollThing(imm, plantlist_detail_re_editmessage, plantlist_frame_emoj, plantlist_detail_re_bottom, plantlist_detail_re_emoj);
				return false;
			}
		});
	}

	/**
	 * Copies mdata into the header views; it needs mdata set and expects numeric strings in
	 * collect_num, shade, water, and in width and height when width is present.
	 */
	private void write_data()
	{
		// 没有宽度时使用默认尺寸
		if(mdata.width==null||mdata.width.equals("")||mdata.width.equals("null"))
		{
			// A missing width, empty or the text "null", falls back to a 320x480 size so the image
			// view can reserve space before the picture loads.
			plantlist_detail_img.setImageWidth(Integer.valueOf(320));
			plantlist_detail_img.setImageHeight(Integer.valueOf(480));
		}
		else
		{
			plantlist_detail_img.setImageWidth(Integer.valueOf(mdata.width));
			plantlist_detail_img.setImageHeight(Integer.valueOf(mdata.height));
		}

		ImageLoader.getInstance().displayImage(mdata.picurl,
				plantlist_detail_img,
				ImageManager.getInstance().GetDefaultDisplayImageOptions());

		plantlist_detail_chinese_nm.setText(""+mdata.title);
		plantlist_detail_english_nm.setText(""+mdata.sciname);
		plantlist_detail_othernm.setText("别名："+mdata.alias);
		plantlist_detail_collection.setText(" "+mdata.collect_num);
		// fav_num becomes the local favorite count that later favorite and unfavorite successes
		// adjust by one.
		fav_num=Integer.valueOf(mdata.collect_num);
		plantlist_detail_zan.setText(" "+mdata.praise);
		plantimage_num.setText(mdata.al_imageURL.size()+"张");
		plantlist_detail_properties.setText("科属："+mdata.fatalism);
		plantlist_detail_content.setText(mdata.to_use);
		plantlist_detail_ratingbar1.setRating(Float.valueOf(mdata.shade));
		plantlist_detail_ratingbar2.setRating(Float.valueOf(mdata.water));
		if(mdata.temperature.equals(""))
		{
			plantlist_detail_sun.setText(" ");
		}
		else
		plantlist_detail_sun.setText(mdata.temperature+"℃");
		System.out.println( "area1:"+mdata.area1+";area2:"+mdata.area2);
		plantlist_detail_mydress.setText("当前位置："+AccountManager.getInstance().getProvince());
		// 判断现在的位置在不在区域内
		int i,j;
		// The smile icon rates the user's province against the two area lists: smile_1 for a match
		// in area1, smile_2 for a match in area2 or when both lists are empty, smile_3 for no
		// match.
		if(mdata.area1.equals("")&&mdata.area2.equals(""))
		{
			plantlist_detail_smile.setImageResource(R.drawable.smile_2);
		}
		else
		{
			boolean a1 = true, a2 = true;
			String[] smile_area1 =mdata.area1.split(",");
			String[] smile_area2 =mdata.area2.split(",");
			// A match on any entry, or on the literal 全国, sets a1 and stops; a1 stays false only
			// if the loop ends with no match.
			for (i = 0; i < smile_area1.length; i++)
			{
				if (smile_area1[i].equals(AccountManager.getInstance().getProvince()) || smile_area1[i].equals("全国"))
				{
					a1 = true;
					plantlist_detail_smile.setImageResource(R.drawable.smile_1);
					break;
				}
				a1 = false;
			}
			// This loop runs after area1, so a province found in both lists ends with smile_2. For
			// example, area1 "A,B", area2 "C" and province "B" gives smile_1, while province "D"
			// gives smile_3.
			for (i = 0; i < smile_area2.length; i++)
			{
				if (smile_area2[i].equals(AccountManager.getInstance().getProvince()) || smile_area2[i].equals("全国"))
				{
					a2 = true;
					plantlist_detail_smile.setImageResource(R.drawable.smile_2);
					break;
				}
				a2 = false;
			}
			// Both flags are false only when neither list matched, so this overrides any icon set
			// above.
			if(a1==false&&a2==false)
			{
				plantlist_detail_smile.setImageResource(R.drawable.smile_3);
			}
		}
		//开花月份，1-12代表1-12月有开花
		String[] month_a=mdata.florescen.split(",");
		// Each comma-separated token is matched exactly against "1" to "12"; "3,4,5" turns months
		// 3 to 5 green (indexes 2 to 4), and tokens with spaces or other text change nothing.
		for( i=0;i<month_a.length;i++)
		{
				for( j=1;j<13;j++)
				{
					if(month_a[i].equals(""+j))
					{
						text_monthview[j-1].setBackgroundResource(R.drawable.bg_green);
					}
			    }
		}
		// 这里检查两个有没有
		if(mdata.al_both.size()>0)
		{
			ImageLoader.getInstance().displayImage(mdata.al_both.get(0).picurl,
					plantlist_detail_eg_image1,
					ImageManager.getInstance().GetDefaultDisplayImageOptions());
			plantlist_detail_eg_tv1.setText(mdata.al_both.get(0).title);
			ImageLoader.getInstance().displayImage(
					mdata.al_both.get(0).useravatar,
					plantlist_detail_eg_userimage1,
					ImageManager.getInstance().GetNoDiskcacheImageOptions());
			plantlist_detail_eg_username1.setText(mdata.al_both.get(0).username);

			plantlist_detail_linearin.setVisibility(View.INVISIBLE);
			// The second example card shows only when exactly two examples come back; any other
			// count above zero leaves it invisible but keeps its space.
			if(mdata.al_both.size()==2)
			{
				plantlist_detail_linearin.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(mdata.al_both.get(1).picurl,
						plantlist_detail_eg_image2,
						ImageManager.getInstance().GetDefaultDisplayImageOptions());
				plantlist_detail_eg_tv2.setText(mdata.al_both.get(1).title);
				ImageLoader.getInstance().displayImage(
						mdata.al_both.get(1).useravatar,
						plantlist_detail_eg_userimage2,
						ImageManager.getInstance().GetNoDiskcacheImageOptions());
				plantlist_detail_eg_username2.setText(mdata.al_both.get(1).username);
			}
		}
		else
		{
			// With no examples, the whole example section is removed from the layout.
			plantlist_detail_linearout.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the progress dialog, which the detail success or any failure dismisses, then requests
	 * the plant details for pid.
	 */
	private void doload()
	{
		ShowRunning();
		doScene=new GetSerPlantInfoScene();
		doScene.doSerPlantInfoScene(callBack, pid);
	}

	//点击事件
	View.OnClickListener onclick=new View.OnClickListener()
	{

		// One listener serves all clickable views and branches on the view id; imm is fetched here
		// for the branches that show the keyboard.
		@Override
		public void onClick(View v)
		{
			InputMethodManager imm = (InputMethodManager)plantlist_detail_re_editmessage.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			switch(v.getId())
			{
				case R.id.title_bar_image_left:
					finish();
					break;
				case R.id.toux1:
					// 进入这个人的个人信息首页面
					if(mdata!=null&&mdata.al_both!=null&&mdata.al_both.size()>0)
					{
						intent=new Intent(PlantListDetailActivity.this,PersonalInformationActivity.class);
						intent.putExtra("U_ID", mdata.al_both.get(0).uid);
						startActivity(intent);
					}
					break;
				case R.id.plantlist_detail_eg_image1:
					if(mdata!=null&&mdata.al_both!=null&&mdata.al_both.size()>0)
					{
						intent=new Intent(PlantListDetailActivity.this,LandscapeGallery_DetailActivity.class);
						intent.putExtra("hid", mdata.al_both.get(0).h_id);
						startActivity(intent);
					}
					break;
				case R.id.toux2:
					// 进入这个人的个人信息首页面
					if(mdata!=null&&mdata.al_both!=null&&mdata.al_both.size()==2)
					{
						intent=new Intent(PlantListDetailActivity.this,PersonalInformationActivity.class);
						intent.putExtra("U_ID", mdata.al_both.get(1).uid);
						startActivity(intent);
					}
					break;
				case R.id.plantlist_detail_eg_image2:
					// 进入的是营造一个园子的详情
					if(mdata!=null&&mdata.al_both!=null&&mdata.al_both.size()==2)
					{
						intent=new Intent(PlantListDetailActivity.this,LandscapeGallery_DetailActivity.class);
						intent.putExtra("hid", mdata.al_both.get(1).h_id);
						startActivity(intent);
					}
					break;
				// Clearing cid makes the next send a top-level comment, not a reply to a row that
				// was tapped earlier.
				case R.id.plantlist_detail_commmentbutton:
					// 评论按钮
					cid="";
					plantlist_detail_re_bottom.setVisibility(View.VISIBLE);
					plantlist_detail_re_editmessage.setFocusable(true);
					plantlist_detail_re_editmessage.setFocusableInTouchMode(true);
					plantlist_detail_re_editmessage.requestFocus();
					// 键盘打开
					imm.showSoftInput(plantlist_detail_re_editmessage, 0);
					plantlist_detail_re_editmessage.setHint("评论的内容:");
					break;
				// Tapping the edit box lets eh swap the emoji panel back to the keyboard.
				case R.id.plantlist_detail_re_editmessage:
					eh.editTextThing(imm, plantlist_frame_emoj, plantlist_detail_re_editmessage,
							plantlist_detail_re_emoj);
					break;
				case R.id.plantlist_detail_re_emoj:
					eh.keyForEmojThing(imm, plantlist_detail_re_emoj, plantlist_frame_emoj, plantlist_detail_re_editmessage);
					break;
				// Sending needs a login; islogin() opens LoginActivity instead when no user id is
				// stored.
				case R.id.plantlist_detail_re_send:
					// 点击发送后，这里的内容需要判断是否登陆
					if (islogin())
					{
						// cid is set by a reply link in the list; the comment button and a
						// finished send reset it.
						if (plantlist_detail_re_editmessage.getText().toString().trim().length()==0)
						{
							Alert_Toast("评论内容不能为空！");
						}
						else if (sendScene == null)
						{
							// The raw, untrimmed text is sent; trimming is used only for the
							// emptiness check.
							sendScene = new MarkServicePlantsScene();
							sendScene.doMarkServiceScene(callBack, pid, AccountManager.getInstance().getUserid(), plantlist_detail_re_editmessage.getText().toString(),cid);
						}
					}
					break;
				case R.id.linear_icon_zan1:
					// 点赞按钮
					if (islogin())
					{
						// zan_Scene stays non-null until its callback, so repeated taps send one
						// praise request at a time.
						if (zan_Scene == null)
						{
							zan_Scene =new PraiseSerPlantScene();
							zan_Scene.doScene(callBack, AccountManager.getInstance().getUserid(), pid);
						}

					}
					break;
				case R.id.linear_icon_like:
					// 点击之后的收藏
					if(islogin())
					{
						// 判断items对象是否为空，不为空则点击了收藏后
						if (items3 != null&&!items3.is_fav.equals("0"))
						{
							// 已收藏时点击则取消收藏
							if (items3 != null&&items3.is_fav.equals("1"))
							{
								// Only an is_fav of "1" removes the favorite; any value other than
								// "0" or "1" does nothing.
								if (dele_favScene == null)
								{
									dele_favScene = new DeleteFavSerPlantScene();
									dele_favScene.doScene(callBack, AccountManager.getInstance().getUserid(), pid);
								}
							}

						} else
						{
							// 先判断是否为空，若为空则说明没发送已收藏的请求，则调用收藏请求
							if (fav_Scene == null)
							{
								// A null items3 (status not yet loaded) or an is_fav of "0" sends
								// a favorite request.
								fav_Scene = new FavSerPlantScene();
								fav_Scene.doScene(callBack, AccountManager.getInstance().getUserid(), pid);
							}
						}
					}

					break;
			}
		}

	};
	/**
	 * Latest favorite and praise status from IsFavSerPlantScene; null until the first status reply
	 * arrives.
	 */
	IsFavSerPlantItems items3=null;
	/**
	 * Favorite count shown in the header, starting from mdata.collect_num.
	 */
	int fav_num=0;
	/**
	 * Handles the results of every request; each branch first clears its scene field so that
	 * request can be sent again.
	 */
	OnSceneCallBack callBack=new OnSceneCallBack()
	{

		@Override
		public void OnSuccess(Object data, NetSceneBase netScene)
		{
			// 这里是点赞成功
			if(netScene instanceof PraiseSerPlantScene)
			{
				zan_Scene=null;
				// The shown count is always mdata.praise plus one: a loaded praise of "7" shows
				// "8", however many successes follow.
				plantlist_detail_zan.setText(""+(Integer.valueOf(mdata.praise)+1));
				doload_isFav();

			}
			if(netScene instanceof FavSerPlantScene)
			{
				fav_Scene=null;
				// The count is changed locally instead of reloading details; the status request
				// that follows updates the star icon.
				fav_num+=1;
				plantlist_detail_collection.setText(""+fav_num);
				doload_isFav();
			}
			if(netScene instanceof DeleteFavSerPlantScene)
			{
				dele_favScene=null;
				fav_num-=1;
				plantlist_detail_collection.setText(""+fav_num);
				doload_isFav();
			}
			if(netScene instanceof IsFavSerPlantScene)
			{
				isFavScene=null;
				// is_fav and is_praise are read as "0" or "1"; other values leave the icons as
				// they are.
				items3=(IsFavSerPlantItems)data;
				if(items3.is_fav.equals("0"))
				{
					image_icon_like.setImageResource(R.drawable.star);
				}
				else if(items3.is_fav.equals("1"))
				{
					image_icon_like.setImageResource(R.drawable.star1);
				}
				if(items3.is_praise.equals("0"))
				{
					image_icon_zan1.setImageResource(R.drawable.zan_normal);
				}
				else if(items3.is_praise.equals("1"))
				{
					image_icon_zan1.setImageResource(R.drawable.zan_normal2);
				}
			}
			// 获取草木详情
			if(netScene instanceof GetSerPlantInfoScene)
			{
				doScene=null;
				HideProgress();
				// 如果成功则必定有这些数据
				GetSerPlantInfoItems_new items2=(GetSerPlantInfoItems_new ) data;

				// mdata must be set before write_data(), which reads only this field.
				mdata=items2;
				// 然后这里用来替换布局中的数据
				write_data();
				// 这里如果地址获取为null是有问题的，需要弹出一个警告
				if(!isOPen(PlantListDetailActivity.this)&&AccountManager.getInstance()
						.getProvince().equals("")&&HomePageActivity.is_visible)
				{
					// 这里需要弹出警告
					Alert("您未开启获取位置权限！请在系统设置或第三方软件中授权！");
					// Clearing this shared flag means the location warning shows once, until other
					// code sets it true again.
					HomePageActivity.is_visible=false;
				}
			}
			// 获取草木评论
			if(netScene instanceof GetSerPlantCommentScene)
			{
				// The refresh spinner is stopped for every page reply, whether or not it has
				// items.
				doListScene=null;
				plantlist_detail_listview.onRefreshComplete();
				GetSerPlantCommentItems items2=(GetSerPlantCommentItems ) data;
				mdata2=items2;
				// 这里如果获取列表为空则需要做到无评论
				if(mdata2.MarkItem.size()==0)
				{
					// 如果第一次就有0条评论给出数据源，如果到最后一页了提示已经最后一页了
					if(page==1)
					{
						// 这里需要给个0条评论
						ArrayList<GetServicePlantsMarkItem> markitem=new ArrayList<GetServicePlantsMarkItem>();
						// An empty first page becomes one blank item with invisib set, so the list
						// shows one row with its content hidden.
						markitem.add(new GetServicePlantsMarkItem());
						listAdapter.setInvisib(true);
						listAdapter.setList(markitem);
					}
					else
					{
						// An empty later page means the end was passed; page goes back so the next
						// pull asks for the same page again.
						Alert_Toast("已经是最后一页了!");
						page--;
					}

				}
				else
				{
					// 第一页则重新设置数据，否则直接addList把数据加入
					if(page==1)
					{
						// Page 1 replaces the list, which also covers the reload after a new
						// comment; later pages append.
						listAdapter.setInvisib(false);
						listAdapter.setList(mdata2.MarkItem);
						mlistview.setAdapter(listAdapter);
					}
					else
					{
						listAdapter.setInvisib(false);
						listAdapter.addList(mdata2.MarkItem);
					}
				}
			}
			// 发评论
			if(netScene instanceof MarkServicePlantsScene)
			{
				// A successful send clears the reply target and text, hides the reply bar and
				// reloads from page 1 so the new comment appears.
				sendScene=null;
				cid="";
				plantlist_detail_re_editmessage.setText("");

				plantlist_detail_re_bottom.setVisibility(View.GONE);
				page=1;
				doListScene=new GetSerPlantCommentScene();
				doListScene.doMarkScene(callBack, pid, page+"");
			}
		}

		@Override
		public void OnFailed(int status, String info, NetSceneBase netScene)
		{
			// Any failure hides the progress dialog and stops the refresh spinner, then clears the
			// failing scene's field and shows the server message.
			HideProgress();
			plantlist_detail_listview.onRefreshComplete();
			if(netScene instanceof PraiseSerPlantScene)
			{
				zan_Scene=null;
			}
			if(netScene instanceof FavSerPlantScene)
			{
				fav_Scene=null;
			}
			if(netScene instanceof DeleteFavSerPlantScene)
			{
				dele_favScene=null;
			}
			// 获取草木详情
			if(netScene instanceof GetSerPlantInfoScene)
			{
				doScene=null;
			}
			// 发评论
			if(netScene instanceof MarkServicePlantsScene)
			{
				sendScene=null;
			}
			// 获取草木评论
			if(netScene instanceof GetSerPlantCommentScene)
			{
				doListScene=null;
				// Undoes the page++ made before a pull-up request, so a failed page is asked for
				// again; page 1 is never lowered.
				if(page>1)
				{
					page--;
				}
			}
			Alert_Toast(info);
		}

	};
	// 评论列表的适配器
	class CommentListviewAdapter extends BaseAdapter
	{
		/**
		 * Rows in display order; setList replaces the list and addList appends to it.
		 */
		ArrayList<GetServicePlantsMarkItem> al_item=new ArrayList<GetServicePlantsMarkItem>();
		Context context;
		LayoutInflater lif;
		viewhodler viewhodl=null;
		/**
		 * When true, every row hides its content layout; this is used for the single blank row of
		 * an empty first page.
		 */
		boolean invisib=false;
		public CommentListviewAdapter(Context context)
		{
			this.context=context;
			lif=LayoutInflater.from(context);
		}
		public void setInvisib(boolean istrue)
		{
			invisib=istrue;
		}
		/**
		 * Rebuilds the list so that each top-level comment (p_id "0") comes first, followed by its
		 * direct replies (items whose p_id equals its cid). If the first item's p_id is null, the
		 * list is kept as given.
		 */
		public void setList(ArrayList<GetServicePlantsMarkItem> al_item)
		{

			notifyDataSetChanged();
			List<GetServicePlantsMarkItem> newList=new ArrayList<GetServicePlantsMarkItem>();
			this.al_item=al_item;
			if(this.al_item.size()>0)
			{
			if(!(this.al_item.get(0).p_id==null))
			{
				Log.e("zcs",""+al_item.size());
				Log.e("zcs",""+this.al_item.size());
				// Collects the top-level comments in their received order.
				for (int i = 0; i < this.al_item.size(); i++)
				{

					Log.e("zccx1", "" + this.al_item.get(i).p_id);
					if (this.al_item.get(i).p_id.equals("0"))
					{
						newList.add(al_item.get(i));
						Log.e("zccx2", "" + newList.get(0).cid);
						Log.e("zccx2", "" + newList.get(0).content);
					}
					Log.e("zccx3", "" + newList.size());
				}
				if (newList.size() > 0)
				{
					// newList grows while this loop runs; reply positions are reached too, but
					// they fail the p_id "0" test and add nothing.
					for (int x = 0; x < newList.size(); x++)
					{
						for (int j = 0; j < this.al_item.size(); j++)
						{
							if (newList.get(x).p_id.equals("0"))
							{
								if (newList.get(x).cid.equals(this.al_item.get(j).p_id))
								{
									// Each reply is inserted right after its parent, ahead of
									// replies inserted before it, so replies A then B to one
									// parent end up as parent, B, A.
									newList.add(x + 1, this.al_item.get(j));
								}
							}

						}
						Log.e("xxxzc22", "" + newList.size() + newList.get(x).content);
					}
				}
				// Items that are neither top-level nor direct replies to a top-level comment are
				// not in newList, so they are not shown.
				this.al_item = (ArrayList<GetServicePlantsMarkItem>) newList;
			}
		}
		notifyDataSetChanged();
	}
		/**
		 * Appends a later page as received, without the grouping that setList does; null or empty
		 * input changes nothing.
		 */
		public void addList(ArrayList<GetServicePlantsMarkItem> al_item)
		{
			if(al_item==null||al_item.size()==0)
				return;
			for(int i=0;i<al_item.size();i++)
			{
				this.al_item.add(al_item.get(i));
			}
			notifyDataSetChanged();
		}
		@Override
		public int getCount()
		{
			return al_item.size();
		}

		@Override
		public Object getItem(int position)
		{
			return al_item.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}
		/**
		 * Click handler for a row's reply link: it stores the row's cid in the activity so the
		 * next send becomes a reply to that comment.
		 */
		class adapterListner implements View.OnClickListener
		{
			int index;
			public adapterListner(int index)
			{
				this.index=index;
			}
			@Override
			public void onClick(View v)
			{
				// index is the row position captured when the row was bound, so it reads al_item
				// as it is at click time.
				cid=al_item.get(index).cid;
				plantlist_detail_re_bottom.setVisibility(View.VISIBLE);
				plantlist_detail_re_editmessage.setFocusable(true);
				plantlist_detail_re_editmessage.setFocusableInTouchMode(true);
				plantlist_detail_re_editmessage.requestFocus();
				InputMethodManager inputManager = (InputMethodManager)  plantlist_detail_re_editmessage.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput( plantlist_detail_re_editmessage, 0);
				plantlist_detail_re_editmessage.setHint("回复 "+ al_item.get(index).username+":");
			}
		}
		/**
		 * Opens the profile of the row's author when the row has a non-empty uid.
		 */
		class userimageListner implements View.OnClickListener
		{
			int index;
			public userimageListner(int index)
			{
				this.index=index;
			}

			@Override
			public void onClick(View v)
			{
				if (al_item!=null&&!al_item.get(index).uid.equals("")) {
					// 进入这个人的个人信息首页面
					Intent intent=new Intent();
					intent.setClass(PlantListDetailActivity.this,PersonalInformationActivity.class);
					intent.putExtra("U_ID",""+al_item.get(index).uid);
					startActivity(intent);
				}
			}
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Standard view holder reuse: inflate and cache the views once, then take them from
			// the tag for recycled rows.
			if(convertView==null)
			{
				viewhodl=new viewhodler();
				convertView=lif.inflate(R.layout.landscapegallerydetail_viewpager_01_commentlistitem, null);
				viewhodl.mark_list_rl=(RelativeLayout)convertView.findViewById(R.id.mark_list_rl);
				viewhodl.lands_detail01_item_userhead=(RoundImageView)convertView.findViewById(R.id.lands_detail01_item_userhead1);
				viewhodl.lands_detail01_item_layout=(LinearLayout)convertView.findViewById(R.id.lands_detail01_item_layout);
				viewhodl.lands_detail01_item_username=(TextView)convertView.findViewById(R.id.lands_name_layout);
				viewhodl.lands_detail01_item_othername=(TextView)convertView.findViewById(R.id.lands_detail01_item_othername);
				viewhodl.lands_detail01_item_time=(TextView)convertView.findViewById(R.id.lands_detail01_item_time);
				viewhodl.lands_detail01_item_content=(TextView)convertView.findViewById(R.id.lands_detail01_item_content);
				viewhodl.lands_detail01_item_call=(TextView)convertView.findViewById(R.id.lands_detail01_item_call);
				convertView.setTag(viewhodl);
			}
			else
			{
				viewhodl=(viewhodler)convertView.getTag();
			}
			// The reply link is underlined on every bind, on the shared paint of this row's text
			// view.
			viewhodl.lands_detail01_item_call.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			// Every bind must set each style below, because a recycled row keeps whatever the last
			// bind set.
			if(invisib)
			{
				viewhodl.lands_detail01_item_layout.setVisibility(View.INVISIBLE);
			}
			else
			{
				// 控件传值和适配，评论的话1属于有回复和点击事件，2属于没回复和点击事件，3父对象不能响应点击，4circleimageview圆形
				ImageLoader.getInstance().displayImage(
						al_item.get(position).useravatar,
						viewhodl.lands_detail01_item_userhead,
						ImageManager.getInstance().GetNoDiskcacheImageOptions());
				viewhodl.lands_detail01_item_username.setText(""+al_item.get(position).username);
				// An empty reply_name marks a top-level comment: white background, no padding,
				// reply link shown; replies get a 40px indent, a bubble background, no link and a
				// "回复：" target line.
				if (al_item.get(position).reply_name.equals("")) {
					viewhodl.lands_detail01_item_othername.setText("");
					viewhodl.lands_detail01_item_call.setVisibility(View.VISIBLE);
					convertView.setPadding(0, 0, 0, 0);
					viewhodl.mark_list_rl.setBackgroundResource(0);
					int color = Color.parseColor("#ffffff");
					convertView.setBackgroundColor(color);

				} else {
					// 背景的颜色和图片需要设置的
					Log.e("zc000xxx", "0x0000000");
					viewhodl.mark_list_rl.setBackgroundResource(R.drawable.mark_list_qp600);
					convertView.setPadding(40, 0, 0, 0);
					convertView.setBackgroundColor(0);
					viewhodl.lands_detail01_item_call.setVisibility(View.GONE);
					viewhodl.lands_detail01_item_othername.setText("回复：" + al_item.get(position).reply_name);

				}
				// time must be a numeric string; Util.convertTime turns it into the label shown
				// before "发表".
				long time=Long.valueOf(al_item.get(position).time);
				String ss_time= Util.convertTime(time);
				viewhodl.lands_detail01_item_time.setText(ss_time + "发表");
				viewhodl.lands_detail01_item_content.setText(al_item.get(position).content);
				// New listeners are made on each bind so they carry the current position, not that
				// of an earlier use of this row.
				viewhodl.lands_detail01_item_call.setOnClickListener(new adapterListner(position));
				viewhodl.lands_detail01_item_userhead.setOnClickListener(new userimageListner(position));
			}
			return convertView;
		}
		class viewhodler
		{
			LinearLayout lands_detail01_item_layout;
			RoundImageView lands_detail01_item_userhead;
			TextView lands_detail01_item_username;
			TextView lands_detail01_item_time;
			TextView lands_detail01_item_othername;
			TextView lands_detail01_item_content;
			TextView lands_detail01_item_call;
			RelativeLayout mark_list_rl;
		}
		/**
		 * Rows cannot be selected as list items; only the reply link and avatar inside a row react
		 * to clicks.
		 */
		@Override
		public boolean isEnabled(int position)
		{
			return false;
		}

	}

	@Override
	public void onEmojiconBackspaceClicked(View v)
	{
		EmojiconsFragment.backspace(plantlist_detail_re_editmessage);
	}

	@Override
	public void onEmojiconClicked(Emojicon emojicon)
	{
		EmojiconsFragment.input(plantlist_detail_re_editmessage, emojicon);
	}
	/**
	 * Shows a one-button dialog; its button has no action beyond closing the dialog.
	 */
	public void Alert(String info)
	{
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder
				.setMessage(""+info)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
							                    int which) {
							}
						});
		customBuilder.create().show();

	}
	public void Alert_Toast(String info)
	{
		// A null message is shown as an empty toast instead of failing in setText.
		if(info==null)
			info="";
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout,
				(ViewGroup) findViewById(R.id.llToast));
		TextView text = (TextView) layout.findViewById(R.id.tvTitleToast);
		text.setText(info);
		Toast toast = new Toast(this);
		// The custom toast sits centered at the bottom, raised 100 pixels.
		toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM, 0, 100);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	CustomProgressDialog dialog= null;
	/**
	 * Creates the dialog on first use; HideProgress sets it back to null, so each later call after
	 * a hide builds a new one.
	 */
	public void ShowRunning()
	{
		if (dialog == null)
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
	//关闭进度显示
	public void HideProgress()
	{
		// Safe to call when no dialog is showing, since every failure calls this.
		if(dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
	}
	/**
	 * True when either the GPS or the network location provider is enabled, so one active provider
	 * is enough.
	 */
	public static final boolean isOPen(Context context) {
		LocationManager locationManager
				= (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// 通过GPS卫星定位
		boolean gps = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		// 通过WLAN或移动网络确定的位置
		boolean network = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
		if (gps || network) {
			return true;
		}

		return false;
	}
	// 判断是否已经登陆
	public boolean islogin()
	{
		// A null or empty user id counts as logged out; LoginActivity is started and the caller
		// skips its action.
		if(AccountManager.getInstance().getUserid()==null||AccountManager.getInstance().getUserid().equals("")
				||AccountManager.getInstance().getUserid().length()<=0)
		{
			//请登录
			Intent intent = new Intent(PlantListDetailActivity.this, LoginActivity.class);
			startActivity(intent);
			return false;
		}
		else
		{
			return true;
		}
	}
}
