/*
 * Lists string options for a single-choice dialog, marking the row at selectedIndex as selected
 * and hiding the divider under the last row. Rows are inflated from dialog_item once, and their
 * text and divider views are kept in an ItemViewHolder set as the row's tag.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatra.app.R;

public class SingleChoiceAdapter extends BaseAdapter {

    private Context context;
    private String[] items;
    // 选择的索引号
    private int selectedIndex = -1;

    /**
     * selectedIndex replaces the default -1; any value outside 0 to items.length - 1 leaves every
     * row unselected.
     */
    public SingleChoiceAdapter(Context context, String[] items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // items must not be null, because its length gives the row count.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (null == convertView) {
            holder = new ItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.popup_text);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();

        }
        holder.textView.setText(items[position]);
        // With 3 items, positions 0 and 1 show the divider and position 2 hides it; both branches
        // set visibility because a recycled row may have been the last one before.
        if (items.length - 1 == position) { // 最后一个disable掉分隔符
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        highlightItem(holder, position); // 设定条目是否勾选
        return convertView;
    }

    private void highlightItem(ItemViewHolder holder, int position) {
        // Both branches set the state explicitly, so a recycled row does not keep the selection of
        // the row it showed before.
        if (position == selectedIndex) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }

    }

    private class ItemViewHolder {
        TextView textView;
        View divider;
    }

}
