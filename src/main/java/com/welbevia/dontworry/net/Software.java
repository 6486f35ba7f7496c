/*
 * Maps a download URL to a file in AppPaths' cache directory named after the URL's last path
 * segment. It checks whether that file exists and its size in KB, reports whether external storage
 * is mounted and how much free space it has, and deletes a single file or a whole directory tree.
 * The deletion methods work together: DeleteFolder picks deleteFile or the recursive
 * deleteDirectory.
 */
package com.welbevia.dontworry.net;

import android.os.Environment;
import android.os.StatFs;

import com.welbevia.dontworry.AppPaths;

import java.io.File;

/**
 * @Description: 软件管理
 */
public class Software {

	/**
	 * 判断文件是否已经存在
	 * 
	 * @param url
	 * @return
	 */
	public static boolean isCacheed(String url) {
		// getFilePath gives null for a null or empty URL, so such URLs report as not cached.
		String filePath = getFilePath(url);
		boolean isCacheded = false;
		if (filePath != null) {
			isCacheded = (new File(filePath)).exists();
		}
		return isCacheded;
	}

	/**
	 * 
	 * @Description: 获取文件名
	 * @param url
	 * @return String
	 */
	public static String getFileName(String url) {
		String strUrl = null;
		try {
			if (url != null && url != "") {
				strUrl = url.split("/")[url.split("/").length - 1];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strUrl;
	}

	/**
	 * 获取文件路径
	 * 
	 * @param url
	 * @return
	 */
	public static String getFilePath(String url) {
		String filePath = null;
		if (url != null && !url.equals("")) {
			String apkpath = AppPaths.getCacheDirectory();
			String apkname = url.split("/")[url.split("/").length - 1];
			// Example: URL ".../v2/app.apk" maps to cacheDir + "/app.apk". Two URLs with the same
			// last segment map to the same file.
			filePath = apkpath + "/" + apkname;
		}
		return filePath;
	}

	/**
	 * 
	 * @Description: 获取文件大小(KB)
	 * @param url
	 * @return long
	 */
	public static long getFileSize(String url) {
		// 创建指定软件的文件
		long filesize = 0;
		if (url != null && !url.equals("")) {
			File file = new File(getFilePath(url));
			long fileS = file.length();
			// Integer division truncates: 1500 bytes gives 1 KB. A missing file has length 0, so
			// this gives 0.
			filesize = fileS / 1024;
		}
		return filesize;
	}

	/**
	 * 
	 * @Description: 判断sdcard 是否存在
	 * @return boolean
	 */
	public static boolean istSDCard() {
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts. A read-only mount or a shared card reports false.
		boolean isSDCardExist = status.equals(Environment.MEDIA_MOUNTED);
		return isSDCardExist;
	}

	/**
	 * 
	 * @Description: 检测sdcard空间
	 * @return long
	 */
	public static long getSDFreeSize() {
		// 取得SD卡文件路径
		File path = Environment.getExternalStorageDirectory();
		StatFs sf = new StatFs(path.getPath());
		// 获取单个数据块的大小(Byte)
		long blockSize = sf.getBlockSize();
		// 空闲的数据块的数量
		long freeBlocks = sf.getAvailableBlocks();
		// 返回SD卡空闲大小，单位KB
		return (freeBlocks * blockSize) / 1024;
	}

	public static boolean deleteFile(String sPath) {
		boolean flag = false;
		// Returns false for a directory or a missing path; only an existing regular file is
		// deleted.
		File file = new File(sPath);
		// 路径为文件且存在则进行删除
		if (file.isFile() && file.exists()) {
			flag = file.delete();
		}
		return flag;
	}

	private static boolean deleteDirectory(String sPath) {
		// 如果sPath不以文件分隔符结尾，自动添加文件分隔符
		boolean flag = true;
		// The separator is appended so the path names the directory itself.
		if (!sPath.endsWith(File.separator)) {
			sPath = sPath + File.separator;
		}
		File dirFile = new File(sPath);
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		if (dirFile.exists() && dirFile.isDirectory()) {
			File[] files = dirFile.listFiles();
			// Depth-first: files are deleted directly and subdirectories recursively. The first
			// failure stops the loop, leaves the tree partly deleted and returns false.
			for (int i = 0; i < files.length; i++) {
				// 删除子文件
				if (files[i].isFile()) {
					flag = deleteFile(files[i].getAbsolutePath());
					if (!flag)
						break;
				} // 删除子目录
				else {
					flag = deleteDirectory(files[i].getAbsolutePath());
					if (!flag)
						break;
				}
			}

			if (!flag)

				return false;

			// 删除当前目录

			if (dirFile.delete()) {

				return true;

			} else {

				return false;

			}

		}

		return false;

	}

	/**
	 * Returns false for a missing path. Otherwise it sends files to deleteFile and anything else
	 * to deleteDirectory.
	 */
	public static boolean DeleteFolder(String sPath) {
		boolean flag = false;

		// 步骤一：判断文件夹是否存在
		File file = new File(sPath);
		if (file.exists()) { // 判断是否为文件

			if (file.isFile()) { // 如果是文件则调用删除单个文件方法
				flag = deleteFile(sPath);
			} else { // 否则为文件夹，则调用删除文件夹函数
				flag = deleteDirectory(sPath);
			}
		}
		return flag;
	}
}
