/*
 * Holds one listing entry; MyStuffItems and MyStuffSaveItems both fill only id, pic, stuffstatus,
 * price, unitprice, catename, name, area and desc.
 */
package com.galnovik.model;

public class MyStuffModel {
  public String picarray;
  public int uid;
  public int shopid;
  public String credit;
  public String userpic;
  public String phone;
  public String username;
  public String smallpicarray;
  public int id;
  public int pcateid;
  public int cateid;
  public String pcatename;
  public int stuffstatus;
  public String desc;
  public String area;
  public String price;
  public String name;
  public String pic;
  /**
    服务单价
    */
  public String unitprice;
  public String catename;
  public String unitpriceId;

}
