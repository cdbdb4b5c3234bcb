/*
 * Base for response parsers, which set status, info and payload fields in CreateFromJson and
 * return false when parsing threw.
 */
package com.galnovik.model;

import org.json.JSONObject;

/**
 * 数据条目基类
 */
public abstract class BaseJsonItem {
	public int status;
	public String info;
	
	abstract public boolean CreateFromJson(JSONObject result);
}
