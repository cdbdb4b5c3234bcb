/*
 * Holds one shop review: ids, reviewer nickname and picture, time, text and star rating.
 */
package com.galnovik.model;

public class GetShopMarkItem {
     public int id;
	 public String nickname;
	 public String pic;
	 public String time; 
	 public int markid;
	 public String content;
	 public float star;
}
