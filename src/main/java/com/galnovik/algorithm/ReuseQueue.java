package com.galnovik.algorithm;

import java.util.ArrayList;
import java.util.List;

/**
 * ReuseQueue是个基于队列实现的，面向对象的可重用资源池
 * 
 * 主要用于可重用对象的存取，防止内存生成和内存释放引起GC
 *    
 *    用法: 
 *    1. 初始化:在执行功能接口前，使用Put方法往队列中初始资源
 *    2. 取:当业务逻辑层需要重用的资源，使用Get方法取出对象
 *    3. 放:当不再使用从ReuseQueue中取出来的对象时，必须使用Put方法及时把对象Put回ReuseQueue
 *    
 *    注意:
 *       Put和Get在同一把锁内执行，可被各线程同时访问。
 */
public class ReuseQueue<O> {   	
	private int MaxSize;
	private Object lock;
	private List<O> mlist;//队列中存放的资源
	
	/**
	 * 构造函数，队列已满时Put的对象将被丢弃
	 * @param mMaxSize 最多支持队列深度
	 */
	public ReuseQueue(int mMaxSize){
		this.MaxSize=mMaxSize;		
		this.lock = new Object();
		this.mlist = new ArrayList<O>();
	}
	
	/**
	 * 往队列中添加可复用的对象资源
	 * @param obj 被存入的对象
	 */
	public void Put(O obj){
		// When the pool already holds MaxSize objects, obj is dropped; a MaxSize of 0 or less
		// keeps nothing.
		synchronized (lock){
			if(mlist.size() < this.MaxSize)
				mlist.add(obj);
		}
	}
	
	/**
	 * 从队列中取回可复用的对象资源
	 * @return 队列中的资源池对象，队列为空时返回null
	 */
	public O Get(){		
		synchronized (lock){
			O obj = null;
			if(mlist.size() != 0) {
				// Taken from the head, so objects are handed out in the order they were Put.
				obj = mlist.get(0);
				mlist.remove(0);
			}
			return obj;
		}
	}
	
	/**
	 * 获取当前队列长度
	 * @return 资源池个数
	 */
	public int GetSize(){
		return mlist.size();
	}
	
}
