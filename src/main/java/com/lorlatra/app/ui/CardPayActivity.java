package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorlatra.app.R;
import com.lorlatra.app.app.CreditCardRepository;
import com.lorlatra.app.database.CreditCardOrderInfoModel;
import com.lorlatra.app.database.TorchPayRequestModel;
import com.lorlatra.app.service.model.CreditCardApplyDetailResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.TorchPayResponseData;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.util.ValueUtil;

/**
 * 信用卡付房租: with an "orderId" extra it shows that credit-card order and pays it through the
 * payment page (then CreditPayCompleteActivity); without one it takes a new application.
 */
public class CardPayActivity extends BaseActivity {

    private EditText communityEdit, addressEdit, priceEdit, cycleEdit, otherPriceEdit, userNameEdit,
            userMobileEdit, accountNameEdit, bankEdit, accountNoEdit;
    private Button submitButton;

    /**
     * 0, meaning no extra, marks a new application; any positive id is an existing order.
     */
    private int orderId;
    /**
     * Null until loadOrder succeeds; payOrder, totalPrice and onActivityResult all read it.
     */
    private CreditCardOrderInfoModel order;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_card_pay);
    }

    @Override
    protected void bindViews() {
        communityEdit = (EditText) findViewById(R.id.card_pay_community);
        addressEdit = (EditText) findViewById(R.id.card_pay_address);
        priceEdit = (EditText) findViewById(R.id.card_pay_price);
        cycleEdit = (EditText) findViewById(R.id.card_pay_cycle);
        otherPriceEdit = (EditText) findViewById(R.id.card_pay_other_price);
        userNameEdit = (EditText) findViewById(R.id.card_pay_user_name);
        userMobileEdit = (EditText) findViewById(R.id.card_pay_user_mobile);
        accountNameEdit = (EditText) findViewById(R.id.card_pay_account_name);
        bankEdit = (EditText) findViewById(R.id.card_pay_bank);
        accountNoEdit = (EditText) findViewById(R.id.card_pay_account_no);
        submitButton = (Button) findViewById(R.id.card_pay_submit);
    }

    @Override
    protected void setListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText("信用卡付房租");
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId > 0) {
            submitButton.setText("支付");
            loadOrder();
        }
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.card_pay_submit) {
            // With an orderId but no loaded order, because the load failed or is still running, a
            // tap does nothing.
            if (order != null) {
                payOrder();
            } else if (orderId <= 0) {
                submitApply();
            }
        }
    }

    /** 取消订单 */
    @Override
    public void onRightClick() {
        showLoadingOnUi("请稍后..", false);
        // Acts on orderId, and the right button text is set only in showOrder, so this is meant
        // for a loaded order.
        CreditCardRepository.getInstance().loadCreditCardStatus(orderId, new CreditCardRepository.DataCallback() {
            @Override
            public void onSuccess(int errorCode, ResponseData data) {
                dismissLoading();
                showStyledToast("订单已取消");
                finish();
            }

            @Override
            public void onFailure(int errorCode, String message, ResponseData data) {
                dismissLoading();
                showStyledToast(message);
            }
        });
    }

    private void loadOrder() {
        showLoadingOnUi("请稍后..", true);
        CreditCardRepository.getInstance().loadApplyDetail(orderId, new CreditCardRepository.ApplyDetailCallback() {
            @Override
            public void onSuccess(int errorCode, CreditCardApplyDetailResponseData data) {
                dismissLoading();
                if (data != null && data.getData() != null) {
                    order = data.getData();
                    showOrder();
                }
            }

            @Override
            public void onFailure(int errorCode, String message, ResponseData data) {
                dismissLoading();
                showStyledToast(message);
            }
        });
    }

    private void showOrder() {
        // edits and values are matched by index; keep both arrays in the same order.
        EditText[] edits = {communityEdit, addressEdit, priceEdit, cycleEdit, otherPriceEdit, userNameEdit,
                userMobileEdit, accountNameEdit, bankEdit, accountNoEdit};
        // Missing numbers show as 0 rather than blank.
        String[] values = {order.getCommunity(), order.getAddress(), "" + ValueUtil.nullToZero(order.getPrice()),
                "" + ValueUtil.nullToZero(order.getPay_cycle()), "" + ValueUtil.nullToZero(order.getOther_price()),
                order.getUser_name(), order.getUser_mobile(), order.getAccount_name(), order.getBank(),
                order.getAccount_no()};
        for (int i = 0; i < edits.length; i++) {
            edits[i].setText(ValueUtil.nullToEmpty(values[i]));
            // A loaded order is read-only; submitApply is never reached while order is set.
            edits[i].setEnabled(false);
        }
        setRightButtonText("取消订单");
    }

    /** The rent of all months plus the other fees, e.g. 3000 x 3 + 200 = 9200. */
    private double totalPrice() {
        // A pay cycle of 0 or null counts as one month: 3000 x 1 + 200 = 3200.
        return ValueUtil.nullToZero(order.getPrice()) * Math.max(ValueUtil.nullToZero(order.getPay_cycle()), 1)
                + ValueUtil.nullToZero(order.getOther_price());
    }

    private void submitApply() {
        String community = communityEdit.getText().toString().trim();
        String price = priceEdit.getText().toString().trim();
        // Only community and monthly rent are required; the other fields may be left empty.
        if (TextUtils.isEmpty(community) || TextUtils.isEmpty(price)) {
            showStyledToast("请填写小区名称和月租金");
            return;
        }
        CreditCardOrderInfoModel model = new CreditCardOrderInfoModel();
        model.setCommunity(community);
        model.setAddress(addressEdit.getText().toString().trim());
        model.setPrice(ValueUtil.parseInteger(price));
        model.setPay_cycle(ValueUtil.parseInteger(cycleEdit.getText().toString().trim()));
        model.setOther_price(ValueUtil.parseInteger(otherPriceEdit.getText().toString().trim()));
        model.setUser_name(userNameEdit.getText().toString().trim());
        model.setUser_mobile(userMobileEdit.getText().toString().trim());
        model.setAccount_name(accountNameEdit.getText().toString().trim());
        model.setBank(bankEdit.getText().toString().trim());
        model.setAccount_no(accountNoEdit.getText().toString().trim());
        showLoadingOnUi("正在提交", false);
        CreditCardRepository.getInstance().submitOrder(model, new CreditCardRepository.OrderCallback() {
            @Override
            public void onSuccess(int errorCode, ResponseData data) {
                dismissLoading();
                // The form closes before the order list opens, so Back does not return to it.
                finish();
                startActivity(new Intent(CardPayActivity.this, RentOrdersListActivity.class));
            }

            @Override
            public void onFailure(int errorCode, String message, ResponseData data) {
                dismissLoading();
                showStyledToast(message);
            }
        });
    }

    private void payOrder() {
        showLoadingOnUi("正在创建订单", true);
        TorchPayRequestModel payModel = new TorchPayRequestModel();
        payModel.setId(orderId);
        // The same id is sent both as a number and as a string.
        payModel.setOrderId("" + orderId);
        payModel.setBody("信用卡付房租");
        // Paid by bank card, channel 3.
        payModel.setChannel("3");
        payModel.setPrice(totalPrice());
        payModel.setSubject(ValueUtil.nullToEmpty(order.getCommunity()));
        CreditCardRepository.getInstance().submitPayment(payModel, new CreditCardRepository.PayCallback() {
            @Override
            public void onSuccess(int errorCode, TorchPayResponseData data) {
                dismissLoading();
                if (data != null && data.getData() != null) {
                    Intent intent = new Intent();
                    // The target is named from the package at runtime, so a class named
                    // wxapi.WXPayEntryActivity must exist under the app's package.
                    intent.setComponent(new ComponentName(getPackageName(), getPackageName() + ".wxapi.WXPayEntryActivity"));
                    // The charge map travels as JSON under exactly this key.
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", new Gson().toJson(data.getData()));
                    startActivityForResult(intent, RequestCodes.PAY_REQUEST_CODE);
                }
            }

            @Override
            public void onFailure(int errorCode, String message, ResponseData data) {
                dismissLoading();
                showStyledToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodes.PAY_REQUEST_CODE) {
            // A RESULT_OK with no data is treated like a cancel.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Intent intent = new Intent(this, CreditPayCompleteActivity.class);
                // Any pay_result other than "success", compared case-insensitively, is passed on
                // as a failed payment.
                intent.putExtra("payResult", "success".equalsIgnoreCase(data.getStringExtra("pay_result")));
                intent.putExtra("orderId", orderId);
                intent.putExtra("payInfo", ValueUtil.nullToEmpty(order.getCommunity()));
                finish();
                startActivity(intent);
            } else {
                ToastUtil.showCustomToast(this, "支付已取消");
            }
        }
        // Called for every request code so the base class still receives its own results.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
