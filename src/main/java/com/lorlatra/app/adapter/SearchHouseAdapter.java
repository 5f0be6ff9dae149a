package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.widget.autoscrollviewpager.RecyclingPagerAdapter;

/**
 * Pager with exactly two input pages: page 0 holds the price input and page 1 the house style
 * input.
 */
public class SearchHouseAdapter extends RecyclingPagerAdapter {



    private Context context;

    private LayoutInflater inflater;
    private OnItemBindListener listener;

    public SearchHouseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two layouts chosen in getView.
        return 2;
    }

    public void setOnItemBindListener(OnItemBindListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder = null;
        View v;
        // The layout is chosen by position only when a new view is inflated. A recycled view keeps
        // the layout it was built with.
        if (convertView == null) {
            holder = new ViewHolder();
            if (position == 0) {
                v = inflater.inflate(R.layout.layout_input_house_price, null);
                holder.layout = (LinearLayout) v.findViewById(R.id.layout_house_price);
                holder.textView = (TextView) v.findViewById(R.id.txt_checkintime);

            } else {
                v = inflater.inflate(R.layout.layout_input_house_style, null);
                holder.layout = (LinearLayout) v.findViewById(R.id.layout_house_style);
                holder.textView = (TextView) v.findViewById(R.id.txt_house_style);
            }

            convertView = v;
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All content binding is left to the listener. Without one, the pages show only their
        // inflated layouts.
        if (listener != null) {
            listener.bindItem(convertView, position);
        }
        return convertView;
    }

    private static class ViewHolder {
        LinearLayout layout;
        TextView textView;

    }

    /**
     * Called on every getView with the page view and its position, so it should set content each
     * time.
     */
    public interface OnItemBindListener {
        void bindItem(View convertView, int position);
    }
}
