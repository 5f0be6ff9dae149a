package com.lorlatra.app.model.impl;

import android.content.Context;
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

import java.util.HashMap;

public class Main_MsgReserve_Provider implements ItemViewRenderer {

    private HashMap<Integer, ViewDisplayOption> displayOptionMap = new HashMap<>();

    public enum MsgTypeColor {
        MsgTypeColorGreen, MsgTypeColorYellow, MsgTypeColorRed, MsgTypeColorOrange
    }

    public class ViewDisplayOption {

        public boolean bDisplayAvatar;
        public boolean bMsgSubTitle;
        public MsgTypeColor color;

        public ViewDisplayOption(boolean bDisplayAvatar, boolean bMsgSubTitle, MsgTypeColor color) {
            this.bDisplayAvatar = bDisplayAvatar;
            this.bMsgSubTitle = bMsgSubTitle;
            this.color = color;
        }

        @Override
        public String toString() {
            return "ViewDisplayOption{" +
                    "bDisplayAvatar=" + bDisplayAvatar +
                    ", bMsgSubTitle=" + bMsgSubTitle +
                    ", color=" + color +
                    '}';
        }
    }


    @Override
    public View getItemView(View convertView, LayoutInflater inflater, Object data, Context context, int i) {
        MessageItemModel msg = (MessageItemModel) data;

        View view = null;
        ViewHolder holder;

        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            view = inflater.inflate(R.layout.main_message_yuyue_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        Integer msgType = ValueUtil.parseInteger(msg.getMsg_type());
        if (msgType >= 7) {
            holder.txtMsgTitle.setText(ValueUtil.nullToEmpty(msg.getMsg_title()));
            holder.mainmsgordertv02.setText(ValueUtil.nullToEmpty(msg.getMsg()));
            holder.mainmsgorderdatetv.setText(ValueUtil.nullToEmpty(msg.getCreate_time()));


            ViewDisplayOption displayOption = getDisplayOptionByType(msgType);
            setMsgTypeColor(holder.txtMsgTitle, displayOption.color);
            // 是否显示头像
            setMsgShowAvatar(holder, msg, displayOption.bDisplayAvatar);


            // 特殊情况下的
            if (msgType >= 55 && msgType <= 64 && !(msgType == 63)) {
                holder.mainmyusertv2.setVisibility(View.VISIBLE);
                if (msgType == 58) {
                    holder.mainmyusertv2.setText("");
                } else if (msgType == 64) {
                    holder.mainmyusertv2.setText(String.format("订单:%s", ValueUtil.nullToEmpty(msg.getOrder_id())));
                } else {
                    holder.mainmyusertv2.setText(String.format("订单:%s", ValueUtil.nullToEmpty(msg.getOrder_no())));
                }
            } else {
                setMsgSubTitle(holder.mainmyusertv2, msg.getTorch_msg(), displayOption.bMsgSubTitle);
            }
        }

        if (DBHelper.getInstance().isMessageItemReaded(msg.getMsg_id())) {
            holder.mainmsgpromptimv01.setVisibility(View.GONE);
        } else {
            holder.mainmsgpromptimv01.setVisibility(View.VISIBLE);
        }


        return view;

    }


    /**
     * 判断是显示什么副标题
     */
    public ViewDisplayOption getDisplayOptionByType(int msgType) {
        if (displayOptionMap.size() < 1) {
            displayOptionMap.put(25, new ViewDisplayOption(false, false, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(24, new ViewDisplayOption(false, false, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(23, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(22, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(21, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(20, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(26, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(27, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(19, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorGreen));
            displayOptionMap.put(18, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorGreen));
            displayOptionMap.put(17, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorGreen));
            displayOptionMap.put(16, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(15, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorYellow));
            displayOptionMap.put(14, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorYellow));
            displayOptionMap.put(13, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorYellow));
            displayOptionMap.put(13, new ViewDisplayOption(true, false, MsgTypeColor.MsgTypeColorOrange));

            displayOptionMap.put(7, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(28, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));

            displayOptionMap.put(34, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(35, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(36, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorYellow));
            displayOptionMap.put(39, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(40, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(41, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(29, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(30, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));

            displayOptionMap.put(31, new ViewDisplayOption(false, false, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(32, new ViewDisplayOption(false, false, MsgTypeColor.MsgTypeColorOrange));

            displayOptionMap.put(43, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(44, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorGreen));
            displayOptionMap.put(45, new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorRed));
            displayOptionMap.put(46, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(47, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(48, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(49, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(50, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(51, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(52, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(53, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(54, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));

            displayOptionMap.put(55, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(56, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(57, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(58, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(59, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(60, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(61, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(62, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(63, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(64, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(65, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(66, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(67, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(68, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(69, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
            displayOptionMap.put(70, new ViewDisplayOption(false, true, MsgTypeColor.MsgTypeColorOrange));
        }

        if (displayOptionMap.containsKey(msgType)) {
            return displayOptionMap.get(msgType);
        } else {

            return new ViewDisplayOption(true, true, MsgTypeColor.MsgTypeColorGreen);
        }

    }


    /**
     * msg副标题
     */
    public void setMsgSubTitle(TextView textView, String str, boolean isShowTitle) {
        if (isShowTitle) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(ValueUtil.nullToEmpty(str));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置是否显示头像
     */
    public void setMsgShowAvatar(ViewHolder avatar, MessageItemModel msgType, boolean bShowAvatar) {

        if (bShowAvatar) {
            avatar.mainmyusertv.setText(msgType.getNick_name());
            String portraitUrl = FileUrlHelper.getFileUrl(TorchApplication.getAppContext(), msgType.getImg());
            Picasso.with(TorchApplication.getAppContext()).load(portraitUrl).placeholder(R.drawable.default_portrait)
                    .into(avatar.mainmyuserpicmiv);
        } else {
            avatar.mainmyusertv.setText("通知");
            Picasso.with(TorchApplication.getAppContext()).load(R.drawable.message_item_icon_orange).noPlaceholder()
                    .into(avatar.mainmyuserpicmiv);
        }

    }

    /**
     * 配置消息类型的颜色
     *
     * @param view     要设置的控件
     * @param msgColor 颜色类型
     */
    public void setMsgTypeColor(TextView view, MsgTypeColor msgColor) {
        if (msgColor == MsgTypeColor.MsgTypeColorGreen) {
            view.setEnabled(true);
            view.setSelected(false);
        } else if (msgColor == MsgTypeColor.MsgTypeColorYellow) {
            view.setEnabled(false);
            view.setSelected(true);
        } else if (msgColor == MsgTypeColor.MsgTypeColorRed) {
            view.setEnabled(false);
            view.setSelected(false);
        } else if (msgColor == MsgTypeColor.MsgTypeColorOrange) {
            view.setEnabled(true);
            view.setSelected(true);
        }
    }


    public class ViewHolder {
        public final View root;
        public final View viewseperator;
        public final CircleImageView mainmyuserpicmiv;
        public final ImageView mainmsgpromptimv01;
        public final TextView mainmyusertv;
        public final View viewseperator2;
        public final TextView mainmsgordertv02;
        public final TextView mainmyusertv2;
        public final TextView mainmsgorderdatetv;
        public final TextView txtMsgTitle;

        public ViewHolder(View root) {
            viewseperator = root.findViewById(R.id.view_seperator);
            mainmyuserpicmiv = (CircleImageView) root.findViewById(R.id.main_my_user_pic_miv);
            mainmsgpromptimv01 = (ImageView) root.findViewById(R.id.main_msg_prompt_imv01);
            mainmyusertv = (TextView) root.findViewById(R.id.main_my_user_tv);
            viewseperator2 = root.findViewById(R.id.view_seperator_2);
            mainmsgordertv02 = (TextView) root.findViewById(R.id.main_msg_order_tv_02);
            mainmyusertv2 = (TextView) root.findViewById(R.id.main_my_user_tv2);
            mainmsgorderdatetv = (TextView) root.findViewById(R.id.main_msg_order_date_tv);
            txtMsgTitle = (TextView) root.findViewById(R.id.txt_msg_title);
            this.root = root;

        }
    }
}
