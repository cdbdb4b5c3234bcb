package com.galnovik.model;

/**
 * like, remark and share hold lovenum, commentnum and sharenum; url holds pic.
 */
public class MyShowModel
{
	/*
	 *     [lovenum] => 2
            [commentnum] => 0
            [sharenum] => 0
            [title] => 1
            [id] => 1114
            [catid] => 3
	 * */
	public int like;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * 评论数量
	 */
	public int remark;
	/**
	 * 分享数
	 */
	public int share;
	public String url;
	/**
	 * 作品id
	 */
	public int id;
	public int catid;
}
