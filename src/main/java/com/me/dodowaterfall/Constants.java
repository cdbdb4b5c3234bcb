/*
 * Shared settings for a two-column waterfall grid that loads pictures in batches with delayed
 * handler messages.
 */
package com.me.dodowaterfall;

/**
 * 定义一些常量
 */
public class Constants {

	public static final int HANDLER_WHAT = 1;

	// 总共的图片数量
	public static final int PICTURE_TOTAL_COUNT = 10000;

	// 每次加载30张图片
	public static final int PICTURE_COUNT_PER_LOAD = 30;

	// 消息延迟时间(ms)
	public static final int MESSAGE_DELAY = 200;

	// 表示瀑布流的列数
	public static final int COLUMN_COUNT = 2;
}
