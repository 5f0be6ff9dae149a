/*
 * Draws an image span placed from the bottom of its line instead of by ImageSpan's default
 * placement. It lifts the image by a further 20 pixels, and in baseline mode also by the font
 * descent.
 */
package com.lorlatra.app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        int transY = bottom - b.getBounds().bottom - 20;
        // With baseline alignment and at least one letter or digit in the text, the descent is
        // subtracted once; e.g. bottom 100, bounds bottom 50 and descent 8 give transY 30 - 8 =
        // 22.
        if (mVerticalAlignment == ALIGN_BASELINE) {
            int textLength = text.length();
            for (int i = 0; i < textLength; i++) {
                if (Character.isLetterOrDigit(text.charAt(i))) {
                    transY -= paint.getFontMetricsInt().descent;
                    break;
                }
            }
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
