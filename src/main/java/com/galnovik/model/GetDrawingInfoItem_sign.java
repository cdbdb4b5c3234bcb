package com.galnovik.model;

/**
 * One marker on a large floor plan image, with its ID.
 */
public class GetDrawingInfoItem_sign
{
	// 户型标记信息
	public double x_axis; // X轴坐标
	public double y_axis; // Y轴坐标
	public int s_id; // 标记ID
}
