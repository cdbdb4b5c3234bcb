/*
 * Shows the label from its "fragType" argument in one text view from box_frag_01, and opens
 * Box_LED_info when that text is tapped. The view is inflated once and cached in rootView; later
 * onCreateView calls return the same view.
 */
package com.galnovik.designer.box;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovik.designer.R;

@SuppressLint("ValidFragment")
public class BoxMainFragment extends Fragment {
	View rootView;
	BoxMainActivity thisRoot;
	String fragType = "all";
	TextView box_test_text;
	boolean isfrist = false;
	boolean isneedClean;
	boolean isfresh_bottom;

	/**
	 * Lets the system re-create the fragment; thisRoot is then filled in from getActivity in
	 * onCreateView.
	 */
	public BoxMainFragment() {
	}

	public BoxMainFragment(BoxMainActivity activity) {
		this.thisRoot = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == thisRoot) {
			thisRoot = (BoxMainActivity) getActivity();
			isneedClean = true;
			isfresh_bottom = false;
		}
		// Both creation paths in BoxMainActivity set arguments, so getArguments returns a bundle
		// here.
		fragType = getArguments().getString("fragType");

		if (null == rootView) {
			System.out.println("rootView == null");
			isfrist = true;
			rootView = inflater.inflate(R.layout.box_frag_01, null);
			if (isfrist) {
				init();
				isfrist = false;
			}
		}
		// A view can have only one parent, so the cached view is detached before it is returned
		// for reattachment.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void init() {
		box_test_text = (TextView) rootView.findViewById(R.id.box_test_text);
		// Only the three known labels are written; any other value leaves the layout's own text.
		if (fragType.equals("图书")) {
			box_test_text.setText("图书");
		}
		if (fragType.equals("工具")) {
			box_test_text.setText("工具");
		}
		if (fragType.equals("资料")) {
			box_test_text.setText("资料");
		}
		box_test_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(getActivity(), Box_LED_info.class);
				startActivity(intent);
			}
		});
	}

	public void onupdate() {
		isneedClean = true;
	}
}
