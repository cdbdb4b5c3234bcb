/*
 * Holds one need entry as filled by GetAllNeedsItems, where time is the text produced from a
 * numeric timestamp. It implements Serializable, so standard Java serialization can write it as a
 * whole object.
 */
package com.galnovik.model;

import java.io.Serializable;

/**
 * 所有需求信息
 */
public class GetAllNeedsItem implements Serializable{
	public String title;                    // 需求名称
	public int id;		                       // 当前条目ID
	public String time;                         // 发布时间
	public String type;               // 需求消息类型
	public String area;                 // 需求种类
	public int replynum;                 // 被评论数
	public String photo;
	public String username;
	public String content;
	public String phone;
	public String category;
	public String categorysell;
	public String art_tittle;
	public String views;
	public int adurl;
	public String picurl;
	public String need_uid;
}
