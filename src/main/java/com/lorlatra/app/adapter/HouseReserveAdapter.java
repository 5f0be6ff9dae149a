/*
 * Renders the user's reserved houses, each row combining the house photo, layout, price and
 * address, the landlord's avatar, name and identity, an order status with a matching action
 * button, a call button and promotional rent tags. The status and button texts come from a state
 * code whose meaning depends on pay_type: 2 uses one table and every other pay type uses another,
 * so the same code can mean different things. Clicks on the call and action buttons carry the row
 * position in their tags and are passed by onClick to the optional listener. setSelectionMode
 * shows or hides the selection checkbox on every row by redrawing the list.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.HouseReserveItemModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 预定房源的adapter
 */
public class HouseReserveAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The constructor replaces this list with its argument, which getCount and getView read
     * directly, so it must not be null.
     */
    private List<HouseReserveItemModel> houses = new ArrayList<HouseReserveItemModel>();
    /**
     * Built once from the context and reused for every inflation.
     */
    private LayoutInflater inflater;
    private OnHouseReserveClickListener clickListener;
    protected Context context;

    // 是否编辑模式 
    private boolean selectionMode = false;

    public HouseReserveAdapter(List<HouseReserveItemModel> houses, Context context) {
        this.houses = houses;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setClickListener(OnHouseReserveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * notifyDataSetChanged makes the list run getView again for the visible rows, so the checkbox
     * visibility follows the new mode at once.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HouseReserveViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_mylookhouse_layout, null);
            holder = new HouseReserveViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HouseReserveViewHolder) convertView.getTag();
        }

        // 预览数据封装
        HouseReserveItemModel house = houses.get(position);

        // The parsed status is compared by unboxing against int literals in both tables below.
        Integer state = ValueUtil.parseInteger(house.getStatus());
        // These defaults stay in place when the state matches no branch of the chosen table, so an
        // unknown code shows the apply-to-sign status and button.
        String order_status_str = "待申请签约";
        String button_str = "申请签约";

        // pay_type 2 picks the first table; any other value picks the second.
        Integer pay_type = ValueUtil.nullToZero(house.getPay_type());
        // In this table 4 means the landlord refused and 6 means delisted, while the other table
        // uses 4 for delisted and 5 for refused.
        if (pay_type == 2) {
            if (state == 1) {
                order_status_str = "待申请签约";
                button_str = "申请签约";
            } else if (state == 2) {
                order_status_str = "待房东确认";
                button_str = "查看详情";
            } else if (state == 3) {
                order_status_str = "待支付";
                button_str = "支付房租";
            } else if (state == 4) {
                order_status_str = "房东已拒绝签约";
                button_str = "查找类似";
            } else if (state == 5) {
                order_status_str = "订单超时关闭";
                button_str = "查看详情";
            } else if (state == 6) {
                order_status_str = "已下架";
                button_str = "查找类似";
            } else if (state == 7) {
                order_status_str = "待确认合同";
                button_str = "查看详情";
            }

        } else {
            // This table adds codes 6 and 8 for monthly-rent review and 25 for awaiting move-in
            // confirmation.
            if (state == 1) {
                order_status_str = "待申请签约";
                button_str = "申请签约";
            } else if (state == 2) {
                order_status_str = "待房东确认";
                button_str = "查看详情";
            } else if (state == 3) {
                order_status_str = "待支付";
                button_str = "支付房租";
            } else if (state == 4) {
                order_status_str = "已下架";
                button_str = "查找类似";
            } else if (state == 5) {
                order_status_str = "房东拒绝签约申请";
                button_str = "查找类似";
            } else if (state == 6) {
                order_status_str = "房租月付审核中";
                button_str = "查看详情";
            } else if (state == 7) {
                order_status_str = "待确认合同";
                button_str = "查看详情";
            } else if (state == 8) {
                order_status_str = "房租月付审核未通过";
                button_str = "查看详情";
            } else if (state == 25) {
                order_status_str = "待确认入住";
                button_str = "查看详情";
            }
        }

        // This selection is set again further down by the phone check, so in the end the button's
        // selected state depends only on whether a landlord mobile number exists.
        holder.phoneCallButton.setSelected(state == 5);

        //订单状态显示
        holder.orderStatusText.setText(order_status_str);
        holder.findMonthPayButton.setText(button_str);
        //户型
        holder.styleText.setText(ValueUtil.nullToEmpty(house.getBedroom()));
        //房源价格
        holder.priceText.setText(ValueUtil.nullToEmpty("" + house.getMoney()));
        //年租业务名称
        holder.rentTypeText.setText(ValueUtil.nullToEmpty(house.getRoom_name()));
        //户型地址
        holder.addressText.setText(ValueUtil.nullToEmpty(house.getLocal_name() + "  "
                + ValueUtil.nullToEmpty(house.getCommunity_name())));
        //房屋的图片
        String imgUrl = FileUrlHelper.getFileUrl(context, house.getImg());
        Picasso.with(context).load(imgUrl).noFade()//
                .placeholder(R.drawable.default_img_bg).into(holder.houseImage);
        //预约房屋列表，是荷包的选择模式，编辑模式
        if (selectionMode) {
            holder.selectedCheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.selectedCheckbox.setVisibility(View.GONE);
        }
        //房东用户头像显示
        if (!TextUtils.isEmpty(house.getUser_img())) {
            String userImg = FileUrlHelper.getFileUrl(context, house.getUser_img());
            Picasso.with(context).load(userImg).placeholder(R.drawable.default_img_bg)
                    .into(holder.avatarImage);
        } else {
            // Cancelling matters for recycled rows: without it, an avatar load started for an
            // earlier house could finish later and cover the default image.
            Picasso.with(context).cancelRequest(holder.avatarImage);
            holder.avatarImage.setImageResource(R.drawable.default_img_bg);
        }
        //房东用户主推的姓名
        if (!TextUtils.isEmpty(house.getUser_nick())) {
            holder.landlordNameText.setText(house.getUser_nick());
        } else {
            // Fallback nickname shown when the landlord has none.
            holder.landlordNameText.setText("火炬用户");
        }
        //房东用户身份显示
        if (ValueUtil.nullToEmpty(house.getUser_identity()).equalsIgnoreCase("特约房东")) {
            holder.identifyText.setText(ValueUtil.nullToEmpty(house.getUser_identity()));
            holder.identifyText.setTextColor(context.getResources().getColor(R.color.user_identify));
        } else if (ValueUtil.nullToEmpty(house.getUser_identity()).equalsIgnoreCase("阳光房东")) {
            holder.identifyText.setText(ValueUtil.nullToEmpty(house.getUser_identity()));
            holder.identifyText.setTextColor(context.getResources().getColor(R.color.yellow_color));
        } else {
            holder.identifyText.setText(ValueUtil.nullToEmpty(house.getUser_identity()));
            holder.identifyText.setTextColor(context.getResources().getColor(R.color.blank_33));
        }
        //多少人对房源有意向
        holder.wantRentCountText.setText("已有" + ValueUtil.nullToZero(house.getOrder_num()) + "人想租");
        //选择用户初始化绑定
        holder.selectedCheckbox.setSelected(house.getSelected() != null
                && house.getSelected() > 0 ? true : false);
        //写入点击事件需要保存的有用数据
        holder.phoneCallButton.setTag(position);
        holder.findMonthPayButton.setTag(position);
        //绑定点击事件
        holder.phoneCallButton.setOnClickListener(this);
        holder.findMonthPayButton.setOnClickListener(this);
        //房东电话号码
        String phone = house.getUser_mobile();
        // An empty number counts as missing, and the button is then marked selected.
        if (phone != null && !TextUtils.isEmpty(phone)) {
            //拨打电话
            holder.phoneCallButton.setSelected(false);
        } else {
            holder.phoneCallButton.setSelected(true);
        }

        //标签的优化显示设置
        if (ValueUtil.nullToZero(house.getPay_type()).intValue() == 2) {
            holder.rentTagText.setVisibility(View.VISIBLE);
            if (ValueUtil.nullToZero(house.getIs_half()).intValue() > 0) {
                holder.rentTagText.setText("按月14天起租");
            } else {
                holder.rentTagText.setText("按月30天起租");
            }

            holder.rentTagText.setBackgroundResource(R.drawable.background_rent_style_orange);
            holder.rentInfoText.setVisibility(View.GONE);
        } else {

            //租约类型：特约房东为6，阳光房东为7，其他为1
            Integer huoju_rent_mode = 1;
            if (ValueUtil.nullToEmpty(house.getUser_identity()).equalsIgnoreCase("特约房东")) {
                huoju_rent_mode = 6;
            } else if (ValueUtil.nullToEmpty(house.getUser_identity()).equalsIgnoreCase("阳光房东")) {
                huoju_rent_mode = 7;
            }

            Integer is_loan = ValueUtil.nullToZero(house.getIs_loan());
            Integer is_online = ValueUtil.nullToZero(house.getIs_online());

            //标签的优化显示设置
            holder.rentInfoText.setVisibility(View.GONE);
            holder.rentTagText.setVisibility(View.VISIBLE);

            // Branch order matters: the identity-6 cases come first, so a house with mode 6,
            // is_loan 0 and is_online 1 gets the green "赠：租房保障服务" tag, never the generic online
            // branch.
            if (huoju_rent_mode.intValue() == 6 && is_loan.intValue() > 0) {
                holder.rentInfoText.setVisibility(View.VISIBLE);
                holder.rentInfoText.setText("房东提供年租特优价");
                holder.rentInfoText.setTextColor(context.getResources().getColor(R.color.orange_ff6601));
                holder.rentTagText.setText("年租特惠、0息月付");
                //背景色改换 
                holder.rentTagText.setBackgroundResource(R.drawable.background_rent_style_blue);
            } else if (huoju_rent_mode.intValue() == 6 && is_loan.intValue() < 1) {
                holder.rentInfoText.setVisibility(View.VISIBLE);
                holder.rentInfoText.setText("房东提供在线签约折扣");
                holder.rentInfoText.setTextColor(context.getResources().getColor(R.color.yellow_ffa80e));
                holder.rentTagText.setText("赠：租房保障服务");
                //背景色改换 
                holder.rentTagText.setBackgroundResource(R.drawable.background_rent_style_green);
            } else if (huoju_rent_mode.intValue() == 7 && is_online.intValue() > 0) {
                // Mode 7 with online signing produces the same text and colors as the generic
                // online branch below.
                holder.rentInfoText.setVisibility(View.VISIBLE);
                holder.rentInfoText.setText("房东提供在线签约折扣");
                holder.rentInfoText.setTextColor(context.getResources().getColor(R.color.yellow_ffa80e));
                holder.rentTagText.setText("赠：600元房租抵用券");
                //背景色改换 
                holder.rentTagText.setBackgroundResource(R.drawable.background_rent_style_orange);
            } else if (is_online.intValue() > 0) {

                holder.rentInfoText.setVisibility(View.VISIBLE);
                holder.rentInfoText.setText("房东提供在线签约折扣");
                holder.rentInfoText.setTextColor(context.getResources().getColor(R.color.yellow_ffa80e));
                holder.rentTagText.setText("赠：600元房租抵用券");
                //背景色改换
                holder.rentTagText.setBackgroundResource(R.drawable.background_rent_style_orange);
            } else {
                // With no online signing and no identity match, the info line stays hidden and the
                // orange voucher tag is shown.
                holder.rentInfoText.setVisibility(View.GONE);
                holder.rentTagText.setText("赠：600元房租抵用券");
                //背景色改换
                holder.rentTagText.setBackgroundResource(R.drawable.background_rent_style_orange);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The Integer tag is unboxed to int for the listener.
            clickListener.onHouseClick(v, (Integer) v.getTag());
        }
    }

    /**
     * 点击接口
     */
    public interface OnHouseReserveClickListener {
        void onHouseClick(View v, int position);
    }

    /**
     * Created once per inflated row and kept as the row's tag.
     */
    public class HouseReserveViewHolder {
        public final View rootView;
        public final ImageView houseImage;
        public final TextView styleText;
        public final TextView priceText;
        public final TextView orderStatusText;
        public final TextView rentTypeText;
        public final TextView addressText;
        /**
         * The private fields can still be read from getView, because Java lets an outer class
         * reach the private members of its inner classes.
         */
        private final Button phoneCallButton;
        private final Button findMonthPayButton;
        public final ImageView selectedCheckbox; // 是否选中
        private final TextView identifyText;
        private final ImageView avatarImage;
        private final TextView landlordNameText;
        public final TextView rentTagText; // 租住类型
        public final TextView rentInfoText; // 补充说明
        private final TextView wantRentCountText; // 有多少人想租


        public HouseReserveViewHolder(View v) {
            selectedCheckbox = (ImageView) v.findViewById(R.id.checkbox_house_selected);
            houseImage = (ImageView) v.findViewById(R.id.my_mylookhouse_house_imv);//房源的图片
            addressText = (TextView) v.findViewById(R.id.txt_house_address);//房源的位置
            priceText = (TextView) v.findViewById(R.id.txt_house_price);//房源的价格
            styleText = (TextView) v.findViewById(R.id.txt_house_style);//房源的户型
            orderStatusText = (TextView) v.findViewById(R.id.txt_house_order_status);//房源的订单状态

            rentTypeText = (TextView) v.findViewById(R.id.txt_house_rent_type);//业务的办公区域
            avatarImage = (ImageView) v.findViewById(R.id.img_user_avatar);//房东头像
            landlordNameText = (TextView) v.findViewById(R.id.txt_landlord_name);//房东姓名
            identifyText = (TextView) v.findViewById(R.id.txt_house_identify);//房东身份

            wantRentCountText = (TextView) v.findViewById(R.id.txt_want_rent_count);

            findMonthPayButton = (Button) v.findViewById(R.id.btn_find_month_pay);
            phoneCallButton = (Button) v.findViewById(R.id.btn_phone_call);

            rentTagText = (TextView) v.findViewById(R.id.txt_rent_tag);
            rentInfoText = (TextView) v.findViewById(R.id.txt_rent_info);

            rootView = v;

        }
    }
}
