/*
 * Image helpers for photos on disk. rotateAndSave turns a bitmap upright using the file's EXIF
 * orientation and writes it back over the file as JPEG. decodeSampledBitmap first reads only the
 * image bounds, then decodes the file shrunk by a power-of-two sample size from
 * calculateInSampleSize.
 */
package com.accenture.montana.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	public static File rotateAndSave(File file, Bitmap bitmap) {
		try {
			ExifInterface ei = new ExifInterface(file.getPath());
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			Log.d("EXIF", "Exif: " + orientation);
			Matrix matrix = new Matrix();
			// Only the three plain rotations are handled; any other orientation value gets a
			// zero-degree matrix.
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				matrix.postRotate(90);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				matrix.postRotate(180);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				matrix.postRotate(270);
			} else matrix.postRotate(0);
			// The filter flag smooths pixels during the rotation.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			// The rotated image replaces the file's content at JPEG quality 50; on an IOException
			// the file is still returned.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.close();

		} catch (IOException e) {
			Log.e("ExpireDateDialog", "Image file not found");
		}
		return file;
	}

	public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: outWidth and outHeight are filled without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		// The target width follows the image's aspect ratio at reqHeight, e.g. 4000x3000 with
		// reqHeight 600 gives ratio 5 and width 800.
		double heightRatio = (double) options.outHeight / (double) reqHeight;
		double scaledWidth = (double) options.outWidth / heightRatio;

		options.inSampleSize = calculateInSampleSize(options, (int) scaledWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// Example for 4000x3000 and 800x600: halves 2000 and 1500, at 2 both stay at or above the
		// target (1000, 750), at 4 height gives 375, so the result is 4.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Doubling stops before either halved side falls below the target, so the decoded
			// image stays at least as large as requested.
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
