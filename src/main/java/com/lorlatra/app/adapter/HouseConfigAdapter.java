package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.model.HouseConfigModel;

import java.util.ArrayList;

/**
 * One list of three row kinds, taken from sectionType: 1 is a header, 2 is a notice, and anything
 * else is a config row with an icon, title and check.
 */
public class HouseConfigAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HouseConfigModel> configs;

    public HouseConfigAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.configs = new ArrayList<HouseConfigModel>();
    }

    /**
     * The list passed in is kept and used directly, not copied, and the view refreshes.
     */
    public void setConfigs(ArrayList<HouseConfigModel> configs) {
        this.configs = configs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return configs.size();
    }

    @Override
    public Object getItem(int position) {
        return configs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // No view types are declared, so any kind of row can come back here. The holder tag class
        // decides whether a view can be reused.
        View contentView = convertView;
        HouseConfigModel model = configs.get(position);
        if (model.sectionType == 1) {//head
            // A view is reused only if its tag is a HeaderHolder; otherwise the header layout is
            // inflated again.
            if (contentView == null || !(contentView.getTag() instanceof HeaderHolder)) {
                contentView = inflater.inflate(R.layout.item_house_config_head, null);
                contentView.setTag(new HeaderHolder());
            }
            TextView textView = (TextView) contentView.findViewById(R.id.txt_list_config_header);
            textView.setText(model.houseConfigTitle);
        } else if (configs.get(position).sectionType == 2) {//notice

            // The notice row has no bound data, so a matching view is returned unchanged.
            if (contentView == null || !(contentView.getTag() instanceof NoticeHolder)) {
                contentView = inflater.inflate(R.layout.item_house_config_notice, null);
                contentView.setTag(new NoticeHolder());
            }
        } else {//config
            ConfigHolder holder;
            if (contentView != null && (contentView.getTag() instanceof ConfigHolder)) {
                holder = (ConfigHolder) contentView.getTag();
            } else {
                contentView = inflater.inflate(R.layout.item_house_config, null);
                holder = new ConfigHolder();
                holder.iconView = (ImageView) contentView.findViewById(R.id.img_house_config_icon);
                holder.titleView = (TextView) contentView.findViewById(R.id.txt_house_config_title);
                holder.checkView = (ImageView) contentView.findViewById(R.id.checkbox_house_config);
                contentView.setTag(holder);
            }
            // Every field is set on each bind so that recycled config rows show no stale data.
            holder.iconView.setImageResource(model.houseConfigIconResId);
            holder.titleView.setText(model.houseConfigTitle);
            holder.checkView.setImageResource(model.houseConfigCheckResId);
            holder.checkView.setSelected(model.configChecked);
        }
        return contentView;
    }

    /**
     * The empty holders only mark which layout a view was built from.
     */
    private final class HeaderHolder {

    }

    private final class NoticeHolder {

    }

    private final class ConfigHolder {
        ImageView iconView;
        TextView titleView;
        ImageView checkView;
    }
}
