/*
 * Gives every screen the same dialogs, toasts, error wording and one progress dialog per activity,
 * plus the exit and login checks. The progress dialog is created by ShowRunning and set back to
 * null by HideProgress, so a show after a hide builds a fresh one. GetErrorInfo turns a request's
 * status and message into the text that ErrorAlert and subclasses display.
 */
package com.galnovik.designer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovik.account.AccountManager;
import com.galnovik.network.NetSceneBase;
import com.galnovik.network.OnSceneCallBack;
import com.galnovik.tools.CustomProgressDialog;

/**
 * 界面基类
 * Shared helpers of the screens: message dialogs and toasts, error texts, the progress dialog,
 * exit and the login check. They are public because fragments and adapters call them.
 */
public class BaseActivity extends Activity
{
	/**
	 * 进度对话框; created by ShowRunning, dropped by HideProgress.
	 */
	private CustomProgressDialog progressDialog = null;

	/**
	 * Callback for requests whose answer does not matter, such as position reports.
	 */
	public OnSceneCallBack llcallBack = new OnSceneCallBack()
	{
		@Override
		public void OnSuccess(Object data, NetSceneBase netScene)
		{
		}

		@Override
		public void OnFailed(int errCode, String errMsg, NetSceneBase netScene)
		{
		}
	};

	/**
	 * A message dialog with one "确定" button.
	 */
	public void Alert(String info)
	{
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		// Joining with "" turns a null info into the text "null" instead of failing.
		customBuilder.setMessage("" + info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
		customBuilder.create().show();
	}

	/**
	 * A short toast in the app's own layout, 100 px above the bottom. Null shows as "".
	 */
	public void Alert_Toast(String info)
	{
		if (info == null)
			info = "";
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.toast_layout, null);
		TextView text = (TextView) layout.findViewById(R.id.tvTitleToast);
		text.setText(info);
		// Built with setView rather than makeText, so the app's toast layout replaces the system
		// look.
		Toast toast = new Toast(this);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 100);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * The text for a failed request: fixed texts for a network (-2) or parse (-1) error, else the
	 * server's info, else a general text.
	 */
	public String GetErrorInfo(int status, String info)
	{
		// Statuses -2 and -1 ignore the server info; for any other status, info "timeout" is
		// returned as it is, while null or "" becomes the general text.
		if (status == -2)
		{
			info = "网络不通畅，请先检查网络再试!";
		}
		else if (status == -1)
		{
			info = "数据解析出错，请稍后再试!";
		}
		else
		{
			if (info == null || info.length() <= 0)
			{
				info = "遇到错误，请稍后再试!";
			}
		}
		return info;
	}

	/**
	 * Shows GetErrorInfo's text as a toast.
	 */
	public void ErrorAlert(int status, String info)
	{
		Alert_Toast(GetErrorInfo(status, info));
	}

	/**
	 * Shows the progress dialog, reusing the one already made.
	 */
	public void ShowRunning()
	{
		// Reusing the dialog keeps repeated ShowRunning calls from stacking dialogs, and one
		// HideProgress closes it.
		if (progressDialog == null)
		{
			progressDialog = CustomProgressDialog.createDialog(this);
			progressDialog.setTitile("");
			progressDialog.setMessage("");
		}
		progressDialog.show();
	}

	//关闭进度显示
	public void HideProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			// Set to null so the next ShowRunning builds a new dialog rather than showing a
			// dismissed one again.
			progressDialog = null;
		}
	}

	/**
	 * Asks to confirm; "确定" finishes the tracked activities and this one.
	 */
	public void AlertExit(String info)
	{
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setMessage("" + info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The app-level exit runs first, then this activity is finished as well.
						BtAPP.getInstance().exit();
						finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});
		customBuilder.create().show();
	}

	// 判断是否已经登陆
	/**
	 * False, after opening LoginActivity, when no user is logged in.
	 */
	public boolean islogin()
	{
		String userid = AccountManager.getInstance().getUserid();
		// An empty id counts as logged out, the same as null.
		if (userid == null || userid.length() <= 0)
		{
			//请登录
			Intent intent = new Intent(this, LoginActivity.class);
			// The login screen opens on top of this one; the caller must stop its own action when
			// false comes back.
			startActivity(intent);
			return false;
		}
		return true;
	}
}
