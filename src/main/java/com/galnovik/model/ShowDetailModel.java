package com.galnovik.model;

/**
 * time is a long to match getLong in ShowDetailItems; the counts stay int.
 */
public class ShowDetailModel {

	//id|i 晒图id|title字符串 描述|pic字符串 图片路径|userid|i 发表者id|
	//category字符串 分类|time|i 发表时间戳|region|i 用户地区id|
	//commentnum|i 评论|sharenum|i 分享|lovenum|i 喜欢|no_love|i 不喜欢|count_no|i
	public int id, userid;
	public String title,pic,category,userpic;
	public long time;
	public int commentNum,loveNum,shareNum;
	public String username;
}
