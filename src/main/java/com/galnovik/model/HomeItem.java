/*
 * Holds one home menu entry: id, name and picture.
 */
package com.galnovik.model;

public class HomeItem {
   public int id;
   public String name;
   public String pic;
   public HomeItem() {
}
}
