package com.galnovik.model;

public class MySkillModel
{
	/**
	 * 服务id
	 */
	public int id;
	/**
	 * 服务名称
	 */
	public String skillname;
	/**
	 * 服务价格
	 */
	public String price;
	/**
	 * 服务价格单位
	 */
	public String unitprice;
	/**
	 * 服务描述
	 */
	public String skilldes;
	/**
	 * 服务封面图
	 */
	public String pic;
	/**
	 * 所属行业
	 */
	public String skill;
	/**
	 * MySkillItems never sets industry or cateid; the industry key goes into skill.
	 */
	public String industry;
	/**
	 * 服务一级类型
	 */
	public int cateid;
	/**
	 * 服务二级类型
	 */
	public int typeid;
}
