package com.lorlatra.app.widget.wheel.adapters;

import android.content.Context;

/**
 * The name MyRentHouseDetailActivity uses for a numeric range wheel.
 */
public class RangeWheelAdapter extends NumericWheelAdapter {

    /**
     * Behaves exactly as NumericWheelAdapter with the same bounds.
     */
    public RangeWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue);
    }
}
