package com.lorlatra.app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Turns photos upright by their EXIF orientation, and scales bitmaps.
 */
public class ImageRotationUtils {

    /**
     * Degrees (0, 90, 180 or 270) the photo at path must turn clockwise to stand upright; 0 when
     * the file has no readable orientation.
     */
    public static int getRotationDegree(String path) {
        try {
            // A file with no orientation tag reads as ORIENTATION_NORMAL and so gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored orientations (flip, transpose, transverse) also give 0. Only plain
                // turns are undone.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A new bitmap turned clockwise by degree; the source is left as it is.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // filter true smooths the turned pixels. At 90 or 270 the result's width and height are
        // swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A new bitmap of the given height, its width scaled by the same ratio.
     */
    public static Bitmap scaleToHeight(Bitmap source, int height) {
        // For example, 4000x3000 scaled to height 600 gives width 800. Math.max keeps a very tall,
        // thin source at width 1 or more, since createScaledBitmap rejects a width of 0.
        int width = Math.max(1, Math.round((float) source.getWidth() * height / source.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        // At the source's own size Android hands back the source itself; the caller recycles it.
        return scaled == source ? source.copy(Bitmap.Config.ARGB_8888, false) : scaled;
    }
}
