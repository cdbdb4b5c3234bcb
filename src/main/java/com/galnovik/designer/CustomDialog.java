/*
 * Builds dialogs through the nested Builder. Its setters only record text and listeners. create()
 * inflates R.layout.dialog in the CustomDialog theme, fills or hides the title, the message and
 * the three buttons, and makes that layout the content. Each shown button first calls its
 * listener, if any, with the dialog and the matching BUTTON_ constant, then dismisses the dialog,
 * so a listener never has to close it.
 */
package com.galnovik.designer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 自定义对话框
 * A dialog in the app's own layout with a title, a message and up to three buttons. A button
 * calls its listener and then closes the dialog.
 */
public class CustomDialog extends Dialog
{
	public CustomDialog(Context context, int theme)
	{
		super(context, theme);
	}

	/**
	 * Each setter overwrites its earlier value and returns the builder for chaining. create() can
	 * be called more than once and builds a new dialog each time.
	 */
	public static class Builder
	{
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private String neutralButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;
		private DialogInterface.OnClickListener neutralButtonClickListener;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public Builder setMessage(String message)
		{
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener)
		{
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener)
		{
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener)
		{
			this.neutralButtonText = text;
			this.neutralButtonClickListener = listener;
			return this;
		}

		/**
		 * Builds the dialog from what was set so far. Parts left unset are hidden.
		 */
		public CustomDialog create()
		{
			final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.dialog, null);

			TextView titleView = (TextView) layout.findViewById(R.id.title);
			// The title is hidden for null or empty text, but the message below is hidden only for
			// null, so an empty message still takes its place in the layout.
			if (title != null && title.length() > 0)
			{
				titleView.setText(title);
			}
			else
			{
				titleView.setVisibility(View.GONE);
			}

			TextView messageView = (TextView) layout.findViewById(R.id.message);
			if (message != null)
			{
				messageView.setText(message);
			}
			else
			{
				messageView.setVisibility(View.GONE);
			}

			// The layout must hold android.R.id.button1, button2 and button3 for the positive,
			// negative and neutral buttons; a missing one would give a NullPointerException inside
			// setupButton.
			setupButton(dialog, (Button) layout.findViewById(android.R.id.button1),
					positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setupButton(dialog, (Button) layout.findViewById(android.R.id.button2),
					negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			setupButton(dialog, (Button) layout.findViewById(android.R.id.button3),
					neutralButtonText, neutralButtonClickListener, DialogInterface.BUTTON_NEUTRAL);

			dialog.setContentView(layout);
			return dialog;
		}

		private void setupButton(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which)
		{
			// Only null text hides the button; an empty string shows a blank button that still
			// responds.
			if (text == null)
			{
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (listener != null)
					{
						listener.onClick(dialog, which);
					}
					// Dismissal runs after the listener and also when no listener was given, so a
					// button set with a null listener just closes the dialog.
					dialog.dismiss();
				}
			});
		}
	}
}
