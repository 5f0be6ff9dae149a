// Small replacement for the list adapter library's adapter (obfuscated com.b.a.c_2), written from
// the app's calls: a list of items shown through one row layout, each bound by the subclass.
package com.b.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class c_2<T> extends BaseAdapter {

    /** The context rows are made in; subclasses read it. */
    protected final Context c;
    private final int layoutId;
    private final List<T> data = new ArrayList<T>();

    public c_2(Context context, int layoutId) {
        this.c = context;
        this.layoutId = layoutId;
    }

    /** Fills a row with the item. */
    protected abstract void a(a_2 holder, T item);

    /** Appends the items; a null list adds nothing. */
    public void a(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Removes all items. */
    public void a() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        a_2 holder = a_2.a(c, convertView, parent, layoutId, position);
        a(holder, getItem(position));
        return holder.a();
    }
}
