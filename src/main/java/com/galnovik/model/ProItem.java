/*
 * Plain holder for one entry filled by ProItems from JSON keys of the same names.
 */
package com.galnovik.model;

/**
 * 项目经理
 */
public class ProItem {
    public int id;
    public String username;
    public String pic;
    public String credit;
    public String skill;
    public int isfree;
    public int shopid;
}
