/*
 * Builds the rows of a settings menu from a list of maps whose "MENU" entry is each row's title,
 * together with a parallel array of ListItemType values that picks each row's layout and which
 * separators show. A fresh view is inflated on every getView call and convertView is not reused.
 * Section heads use a plain layout, the single-share row shows up to four account-binding icons
 * read from SharedPreferences, and every other type sets the title and then sets separator
 * visibility by type.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingsMenuAdapter extends BaseAdapter {

    /**
     * Row kinds. Top, Middle, Bottom and Single control which separators show, New also uses the
     * standard title row, and SingleShare adds the binding icons.
     */
    public enum ListItemType {
        ListTypeSectionHead, ListTypeMiddle, ListTypeTop, ListTypeBottom, ListTypeSingleShare, ListTypeNew, ListTypeSingle
    }

    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    protected Context context;
    /**
     * Indexed by the same position as items, so it must have at least as many entries as the list
     * or getView will go out of bounds.
     */
    private ListItemType[] itemTypes;

    private SharedPreferences preferences;

    public SettingsMenuAdapter(List<Map<String, Object>> list, Context ctx, ListItemType[] itemTypes, SharedPreferences preferences) {
        this.items = list;
        this.context = ctx;
        this.itemTypes = itemTypes;
        this.preferences = preferences;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return (Object) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids are stable only as long as the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View viewResult = null;
        LayoutInflater inflateHelper = LayoutInflater.from(context);
        // Reads the title before checking the type, so every map needs a non-null "MENU" entry,
        // even for section heads that never display it.
        String title = items.get(position).get("MENU").toString();
        if (itemTypes[position] == ListItemType.ListTypeSectionHead) {
            viewResult = inflateHelper.inflate(R.layout.main_set_listview_item, null);
        } else if (itemTypes[position] == ListItemType.ListTypeSingleShare) {
            viewResult = inflateHelper.inflate(R.layout.main_set_listview_item_02, null);
            List<Integer> bindList = new ArrayList<Integer>();
            TextView text_itemTitle = (TextView) viewResult.findViewById(R.id.item_title_02);
            text_itemTitle.setText(title);
            ImageView main_set_binding_imv03 = (ImageView) viewResult.findViewById(R.id.main_set_binding_imv03);
            ImageView main_set_binding_imv02 = (ImageView) viewResult.findViewById(R.id.main_set_binding_imv02);
            ImageView main_set_binding_imv01 = (ImageView) viewResult.findViewById(R.id.main_set_binding_imv01);
            ImageView main_set_binding_imv = (ImageView) viewResult.findViewById(R.id.main_set_binding_imv);

            // A binding counts only when its preference is exactly "1"; a missing key falls back
            // to "" and is treated as not bound.
            if ("1".equals(SharedPrefUtil.getString(preferences, "is_mobile_bind", ""))) {
                bindList.add(R.drawable.mobile_banding_icon);
            }
            if ("1".equals(SharedPrefUtil.getString(preferences, "is_weixin_bind", ""))) {
                bindList.add(R.drawable.weixin_binding_icon);
            }
            if ("1".equals(SharedPrefUtil.getString(preferences, "is_sina_bind", ""))) {
                bindList.add(R.drawable.weibo_bangding_icon);
            }
            if ("1".equals(SharedPrefUtil.getString(preferences, "is_qq_bind", ""))) {
                bindList.add(R.drawable.qq_binding_icon);
            }

            // Icons fill the slots from imv03 toward imv in the fixed order mobile, weixin, sina,
            // qq, skipping unbound accounts; e.g. if only mobile and qq are bound, imv03 shows the
            // mobile icon and imv02 the qq icon, and unfilled slots keep the layout's defaults.
            if (bindList.size() == 1) {
                main_set_binding_imv03.setBackgroundResource(bindList.get(0));
            } else if (bindList.size() == 2) {
                main_set_binding_imv03.setBackgroundResource(bindList.get(0));
                main_set_binding_imv02.setBackgroundResource(bindList.get(1));
            } else if (bindList.size() == 3) {
                main_set_binding_imv03.setBackgroundResource(bindList.get(0));
                main_set_binding_imv02.setBackgroundResource(bindList.get(1));
                main_set_binding_imv01.setBackgroundResource(bindList.get(2));
            } else if (bindList.size() == 4) {
                main_set_binding_imv03.setBackgroundResource(bindList.get(0));
                main_set_binding_imv02.setBackgroundResource(bindList.get(1));
                main_set_binding_imv01.setBackgroundResource(bindList.get(2));
                main_set_binding_imv.setBackgroundResource(bindList.get(3));
            }
        } else {
            viewResult = inflateHelper.inflate(R.layout.main_set_listview_item_01, null);
            TextView text_itemTitle = (TextView) viewResult.findViewById(R.id.item_title_01);
            text_itemTitle.setText(title);
            //设置listitem 间隔背景图
            View seperator_top = (View) viewResult.findViewById(R.id.seperator_top);
            View seperator_bottom = (View) viewResult.findViewById(R.id.seperator_bottom);
            View seperator_middle = (View) viewResult.findViewById(R.id.seperator_middle);
            ImageView setting_new_flag = (ImageView) viewResult.findViewById(R.id.setting_new_flag);

            // Middle rows show only the middle separator, Top rows add the top one, Bottom rows
            // show only the bottom one, and Single rows show top and bottom without the middle.
            if (itemTypes[position] == ListItemType.ListTypeMiddle) {
                seperator_top.setVisibility(View.GONE);
                seperator_bottom.setVisibility(View.GONE);
                seperator_middle.setVisibility(View.VISIBLE);
                setting_new_flag.setVisibility(View.GONE);
            } else if (itemTypes[position] == ListItemType.ListTypeTop) {
                seperator_top.setVisibility(View.VISIBLE);
                seperator_bottom.setVisibility(View.GONE);
                seperator_middle.setVisibility(View.VISIBLE);
                setting_new_flag.setVisibility(View.GONE);
            } else if (itemTypes[position] == ListItemType.ListTypeBottom) {
                seperator_top.setVisibility(View.GONE);
                seperator_bottom.setVisibility(View.VISIBLE);
                seperator_middle.setVisibility(View.GONE);
                setting_new_flag.setVisibility(View.GONE);
            } else if (itemTypes[position] == ListItemType.ListTypeNew) {
                seperator_top.setVisibility(View.VISIBLE);
                seperator_bottom.setVisibility(View.GONE);
                seperator_middle.setVisibility(View.VISIBLE);
            } else if (itemTypes[position] == ListItemType.ListTypeSingle) {
                seperator_top.setVisibility(View.VISIBLE);
                seperator_bottom.setVisibility(View.VISIBLE);
                seperator_middle.setVisibility(View.GONE);
                setting_new_flag.setVisibility(View.GONE);
            }
        }
        return viewResult;
    }
}
