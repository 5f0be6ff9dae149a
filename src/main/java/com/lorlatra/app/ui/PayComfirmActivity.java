/*
 * Confirms a rent bill and starts its payment. initData reads the bill, the payment type and the
 * coupon amount from the extras, and bindBillInfo fills the summary, computing the subject line
 * and the total. Pressing pay builds a request from the bill and the user's stored coupons and
 * sends it through HouseDataManager. On success the returned data is serialised to JSON and the
 * payment entry activity is opened for a result. onActivityResult then routes the outcome to the
 * complete or failed screen, or shows a cancel toast, finishing this screen on the way.
 */
package com.lorlatra.app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.CouponItemModel;
import com.lorlatra.app.database.TorchBillModel;
import com.lorlatra.app.database.TorchPayRequestModel;
import com.lorlatra.app.service.model.TorchPayResponseData;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.util.ValueUtil;

public class PayComfirmActivity extends BaseActivity {

    private TextView noticeHeaderView;
    private LinearLayout payInfoTitleLayout;
    private LinearLayout payInfoLayout;
    private TextView houseAddressView;
    private TextView billPeriodView;
    private TextView billAccountView;
    private TextView couponInfoView;
    private TextView alreadyCouponTitleView;
    private TextView payMethodView;
    private TextView payAmountView;
    private Button payNowButton;

    /**
     * This is null when the extras lack bill_model. bindBillInfo then leaves every view unfilled
     * and subject stays null.
     */
    private TorchBillModel bill;

    private String torchId;
    private int payType;
    /**
     * Built in bindBillInfo and reused as the order subject, so it holds the same address line
     * shown on screen.
     */
    private String subject;

    /**
     * Coupon amount in whole units from the extras. Any value below 1 hides the coupon rows.
     */
    private int couponMoney = 0;
    private String couponName = "";

    private double totalPrice;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_pay_comfirm);
    }

    @Override
    protected void bindViews() {
        findViews();
    }

    @Override
    protected void setListeners() {

        payNowButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_now:
                createPayOrder();
                break;
        }
    }

    /**
     * Runs when the pay button is pressed. A loading indicator is shown first, and both callback
     * paths dismiss it.
     */
    private void createPayOrder() {
        trackEvent("pay_confirm");

        showLoadingOnUi("正在创建订单", true);

        TorchPayRequestModel payModel = new TorchPayRequestModel();
        payModel.setBody(bill.getBill_name());
        payModel.setChannel(payType + "");
        // -1 is sent when the user has no stored coupons. Otherwise every coupon id is joined with
        // commas, with the separator placed before each id but the first, so ids 12 and 15 give
        // "12,15".
        payModel.setCoupon_id("-1");
        StringBuilder sb = new StringBuilder();
        for (CouponItemModel couponModel : HouseDataManager.getInstance()
                .getUserCoupons()) {
            if (sb.length() >= 1) {
                sb.append(",");
            }
            sb.append(couponModel.getId());
        }
        if (sb.length() > 0) {
            payModel.setCoupon_id(sb.toString());
        }
        payModel.setOrderId(bill.getOrderId());
        payModel.setOrderNo(bill.getOrderNo());
        payModel.setParentOrderId(bill.getParentOrderId());
        payModel.setParentOrderNo(bill.getParentOrderNo());
        payModel.setPrice(bill.getPrice());
        payModel.setSubject(subject);
        payModel.setTid(bill.getTid());

        HouseDataManager.getInstance().payTorch(payModel,
                new HouseDataManager.TorchPayCallback() {

                    @Override
                    public void onSuccess(int errorNo, String errorMsg,
                                          TorchPayResponseData response) {
                        PayComfirmActivity.this.dismissLoading();
                        // A success with no response or no data only dismisses the loading
                        // indicator and starts nothing.
                        if (response != null && response.getData() != null) {
                            String charge = new Gson()
                                    .toJson(response.getData());
                            launchWxPay(charge);
                        }
                    }

                    @Override
                    public void onFailure(int errorNo, String errorMsg) {
                        PayComfirmActivity.this.dismissLoading();
                        showStyledToast(errorMsg);
                    }
                });
    }

    /**
     * The target is an explicit component inside this app's own package. The charge JSON travels
     * under a fixed extra key, and the result comes back to onActivityResult with
     * PAY_REQUEST_CODE.
     */
    private void launchWxPay(String charge) {
        Intent intent = new Intent();
        String packageName = getPackageName();
        ComponentName componentName = new ComponentName(packageName,
                packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, RequestCodes.PAY_REQUEST_CODE);
    }

    private void findViews() {
        noticeHeaderView = (TextView) findViewById(R.id.txt_notice_header);
        payInfoTitleLayout = (LinearLayout) findViewById(R.id.layout_pay_info_title);
        payInfoLayout = (LinearLayout) findViewById(R.id.layout_pay_info);
        houseAddressView = (TextView) findViewById(R.id.txt_house_address);
        billPeriodView = (TextView) findViewById(R.id.txt_bill_period);
        billAccountView = (TextView) findViewById(R.id.txt_bill_account);
        couponInfoView = (TextView) findViewById(R.id.txt_coupon_info);
        alreadyCouponTitleView = (TextView) findViewById(R.id.txt_already_coupon_title);
        payMethodView = (TextView) findViewById(R.id.txt_pay_method);
        payAmountView = (TextView) findViewById(R.id.txt_pay_amount);
        payNowButton = (Button) findViewById(R.id.btn_pay_now);
    }

    @Override
    protected void initData() {
        setTitleText("支付租金");

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }

        bill = (TorchBillModel) extras.getSerializable("bill_model");
        torchId = extras.getString("torchId");
        payType = extras.getInt("type");
        couponMoney = extras.getInt("order_coupon_money", 0);
        couponName = extras.getString("order_coupon_name");

        bindBillInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // 支付页面返回处理
        if (requestCode == RequestCodes.PAY_REQUEST_CODE) {
            // notifyPayed runs for any RESULT_OK before the pay_result string is checked, so it
            // also fires for the cancel and failure strings.
            if (resultCode == RESULT_OK) {
                HouseDataManager.getInstance().notifyPayed();
                String result = data.getExtras().getString("pay_result");
                data.getExtras().getString("error_msg"); // 错误信息
                data.getExtras().getString("extra_msg"); // 额外信息
                // A pay_result of "success" in any letter case leads to the complete screen with
                // result 8001. "cancel" only shows a toast and keeps this screen. Any other value
                // leads to the failed screen with 8002. Both result screens receive the bill, type
                // and torchId extras.
                if (result != null) {
                    if (result.equalsIgnoreCase("success")) {
                        setResult(8001);
                        finish();
                        Intent intent = new Intent(this,
                                PayCompleteActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("bill_model", bill);
                        mBundle.putInt("type", payType);
                        mBundle.putString("torchId", torchId);
                        intent.putExtras(mBundle);
                        startActivityForResult(intent, RequestCodes.PAY_RESULT_REQUEST_CODE);

                    } else if (result.equalsIgnoreCase("cancel")) {
                        // 支付已取消
                        ToastUtil.showCustomToast(this, "支付已取消");
                    } else {
                        setResult(8002);
                        finish();
                        Intent intent = new Intent(this,
                                PayFailedActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("bill_model", bill);
                        mBundle.putInt("type", payType);
                        mBundle.putString("torchId", torchId);
                        intent.putExtras(mBundle);
                        startActivityForResult(intent, RequestCodes.PAY_RESULT_REQUEST_CODE);
                    }
                } else {
                    // With no pay_result, the failed screen opens without the bill extras and is
                    // not started for a result.
                    setResult(8002);
                    finish();
                    Intent intent = new Intent(this, PayFailedActivity.class);
                    startActivity(intent);
                }

            } else if (resultCode == RESULT_CANCELED) {
                ToastUtil.showCustomToast(this, "支付已取消");
            }
        } else if (requestCode == RequestCodes.PAY_RESULT_REQUEST_CODE) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void bindBillInfo() {

        if (bill != null) {

            ValueUtil.parseInteger(bill.getDeposit_num()).intValue();
            int depositPrice = ValueUtil.parseInteger(bill.getDeposit_price());
            int payNum = ValueUtil.parseInteger(bill.getPay_num());
            // For example, depositPrice 2000, price 1500 and payNum 3 give 2000 + 4500 = 6500.0.
            // It is shown as "6500.0元" because totalPrice is a double.
            totalPrice = depositPrice + bill.getPrice() * payNum;
            subject = ValueUtil.nullToEmpty(bill.getCommunity_name())
                    + HouseDataManager.getFloorText(bill.getBuilding_no())
                    + HouseDataManager.getUnitText(bill.getUnit_no()) + " "
                    + ValueUtil.nullToEmpty(bill.getRoom_no());
            houseAddressView.setText(subject);
            billPeriodView.setText(ValueUtil.nullToEmpty(bill.getBill_name()));
            billAccountView.setText(totalPrice + "元");
            // The amount due is floored at zero. The conditional promotes 0 to double, so a coupon
            // of 200 on 6500.0 shows "6300.0元", and a coupon larger than the total shows "0.0元".
            double ramount = totalPrice - couponMoney;
            payAmountView.setText("" + (ramount > 0 ? ramount : 0) + "元");
            // Any type other than 1, 2 or 3 leaves the payment method label unchanged.
            if (payType == 1) {
                payMethodView.setText("支付宝");
            } else if (payType == 2) {
                payMethodView.setText("微信支付");
            } else if (payType == 3) {
                payMethodView.setText("银联");
            }

            // couponMoney defaults to 0 when the extra is missing, which hides both coupon rows.
            if (couponMoney < 1) {
                couponInfoView.setVisibility(View.GONE);
                alreadyCouponTitleView.setVisibility(View.GONE);
            } else {
                couponInfoView.setVisibility(View.VISIBLE);
                alreadyCouponTitleView.setVisibility(View.VISIBLE);
                couponInfoView.setText(couponName);
            }
        }
    }
}
