/*
 * ImageView that draws an orange stroked arc over its image, opening evenly around the bottom of
 * the view until it closes into a full circle. ArcAnimation sets sweepAngle from 0 to 180 over 500
 * ms while the running view animation keeps redrawing. onDraw turns sweepAngle into the arc's
 * start and length. reset, deactivate and detaching set it back to 0.
 */
package com.lorlatra.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.lorlatra.app.R;

public class PacmanView extends ImageView {

    private final RectF arcBounds = new RectF();

    private float sweepAngle = 0;

    private float strokeWidth;

    private ArcAnimation arcAnimation;

    public PacmanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Also used in onSizeChanged to inset the arc bounds by half the stroke.
        strokeWidth = getResources().getDimension(R.dimen.circle_stroke_width);

        initAnimation();
    }

    private void initAnimation() {
        // applyTransformation maps time to 0..180 itself, so the 500 ms duration alone sets the
        // speed.
        arcAnimation = new ArcAnimation(0, 180, 500);
        arcAnimation.setRepeatCount(0);
        arcAnimation.setRepeatMode(Animation.RESTART);
    }
    
    @Override 
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint eatCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eatCirclePaint.setColor(Color.argb(255, 255, 118, 31));
        eatCirclePaint.setStrokeWidth(strokeWidth);
        eatCirclePaint.setStyle(Paint.Style.STROKE);

        // Calculate start angle for arc based on sweep angle
        float startAngle = 0;
        // The arc is centred on 90 degrees, the bottom of the view. Example: sweepAngle 45 starts
        // at 45 and spans 90, ending at 135. sweepAngle 135 starts at 315 and spans 270, ending at
        // 225. 180 starts at 270 and spans the full 360.
        if (sweepAngle <= 90) {
            startAngle = 90 - sweepAngle;
        } else if (sweepAngle >= 90) {
            startAngle = 270 + ((90 - (sweepAngle - 90)));
        }

        // Draw the eating part
        canvas.drawArc(arcBounds, startAngle, sweepAngle * 2, false, eatCirclePaint);
    }

    public void redraw() {
        this.invalidate();
    }

    public void reset() {
        sweepAngle = 0;
        this.invalidate();
    }

    /**
     * Plays the arc once, from empty to the full circle, which then stays drawn.
     */
    public void activate() {
        startAnimation(arcAnimation);
    }

    public void deactivate() {
        clearAnimation();
        reset();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Insetting by half the stroke plus 0.5 px keeps the whole line inside the view.
        arcBounds.left = strokeWidth / 2 + 0.5f; // Shifting to left
        arcBounds.right = w - strokeWidth / 2 - 0.5f; // Shifting to right
        arcBounds.top = strokeWidth / 2 + 0.5f; // Shifting to top
        arcBounds.bottom = h - strokeWidth / 2 - 0.5f; // Shifting to bottom
    }

    public class ArcAnimation extends Animation {
        float startAngle;
        float endAngle;

        public ArcAnimation(int startAngle, int endAngle, long duration) {
            this.startAngle = startAngle;
            this.endAngle = endAngle;

            this.setDuration(duration);
            this.setInterpolator(new LinearInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation makes the half-sweep grow evenly, from 0 at the start to 180 at
            // the end, and the next onDraw reads it.
            sweepAngle = interpolatedTime * 180;
        }
    }

}
