/*
 * Serializable holder for one image folder: its path, a count of its files, and their full paths.
 */
package com.vincent.tool.selectImgDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片目录分类信息
 */
public class ImgDirectoryObject implements Serializable {
	private static final long serialVersionUID = 1L;
	public String Path;
	public int fileCum;// 个数
	public List<String> lstFile;// 完整路径List

	public ImgDirectoryObject() {
		fileCum = 0;
		lstFile = new ArrayList<String>();
	}
}
