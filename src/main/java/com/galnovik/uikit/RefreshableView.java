/*
 * A LinearLayout that adds a pull-to-refresh header as its first child and hides it above the
 * content with a top margin of -120. Drags are handled in two steps. onInterceptTouchEvent claims
 * a downward drag only when the second child, a ListView or ScrollView, is scrolled to its top.
 * onTouchEvent then moves the header by changing its top margin through doMovement. On release,
 * fling either starts a refresh, animating the margin to 0 and calling the RefreshListener, or
 * animates the header back out of view. A Scroller drives both animations through computeScroll.
 * The caller must call finishRefresh when loading ends, and must call setlisttype before any drag,
 * because setTime reads listtype.
 */
package com.galnovik.uikit;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.galnovik.account.AccountManager;
import com.galnovik.designer.R;
import com.galnovik.tools.Util;

public class RefreshableView extends LinearLayout {
    /**
     * 这里定义了的4个常量，用来表示当前状态。
     */
	private String listtype;
    /**
     * The state moves from 1 to 2 or 3 while dragging, from 3 to 4 on a far enough release, and
     * back to 1 when the header hides.
     */
    private static final int TAP_TO_REFRESH = 1;
    private static final int PULL_TO_REFRESH = 2;
    private static final int RELEASE_TO_REFRESH = 3;
    private static final int REFRESHING = 4;
    /**
     * 下拉头中图标动画
     */
	private AnimationDrawable earthButtonAnimation;
    /**
     * 当前处理什么状态，可选值有TAP_TO_REFRESH, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING解释如下：
     * 1、初始状态；2、下拉状态下啦还没超过下拉头部分高度；
     * 3、手指释放状态；4、正在刷新
     *
     */
    private int mRefreshState;
    /**
     * 初始状态下距离顶部的偏移量，负值表示隐藏了下拉头
     */
    private int refreshTargetTop = -120;
    /**
     * 用于完成滚动操作的实例
     */
    private Scroller scroller;
    /**
     * 下拉头的View
     */
    private View refreshView;
    /**
     * 该view显示状态信息（上次刷新时间：）
     */
    private TextView refresh_time;
    /**
     * 下拉头中，带动画背景的图标
     */
    private ImageView earthButton;
    /**
     * 下拉头中，提示信息：下拉刷新，释放刷新
     */
    private TextView downTextView;
    /**
     * 刷新监听器，在监听器中执行刷新，获取新数据等操作
     */
    private RefreshListener refreshListener;
    /**
     * 上一次触摸事件的屏幕纵坐标
     */
    private int lastY;
    private Context mContext;

    public RefreshableView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * The key picks which AccountManager timestamp getCurDate shows, so it must be set before the
     * first drag calls setTime.
     */
    public void setlisttype(String ss){
    	listtype = ss;
    }
    
    /**
     * In the constructors init runs before any XML children are added, so the header becomes child
     * 0 and the content becomes child 1, which canScroll relies on.
     */
    private void init() {
        scroller = new Scroller(mContext);
        refreshView = LayoutInflater.from(mContext).inflate(R.layout.hot_refresh_head, null);
        earthButton = (ImageView)refreshView.findViewById(R.id.earth_button);
        	refresh_time = (TextView)refreshView.findViewById(R.id.refresh_time);
        earthButtonAnimation = (AnimationDrawable) earthButton.getBackground();
        // The icon stays static until refresh starts the animation.
        earthButtonAnimation.stop();
        downTextView = (TextView)refreshView.findViewById(R.id.refresh_hint);

        // The header height is -refreshTargetTop, which is 120. A top margin of -120 therefore
        // hides exactly the whole header.
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, -refreshTargetTop);
        lp.topMargin = refreshTargetTop;
        lp.gravity = Gravity.CENTER;
        addView(refreshView, lp);
        mRefreshState = TAP_TO_REFRESH;
    }
    
    public void setTime(){
    	refresh_time.setText("最近更新："+getCurDate());
    }
   /**
    * Maps the listtype key to the matching AccountManager refresh time. Any key that is not listed
    * falls back to the plant refresh time.
    */
   public String getCurDate() {
	 if(listtype.equals("getRefresh_time_bidlist"))  
       return Util.convertTime(AccountManager.getInstance().getRefresh_time_bidlist()); 
	 else if(listtype.equals("getRefresh_time_demand"))
		  return Util.convertTime(AccountManager.getInstance().getRefresh_time_demand());
	 else if(listtype.equals("getRefresh_time_design"))
		  return Util.convertTime(AccountManager.getInstance().getRefresh_time_design());
	 else if(listtype.equals("getRefresh_time_drawing"))
		  return Util.convertTime(AccountManager.getInstance().getRefresh_time_drawing());
	 else if(listtype.equals("getRefresh_time_zonedrawing"))
		  return Util.convertTime(AccountManager.getInstance().getRefresh_zonedrawing());
	 else
		 return Util.convertTime(AccountManager.getInstance().getRefresh_time_plant()); 
    } 
    /**
     * The raw screen Y is used so that the deltas stay consistent while the header itself shifts
     * this layout's content.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = y;
            break;
        case MotionEvent.ACTION_MOVE:
            Log.i("LILITH", "ACTION_MOVE");
            // For example, with lastY 400 and y 410, m is 10, and a hidden header's margin goes
            // from -120 to -110. Drags are ignored while refreshing so the header stays pinned.
            int m = y - lastY;
            if (mRefreshState != REFRESHING) {
                doMovement(m);
            }
            // Resetting lastY on every move makes each event apply only its own increment.
            lastY = y;
            break;
        case MotionEvent.ACTION_UP:
            Log.i("LILITH", "ACTION_UP");
            // 如果此时没有启动垂直滚动效果
            if (!isVerticalScrollBarEnabled()) {
                setVerticalScrollBarEnabled(true);
            }
            fling();
            break;
        }
        return false;
    }

    /**
     * 手指离开屏幕时要做相应操作。 如果下拉头完全隐藏还处于初始化状态，直接返回； 如果下拉头完全显示处于松手刷新状态； 将以动画的形式滚动到刷新状态；
     */
    private void fling() {
        // Uses the same 25-pixel threshold as doMovement. A margin of 30 starts a refresh, while a
        // margin of 10 slides the header back to -120.
        LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
        Log.i("LILITH", "fling()"+lp.topMargin);
        if (lp.topMargin > 25 && mRefreshState != REFRESHING) {
            refresh();
        } else if (mRefreshState != REFRESHING) {
            returnInitState();
        }
    }

    /**
     * 回到最初的状态，即隐藏下拉头。
     */
    private void returnInitState() {
        mRefreshState = TAP_TO_REFRESH;
        LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
        int i = lp.topMargin;
        // The scroll goes from the current margin to -120. For example, from 10 the distance is
        // -130.
        scroller.startScroll(0,i, 0, refreshTargetTop - i);
        invalidate();
    }

    /**
     * 正在刷新状态，显示刷新控件
     */
    private void refresh() {
        // Setting REFRESHING first makes onTouchEvent and fling ignore further drags during
        // loading.
        mRefreshState = REFRESHING;
        LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
        int i = lp.topMargin;
        earthButtonAnimation.start();
        downTextView.setVisibility(View.VISIBLE);
        downTextView.setText("加载中……");
        // Animates the margin to 0 so the whole header shows. For example, from 40 the distance is
        // -40.
        scroller.startScroll(0,i, 0, 0 - i);
        invalidate();
        // The listener is called at once, while the animation is still running. It is expected to
        // call finishRefresh when its work is done.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Android calls this while drawing. Each step copies the Scroller's Y into the header margin,
     * and invalidate() requests another frame until the scroll ends.
     */
    @Override
    public void computeScroll() {
    	
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
            // The clamp keeps the animated margin from going above -120, so the header never rises
            // past its hidden position.
            lp.topMargin = Math.max(y, refreshTargetTop);
            refreshView.setLayoutParams(lp);
            refreshView.invalidate();
            invalidate();
        }
    }

    /**
     * 手指触摸屏幕滑动时要完成UI效果 会随着手指下拉或上提而自动 修改下拉头的顶部边距，实现正常的界面滚动效果
     * @param move 手指移动的纵向距离
     */
    private void doMovement(int move) {
		// The last-update text is refreshed on every move so it is current when the header comes
		// into view.
		setTime();
        LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
        float f = lp.topMargin + move;
        lp.topMargin = (int) f;
        refreshView.setLayoutParams(lp);
        refreshView.invalidate();
        invalidate();
        downTextView.setVisibility(View.VISIBLE);
        // The icon animation stops while the finger drags it and restarts only in refresh.
        earthButtonAnimation.stop();
        // 改变当前状态
        if (lp.topMargin > 25 && mRefreshState != RELEASE_TO_REFRESH) {
            downTextView.setText("松开手刷新");
            mRefreshState = RELEASE_TO_REFRESH;
        } else if (lp.topMargin <= 25
                && mRefreshState != PULL_TO_REFRESH) {
            downTextView.setText("下拉刷新");
            mRefreshState = PULL_TO_REFRESH;
        }
    }

    /**
     * 不使用
     * 设置是否可以刷新
     *
     * @param enabled true 可以刷新，否则不可以
     */
    public void setRefreshEnabled(boolean enabled) {
    }

    /**
     * 刷新监听器
     *
     */
    public interface RefreshListener {
        /**
         * @param view RefreshableView View
         */
        public void onRefresh(RefreshableView view);
    }

    /**
     * 设置刷新监听器
     *
     * @param refreshListener 监听器
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.refreshListener = refreshListener;
    }

    /**
     * 完成刷新，隐藏下拉头
     */
    public void finishRefresh() {
        // Hides the header the same way returnInitState does, animating the current margin back to
        // -120 and resetting the state to TAP_TO_REFRESH.
        Log.i("LILITH", "执行了=====finishRefresh");
        LayoutParams lp = (LayoutParams) refreshView.getLayoutParams();
        int i = lp.topMargin;
        //设定起始点，哪一点到哪一点
        scroller.startScroll(0, i, 0, refreshTargetTop - i);
        invalidate();
        mRefreshState = TAP_TO_REFRESH;
    }

    // 判断按下去和抬起手指时的纵坐标是不是变化很大
    @Override
    public boolean onInterceptTouchEvent(MotionEvent m){
        // Takes over a gesture only on a downward step of more than 6 pixels between two events
        // while the content is at its top. Upward or slower moves stay with the child. lastY is
        // shared with onTouchEvent, so later deltas continue from here.
        switch (m.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) m.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) m.getRawY();
                int m1 = y - lastY;
                lastY = y;
                // For example, with lastY 300 and y 310, m1 is 10, so the drag is intercepted if
                // canScroll is true.
                if (m1 > 6 && canScroll()) {//如果移动距离大于6且可以滚动，返回真。
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 判断是否滚动到顶部
     *
     */
    private boolean canScroll() {
        // Looks at child index 1, the content under the header. A layout with only the header, or
        // content that is neither a ListView nor a ScrollView, is never treated as being at the
        // top.
        View childView;
        if (getChildCount() > 1) {
            childView = this.getChildAt(1);
            if (childView instanceof ListView) {
                View firstChild = ((ListView) childView).getChildAt(0);
                // 列表为空时视为已在顶部
                if (firstChild == null) {
                    return true;
                }
                int top = firstChild.getTop();
                int pad = ((ListView) childView).getListPaddingTop();
                // The list counts as at its top when item 0 is visible and its top is within 3
                // pixels of the list padding. For example, a top of 12 with padding 10 gives 2,
                // which is under 3, so this returns true.
                if ((Math.abs(top - pad)) < 3
                        && ((ListView) childView).getFirstVisiblePosition() == 0) {
                    return true;
                } else {
                    return false;
                }
            } else if (childView instanceof ScrollView) {
                // A ScrollView is at the top only when its scroll offset is exactly 0.
                if (((ScrollView) childView).getScrollY() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
