/*
 * Base for network requests that fetch one list page by number.
 */
package com.galnovik.btlistview;

import com.galnovik.network.NomalJsonSceneBase;

/**
 * 标准列表请求用Scene
 * 增加一个标准的doScene方法，必须的继承此方法
 */
public abstract class BtListScene extends NomalJsonSceneBase {
	public abstract void doScene(int pageNum);
}
