package com.lorlatra.app.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lorlatra.app.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the adapter's rows scroll past a centre line and the row nearest it is the
 * current item. Dragging or flinging moves the current item one row at a time and tells the
 * changing listeners of each step; on release the rows settle with the current item centred.
 */
public class WheelView extends View {

    /**
     * The current row and two on each side are shown; visibleItems / 2 = 2 is used throughout.
     */
    private final int visibleItems = 5;

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    // Rows from currentItem - visibleItems / 2 - 1 to currentItem + visibleItems / 2 + 1.
    private final LinearLayout itemsLayout;
    private int itemHeight;
    // How far the rows are moved down from their rest place, within half a row except while settling.
    private int scrollingOffset;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private int lastScrollY;
    private boolean justifying;
    private boolean dragging;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // Starting row height of 40 dp. buildRows replaces it with the measured height of a real
        // row.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the last position minus the new one, so negating it moves the rows
                // with the finger.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Flings from 0 with an unbounded y range. computeScroll feeds each step into
                // doScroll, which stops the fling at the first or last item.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // Rows built by the old adapter may use another layout.
        itemsLayout.removeAllViews();
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the adapter's items is ignored. With animated, the rows slide from the old
     * item to the new one.
     */
    public void setCurrentItem(int index, boolean animated) {
        // Also ignored while no adapter is set (the count is 0) and for the current item, so
        // listeners never hear a change to the same index.
        if (index < 0 || index >= itemsCount() || index == currentItem) {
            return;
        }
        // Stops a running fling or settle, so it cannot move the rows away from the new item.
        scroller.forceFinished(true);
        justifying = false;
        int old = currentItem;
        changeItem(index);
        scrollingOffset = 0;
        if (animated) {
            int limit = visibleItems / 2 * itemHeight;
            // The start offset is the jump in rows, capped at two rows. Going from item 3 to item
            // 10 with 40 px rows gives min(80, 280) = 80 px, which justify then slides to 0.
            scrollingOffset = Math.max(-limit, Math.min(limit, (index - old) * itemHeight));
            justify();
        }
        invalidate();
    }

    public void scrollToItem(int index, boolean animated) {
        setCurrentItem(index, animated);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    // Another name the screens use for addChangingListener.
    public void addChangedListener(OnWheelChangedListener listener) {
        addChangingListener(listener);
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeItem(int item) {
        int old = currentItem;
        currentItem = item;
        // Iterates over a copy, so a listener may add listeners while it is being told.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
    }

    /**
     * Moves the rows by delta pixels; the item nearest the centre becomes current. At the first and
     * last item the rows stop half a row past the end.
     */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            scrollingOffset = 0;
            return;
        }
        scrollingOffset += delta;
        // Each full row of offset moves the current item one step, and a positive offset goes
        // toward earlier items. An offset of 50 with 40 px rows gives round(1.25) = 1, so the item
        // before becomes current.
        int item = currentItem - Math.round((float) scrollingOffset / itemHeight);
        item = Math.max(0, Math.min(count - 1, item));
        // Removes the rows the item change covers, so the rows stay where they are on screen. In
        // the example above, 50 becomes 10.
        scrollingOffset -= (currentItem - item) * itemHeight;
        int limit = itemHeight / 2;
        // Only at the first or last item can the offset pass half a row. There it is held at half
        // a row and a fling is stopped.
        if (scrollingOffset > limit || scrollingOffset < -limit) {
            scrollingOffset = Math.max(-limit, Math.min(limit, scrollingOffset));
            scroller.forceFinished(true);
        }
        if (item != currentItem) {
            changeItem(item);
        }
        invalidate();
    }

    // Slides the rows back so the current item sits on the centre.
    private void justify() {
        if (scrollingOffset == 0) {
            return;
        }
        // While justifying, computeScroll adds the scroller's steps straight to the offset without
        // changing the item.
        justifying = true;
        lastScrollY = 0;
        // Moves by -scrollingOffset over 200 ms, ending at offset 0.
        scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            // With the scroller idle, an offset left over outside a drag or settle is slid back to
            // the centre.
            if (!dragging && !justifying && scrollingOffset != 0) {
                justify();
            }
            return;
        }
        int y = scroller.getCurrY();
        int delta = y - lastScrollY;
        lastScrollY = y;
        if (justifying) {
            scrollingOffset += delta;
        } else {
            doScroll(delta);
        }
        if (scroller.isFinished()) {
            if (justifying) {
                justifying = false;
                // Set to exactly 0 when the settle ends.
                scrollingOffset = 0;
            } else {
                // A finished fling always ends with a settle.
                justify();
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when the wheel is disabled or has no adapter.
        if (!isEnabled() || adapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // During a drag, the parent may not take over the touch stream.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        int action = event.getAction();
        // A lift or cancel clears dragging, which lets computeScroll settle the rows.
        dragging = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        // When the detector uses nothing from a lift or cancel (no fling), the rows are settled at
        // once.
        if (!gestureDetector.onTouchEvent(event) && !dragging) {
            justify();
        }
        return true;
    }

    /**
     * Fills itemsLayout with the rows around the current item, reusing the earlier rows, and
     * measures them; the first real row gives the row height.
     */
    private void buildRows(int width) {
        List<View> recycled = new ArrayList<View>();
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            // Spacers are plain View instances; only adapter rows are offered back for reuse.
            if (child.getClass() != View.class) {
                recycled.add(child);
            }
        }
        itemsLayout.removeAllViews();
        // half = 3, so seven slots cover current - 3 to current + 3, one more than shown on each
        // side.
        int half = visibleItems / 2 + 1;
        List<View> spacers = new ArrayList<View>();
        for (int i = 0; i <= 2 * half; i++) {
            int index = currentItem - half + i;
            View row = null;
            if (index >= 0 && index < itemsCount()) {
                // Rows are offered from the end of the reuse list, and the adapter may use or
                // ignore each one.
                row = adapter.getItem(index, recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1), itemsLayout);
            }
            if (row == null) {
                // An empty spacer keeps each index in its slot before the first item and after the
                // last.
                row = new View(getContext());
                spacers.add(row);
            }
            // Only the middle slot is drawn fully; the others are dimmed.
            row.setAlpha(i == half ? 1f : 0.5f);
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    spacers.contains(row) ? itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A width of 0 lets the rows take their own width.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemsLayout.measure(widthSpec, heightSpec);
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            View child = itemsLayout.getChildAt(i);
            // The first adapter row whose measured height differs becomes the row height. Spacers
            // take that height, and the layout is measured again so all slots match.
            if (!spacers.contains(child) && child.getMeasuredHeight() > 0 && child.getMeasuredHeight() != itemHeight) {
                itemHeight = child.getMeasuredHeight();
                for (View spacer : spacers) {
                    spacer.getLayoutParams().height = itemHeight;
                }
                itemsLayout.measure(widthSpec, heightSpec);
                break;
            }
        }
        // itemsLayout has no parent view, so it is laid out here by hand before it is drawn.
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Rows are built during measure too, so the row height is known before the wanted height
        // is computed.
        buildRows(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0);
        // The wanted height is five rows.
        setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every draw, so the slots follow an item changed by a scroll.
        buildRows(getWidth());
        int half = visibleItems / 2 + 1;
        // Top of the centre slot; the two lines drawn at the end frame it.
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // Puts slot 3 of the seven onto the centre slot, shifted by the offset. With 40 px rows in
        // a 200 px view, centerTop = 80 and the layout starts at 80 - 120 + offset.
        canvas.translate(0, centerTop - half * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }
}
