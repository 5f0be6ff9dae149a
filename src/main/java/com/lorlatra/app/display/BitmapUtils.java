/*
 * Scales down and JPEG-compresses images for upload. decodeSampledBitmap reads only the image
 * bounds first, then decodes at a subsampling rate that brings the longer side near a limit.
 * compressBitmapToFile re-encodes a bitmap until it is roughly at most 200 KB, writes the bytes to
 * the given path and recycles the bitmap.
 */
package com.lorlatra.app.display;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlatra.app.util.StoragePaths;
import com.lorlatra.app.util2.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
	/**
	 * 
	 * @param absolutePath
	 *            某文件全路径
	 * @param maxLength
	 *            压缩后的最大边长
	 */
	public static Bitmap decodeSampledBitmap(String absolutePath, float maxLength) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
		BitmapFactory.decodeFile(absolutePath, options);
		// The ratio of the longer side to the limit is rounded up below: a 3000x4000 image with
		// maxLength 1000 gives 4.0 and sample size 4, while 2500x1000 gives 2.5 and sample size 3.
		float max = options.outWidth / maxLength;
		if (options.outWidth < options.outHeight) {
			max = options.outHeight / maxLength;
		}
		if (max <= 1) {
			max = 1;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = (int) Math.ceil(max);
		return BitmapFactory.decodeFile(absolutePath, options);
	}
	
	public static File compressBitmapToFile(Bitmap image, int size, String absPath) {

		File file0 = null;
		if (image == null) {
			Logger.debug("compressImage image null");
		} else {
			StoragePaths.ensureUploadDirs();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, size, output);

			int options = 100;
			// Sizes are compared in whole kilobytes, so 205,000 bytes (200 KB) already stops the
			// loop; otherwise quality starts at 100 and drops by 10, with 0 as the last try.
			while (output.toByteArray().length / 1024 > 200 && options >= 0) { // 循环判断如果压缩后图片是否大于200kb,大于继续压缩
				output.reset();// 重置output即清空output
				image.compress(Bitmap.CompressFormat.JPEG, options, output);// 这里压缩options%，把压缩后的数据存放到output中
				options -= 10;// 每次都减少10
			}
			File file = new File(absPath);
			file0 = file;
			try {
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file0);
				fos.write(output.toByteArray());
				fos.flush();
				fos.close();
			} catch (Exception e) {
				Logger.debug(e.toString());
				e.printStackTrace();

			}

			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			// The caller's bitmap is recycled here, so it must not be drawn afterwards; the
			// returned file is non-null even when writing it failed.
			if (image != null && !image.isRecycled()) {
				image.recycle();
			}
		}
		return file0;
	}
}
