/*
 * Pages through the guide drawables and keeps a row of dots and the finish button in step with the
 * page shown. init builds one dot per entry of guides and hooks the pager. Both the page listener
 * and the first explicit call go through setCurrent, the only place where dot alpha and button
 * visibility change. Only the button leads on, through goHome, which stores the seen flag before
 * opening the home page.
 */
package com.galnovik.designer.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnovik.designer.R;

/**
 * 引导页: opened by SplashScreen on the first run and from SetActivity's intro entry. The guide
 * images are paged in a ViewPager with one dot per page in hy_layout; the button hy_btn on the
 * last page marks the guide as seen (first_pref / isFirstIn = false, as SplashScreen reads it)
 * and opens HomePageActivity.
 */
public class Splash_welcomeActivity extends Activity {

	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	/** Page count follows this array. */
	int[] guides = new int[] { R.drawable.y_1, R.drawable.y_2, R.drawable.y_3 };

	ViewPager viewpager;
	LinearLayout hy_layout;
	View hy_btn;
	ImageView[] points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashwelcome);
		init();
	}

	private void init() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		hy_layout = (LinearLayout) findViewById(R.id.hy_layout);
		hy_btn = findViewById(R.id.hy_btn);
		hy_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goHome();
			}
		});

		// Dots and pages are both sized from guides, so adding a drawable to it adds one page and
		// one dot with no other change.
		points = new ImageView[guides.length];
		// The dot is 8 dp in pixels: at density 2 it is 16 px square with 8 px margin on each
		// side, so dots stand 16 px apart.
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < guides.length; i++) {
			ImageView point = new ImageView(this);
			point.setImageResource(R.drawable.hy_point_sel);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					size, size);
			params.leftMargin = size / 2;
			params.rightMargin = size / 2;
			hy_layout.addView(point, params);
			points[i] = point;
		}

		viewpager.setAdapter(new GuideAdapter());
		viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCurrent(position);
			}
		});
		// The pager does not report its starting page through onPageSelected, so without this call
		// every dot stays fully opaque and the button keeps its layout visibility.
		setCurrent(0);
	}

	/** Highlights the dot of the page shown; the button appears only on the last page. */
	private void setCurrent(int position) {
		for (int i = 0; i < points.length; i++) {
			points[i].setAlpha(i == position ? 1f : 0.3f);
		}
		// With a single guide the button shows on the first page at once.
		hy_btn.setVisibility(position == guides.length - 1 ? View.VISIBLE
				: View.GONE);
	}

	private void goHome() {
		SharedPreferences preferences = getSharedPreferences(
				SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("isFirstIn", false);
		// commit writes before returning, so the flag is stored before this screen finishes.
		editor.commit();
		Intent intent = new Intent(Splash_welcomeActivity.this,
				HomePageActivity.class);
		// Reopened from the settings, the home page below is reused instead of stacking another.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		// Finishing takes the guide off the back stack, so back from the home page does not return
		// here.
		finish();
	}

	class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return guides.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page's view itself as the key, so identity matches the
			// two.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(Splash_welcomeActivity.this);
			// FIT_XY stretches each picture over the whole page, ignoring its aspect ratio.
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageResource(guides[position]);
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
