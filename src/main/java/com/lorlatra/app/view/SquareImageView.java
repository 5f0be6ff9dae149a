/*
 * Image view whose height is set to 0.7619 times its measured width, whatever height the parent
 * offered.
 */
package com.lorlatra.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    protected void onMeasure(int i, int j) {
        super.onMeasure(i, j);
        // The int cast truncates: width 1000 gives height 761.
        setMeasuredDimension(getMeasuredWidth(), (int) (0.7619F * (float) getMeasuredWidth()));
    }
}
