/*
 * Abstract base for screens: the constructor inflates the layout the subclass names and tags the
 * view with this object, so the view can lead back to it. Two helpers map status codes to Chinese
 * error text, one returning it and one showing it as a short toast.
 */
package com.galnovik.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseView {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public abstract int GetLayoutId();

	public abstract void OnViewShow();

	public abstract void OnViewHide();

	protected Activity context;
	View view;

	public BaseView(Activity context) {
		this.context = context;
		// GetLayoutId runs before subclass fields are initialised, so it has to return a value
		// that needs none of them; the view is inflated with no parent.
		view = LayoutInflater.from(context).inflate(GetLayoutId(), null);
		view.setTag(this);
	}

	public View GetView() {
		return view;
	}

	public String GetErrorInfo(int status, String info) {
		// Status -2 and -1 always replace info with fixed network and parse messages; any other
		// status keeps info unless it is null or empty, which gets a generic message.
		if (status == -2) {
			info = "网络不通畅，请先检查网络再试!";
		} else if (status == -1) {
			info = "数据解析出错，请稍后再试!";
		} else {
			if (info==null||info.length() <= 0) {
				info = "遇到错误，请稍后再试!";
			}
		}
		return info;
	}

	public void ErrorAlert(int status, String info) {
		if (status == -2) {
			Toast.makeText(context, "网络不给力，请先检查网络再试!", Toast.LENGTH_SHORT)
					.show();
		} else if (status == -1) {
			Toast.makeText(context, "数据解析出错，请稍后再试!", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (info != null && info.length() > 0) {
				Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, "遇到错误，请稍后再试!", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
