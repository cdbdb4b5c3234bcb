/*
 * Holds the shared image cache and lazily builds Universal Image Loader display options.
 * ImgGetScene stores each decoded bitmap here through PutImage. Every option getter builds its
 * DisplayImageOptions on the first call and returns that same object afterwards; the sets differ
 * in placeholder drawables, disk caching and fade-in. Most share in-sample power-of-two
 * downscaling, a 100 ms load delay and RGB_565 bitmaps, which use two bytes per pixel instead of
 * four.
 */
package com.galnovik.manager.img;

import android.graphics.Bitmap;
import android.os.Handler;

import com.galnovik.designer.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageManager {

	/**
	 * The constructor overwrites this, so any later new ImageManager() replaces the shared
	 * instance and its cache.
	 */
	static ImageManager instance;

	static Bitmap defaultBitmap, flagbit;

	ImageCache imageCache;

	public ImageManager() {
		instance = this;
		imageCache = new ImageCache();
	}

	/**
	 * Reaching the cache through getInstance creates the manager first if none exists yet.
	 */
	private static ImageCache getImageCacheInstance() {
		return getInstance().imageCache;
	}

	public static ImageManager getInstance() {
		if (instance == null)
			instance = new ImageManager();
		return instance;
	}

	/**
	 * Null bitmaps are dropped, so a failed decode never leaves an entry for its URL.
	 */
	public void PutImage(String imgURL, Bitmap bmp) {
		if (bmp != null)
			imageCache.update(imgURL, bmp);
	}

	DisplayImageOptions nullOptions;

	public DisplayImageOptions GetNullDisplayImageOptions() {
		if (nullOptions == null) {
			// Later builder calls override earlier ones, so the fade-in displayer wins over
			// SimpleBitmapDisplayer; new Handler() binds to the looper of whichever thread makes
			// the first call, and it throws if that thread has no looper.
			nullOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.null_image)
					.showImageForEmptyUri(R.drawable.error_image)
					.showImageOnFail(R.drawable.error_image)
					.resetViewBeforeLoading(false)
					.delayBeforeLoading(100)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(false)
					.displayer(new SimpleBitmapDisplayer())
					.displayer(new FadeInBitmapDisplayer(100))
					.handler(new Handler())
					.build();
		}
		return nullOptions;
	}

	DisplayImageOptions defaultDisplayImageOptions;

	public DisplayImageOptions GetDefaultDisplayImageOptions() {
		if (defaultDisplayImageOptions == null) {

			// Same settings as the null options except the loading image is jgzs and an empty URI
			// shows null_image.
			defaultDisplayImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.jgzs)
					.showImageForEmptyUri(R.drawable.null_image)
					.showImageOnFail(R.drawable.error_image)
					.resetViewBeforeLoading(false)
					.delayBeforeLoading(100)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.resetViewBeforeLoading(false)
					.displayer(new SimpleBitmapDisplayer())
					.displayer(new FadeInBitmapDisplayer(100))
					.handler(new Handler())
					.build();
		}
		return defaultDisplayImageOptions;
	}

	DisplayImageOptions nocacheImageOptions;

	/**
	 * Still caches in memory and on disk; it differs from the defaults by using the default_icon
	 * placeholders and showing images without a fade.
	 */
	public DisplayImageOptions GetNocacheImageOptions() {
		if (nocacheImageOptions == null) {

			nocacheImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_icon)
					.showImageForEmptyUri(R.drawable.default_icon)
					.showImageOnFail(R.drawable.error_image)
					.resetViewBeforeLoading(false)
					.delayBeforeLoading(100)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new SimpleBitmapDisplayer())
					.handler(new Handler())
					.build();
		}
		return nocacheImageOptions;
	}


	DisplayImageOptions nodisccacheImageOptions;
	public DisplayImageOptions GetNoDiskcacheImageOptions() {
		if (nodisccacheImageOptions == null) {

			// Identical to the previous options except that cacheOnDisk is false, so images live
			// only in memory.
			nodisccacheImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.default_icon)
					.showImageForEmptyUri(R.drawable.default_icon)
					.showImageOnFail(R.drawable.error_image)
					.resetViewBeforeLoading(false)
					.delayBeforeLoading(100)
					.cacheInMemory(true)
					.cacheOnDisk(false)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new SimpleBitmapDisplayer())
					.handler(new Handler())
					.build();
		}
		return nodisccacheImageOptions;
	}

	DisplayImageOptions defaultAdsImageOptions;

	public DisplayImageOptions GetDefaultAdsImageOptions() {// 广告
		if (defaultAdsImageOptions == null) {
			// showStubImage sets the loading placeholder and the no-argument cacheInMemory and
			// cacheOnDisc enable both caches; every other setting keeps the builder's default.
			defaultAdsImageOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.adv1)
					.showStubImage(R.drawable.adv1).cacheInMemory()
					.cacheOnDisc().build();
		}
		return defaultAdsImageOptions;
	}

	DisplayImageOptions defaultPublishImageOptions;

	public DisplayImageOptions GetDefaultPublishImageOptions() {// 默认的图片加载
		if (defaultPublishImageOptions == null) {
			// resetViewBeforeLoading() clears the target view before each load, so a recycled view
			// does not briefly show its old picture.
			defaultPublishImageOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.register_ccamera_img)
					.showStubImage(R.drawable.register_ccamera_img)
					.resetViewBeforeLoading().cacheInMemory().cacheOnDisc()
					.build();
		}
		return defaultPublishImageOptions;
	}

	DisplayImageOptions ShowImageOptions;

	public DisplayImageOptions GetShowImageOptions() {
		if (ShowImageOptions == null) {
			// No placeholders are set, so the view keeps whatever it showed until the image
			// arrives.
			ShowImageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc().build();
		}
		return ShowImageOptions;
	}

	DisplayImageOptions commentDisplayImageOptions;

	public DisplayImageOptions GetCommentDisplayImageOptions() {// 默认的图片加载
		if (commentDisplayImageOptions == null) {
			// The waterfall default icon serves as both the loading and the empty-URI image.
			commentDisplayImageOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.waterfall_default_icon)
					.showStubImage(R.drawable.waterfall_default_icon)
					.cacheInMemory().cacheOnDisc().build();
		}
		return commentDisplayImageOptions;
	}

	DisplayImageOptions shoperDisplayImageOptions;

	public DisplayImageOptions GetShoperDisplayImageOptions() {// 默认的图片加载
		if (shoperDisplayImageOptions == null) {
			// The default icon serves as both the loading and the empty-URI image.
			shoperDisplayImageOptions = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.default_icon)
					.showStubImage(R.drawable.default_icon).cacheInMemory()
					.cacheOnDisc().build();
		}
		return shoperDisplayImageOptions;
	}

	DisplayImageOptions shoperListDisplayImageOptions;


}
