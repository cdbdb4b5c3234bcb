/*
 * Holds one entry of the GetSelectPush data array, with every field kept as the raw JSON string,
 * for example focus_num "1".
 */
package com.galnovik.designer.logic;

/**
 * "focus_num":"1","id":"14","picurl":"http://images.example/uploadfiles/article/sample.png",
    "praise":"0","show_display":"1","title":"\n宝石花\n","type":"1"
  */
public class GetSelectPushItem {

    public String focus_num;
    public String id;
    public String picurl;
    public String praise;
    public String show_display;
    public String title;
    public String type;


}
