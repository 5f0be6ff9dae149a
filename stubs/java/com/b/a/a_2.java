// Small replacement for the list adapter library's view holder (obfuscated com.b.a.a_2), written
// from the app's calls: one row view, its position, and setters by view id.
package com.b.a;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class a_2 {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private int position;

    private a_2(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new row inflated from layoutId. */
    static a_2 a(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        a_2 holder = convertView == null ? new a_2(context, parent, layoutId) : (a_2) convertView.getTag();
        holder.position = position;
        return holder;
    }

    /** The row view. */
    public View a() {
        return convertView;
    }

    /** The row's position in the list. */
    public int b() {
        return position;
    }

    /** The view with this id in the row. */
    public View a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /** Sets a TextView's text. */
    public a_2 a(int viewId, CharSequence text) {
        ((TextView) a(viewId)).setText(text);
        return this;
    }

    /** Sets a TextView's text colour. */
    public a_2 b(int viewId, int color) {
        ((TextView) a(viewId)).setTextColor(color);
        return this;
    }

    /** Sets a view's background resource. */
    public a_2 a(int viewId, int backgroundRes) {
        a(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** Shows (VISIBLE) or hides (GONE) a view. */
    public a_2 a(int viewId, boolean visible) {
        a(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Sets a view's tag. */
    public a_2 a(int viewId, Object tag) {
        a(viewId).setTag(tag);
        return this;
    }

    /** Sets a view's click listener. */
    public a_2 a(int viewId, View.OnClickListener listener) {
        a(viewId).setOnClickListener(listener);
        return this;
    }
}
