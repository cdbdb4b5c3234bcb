/*
 * Drives a prompt overlay found by id in a root view through loading, error, empty and hidden
 * states. Each Show method records the state in cuState and chooses which of the progress bar and
 * refresh icon is visible; a tap on the prompt calls OnRetryClick only while the state is Error.
 */
package com.galnovik.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovik.designer.R;

public class LoadingHelper {

	LinearLayout promptLayout;
	ProgressBar promptProgress;
	TextView promptText;
	ImageView promptRefresh;
	String loadingInfo = "正在载入中,请稍候……";
	LoadingListener mlistener;
	public void SetListener(LoadingListener listener) {
		this.mlistener = listener;
	}

	public LoadingHelper(Context context, View rootView) {
		promptLayout = (LinearLayout) rootView.findViewById(R.id.prompt_linear);
		promptProgress = (ProgressBar) rootView
				.findViewById(R.id.prompt_progress);
		promptText = (TextView) rootView.findViewById(R.id.prompt_text);
		promptRefresh = (ImageView) rootView.findViewById(R.id.prompt_refresh);
		promptLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (cuState==State.Error && mlistener != null){
					mlistener.OnRetryClick();
				}
			}
		});
		// Calling Hide here sets cuState, so it is never null after construction, and the prompt
		// starts invisible.
		Hide();
	}

	public void SetLoadingTxt(String info) {
		// The text is kept so later ShowLoading calls reuse it, and it also replaces whatever text
		// is on screen now.
		loadingInfo = info;
		promptText.setText(loadingInfo);
	}

	public void ShowLoading() {
		cuState=State.Loading;
		promptLayout.setVisibility(View.VISIBLE);
		promptText.setText(loadingInfo);
		promptProgress.setVisibility(View.VISIBLE);
		promptRefresh.setVisibility(View.INVISIBLE);
	}

	public void ShowError() {
		cuState=State.Error;
		promptLayout.setVisibility(View.VISIBLE);
		promptText.setText("当前网络不通畅\n请检查网络连接");
		promptRefresh.setVisibility(View.VISIBLE);
		promptProgress.setVisibility(View.INVISIBLE);
	}
	
	public void ShowErrorInfo(String info) {
		cuState=State.Error;
		promptLayout.setVisibility(View.VISIBLE);
		promptText.setText(info);
		promptRefresh.setVisibility(View.VISIBLE);
		promptProgress.setVisibility(View.GONE);
	}

	public void ShowEmptyData() {
		cuState=State.EMPTY;
		promptLayout.setVisibility(View.VISIBLE);
		promptText.setText("当前暂无数据！");
		// Only the empty state changes the text size, and no method here sets it back, so later
		// states keep the size of 20.
		promptText.setTextSize(20f);
		promptRefresh.setVisibility(View.GONE);
		promptProgress.setVisibility(View.GONE);
	}

	public void Hide() {
		cuState=State.Hide;
		// Hide leaves the layout invisible but still taking space; HideView uses GONE so it takes
		// none.
		promptLayout.setVisibility(4);
	}

	public void HideView() {
		cuState=State.Hide;
		promptLayout.setVisibility(View.GONE);
	}

	enum State {
		Loading,
		EMPTY,
		Error,
		Hide
	};
	
	State cuState;
}
