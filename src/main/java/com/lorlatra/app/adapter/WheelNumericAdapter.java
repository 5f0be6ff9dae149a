package com.lorlatra.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.widget.wheel.adapters.NumericWheelAdapter;

public class WheelNumericAdapter extends NumericWheelAdapter {
    /**
     * Last index passed to getItem, which depends on wheel drawing order. selectedIndex is only
     * stored here.
     */
    int position;
    int selectedIndex;

    public WheelNumericAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
        super(context, minValue, maxValue);
        this.selectedIndex = selectedIndex;
        // Rows use wheel_item, and the text goes into txt_wheel_item.
        setItemResource(R.layout.wheel_item);
        setItemTextResource(R.id.txt_wheel_item);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        // Applied after the base styling so this typeface wins.
        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        this.position = index;
        return super.getItem(index, cachedView, parent);
    }
}
