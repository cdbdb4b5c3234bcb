/*
 * A plain holder for four package-private strings, with no methods.
 */
package com.galnovik.adapter;

public class HomePageItem {
	String image_url;
	String name;
	String zan;
	String collection;

}
