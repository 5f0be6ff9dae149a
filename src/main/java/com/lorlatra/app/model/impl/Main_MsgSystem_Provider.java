package com.lorlatra.app.model.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.provider.ItemViewRenderer;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.database.SystemMsgModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.squareup.picasso.Picasso;

public class Main_MsgSystem_Provider implements ItemViewRenderer {

    class SystemMsgHolder {
        public TextView title;
        public TextView summary;
        public ImageView newIcon;
        public ImageView readIcon;
    }

    @Override
    public View getItemView(View convertView, LayoutInflater inflater, Object data, Context context, int i) {
        View view = null;
        SystemMsgHolder holder;

        SystemMsgModel model = (SystemMsgModel) data;
        if (convertView == null || !(convertView.getTag() instanceof SystemMsgHolder)) {
            view = inflater.inflate(R.layout.main_message_new_system_item, null);
            holder = new SystemMsgHolder();
            holder.title = (TextView) view.findViewById(R.id.main_msg_sys_item_tv01);
            holder.readIcon = (ImageView) view.findViewById(R.id.main_msg_sys_item_imv02);
            holder.summary = (TextView) view.findViewById(R.id.main_msg_sys_item_tv03);
            holder.newIcon = (ImageView) view.findViewById(R.id.main_msg_new_sys_imv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SystemMsgHolder) view.getTag();
        }

        holder.title.setText(model.getTitle());
        holder.summary.setText(model.getSummary());

        if (model.getReaded()!=null && model.getReaded()) {
            holder.readIcon.setVisibility(View.GONE);
        } else {
            holder.readIcon.setVisibility(View.VISIBLE);
        }
        String imgUrl = FileUrlHelper.getFileUrl(TorchApplication.getAppContext(), model.getImg());
        Picasso.with(TorchApplication.getAppContext()).load(imgUrl).placeholder(R.drawable.default_img_bg)
                .into(holder.newIcon);
        return view;
    }
}
