/*
 * Two-value marker telling saved items apart from published ones.
 */
package com.galnovik.ui.my;

/**
 * 标识我发布的还是我收藏的0表示收藏 1 表示我发布的
 */
public enum MyType {

   SAVE,PUBLISH
	
}
