/*
 * Builds a progress dialog from the progressdialog layout and a custom style through createDialog,
 * which must be used so that the content views exist. The loading image turns only while the
 * window has focus, and setMessage fills the text view below it.
 */
package com.galnovik.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovik.designer.R;

/**
 * 进度对话框
 * A small centred dialog with a turning image and an optional message.
 */
public class CustomProgressDialog extends Dialog
{
	public CustomProgressDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public static CustomProgressDialog createDialog(Context context)
	{
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.progressdialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		// A dialog built with the constructor alone has no layout, so there is no image to
		// animate.
		if (imageView == null)
		{
			return;
		}
		if (hasFocus)
		{
			// The animation is loaded afresh each time focus returns and cleared when focus
			// leaves, so a covered dialog does not keep animating.
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.progress_round);
			imageView.startAnimation(animation);
		}
		else
		{
			imageView.clearAnimation();
		}
	}

	/**
	 * The dialog shows no title; the text is ignored.
	 */
	public CustomProgressDialog setTitile(String title)
	{
		return this;
	}

	/**
	 * Shows the text under the image; "" or null hides it.
	 */
	public CustomProgressDialog setMessage(String message)
	{
		TextView msgView = (TextView) findViewById(R.id.id_tv_loadingmsg);
		if (msgView != null)
		{
			msgView.setText(message);
			// Both null and "" hide the view, so an empty message leaves no blank gap under the
			// image.
			msgView.setVisibility(message == null || message.length() == 0
					? android.view.View.GONE : android.view.View.VISIBLE);
		}
		return this;
	}
}
