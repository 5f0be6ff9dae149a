/*
 * Shows a user's deposit records as rows with location, amount, review text, a state label and a
 * withdraw button, and reports taps on the withdraw button to an optional listener. getView binds
 * each MyDepositModel to a cached DepositViewHolder, puts the model on the withdraw button's tag
 * and registers the adapter itself as that button's click handler. onClick reads the tag back and
 * passes the model on. The button's visibility, enabled state and text all follow the numeric
 * status, so each bind first resets visibility and then lets the status branches adjust it.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.MyDepositModel;
import com.lorlatra.app.util.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 押金列表adapter
 */
public class DepositAdapter extends BaseAdapter implements View.OnClickListener {
    private List<MyDepositModel> deposits = new ArrayList<MyDepositModel>();
    protected Context context;
    private OnDepositClickListener clickListener;

    /**
     * The raw-typed list is stored as given, and each element is cast to MyDepositModel when
     * bound; it must not be null, because getCount calls size on it.
     */
    public DepositAdapter(Context context, List houses) {
        this.context = context;
        this.deposits = houses;
    }

    /**
     * May be set or replaced at any time; onClick checks for null, so taps made before a listener
     * is set are ignored.
     */
    public void setClickListener(OnDepositClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return deposits.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Neither an item nor an id is offered here; click handling gets the model from the
        // withdraw button's tag instead.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        DepositViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_deposit_show,
                    null);
            holder = new DepositViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DepositViewHolder) convertView.getTag();
        }
        MyDepositModel deposit = deposits.get(position);
        // The tag and the listener are set again on every bind, so a recycled row reports the
        // deposit it now shows rather than the one it held before.
        holder.withdrawView.setTag(deposit);
        holder.withdrawView.setOnClickListener(this);

        // Location and community names are joined with a single space.
        String where = String.format("%s %s",
                ValueUtil.nullToEmpty(deposit.getLocal_name()),
                ValueUtil.nullToEmpty(deposit.getCommunity_name()));
        holder.whereView.setText(where);

        //押金金额
        Integer deposit_money = ValueUtil.nullToZero(deposit.getDeposit_money());
        // %d formats the amount as a whole number, so 2000 shows "2000元".
        holder.depositView.setText(String.format("%d元", deposit_money));
        //申请状态
        holder.checkView.setText(ValueUtil.nullToEmpty(deposit.getStatus_str()));
        // A status outside 1 to 6 matches no branch: the state label is empty, the time view stays
        // hidden and the withdraw button stays visible with whatever enabled state and text it had
        // last.
        Integer stateInt = ValueUtil.nullToZero(deposit.getStatus());
        String stateStr = "";
        // These resets must come before the branches, because a recycled row may still carry the
        // visibility set for another status.
        holder.timeView.setVisibility(View.GONE);
        holder.withdrawView.setVisibility(View.VISIBLE);
        // Status 1, held in custody: the button is shown but disabled.
        if (stateInt == 1) {
            stateStr = "托管中";
            holder.withdrawView.setEnabled(false);
            holder.withdrawView.setText("提现");
        } else if (stateInt == 2) {
            stateStr = "可提现";
            holder.withdrawView.setEnabled(true);
            holder.withdrawView.setText("提现");
        } else if (stateInt == 3) {
            stateStr = "提现信息审核中";
            holder.withdrawView.setVisibility(View.GONE);

        } else if (stateInt == 4) {
            stateStr = "提现审核未通过";
            holder.withdrawView.setEnabled(true);
            holder.withdrawView.setText("重新提现");

        } else if (stateInt == 5) {
            stateStr = "已提现";
            holder.timeView.setVisibility(View.VISIBLE);
            holder.withdrawView.setVisibility(View.GONE);
        } else if (stateInt == 6) {
            stateStr = "抵扣退租结算款";
            holder.withdrawView.setVisibility(View.GONE);
        }
        holder.stateView.setText(stateStr);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The cast relies on the clicked view being a withdraw button whose tag getView set.
            clickListener.onDepositClick(v, (MyDepositModel) v.getTag());
        }

    }

    /**
     * 点击接口
     */
    public interface OnDepositClickListener {
        void onDepositClick(View v, MyDepositModel model);
    }

    /**
     * Filled once per inflated row; the package-private fields are written directly by getView.
     */
    public class DepositViewHolder {
        TextView checkView;
        TextView whereView;
        TextView depositView;
        TextView stateView;
        TextView timeView;
        TextView withdrawView;

        public DepositViewHolder(View v) {
            withdrawView = (TextView) v.findViewById(R.id.tv_deposit_withdraw);//提现按钮
            whereView = (TextView) v.findViewById(R.id.tv_deposit_where);//位置信息显示
            depositView = (TextView) v.findViewById(R.id.tv_deposit_deposit);//押金金额
            stateView = (TextView) v.findViewById(R.id.tv_deposit_state);//押金状态
            checkView = (TextView) v.findViewById(R.id.tv_deposit_check);//提现提交后审核信息显示
            timeView = (TextView) v.findViewById(R.id.tv_deposit_time);//提现完成信息
        }
    }
}
