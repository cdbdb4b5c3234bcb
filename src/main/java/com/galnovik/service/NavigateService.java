/*
 * Shows the main_tab_bar layout as a non-focusable, translucent overlay window pinned to the
 * bottom of the screen while the service lives. The viewAdded flag tracks whether the view is
 * attached, so hide and show requests through the bound MsgBinder may repeat without adding or
 * removing it twice. onCreate attaches the view and onDestroy detaches it.
 */
package com.galnovik.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.galnovik.designer.R;

public class NavigateService extends Service {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View view;
    /**
     * WindowManager throws if a view is added while attached or removed while detached, so every
     * add and remove goes through this flag.
     */
    private boolean viewAdded = false;
    private MsgBinder msgBinder = new MsgBinder();

    @Override
    public void onCreate() {
    	super.onCreate();
        // 获取LayoutInflater实例
        view = LayoutInflater.from(this).inflate(R.layout.main_tab_bar, null);
        // 获取WindowManager实例
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // 创建WindowManager.LayoutParams实例
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // 添加自定义View
        windowManager.addView(view, layoutParams);
        viewAdded = true;
    }

    @Override
    public void onDestroy() {
    	// Detaching before the service dies keeps the overlay window from outliving it.
    	removeView();
    	super.onDestroy();
    }

    public void removeView() {
        if (viewAdded) {
            windowManager.removeView(view);
            viewAdded = false;
        }
    }

    public void resumeView() {
        if (!viewAdded) {
            windowManager.addView(view, layoutParams);
            viewAdded = true;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return msgBinder;
    }

    /**
     * 服务和活动的通信
     */
    public class MsgBinder extends Binder {
        public void hideView() {
            removeView();
        }

        public void showView() {
            resumeView();
        }
    }

}
