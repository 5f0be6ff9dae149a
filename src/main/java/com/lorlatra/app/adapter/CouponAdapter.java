/*
 * Shows a coupon list under a fixed header that holds a code input box with a confirm button.
 * getCount and getView treat position 0 as the header and shift every later position down by one
 * into the coupon list, or show a single empty-state view when the list is null or empty. The
 * header and empty views are inflated once in the constructor and returned as-is each time they
 * are needed, while coupon rows are inflated on demand and reused through a CouponViewHolder
 * stored as the row's tag. Focus changes on the input toggle its alignment and the confirm button
 * after a short delay, and pressing confirm hands the typed code to a CodeSubmitListener.
 */
package com.lorlatra.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.CouponItemModel;
import com.lorlatra.app.util.ValueUtil;

import java.util.List;

public class CouponAdapter extends BaseAdapter implements View.OnClickListener, View.OnFocusChangeListener {
    protected Context context;
    private List<CouponItemModel> coupons;
    /**
     * When true, rows whose coupon has a positive selected value show the selection mask; when
     * false the mask is always hidden.
     */
    private boolean selectable;

    private LayoutInflater inflater;
    /**
     * Single header and empty-state instances shared by every getView call, so they must never be
     * handed a coupon ViewHolder.
     */
    private RelativeLayout headerView;
    private RelativeLayout emptyView;
    private EditText codeInput;
    private TextView noticeText;
    private Button confirmButton;

    private CodeSubmitListener submitListener;

    /**
     * Time of the last focus change that was acted on; onFocusChange ignores changes arriving
     * within 500 ms of it.
     */
    private long lastFocusChangeTime = 0L;
    private Handler handler;

    public CouponAdapter(Context ctx) {
        this.selectable = false;
        // The no-argument Handler binds to the Looper of the constructing thread, so the adapter
        // must be built on a thread that has one, normally the UI thread.
        this.handler = new Handler();
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);

        //inflate头部
        headerView = (RelativeLayout) inflater.inflate(R.layout.layout_coupon_header, null);
        //inflate无数据view
        emptyView = (RelativeLayout) inflater.inflate(R.layout.my_coupon_no_result, null);

        codeInput = (EditText) headerView.findViewById(R.id.edit_txt_input_code);
        codeInput.setOnFocusChangeListener(this);

        noticeText = (TextView) headerView.findViewById(R.id.txt_coupon_notice);
        confirmButton = (Button) headerView.findViewById(R.id.btn_confirm_input);

        // Starts in the unfocused layout (button hidden, text centered), the same state
        // onFocusChange restores when focus is lost.
        confirmButton.setVisibility(View.GONE);
        codeInput.setGravity(Gravity.CENTER);

        confirmButton.setOnClickListener(this);
    }


    public void setSelectable(boolean flag) {
        this.selectable = flag;
    }

    public void setCoupons(List<CouponItemModel> value) {

        this.coupons = value;

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count;
        // A null list and an empty list are handled the same way; getCount also toggles the notice
        // text as a side effect, hiding it when there are no coupons.
        if (this.coupons == null || this.coupons.size() < 1) {
            //header+无数据页面
            noticeText.setVisibility(View.GONE);
            // One header row plus one empty-state row.
            count = 2;
        } else {
            //header+优惠券列表
            noticeText.setVisibility(View.VISIBLE);
            // Header plus one row per coupon, e.g. 3 coupons give a count of 4.
            count = this.coupons.size() + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;

        View cellView = null;

        if (position == 0) {
            cellView = headerView;
        } else if (position == 1 && (this.coupons == null || this.coupons.size() < 1)) {
            cellView = emptyView;
        } else {
            // The header and empty views carry no CouponViewHolder tag, so when the list offers
            // one of them for reuse a fresh row is inflated instead.
            if (convertView == null || convertView == emptyView || convertView == headerView) {
                final LayoutInflater factory = LayoutInflater.from(this.context);

                final View rootView = factory.inflate(R.layout.item_my_coupon_cell, parent, false);

                holder = new CouponViewHolder(rootView);
                // Attach the view holder to the root view (so the view holder can be obtained from the root view later)
                rootView.setTag(holder);
                cellView = rootView;
            } else {
                // if convertView is available, fetch its view holder
                holder = (CouponViewHolder) convertView.getTag();
                cellView = convertView;
            }

            // Row positions start at 1 because of the header, so position p maps to coupons.get(p
            // - 1); with 3 coupons, position 3 shows index 2.
            if (position <= this.coupons.size()) {

                CouponItemModel coupon = this.coupons.get(position - 1);

                if (this.selectable && ValueUtil.nullToZero(coupon.getSelected()) > 0) {
                    holder.selectMaskLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.selectMaskLayout.setVisibility(View.GONE);
                }

                // Any positive is_use value greys out the row by disabling its container; 1, 2 and
                // 3 each pick their own label, and any other positive value falls back to the
                // disable label.
                if (ValueUtil.nullToZero(coupon.getIs_use()) > 0) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.containerLayout.setEnabled(false);
                    if (ValueUtil.nullToZero(coupon.getIs_use()) == 2) {
                        holder.statusIcon.setImageResource(R.drawable.img_coupon_label_expire);
                    } else if (ValueUtil.nullToZero(coupon.getIs_use()) == 3) {
                        holder.statusIcon.setImageResource(R.drawable.img_coupon_label_disable);
                    } else if (ValueUtil.nullToZero(coupon.getIs_use()) == 1) {
                        holder.statusIcon.setImageResource(R.drawable.img_coupon_label_used);
                    } else {
                        holder.statusIcon.setImageResource(R.drawable.img_coupon_label_disable);
                    }
                } else {
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.containerLayout.setEnabled(true);
                }
                holder.expireText.setText(ValueUtil.nullToEmpty(coupon.getValid_date()));

                // Type 3 always shows the use-money line and shows the tag as a title when it is a
                // valid string; type 5 shows the tag title but shows use-money only when it is
                // valid; every other type hides the title.
                if (coupon.getType() != null && coupon.getType() == 3) {
                    holder.detailText.setText(ValueUtil.nullToEmpty(coupon.getUse_money()));
                    holder.detailText.setVisibility(View.VISIBLE);
                    if (ValueUtil.isValidString(coupon.getTag())) {
                        holder.titleText.setText(ValueUtil.nullToEmpty(coupon.getTag()));
                        holder.titleText.setVisibility(View.VISIBLE);
                    } else {
                        holder.titleText.setVisibility(View.GONE);
                    }
                } else {
                    if (ValueUtil.nullToZero(coupon.getType()) == 5) {
                        if (ValueUtil.isValidString(coupon.getTag())) {
                            holder.titleText.setText(ValueUtil.nullToEmpty(coupon.getTag()));
                            holder.titleText.setVisibility(View.VISIBLE);
                        } else {
                            holder.titleText.setVisibility(View.GONE);
                        }
                    } else {
                        holder.titleText.setVisibility(View.GONE);
                    }

                    if (ValueUtil.isValidString(coupon.getUse_money())) {
                        holder.detailText.setText(ValueUtil.nullToEmpty(coupon.getUse_money()));
                        holder.detailText.setVisibility(View.VISIBLE);
                    } else {
                        holder.detailText.setVisibility(View.GONE);
                    }
                }


                if (ValueUtil.isValidString(coupon.getStatus())) {
                    // Coupons with a positive is_use get a plain status in the blank_99 color,
                    // with no bracket highlighting.
                    if (ValueUtil.nullToZero(coupon.getIs_use()) > 0) {
                        holder.conditionText.setTextColor(this.context.getResources().getColor(R.color.blank_99));
                        holder.conditionText.setText(coupon.getStatus());
                    } else {
                        // For an active coupon whose status starts with "[", only the bracketed
                        // part is colored orange: for "[A] rest", startIndex is 0 and endIndex is
                        // 3, so the span covers "[A]".
                        if (coupon.getStatus().startsWith("[")) {
                            holder.conditionText.setTextColor(this.context.getResources().getColor(R.color.blank_33));
                            Spannable text = new SpannableString(coupon.getStatus());
                            int startIndex = coupon.getStatus().indexOf("[");
                            int endIndex = coupon.getStatus().indexOf("]") + 1;
                            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_orange)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.conditionText.setText(text);
                        } else {
                            holder.conditionText.setTextColor(context.getResources().getColor(R.color.social_bind_orange));
                            holder.conditionText.setText(coupon.getStatus());
                        }
                    }
                } else {
                    // Clearing the text matters because rows are reused and would otherwise keep a
                    // previous coupon's status.
                    holder.conditionText.setText("");
                }

                if (coupon.getType() != null && coupon.getType() == 3) {
                    String couponValue = "剩余" + coupon.getMoney() + "元";
                    Spannable couponStyleText = new SpannableString(couponValue);
                    // Shrinks the two-character prefix to half size so the amount stands out; the
                    // span's end index 2 relies on that prefix being exactly two characters.
                    couponStyleText.setSpan(new RelativeSizeSpan(0.5f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceText.setText(couponStyleText);
                } else {
                    holder.priceText.setText(coupon.getMoney() + "元");
                }

            }

        }
        return cellView;
    }

    @Override
    public void onClick(View v) {
        // The code is sent and the input cleared only when a listener is set; the keyboard is
        // hidden in every case.
        if (v.getId() == R.id.btn_confirm_input) {
            hideKeyboard();

            if (this.submitListener != null) {
                this.submitListener.onCodeSubmit(codeInput.getText().toString());
                codeInput.setText("");
            }
        }
    }

    /**
     * Receives the raw text from the code input each time confirm is pressed.
     */
    public interface CodeSubmitListener {
        void onCodeSubmit(String code);
    }

    public void setSubmitListener(CodeSubmitListener listener) {
        this.submitListener = listener;
    }

    @Override
    public void onFocusChange(View v, final boolean hasFocus) {

        // Gaining focus re-requests focus on the input right away, even when the debounce below
        // drops this event.
        if (hasFocus) {
            codeInput.requestFocus();
        }
        // Debounce: if a change was accepted at t=1000 ms, one at 1400 ms is ignored and one at
        // 1600 ms is accepted, so rapid focus flips trigger at most one layout update per 500 ms.
        if (System.currentTimeMillis() - lastFocusChangeTime > 500) {
            lastFocusChangeTime = System.currentTimeMillis();

            // The update runs 100 ms later on the handler's thread, using the hasFocus value
            // captured when the event arrived.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hasFocus) {
                        codeInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                        confirmButton.setVisibility(View.VISIBLE);

                        codeInput.requestFocus();
                    } else {
                        codeInput.setGravity(Gravity.CENTER);
                        confirmButton.setVisibility(View.GONE);
                        codeInput.clearFocus();
                    }
                }
            }, 100);
        }
    }

    /**
     * Hides the soft keyboard using the code input's window token, and only when the input method
     * manager reports it is active.
     */
    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        }
    }

    /**
     * Caches the view lookups for one item_my_coupon_cell row so that reused rows skip
     * findViewById; getView reads it back from the row's tag.
     */
    public class CouponViewHolder {
        public final View rootView;

        public final TextView priceText;
        public final TextView detailText;
        public final TextView titleText;
        public final ImageView statusIcon;
        public final RelativeLayout infoLayout;

        public final TextView conditionText;
        public final TextView expireText;

        public final ImageView selectMaskIcon;
        public final RelativeLayout selectMaskLayout;

        public final RelativeLayout containerLayout;

        public CouponViewHolder(View root) {
            priceText = (TextView) root.findViewById(R.id.txt_coupon_price);
            detailText = (TextView) root.findViewById(R.id.txt_coupon_detail);
            titleText = (TextView) root.findViewById(R.id.txt_coupone_title);
            statusIcon = (ImageView) root.findViewById(R.id.img_coupon_status);
            infoLayout = (RelativeLayout) root.findViewById(R.id.layout_coupon_info);

            conditionText = (TextView) root.findViewById(R.id.txt_coupon_condition_desc);
            expireText = (TextView) root.findViewById(R.id.txt_coupon_expire);

            selectMaskIcon = (ImageView) root.findViewById(R.id.img_select_mask);
            selectMaskLayout = (RelativeLayout) root.findViewById(R.id.layout_select_mask);

            containerLayout = (RelativeLayout) root.findViewById(R.id.layout_coupon_container);
            rootView = root;
        }
    }
}
