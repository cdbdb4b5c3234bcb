/*
 * Plain holder for one user entry parsed from the space array by GetFavSpaceItems.
 */
package com.galnovik.designer.logic;

/**实体类，负责储存用户**/
public class GetFavSpaceItem {
	public String truename;
    public String uid;
    public String indus_name;
    public String userimage;
}
