/*
 * Holds one message as public fields, with plain getters and setters for id, time, username, pic,
 * msg and title. type and source have no accessors and are read and written directly. Nothing is
 * checked or converted on set.
 */
package com.galnovik.model;

/**
 * 消息条目 (system and need messages)
 */
public class MsgModel
{
	public int id;
	public String username;
	public String pic;
	public String msg;
	/**
	 * Text as the server or the saved file gives it, not converted.
	 */
	public String time;
	public String title;
	public String type;
	public int source;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getPic()
	{
		return pic;
	}

	public void setPic(String pic)
	{
		this.pic = pic;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
