/*
 * Image view that takes the full available width and derives its height from the drawable's aspect
 * ratio; without a drawable it measures as a plain ImageView.
 */
package com.lorlatra.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    protected void onMeasure(int i, int j) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int k = android.view.View.MeasureSpec.getSize(i);
            int l = android.view.View.MeasureSpec.getSize(i);
            android.view.View.MeasureSpec.getSize(j);
            // Height is width times intrinsic height over intrinsic width, rounded up: 1080 wide
            // with a 400x300 drawable gives 810.
            j = (int) Math.ceil((float) l * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
            setMeasuredDimension(k, j);
        } else {
            super.onMeasure(i, j);
        }
    }
}
