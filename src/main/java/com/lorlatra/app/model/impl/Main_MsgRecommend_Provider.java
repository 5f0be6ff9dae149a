/*
 * Builds one message list row from a MessageItemModel, reusing a recycled row when its tag holds a
 * ViewHolder. It fills the text views, loads the avatar and torch images with Picasso and resolves
 * their URLs through FileUrlHelper. It shows each '#'-separated tag in a numbered label inside the
 * row's FlowLayout and hides the remaining labels. It also shows or hides an unread marker
 * according to DBHelper. getItemView stores the context and the row's FlowLayout in fields that
 * selectTagAttr and setupHouseLabel read, so those two only work after getItemView has set the
 * fields for that row.
 */
package com.lorlatra.app.model.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.provider.ItemViewRenderer;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.MessageItemModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import org.apmem.tools.layouts.FlowLayout;

public class Main_MsgRecommend_Provider implements ItemViewRenderer {

    @Override
    public View getItemView(View convertView, LayoutInflater inflater,
                            Object item, Context context, int position) {
        // The item must be a MessageItemModel, or the cast throws ClassCastException.
        MessageItemModel model = (MessageItemModel) item;
        ViewHolder holder = null;
        // Saved so that setupHouseLabel can resolve label ids through the context's resources.
        this.mContext = context;
        // A recycled view whose tag is not a ViewHolder is not reused, and a fresh row is inflated
        // instead.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.main_message_recommend_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.main_msg_recommend_item_tv01);
            holder.nickView = (TextView) convertView.findViewById(R.id.main_msg_recommend_item_tv02);
            holder.recommendView = (TextView) convertView.findViewById(R.id.main_msg_recommend_item_rectv);
            holder.contentView = (TextView) convertView.findViewById(R.id.main_msg_recommend_item_tv03);
            holder.dateView = (TextView) convertView.findViewById(R.id.main_msg_recommend_date_tv);
            holder.torchImageView = (ImageView) convertView.findViewById(R.id.main_msg_recommend_item_imv02);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.main_msg_recommend_pic_miv);
            holder.tagFlowLayout = (FlowLayout) convertView.findViewById(R.id.my_mycollect_item_label);
            holder.promptView = (ImageView) convertView.findViewById(R.id.main_msg_prompt_imv01);
            convertView.setTag(holder);
        }
        // Points the shared field at this row's layout before any label lookup, so that labels are
        // never found in a previously rendered row.
        mFlowLayout = holder.tagFlowLayout;
        holder.nickView.setText(ValueUtil.nullToEmpty(model.getNick_name()));
        holder.contentView.setText(ValueUtil.nullToEmpty(model.getTorch_msg()));
        holder.dateView.setText(ValueUtil.nullToEmpty(model.getMoney()));
        String avatarUrl = FileUrlHelper.getFileUrl(TorchApplication.getAppContext(),model.getImg());

        Picasso.with(context).load(avatarUrl).placeholder(R.drawable.default_img2_bg).into(holder.avatarView);
        String torchImgUrl = FileUrlHelper.getFileUrl(TorchApplication.getAppContext(),model.getTorch_img());
        Picasso.with(context).load(torchImgUrl).noPlaceholder().into(holder.torchImageView);

        // tagCount is the tag count plus one, or 0 when there are no tags. For "a#b", labels 01
        // and 02 are shown and labels 03 to 15 are hidden. Hiding is needed because a recycled row
        // may still show labels from an earlier item.
        int tagCount = selectTagAttr(model.getTagAttr());
        for (int i = tagCount; i <= 15; i++) {
            setupHouseLabel(i, View.GONE, "");
        }

        // The marker stays visible until the database reports this message id as read.
        if (DBHelper.getInstance().isMessageItemReaded(model.getMsg_id())) {
            holder.promptView.setVisibility(View.GONE);
        } else {
            holder.promptView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so that a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        public TextView titleView;
        public TextView nickView;
        public TextView recommendView;
        public TextView contentView;
        public TextView dateView;
        public ImageView torchImageView;
        public ImageView promptView;
        public CircleImageView avatarView;
        public FlowLayout tagFlowLayout;

    }

    /**
     * Fills labels from 1 upward, one for each '#'-separated part, and returns the last index plus
     * one. String.split drops trailing empty parts, so "a#b#" fills two labels. A leading '#'
     * yields an empty first part, which shows as an empty label 01.
     */
    public int selectTagAttr(String tagAttr) {
        int idx = 0;
        String[] strArray = null;
        if (tagAttr != null && !TextUtils.isEmpty(tagAttr)) {
            strArray = tagAttr.split("#");
            for (int i = 0; i < strArray.length; i++) {
                idx++;
                setupHouseLabel(idx, View.VISIBLE, strArray[i]);
            }
            return (idx + 1);
        }
        return 0;
    }


    /**
     * Builds the id name from the index, for example 3 gives "my_mycollect_item_03", and resolves
     * it in the com.lorlatra.app package. If no view matches, it does nothing and returns null.
     */
    public TextView setupHouseLabel(int tagIdx, int vi, String labelText) {
        final String idString = String.format("my_mycollect_item_%02d", tagIdx);
        int resId = mContext.getResources().getIdentifier(idString, "id",
                "com.lorlatra.app");
        TextView text = (TextView) mFlowLayout.findViewById(resId);
        if (text != null) {
            text.setVisibility(vi);
            // Text is only written for visible labels, so hidden labels keep their old text.
            if (vi == View.VISIBLE)
                text.setText(labelText);
        }
        return text;
    }

    private Context mContext;
    private FlowLayout mFlowLayout;
}
