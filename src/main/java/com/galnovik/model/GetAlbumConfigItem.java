package com.galnovik.model;

/**
 * 用户相册设置
 */

public class GetAlbumConfigItem {
	/**
	 * GetAlbumConfigItems fills id from the s_id key.
	 */
	public int id;		                       // id
	public String pic;		           // 图片
	public String s_title;		   // 标题
}
