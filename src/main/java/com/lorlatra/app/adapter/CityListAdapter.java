package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.CityModel;

import java.util.ArrayList;
import java.util.List;

/**
 * City list with one check mark. A selectedPosition of -1 means no city is checked.
 */
public class CityListAdapter extends BaseAdapter {

    private List<CityModel> cities = new ArrayList<CityModel>();

    private int selectedPosition = -1;
    private Context context;

    public CityListAdapter(Context context, List<CityModel> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Callers use positions instead of item objects or ids.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.city_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_city_name);
            holder.checkView = (ImageView) convertView.findViewById(R.id.iv_choose);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(holder, cities.get(position).getName(), position);
        return convertView;
    }

    private void bindView(ViewHolder holder, String name, int position) {
        holder.nameView.setText(name);
        // The selected state is reset on every bind so recycled rows do not keep an old check
        // mark.
        if (position == selectedPosition) {
            holder.checkView.setSelected(true);
        } else {
            holder.checkView.setSelected(false);
        }
    }

    private class ViewHolder {
        TextView nameView;
        ImageView checkView;
    }

    /**
     * Refreshes the list so the old row loses its check and the new one gains it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
