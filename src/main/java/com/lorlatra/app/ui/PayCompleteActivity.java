/*
 * Shows the screen after a successful rent payment, rearranging one layout according to the intent
 * extras. initData reads zeroPayment, first_pay and rentpay in turn, and each later block
 * overrides visibility that an earlier one set. A first or zero payment switches to the
 * first-payment rows, rentpay switches to the settlement rows, and rentpay with zeroPayment also
 * hides the remaining message and notify lines. bindBillInfo fills the address and the bill name
 * when a bill is passed. Every exit returns result 8001, and back also opens the rented-house
 * detail screen.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.TorchBillModel;
import com.lorlatra.app.util.ValueUtil;

public class PayCompleteActivity extends BaseActivity {

    private ImageView resultImageView;
    private TextView resultTitleView;
    private TextView houseInfoView;
    private TextView payInfoView;
    private TextView houseInfoMessageView;
    private TextView payInfoNotifyView;
    private Button myOrdersButton;
    private Button myOrders1Button;
    private Button myOrders2Button;
    private LinearLayout serviceLayout;
	private LinearLayout service1Layout;
	private LinearLayout service2Layout;
    private TextView rentSuccessView;

    private TorchBillModel bill;

    private String torchId;
    private int payType;
    /**
     * Read before bindBillInfo runs, because that method uses it together with zeroPayment to pick
     * which view gets the address.
     */
    private int firstPay;
    private boolean rentPay;
    private boolean zeroPayment;

    @Override
    public void goBack() {
        setResult(8001);
        finish();
        Intent intent = new Intent(PayCompleteActivity.this,
                MyRentHouseDetailActivity.class);
        // The order id is passed only when a bill was given to this screen.
        if (bill != null) {
            intent.putExtra("oid", bill.getOid());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled entirely by goBack. super is not called, so the default back handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 按下的如果是BACK
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_pay_complete);
    }

    @Override
    protected void bindViews() {

        findViews();
    }

    @Override
    protected void setListeners() {

        myOrdersButton.setOnClickListener(this);
        myOrders1Button.setOnClickListener(this);
        myOrders2Button.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        // Each of the three switches matches one button, so any of the three buttons sets 8001 and
        // finishes. Other ids do nothing.
        switch (view.getId()) {
            case R.id.btn_my_orders:
                setResult(8001);
                finish();
                break;
        }

        switch (view.getId()) {
            case R.id.btn_my_orders1:
                setResult(8001);
                finish();
                break;
        }

        switch (view.getId()) {
            case R.id.btn_my_orders2:
                setResult(8001);
                finish();
                break;
        }
    }


    private void findViews() {
        resultImageView = (ImageView) findViewById(R.id.img_pay_succ);
        resultTitleView = (TextView) findViewById(R.id.txt_pay_succ);
        houseInfoView = (TextView) findViewById(R.id.txt_house_info);
        payInfoView = (TextView) findViewById(R.id.txt_pay_info);
        houseInfoMessageView = (TextView) findViewById(R.id.txt_house_info_message);
        payInfoNotifyView = (TextView) findViewById(R.id.txt_pay_info_notify);
        myOrdersButton = (Button) findViewById(R.id.btn_my_orders);
        myOrders1Button = (Button) findViewById(R.id.btn_my_orders1);
        myOrders2Button = (Button) findViewById(R.id.btn_my_orders2);
        serviceLayout = (LinearLayout) findViewById(R.id.service);
		service1Layout = (LinearLayout) findViewById(R.id.service1);
		service2Layout = (LinearLayout) findViewById(R.id.service2);
        rentSuccessView = (TextView) findViewById(R.id.tv_rent_success);
    }

    @Override
    protected void initData() {

        // 零租金支付时使用另一条提示信息
        zeroPayment = getIntent().getBooleanExtra("zeroPayment", false);
        // The notify text comes from DBHelper, which is given the string resource as its second
        // argument. The zero-payment text is looked up either way but only applied when
        // zeroPayment is set.
        String s = DBHelper.getInstance().getString("0700006", getString(R.string.txt_pay_info_notify));
        payInfoNotifyView.setText(String.format("%s", s));
        String s0 = DBHelper.getInstance().getString("0000000", getString(R.string.txt_zero_pay_info_notify));
        if (zeroPayment) {
            payInfoNotifyView.setText(String.format("%s", s0));
        }

        setTitleText("支付租金");

        firstPay = getIntent().getIntExtra("first_pay", 0);
        // A first payment (first_pay 1) or a zero payment hides the house, pay and service rows
        // and the first orders button. It shows the house message, the notify text, the first
        // service block and the second orders button.
        if (firstPay == 1 || zeroPayment) {
            resultImageView.setImageResource(R.drawable.ic_pay_suceed);
            resultTitleView.setText("首付款支付成功");
            houseInfoView.setVisibility(View.GONE);
            payInfoView.setVisibility(View.GONE);
            myOrdersButton.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
            houseInfoMessageView.setVisibility(View.VISIBLE);
            payInfoNotifyView.setVisibility(View.VISIBLE);
            service1Layout.setVisibility(View.VISIBLE);
            myOrders1Button.setVisibility(View.VISIBLE);
        }

        Bundle extras = getIntent().getExtras();
        // Missing extras finish the screen, but the rentpay block below still runs on the
        // finishing screen. A missing bill only skips bindBillInfo.
        if (extras == null) {
            finish();
        } else {
            bill = (TorchBillModel) extras.getSerializable("bill_model");
            torchId = extras.getString("torchId");
            payType = extras.getInt("type");
            if (null != bill) {
                bindBillInfo();
            }
        }

        rentPay = getIntent().getBooleanExtra("rentpay", false);
        // Overrides the first-payment layout. Of the rows it touches, only the settlement text,
        // the second service block and the third orders button stay visible.
        if (rentPay) {
            setTitleText("退租结算");

            rentSuccessView.setVisibility(View.VISIBLE);
            houseInfoView.setVisibility(View.GONE);
            payInfoView.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
			service1Layout.setVisibility(View.GONE);
			service2Layout.setVisibility(View.VISIBLE);
            myOrdersButton.setVisibility(View.GONE);
            myOrders1Button.setVisibility(View.GONE);
            myOrders2Button.setVisibility(View.VISIBLE);
        }

        // 退租结算且零租金支付成功时的显示内容
        if (rentPay && zeroPayment) {
            setTitleText("退租结算");
            resultTitleView.setText("支付成功");

            rentSuccessView.setVisibility(View.VISIBLE);
            houseInfoView.setVisibility(View.GONE);
            payInfoView.setVisibility(View.GONE);
            payInfoNotifyView.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.GONE);
			service1Layout.setVisibility(View.GONE);
			service2Layout.setVisibility(View.VISIBLE);
            myOrdersButton.setVisibility(View.GONE);
            myOrders1Button.setVisibility(View.GONE);
            myOrders2Button.setVisibility(View.VISIBLE);
            houseInfoView.setVisibility(View.GONE);
            houseInfoMessageView.setVisibility(View.GONE);
        }
    }

    private void bindBillInfo() {

        String houseInfo = ValueUtil.nullToEmpty(bill.getCommunity_name())
                + HouseDataManager.getFloorText(bill.getBuilding_no())
                + HouseDataManager.getUnitText(bill.getUnit_no()) + " "
                + ValueUtil.nullToEmpty(bill.getRoom_no());

        payInfoView.setText(ValueUtil.nullToEmpty(bill.getBill_name()));

        // In the first- or zero-payment layout houseInfoView is hidden, so the address goes to the
        // message view there and to houseInfoView otherwise.
        if (firstPay == 1 || zeroPayment) {

            houseInfoMessageView.setText(houseInfo);

        } else {
            houseInfoView.setText(houseInfo);
        }
    }
}
