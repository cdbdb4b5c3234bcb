/*
 * Plain data for one folder as GroupAdapter shows it, filled through setters with no checks.
 */
package com.vincent.tool.selectImgDialog2;

/**
 * One picture folder: its name, how many pictures it holds and the path of its cover picture.
 */
public class ImageBean {
	private String topImagePath;
	private String folderName;
	/**
	 * Stays 0 until set.
	 */
	private int imageCounts;

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public int getImageCounts() {
		return imageCounts;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}
}
