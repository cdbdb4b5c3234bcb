/*
 * Reads and writes whole text files as UTF-8 and prunes stale cached versions of an article.
 * Readers get null on any problem and writers give up quietly, so a null read means there is no
 * usable copy.
 */
package com.galnovik.tools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Text cache on disk. A cached article lives in a file named "aid_version" under its folder.
 */
public class SaveReadFile {

	/**
	 * Deletes the cached copies of article aid whose version is not the given one. A missing
	 * folder deletes nothing.
	 */
	public static void DeleteFile(String dir, int aid, int version) {
		File folder = new File(dir);
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		String prefix = aid + "_";
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName();
			// With aid 12 and version 3, "12_1" and "12_2" are deleted and "12_3" stays. "123_1"
			// is untouched because the prefix includes the underscore.
			if (name.startsWith(prefix) && !name.equals(prefix + version)) {
				files[i].delete();
			}
		}
	}

	/**
	 * Returns the file's text (UTF-8), or null when it is absent or cannot be read.
	 */
	public static String readFile(String path) {
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// The bytes are gathered first and decoded once, so a character split across two reads
			// is not broken.
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Writes the text (UTF-8) to path, creating its folder. A null text writes nothing.
	 */
	public static void saveFile(String content, String path) {
		if (content == null) {
			return;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		// mkdirs makes every missing level. Its result is not checked, so a failure shows up as
		// the open below failing.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = null;
		try {
			// FileOutputStream truncates an existing file, so the new text replaces the old text
			// completely.
			out = new FileOutputStream(file);
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			// A partly written file must not be read back as the article.
			file.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
