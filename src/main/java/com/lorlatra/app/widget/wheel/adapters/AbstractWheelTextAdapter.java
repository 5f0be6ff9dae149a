package com.lorlatra.app.widget.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base of the wheel adapters: builds one row per index, either a plain TextView or the item layout
 * set with setItemResource, with the item text put into the view set with setItemTextResource.
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    /**
     * 0 means unset, and the row is then a plain TextView.
     */
    private int itemResource;
    /**
     * 0 means unset, and the row itself must then be a TextView to get the text.
     */
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    // Other names the screens use for the two setters above.
    public void setItemLayout(int itemResource) {
        setItemResource(itemResource);
    }

    public void setTextViewId(int itemTextResource) {
        setItemTextResource(itemTextResource);
    }

    /**
     * The row the wheel asks for. Subclasses override this or getItemView; both end in the same
     * row.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        return getItemView(index, cachedView, parent);
    }

    public View getItemView(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            // Outside the items this returns null, and the wheel puts an empty spacer in that
            // slot.
            return null;
        }
        View view = convertView;
        if (view == null) {
            if (itemResource != 0) {
                // The parent supplies the layout params only; the view is not attached, and the
                // wheel adds it.
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                TextView text = new TextView(context);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                text.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
                text.setPadding(0, padding, 0, padding);
                view = text;
            }
        }
        // With a text id set, that view must be a TextView or the cast throws. A row without the
        // id gets no text.
        TextView textView = itemTextResource != 0 ? (TextView) view.findViewById(itemTextResource)
                : (view instanceof TextView ? (TextView) view : null);
        if (textView != null) {
            textView.setText(getItemText(index));
            // Runs after setText on every bind, reused rows too, so subclasses can change the look
            // here.
            configureTextView(textView);
        }
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        // One line with an ellipsis keeps each text row at one height.
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }
}
