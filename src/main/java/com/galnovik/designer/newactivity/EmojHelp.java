/*
 * Switches a text input between the soft keyboard and an emoji panel, the FrameLayout. A Button
 * whose tag is "face" or "key" records which icon it shows. The caller passes the same views and
 * InputMethodManager into each method. The two 500 ms slide animations are built once in the
 * constructor and shared. onGlobalLayoutThing takes a height difference measured by the caller,
 * and the other methods respond to taps on the button or the edit text.
 */
package com.galnovik.designer.newactivity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galnovik.designer.R;
import com.rockerhieu.emojicon.EmojiconEditText;

public class EmojHelp {

	/**
	 * mShowAction slides a view up into place and mHiddenAction slides it down out of place. Both
	 * are reused on every call.
	 */
	TranslateAnimation mShowAction, mHiddenAction;

	public EmojHelp() {
		init_animation_open();
		init_animation_close();
	}

	/**
	 * Hides the keyboard, and if the panel is showing, slides the panel and the LinearLayout out.
	 * The button is reset to the face icon and tag in every case.
	 */
	public void scrollThing(InputMethodManager imm,
			EmojiconEditText emojiconEditText, FrameLayout framelayout,
			LinearLayout linearlayout, Button button) {
		imm.hideSoftInputFromWindow(emojiconEditText.getWindowToken(), 0);
		if (framelayout.getVisibility() == View.VISIBLE) {
			framelayout.startAnimation(mHiddenAction);
			framelayout.setVisibility(View.GONE);
			if (framelayout.getVisibility() == View.GONE) {
				linearlayout.startAnimation(mHiddenAction);
				linearlayout.setVisibility(View.GONE);
				button.setTag("face");
				button.setBackgroundResource(R.drawable.skin_qz_icon_face_nor);
			}
		}
		button.setTag("face");
		button.setBackgroundResource(R.drawable.skin_qz_icon_face_nor);
	}

	public void onGlobalLayoutThing(int heightDiff,
			LinearLayout linearlayout, FrameLayout framelayout,
			Button button) {
		// 显示键盘时，
		if (linearlayout != null) {
			System.out.println("heightDiff=" + heightDiff);
			// A difference above 100 is taken as the keyboard being open, so the panel is hidden
			// and the button goes back to face. For example, 600 hides the panel, while 40 slides
			// it in if the LinearLayout is visible.
			if (heightDiff > 100) {
				button.setTag("face");
				System.out.println("1");
				button.setBackgroundResource(R.drawable.skin_qz_icon_face_nor);
				framelayout.setVisibility(View.GONE);
			}
			// 显示表情时，heightDiff＜100
			else {
				System.out.println("2");
				if (linearlayout.getVisibility() == View.VISIBLE) {
					framelayout.startAnimation(mShowAction);
					framelayout.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	// 对某一个空间的tag判断进行跳转
	public void keyForEmojThing(InputMethodManager imm,
			Button button,FrameLayout framelayout,EmojiconEditText emojiconEditText) {
		// The button must already carry a tag, because getTag() is compared directly. With "face",
		// the keyboard is toggled, and the button switches to the keyboard icon and tag "key" when
		// the input method reports active. With any other tag, the panel is hidden and the
		// keyboard is shown.
		if (button.getTag().equals("face")) {
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			boolean isOpen = imm.isActive();
			if (isOpen == true) {
				button.setBackgroundResource(R.drawable.skin_aio_keyboard_nor);
				button.setTag("key");
			}
		} else {
			button.setTag("face");
			button.setBackgroundResource(R.drawable.skin_qz_icon_face_nor);
			framelayout.setVisibility(View.GONE);
			if (framelayout.getVisibility() == View.GONE) {
				// 只显示不隐藏
				imm.showSoftInput(emojiconEditText, 0);
			}
		}
	}

	// 点击输入框时隐藏表情面板
	public void editTextThing(InputMethodManager imm,FrameLayout framelayout,EmojiconEditText emojiconEditText,Button button) {
		// 判断键盘是否打开.
		boolean isOpen = imm.isActive();
		// 键盘处于活动状态时，隐藏表情面板
		if (isOpen == true) {
			// Runs only when the input method reports active. The panel slides out and the button
			// goes back to face.
			framelayout.startAnimation(mHiddenAction);
			framelayout.setVisibility(View.GONE);
			if (framelayout.getVisibility() == View.GONE) {
				imm.showSoftInputFromInputMethod(emojiconEditText.getWindowToken(),0);
				button.setTag("face");
				button.setBackgroundResource(R.drawable.skin_qz_icon_face_nor);
				//如果当前只显示表情，需要把表情隐藏，然后点击键盘，键盘弹起
			}
		}
	}

	public void init_animation_open() {
		// Starts one own height below its place (Y runs from 1.0 to 0.0 of its height) and slides
		// up, so a 300-pixel panel starts 300 pixels lower.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		mShowAction.setDuration(500);
	}

	public void init_animation_close() {
		// Mirror of the show animation: the view slides down by its own height, from 0.0 to 1.0.
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f);
		mHiddenAction.setDuration(500);
	}
}
