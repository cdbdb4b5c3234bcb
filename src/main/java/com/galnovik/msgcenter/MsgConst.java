/*
 * Integer event ids passed to MsgCenter.RegisterListener and PostMsg.
 */
package com.galnovik.msgcenter;

/**
 * 消息编号
 * SHOW_PUBLISH_SUCCESS is also an activity result code, so both stay clear of the result codes
 * the screens use (-1, 0 and 1 to 10).
 */
public class MsgConst
{
	public static final int LOGIN_SUCCESS = 1001;
	public static final int SHOW_PUBLISH_SUCCESS = 1002;
}
