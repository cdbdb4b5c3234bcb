/*
 * Chooses which page views MyTabbar builds; only MY_SHOW creates them.
 */
package com.galnovik.ui.my;

public enum MyViewType {
	MY_SHOW, MY_PLANT,MY_SKILL,MY_STUFF,MY_DRAWING;
}
