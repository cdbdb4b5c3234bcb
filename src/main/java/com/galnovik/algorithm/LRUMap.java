/*
 * Keeps a bounded cache by using LinkedHashMap's access order and its removeEldestEntry hook,
 * which the map calls after each insertion.
 */
package com.galnovik.algorithm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map of at most maxSize entries that drops the least recently used one when full. preRemove
 * is called with the key of each entry it drops.
 */
public class LRUMap<K, V> extends LinkedHashMap<K, V>
{
	private static final long serialVersionUID = 1L;

	private final int maxSize;

	public LRUMap(int maxSize)
	{
		// The third argument true orders entries by access, so get and put move a key to the end
		// and the head is the least recently used.
		super(16, 0.75f, true);
		this.maxSize = maxSize;
	}

	/**
	 * Puts or replaces the value and marks the key as the most recently used.
	 */
	public synchronized void update(K key, V value)
	{
		put(key, value);
	}

	/**
	 * Called before the entry of key is dropped for space.
	 */
	protected void preRemove(K key)
	{
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
	{
		if (size() > maxSize)
		{
			preRemove(eldest.getKey());
			return true;
		}
		return false;
	}
}
