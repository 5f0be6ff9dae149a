package com.lorlatra.app.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * Scales a house photo wider than the screen down to the screen's width, keeping its proportions.
 */
public class HouseImageTransformation implements Transformation {

	/** picasso: the loader the request runs on; the scaling itself does not need it. */
	public HouseImageTransformation(Picasso picasso) {
	}

	@Override
	public Bitmap transform(Bitmap source) {
		int width = Resources.getSystem().getDisplayMetrics().widthPixels;
		if (source.getWidth() <= width) {
			return source;
		}
		// Keeps the aspect ratio: a 2160x1440 photo on a 1080-pixel-wide screen becomes 1080x720.
		// The max(1, …) keeps a very flat photo at least one pixel tall.
		int height = Math.max(1, source.getHeight() * width / source.getWidth());
		Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
		// Picasso expects the source recycled when a new bitmap is returned. createScaledBitmap
		// can hand back the source itself, which must stay usable.
		if (scaled != source) {
			source.recycle();
		}
		return scaled;
	}

	@Override
	public String key() {
		return "house_screen_width";
	}
}
