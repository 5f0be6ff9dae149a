/*
 * Array-backed wheel adapter that shows each item in the sans-serif typeface, using the item
 * layout and text view resources passed to its constructor and recording the index of the most
 * recently requested item view.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlatra.app.widget.wheel.adapters.ArrayWheelAdapter;

public class SansSerifWheelAdapter extends ArrayWheelAdapter<String> {

    int position;
    int initialIndex;

    public SansSerifWheelAdapter(Context context, String[] items, int currentIndex, int itemResource, int itemtextResource) {
        super(context, items);
        this.initialIndex = currentIndex;
        setItemResource(itemResource);
        setItemTextResource(itemtextResource);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        view.setTypeface(Typeface.SANS_SERIF);

    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // Holds the index of the latest item view requested before delegating to the parent.
        position = index;
        View view = super.getItemView(index, convertView, parent);

        return view;
    }

}
