/*
 * Writes byte arrays to files in a RenmerenDevice folder under the external storage root, and
 * decodes byte arrays into Bitmaps. base64ToIo passes its string to DataUtils.transformBase64 and
 * hands the resulting bytes to byte2File. byte2File returns the full path of the written file, or
 * null when opening or writing the file fails.
 */
package com.renmeren.eyehealth.device.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
	/**
	 * An existing file with the same name is replaced, not appended to. The returned path is the
	 * same directory string plus fileName, so "a.jpg" gives the storage root followed by
	 * "/RenmerenDevice/a.jpg".
	 */
	public static String byte2File(byte[] byte_video, String fileName) {
		// 根据父路径和文件名在父路径下创建文件
		String pathUrl = Environment.getExternalStorageDirectory().getPath()
				+ "/RenmerenDevice/";
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		try {
			File dir = new File(pathUrl);
			dir.mkdirs();
			if (!dir.exists() && dir.isDirectory()) {// 判断文夹是否存在,如果不存在就创建一个
				dir.mkdirs();
			}
			File file = new File(dir, fileName);// 新建一个文件对象
			// Errors while creating the file are only printed here. The FileOutputStream opened
			// next creates or truncates the file anyway, and if that fails the outer catch returns
			// null.
			try {
				if (!file.exists()) {
					file.createNewFile();// 创建文件
				} else {
					file.delete();
					file.createNewFile();// 创建文件
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			fos = new FileOutputStream(file);// 将流内容写入文件
			bos = new BufferedOutputStream(fos);
			bos.write(byte_video);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// bos is closed first so that its buffered bytes are flushed into fos before fos is
			// closed.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

		}
		return pathUrl + fileName;
	}

	/**
	 * Returns null for null or empty input, and also when decodeByteArray cannot decode the bytes.
	 * The console line is printed on every call, even for null input.
	 */
	public static Bitmap GetImageByBytes(byte[] bytes) {
		System.out.println("byte转图片");
		Bitmap bitmap = null;
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		try {
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 将Base64转化为io
	 */
	public static String base64ToIo(String strBase, String name) {
		// 转码为字节数组
		byte[] byteArray = DataUtils.transformBase64(strBase);
		// 字节数组转文件io
		return byte2File(byteArray, name);
	}
}
