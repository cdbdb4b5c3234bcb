package com.galnovik.model;

/**
 * 
 * 评论
 */
public class CommentANeedItem {
	/**
	 * The field set of one comment, with time kept as the raw string.
	 */
	public int objid;                 // 被评论的主题ID
	public int userid;                // 用户ID
	public String username;         // 用户名
	public String userpic;            // 用户头像
	public String content;              // 储存评论内容
	public String time;             // 储存评论时间
}
