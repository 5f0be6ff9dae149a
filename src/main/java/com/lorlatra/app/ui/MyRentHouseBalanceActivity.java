/*
 * Shows the settlement for cancelling a rental and lets the user settle it. loadExtras reads the
 * booking id, cancel end date, torchId and zeroPayment flag from the intent. It then asks
 * HouseDataManager.cancelRentBalance for the figures, with this activity as callback. It uses
 * views found in initData, so initData must run first. onSuccess fills either the zero-payment
 * layout or the regular rent layout, splitting the server's formatted strings. The confirm button
 * then submits a zero-amount cancellation directly or opens PayRentActivity, closing on success or
 * on pay result 8001 or 8002.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.CancelRentBalanceModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.CancelRentBalanceResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.BottomDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;

/**
 * Implements CancelRentCallback so the balance request started in loadExtras reports back through
 * onSuccess and onFailure below.
 */
public class MyRentHouseBalanceActivity extends ABaseActivity implements HouseDataManager.CancelRentCallback {

    private TextView rentalPeriodView;
    private TextView deliveredView;
    private TextView remainingPeriodView;
    private TextView totalRentView;
    private TextView breachView;
    private TextView rentPayView;
    private ImageView questionIcon;
    private TextView totalPayView;
    private TextView totalPayTextView;
    private Button confirmButton;
    private String bespeakId;
    private String cancelEndDate;
    private String torchId;
    private CancelRentBalanceModel balanceData;
    /**
     * Parsed amount due; set only in the zero-payment branch of onSuccess, so it stays 0 for the
     * regular layout and before any response arrives.
     */
    private int payAmount;
    /**
     * Read from the intent extra of the same name, default false; it picks which layout onSuccess
     * fills and which path openPayRent takes, and is forwarded to PayRentActivity.
     */
    private boolean zeroPayment;
    private TextView zeroOnAccountView;
    private TextView zeroPaidView;
    private TextView zeroSurplusView;
    private TextView zeroTotalMonthView;
    private TextView zeroSurplusMoneyView;
    private TextView zeroTotalMoneyView;
    private RelativeLayout zeroPaymentLayout;
    private RelativeLayout rentLayout;

    @Override
    protected boolean checkInitData() {
        return false;
    }

    @Override
    protected int getLayoutId(View topView) {
        return R.layout.activity_my_rent_house_balance;
    }

    @Override
    protected String getTitleText() {
        // No fixed title here; loadExtras sets it with setTitleText instead.
        return null;
    }

    @Override
    protected boolean shouldInterceptLeftClick() {
        return false;
    }

    @Override
    protected boolean shouldInterceptBack() {
        return false;
    }

    @Override
    protected boolean shouldInterceptRightClick() {
        return false;
    }

    @Override
    protected void initData() {
        rentLayout = (RelativeLayout) findViewById(R.id.rela_rent);
        rentalPeriodView = (TextView) findViewById(R.id.tv_rental_period);
        deliveredView = (TextView) findViewById(R.id.tv_rental_delivered);
        remainingPeriodView = (TextView) findViewById(R.id.tv_remaining_rent_period);
        totalRentView = (TextView) findViewById(R.id.tv_rental_total);
        breachView = (TextView) findViewById(R.id.tv_breach_of_contract);
        rentPayView = (TextView) findViewById(R.id.tv_rent_pay);
        questionIcon = (ImageView) findViewById(R.id.iv_question);
        totalPayView = (TextView) findViewById(R.id.tv_total_pay);
        totalPayTextView = (TextView) findViewById(R.id.tv_total_pay_txt);
        confirmButton = (Button) findViewById(R.id.btn_confirm_pay);
        zeroPaymentLayout = (RelativeLayout) findViewById(R.id.rela_zero_payment);
        zeroOnAccountView = (TextView) findViewById(R.id.tv_zero_ayment_on_account);
        zeroPaidView = (TextView) findViewById(R.id.tv_zero_has_been_payment);
        zeroSurplusView = (TextView) findViewById(R.id.tv_zero_surplus);
        zeroTotalMonthView = (TextView) findViewById(R.id.tv_zero_total_month);
        zeroSurplusMoneyView = (TextView) findViewById(R.id.tv_zero_surplus_money);
        zeroTotalMoneyView = (TextView) findViewById(R.id.tv_zero_total_money);
    }

    @Override
    protected void bindListeners() {
        // Only these two views get the activity as click listener, and onClickEvent handles
        // exactly their ids.
        questionIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onBusEvent(ApiResult result) {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            // 问号
            case R.id.iv_question:
                showBottomDialog();
                break;
            // 去支付
            case R.id.btn_confirm_pay:
                openPayRent();
                break;

            default:
                break;
        }
    }

    private void openPayRent() {
        //当金额为0时只需调用接口就可以了
        if (payAmount ==0 && zeroPayment) {
            requestCancelRentBalance();
        } else {
            //如果金额不为0，全款支付
            Intent intent = new Intent(this, PayRentActivity.class);
            intent.putExtra("rentpay", true);
            intent.putExtra("bespeak_id", bespeakId);
            intent.putExtra("cancel_end_date", cancelEndDate);
            intent.putExtra("zeroPayment",zeroPayment);
            // Request code 1001 is what handleActivityResult matches to close this screen after
            // payment.
            startActivityForResult(intent, 1001);
        }
    }

    private void showBottomDialog() {
        // A fresh content view is inflated each time the question icon is tapped; its close row is
        // wired after show() to dismiss the dialog.
        final BottomDialog dialog = BottomDialog.getInstance(this);
       View v = View.inflate(this, R.layout.rent_house_balance_bottom_dialog, null);
        dialog.withCustomView(v, this).withDuration(300).withEffect(DialogAnimation.SlideBottom);
        dialog.show();
        ((RelativeLayout) v.findViewById(R.id.menu_bottom_close))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {// 支付
            // Only result codes 8001 and 8002 close the settlement; any other result, including a
            // cancelled payment, leaves the user here. The method returns false in every case.
            if (resultCode == 8001 || resultCode ==8002) {
                finish();
            }

        }
        return false;
    }

    @Override
    protected void loadExtras() {
        setTitleText("退租结算");
        // Both layouts stay hidden until onSuccess makes exactly one of them visible; on failure
        // neither is shown.
        rentLayout.setVisibility(View.GONE);
        zeroPaymentLayout.setVisibility(View.GONE);
        // Without an intent nothing is loaded and no loading indicator is shown.
        if (getIntent() != null) {
            bespeakId = ValueUtil.nullToEmpty(getIntent().getStringExtra("bespeak_id"));
            cancelEndDate = ValueUtil.nullToEmpty(getIntent().getStringExtra("cancel_end_date"));
            torchId = ValueUtil.nullToEmpty(getIntent().getStringExtra("torchId"));
            zeroPayment = getIntent().getBooleanExtra("zeroPayment",false);
            showLoading("正在更新", false);
            // The loading indicator started just before is cleared in onSuccess or onFailure,
            // which this call reaches through the CancelRentCallback.
            HouseDataManager.getInstance().cancelRentBalance(bespeakId,
                    cancelEndDate, this);
        }
    }

    @Override
    protected void onPageResume() {

    }

    @Override
    protected void onPageVisible() {

    }

    @Override
    protected void onPageStop() {

    }

    @Override
    protected void onPageLeave() {

    }

    @Override
    protected void releaseResources() {

    }

    /**
     * 0元退租申请接口
     */
    public void requestCancelRentBalance() {
        // bespeakId must be a decimal integer string: Integer.parseInt throws
        // NumberFormatException on anything else, including an empty string.
        HouseDataManager.getInstance().submitZeroCancelRent(
                Integer.parseInt(bespeakId), torchId, cancelEndDate,
                new HouseDataManager.SimpleResultCallback() {
                    @Override
                    public void onSuccess2(int code, String msg, String responseStr) {
                        dismissLoading();
                        // A successful zero-amount cancellation closes the screen without setting
                        // a result.
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg, String responseStr) {
                        dismissLoading();
                        showTip(msg);
                    }
                });
    }

    @Override
    public void onSuccess(int code, String message, CancelRentBalanceResponseData data) {
        // Loading is cleared before the null checks so it goes away even for an empty response; a
        // null data or inner payload leaves both layouts hidden.
        dismissLoading();
        if (data != null) {
            balanceData = data.getData();
            if (balanceData != null) {
                if (zeroPayment) {
                    zeroPaymentLayout.setVisibility(View.VISIBLE);
                    zeroOnAccountView.setText(ValueUtil.nullToEmpty(balanceData.getRent_cycle()));
                    zeroPaidView.setText(ValueUtil.nullToEmpty(balanceData.getEnd_date()));
                    String date = ValueUtil.nullToEmpty(balanceData.getDate_str());
                    // date_str is expected as a period followed by a parenthesised part, e.g. "2
                    // months(of 12)": the text before "(" goes to zeroSurplusView and "(of 12)",
                    // both parentheses included, to zeroTotalMonthView. Without "(" and ")" these
                    // indices are -1 and substring throws.
                    int startIndex = date.indexOf("(");
                    int endIndex = date.indexOf(")");
                    zeroSurplusView.setText(date.substring(0, startIndex));

                    zeroTotalMonthView.setText(date.substring(startIndex, endIndex + 1));
                    zeroSurplusMoneyView.setText(ValueUtil.nullToEmpty(balanceData.getPrice()) + "元");
                    String payPriceTemp =  ValueUtil.nullToEmpty(balanceData.getPay_price());
                    // pay_price ends in a one-character unit after the number; dropping the last
                    // character gives the amount, e.g. "150元" becomes 150 and "0元" becomes 0,
                    // which enables the direct submit in openPayRent. The full string, unit
                    // included, is displayed.
                    payAmount = Integer.parseInt(payPriceTemp.substring(0, payPriceTemp.length() - 1));
                    zeroTotalMoneyView.setText(payPriceTemp);
                } else {
                    rentLayout.setVisibility(View.VISIBLE);
                    rentalPeriodView.setText(ValueUtil.nullToEmpty(balanceData.getRent_cycle()));
                    deliveredView.setText(ValueUtil.nullToEmpty(balanceData.getEnd_date()));
                    // Unlike the zero-payment branch, the total here runs from "(" to the end of
                    // the string, so text after ")" is kept: "2 months(of 12) left" gives "2
                    // months" and "(of 12) left".
                    String shishutianshu = ValueUtil.nullToEmpty(balanceData.getDate_str());
                    remainingPeriodView.setText(ValueUtil.nullToEmpty(shishutianshu)
                            .substring(0, shishutianshu.indexOf("(")));
                    totalRentView.setText(ValueUtil.nullToEmpty(shishutianshu).substring(
                            shishutianshu.indexOf("("), shishutianshu.length()));
                    breachView.setText(ValueUtil.nullToEmpty(balanceData.getDefault_price())+"元");
                    rentPayView.setText(ValueUtil.nullToEmpty(balanceData.getPrice())+"元");
                    String payPrice = ValueUtil.nullToEmpty(balanceData.getPay_price());
                    // pay_price is split after its first "=": the label keeps everything up to and
                    // including "=", the amount view gets the rest, e.g. "rent+fee=300元" gives
                    // "rent+fee=" and "300元". With no "=", indexOf returns -1, so the label is
                    // empty and the amount shows the whole string.
                    totalPayTextView.setText(ValueUtil.nullToEmpty(payPrice).substring(
                            0,
                            ValueUtil.nullToEmpty(payPrice).indexOf("=") + 1));
                    totalPayView.setText(ValueUtil.nullToEmpty(payPrice).substring(
                            ValueUtil.nullToEmpty(payPrice).indexOf("=") + 1,
                            ValueUtil.nullToEmpty(payPrice).length()));
                }
            }
        }

    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Failure of the balance request only shows the message; both layouts remain hidden.
        dismissLoading();
        showTip(msg);
    }
}
