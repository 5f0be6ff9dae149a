package com.lorlatra.app.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch: a rounded track, orange when checked and grey when not, with a white knob at the
 * right or left end. A tap toggles it and tells the checked-change listener.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so a tap reaches CompoundButton's toggle and its listener.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50x30dp. resolveSize yields to an exact size or a smaller limit from the
        // parent.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = getResources().getDisplayMetrics().density * 2;
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A radius of half the height gives round ends. The knob sits centred in the end cap, 2dp
        // inside the track's edge.
        float radius = track.height() / 2;
        paint.setColor(isChecked() ? Color.rgb(255, 118, 31) : Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = isChecked() ? track.right - radius : track.left + radius;
        canvas.drawCircle(cx, track.centerY(), radius - inset, paint);
    }
}
