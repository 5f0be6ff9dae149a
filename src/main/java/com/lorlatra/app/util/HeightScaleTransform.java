/*
 * Picasso transformation that passes each bitmap to ImageRotationUtils.scaleToHeight with its own
 * height, then recycles the source and returns the result.
 */
package com.lorlatra.app.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class HeightScaleTransform implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap result = ImageRotationUtils.scaleToHeight(source,
				source.getHeight());
		source.recycle();
		return result;
	}

	@Override
	public String key() {
		return "transform";
	}
}
