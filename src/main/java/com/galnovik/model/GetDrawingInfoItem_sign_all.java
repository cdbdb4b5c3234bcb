/*
 * Holds one plan image URL with its markers; al is null when there are none.
 */
package com.galnovik.model;

import java.util.ArrayList;

public class GetDrawingInfoItem_sign_all
{
	public String URL_img; // 户型大图的URL
	public ArrayList<GetDrawingInfoItem_sign> al;

}
