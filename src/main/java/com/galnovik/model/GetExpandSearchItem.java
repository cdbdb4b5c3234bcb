package com.galnovik.model;

import java.util.ArrayList;

/**
 * Tree node whose sub list starts empty, so a leaf has an empty list rather than null.
 */
public class GetExpandSearchItem
{
	public ArrayList<GetExpandSearchItem> sub = new ArrayList<GetExpandSearchItem>();
	public int id;
	public String title;
	public int version;

}
