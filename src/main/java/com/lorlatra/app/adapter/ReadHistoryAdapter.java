/*
 * Inflates one row per history entry, picking the layout from the type code in itemTypes at the
 * same position; only type 0 has a layout.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlatra.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadHistoryAdapter extends BaseAdapter {

    /**
     * items and itemTypes are read in parallel, so itemTypes must be at least as long as items,
     * since getView indexes it by position.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    protected Context context;
    //ItemView类型的数字
    private int[] itemTypes;

    public ReadHistoryAdapter(List<Map<String, Object>> items, Context context, int[] itemTypes) {
        super();
        this.items = items;
        this.context = context;
        this.itemTypes = itemTypes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call, whatever convertView holds, so rows are never
        // reused.
        switch (itemTypes[position]) {
            case 0:
                convertView = inflater.inflate(R.layout.read_history_item, null);
                break;

            default:
                convertView = null;
                break;
        }

        return convertView;
    }
}
