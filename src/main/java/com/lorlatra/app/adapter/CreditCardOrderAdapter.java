/*
 * Binds a list of credit card repayment orders to rows of a caller-chosen layout, showing amount,
 * creation time, order number and a colored status label. The constructor keeps the list reference
 * it is given, and getCount treats a null list as empty. getView inflates each row once and caches
 * its four TextViews in an OrderViewHolder stored as the view tag, so recycled rows skip the
 * lookups. Each bind reads the order at that position straight from the list, so the list must
 * still hold that position when getView runs.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.CreditCardOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡还款list显示adapter
 */
public class CreditCardOrderAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument, which may be null; getCount is
     * the only method that checks for that.
     */
    private List<CreditCardOrderItem> orders = new ArrayList<CreditCardOrderItem>();
    private int layoutResId;
    private Context context;

    /**
     * The layout given here must contain views with ids order_sum, order_time, order_number and
     * order_status, because OrderViewHolder looks them up and getView writes to them.
     */
    public CreditCardOrderAdapter(Context context, List<CreditCardOrderItem> orders, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Hands back the Integer position, not the order, so callers that need the order must read
        // it from their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseOrderViewHolder baseHolder;
        OrderViewHolder holder;

        // A new row is inflated without a parent and tagged with its holder; a recycled row gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, layoutResId, null);
            holder = new OrderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag is read as the base holder type and then narrowed; the cast holds because
            // only OrderViewHolder instances are set as tags here.
            baseHolder = (BaseOrderViewHolder) convertView.getTag();
            holder = (OrderViewHolder) baseHolder;
        }

        // A null order returns the row as it is, so a recycled row keeps whatever text it showed
        // last.
        if (holder == null || orders.get(position) == null) {
            return convertView;
        }

        //总金额栏显示
        if (!TextUtils.isEmpty(orders.get(position).getPrice() + "")) {
            // The price is followed by "元" as the unit, so a price of 150 shows "订单金额: 150元".
            holder.sumText.setText("订单金额: " + orders.get(position).getPrice() + "元");
        }

        //创建的时间
        if (!TextUtils.isEmpty(orders.get(position).getCreate_time() + "")) {
            holder.timeText.setText("生成时间: " + orders.get(position).getCreate_time());
        }

        //订单的编号
        if (!TextUtils.isEmpty(orders.get(position).getId() + "")) {
            holder.numberText.setText("订单编号: " + orders.get(position).getId());
        }

        //订单的状态
        if (orders.get(position).getStatus() != null) {
            switch (orders.get(position).getStatus()) {
                case 1:
                    holder.statusText.setText("待审核");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.orange_ff6601));
                    break;
                case 2:
                    holder.statusText.setText("待支付");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.social_bind_orange));
                    break;
                case 3:
                    holder.statusText.setText("已支付");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.green_69b44c));
                    break;
                case 4:
                    holder.statusText.setText("已取消");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.blank_67));
                    break;
                // Codes 5 (rejected in review) and 6 (closed on timeout) share the blank_66 color
                // and differ only in their label.
                case 5:
                    holder.statusText.setText("审核未通过");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.blank_66));
                    break;
                case 6:
                    holder.statusText.setText("订单超时关闭");
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.blank_66));
                    break;
            }
        }

        return convertView;
    }


    /**
     * Has no members; getView casts row tags through this type before narrowing to
     * OrderViewHolder.
     */
    public class BaseOrderViewHolder {
    }

    /**
     * All fields are final and found once per inflated row, which is what lets recycled rows skip
     * findViewById.
     */
    public class OrderViewHolder extends BaseOrderViewHolder {
        public final View rootView;
        public final TextView sumText;
        public final TextView timeText;
        public final TextView numberText;
        public final TextView statusText;

        public OrderViewHolder(View v) {
            rootView = v;
            sumText = (TextView) v.findViewById(R.id.order_sum);
            timeText = (TextView) v.findViewById(R.id.order_time);
            numberText = (TextView) v.findViewById(R.id.order_number);
            statusText = (TextView) v.findViewById(R.id.order_status);
        }
    }

}
