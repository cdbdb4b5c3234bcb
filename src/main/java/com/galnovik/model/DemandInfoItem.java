package com.galnovik.model;

/**
 *  
 *  发布的需求信息
 */

public class DemandInfoItem {
	public String name;                    // 需求名称
	public int id;		                       // 当前条目ID
	/**
	 * time is a long here, unlike the string time in GetAllNeedsItem.
	 */
	public long time;                         // 发布时间
	public String content;                 // 留言内容
	public int remarknum;                 // 被评论数
	public String url;		       // 第一张图片的URL
}
