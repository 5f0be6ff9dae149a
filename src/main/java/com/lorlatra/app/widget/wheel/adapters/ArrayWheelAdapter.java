package com.lorlatra.app.widget.wheel.adapters;

import android.content.Context;

/**
 * Wheel rows over an array; each row shows the item's toString.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        // CharSequence items keep their spans; anything else goes through String.valueOf, which
        // gives "null" for a null entry.
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
