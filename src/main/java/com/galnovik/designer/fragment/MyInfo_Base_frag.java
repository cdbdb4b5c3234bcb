/*
 * Declares an empty Fragment subclass that adds no behavior.
 */
package com.galnovik.designer.fragment;

import android.app.Fragment;

public class MyInfo_Base_frag extends Fragment{

}
