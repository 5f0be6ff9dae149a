/*
 * Shows a payment-failure page whose layout depends on intent flags, and sends the user back when
 * they retry or press back. initData reads "first_pay" to switch to the first-payment layout with
 * the house address, then reads the serialized bill from "bill_model", then reads "rentpay", which
 * is applied last. The two retry buttons and the back key all go through goBack, which sets result
 * code 8002, finishes, and opens the rented-house detail screen for the bill's oid when a bill was
 * passed.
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
import com.lorlatra.app.database.TorchBillModel;
import com.lorlatra.app.util.ValueUtil;

/**
 * 支付失败页
 *
 */
public class PayFailedActivity extends BaseActivity
{
    private ImageView      failImage;
    private TextView       failTitle;
    private TextView       houseInfoText;
    private TextView       servicePhoneText;

    private Button         retryButton;
    private Button         rentRetryButton;
    private LinearLayout   noticeLayout;
    private LinearLayout   serviceLayout;

    /**
     * 1 selects the first-payment layout; any other value, including the default 0 when the extra
     * is missing, keeps the layout as inflated.
     */
    private int            firstPay;
    private TorchBillModel torchBill;
    private boolean        rentPay;
    private TextView       rentFailText;

    @Override
    protected void initContent()
    {
        setContentView(R.layout.activity_pay_failed);

    }

    @Override
    protected void bindViews()
    {
        failImage = (ImageView) findViewById(R.id.img_pay_failed);
        failTitle = (TextView) findViewById(R.id.txt_pay_failed);
        houseInfoText = (TextView) findViewById(R.id.txt_house_info_message);
        noticeLayout = (LinearLayout) findViewById(R.id.notice);
        servicePhoneText = (TextView) findViewById(R.id.service_phone);
        serviceLayout = (LinearLayout) findViewById(R.id.service);

        retryButton = (Button) findViewById(R.id.btn_pay_retry);
        rentRetryButton = (Button) findViewById(R.id.btn_pay_retry1);
        rentFailText = (TextView) findViewById(R.id.tv_rent_fail);
    }

    @Override
    protected void setListeners()
    {
        retryButton.setOnClickListener(this);
        rentRetryButton.setOnClickListener(this);
    }

    @Override
    public void goBack()
    {
        // The result is set before finish() so the caller gets 8002; the detail screen is only
        // started when initData managed to read torchBill.
        setResult(8002);
        finish();

        if (torchBill != null)
        {
            Intent intent = new Intent(PayFailedActivity.this, MyRentHouseDetailActivity.class);
            intent.putExtra("oid", torchBill.getOid());
            // CLEAR_TOP together with SINGLE_TOP brings an existing detail screen in the task to
            // the top and delivers this intent to it, finishing the activities above it, instead
            // of creating a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onClickEvent(View v)
    {
        // Both buttons log the same event and take the same route as the back key.
        if (v.getId() == R.id.btn_pay_retry)
        {
            trackEvent("pay_again");
            goBack();
        }

        if (v.getId() == R.id.btn_pay_retry1)
        {
            trackEvent("pay_again");
            goBack();
        }
    }

    @Override
    protected void initData()
    {
        setTitleText("支付租金");
        firstPay = getIntent().getIntExtra("first_pay", 0);
        if (firstPay == 1)
        {
            retryButton.setVisibility(View.GONE);
            rentRetryButton.setVisibility(View.VISIBLE);
            failImage.setImageResource(R.drawable.ic_pay_fail);
            failTitle.setText("首付款支付失败");

            houseInfoText.setVisibility(View.VISIBLE);
            noticeLayout.setVisibility(View.GONE);
            servicePhoneText.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.VISIBLE);
        }

        Bundle bundle = getIntent().getExtras();
        // finish() does not return, so the rest of initData still runs; torchBill then stays null,
        // and the bill-dependent steps here and in goBack are skipped.
        if (bundle == null)
            finish();
        else
            torchBill = (TorchBillModel) bundle.getSerializable("bill_model");

        if (torchBill != null && firstPay == 1)
        {
            // Joins the community name, the building and unit text from HouseDataManager, a space
            // and the room number; a null name or room becomes an empty string.
            String houseText =
                ValueUtil.nullToEmpty(torchBill.getCommunity_name())
                    + HouseDataManager.getFloorText(torchBill.getBuilding_no())
                    + HouseDataManager.getUnitText(torchBill.getUnit_no()) + " "
                    + ValueUtil.nullToEmpty(torchBill.getRoom_no());

            houseInfoText.setText(houseText);
        }

        rentPay = getIntent().getBooleanExtra("rentpay", false);
        // Runs after the first-payment block and replaces the title set at the top of initData;
        // the retry button it shows is relabeled to lead to the rented house.
        if (rentPay)
        {
            setTitleText("退租结算");
            retryButton.setVisibility(View.GONE);
            rentRetryButton.setVisibility(View.VISIBLE);

            rentFailText.setVisibility(View.VISIBLE);
            noticeLayout.setVisibility(View.GONE);
            servicePhoneText.setVisibility(View.GONE);
            serviceLayout.setVisibility(View.VISIBLE);

            rentRetryButton.setText("去查看已租到的房子");

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is routed to goBack and super.onKeyDown is not reached for it, so the default back
        // handling does not run on this key-down.
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
