package com.galnovik.model;

/**
 * 相片说明
 */
public class GetAlbumDetailItem {
	/**
	 * Filled per entry by GetAlbumDetailItems, where is_down comes from the down key and url from
	 * case_url. The is_ fields hold the int exactly as received.
	 */
	public int album_id;              // id
	public String album_name;         // 标题
	public String time;			      // 时间
	public int praise;			      // 点赞数
	public String album_describe;	  // 描述
	public String large;		      // 缩略图
	public int uid;					  // 用户ID
	public int focus_num;		      // 浏览次数
	public String pic;		          // 用户头像
	public String username;	          // 用户名
	public int is_collect;		      // 是否收藏
	public String big_url;		      // 大图地址
	public String url;		          // 相册所在地址
	public int downnum;		          // 下载次数
	public int is_down;		          // 是否支持下载
	public int is_fav;		          // 是否支持收藏
	public int is_praise;		      // 是否支持赞
	public int reply_num;		      // 回复数
	public String design_from;		      // 设计公司
	public String design_mobile;		      // 设计公司电话
	public String construction;		  // 施工公司
	public String construction_mobile;		  // 施工公司电话
	
}
