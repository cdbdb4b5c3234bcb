/*
 * One top-level category with its id, title and sub-entries.
 */
package com.galnovik.model;

import com.galnovik.designer.logic.StandardSubItem;

import java.util.ArrayList;

public class StandardExpaItem {

	public int id;
	public String title;
	public ArrayList<StandardSubItem> sub;
}
