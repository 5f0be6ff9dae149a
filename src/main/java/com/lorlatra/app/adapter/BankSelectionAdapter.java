package com.lorlatra.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatra.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of banks. Each item string has the form "name#drawableResId". A selectedIndex of -1 means
 * nothing is selected.
 */
public class BankSelectionAdapter extends BaseAdapter {

    private Drawable drawable;
    private List<String> items = new ArrayList<String>();
    private Context context;
    private int selectedIndex = -1;

    public BankSelectionAdapter(Context context, List<String> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed; callers work with positions.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_opening_bank_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.btn_bank_selection);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves the recycled view showing its earlier content.
        if (items.get(position) != null) {
            // Example: "Bank#2130837504" shows "Bank" with drawable 2130837504. An item with no
            // "#" throws on strings[1], and a non-numeric id throws from parseInt.
            String[] strings = items.get(position).split("#");
            holder.textView.setText(strings[0] == null ? "" : strings[0]);
            int res = Integer.parseInt(strings[1] == null ? "0" : strings[1]);
            drawable = context.getResources().getDrawable(res);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so its intrinsic
            // minimum size is applied first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.textView.setCompoundDrawables(drawable, null, null, null);
            updateSelection(holder, position);
        }
        return convertView;
    }

    /**
     * Both branches run on every bind so a recycled row does not keep another row's selected
     * state.
     */
    private void updateSelection(ViewHolder holder, int position) {
        if (position == selectedIndex) {
            holder.textView.setSelected(true);
        } else {
            holder.textView.setSelected(false);
        }
    }

    private class ViewHolder {
        TextView textView;
    }
}
