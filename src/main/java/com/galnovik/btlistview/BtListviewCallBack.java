package com.galnovik.btlistview;

/**
 * 标准列表设计
 * 该List的数据由Scene加载，首先显示加载页，待加载成功后显示内容。
 * 
 *         注意：本控件使用R.layout.prompt_layout和R.layout.bottom_progress布局文件。
 */
public interface BtListviewCallBack {
	/**
	 * 构建Scene
	 * @return BtListScene 需要自己继承BtListScene
	 */
	public BtListScene CreateScene();
	/**
	 * Scene请求完成，获得数据后需要解析数据的逻辑
	 * @return 本次解析出的数据条数
	 */
	public int OnDataReceived(Object DataItem);
	
	/**
	 * obj is BtAdapter.getItem for the clicked position. It is delivered only when a callback is
	 * set.
	 */
	public void OnItemClick(int posistion,Object obj);
	
}
