/*
 * A RelativeLayout that draws its own content through an offscreen layer at a settable alpha from
 * 0 to 255, and redraws whenever the alpha changes.
 */
package com.lorlatra.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FadingLayout extends RelativeLayout {
    private int alpha = 0xFF;
    public FadingLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; turning that off lets onDraw apply the alpha layer.
        setWillNotDraw(false);
    }

    public FadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public FadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public float getAlpha() {
        // Returns the 0 to 255 value stored by setAlpha(int), not the framework's 0 to 1 view
        // alpha.
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.saveLayerAlpha(0, 0, (int)canvas.getWidth(), (int)canvas.getHeight(), alpha, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);
        super.onDraw(canvas);
    }
}
