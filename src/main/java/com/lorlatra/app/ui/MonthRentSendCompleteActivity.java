package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.util.ValueUtil;

public class MonthRentSendCompleteActivity extends ABaseActivity {

    private Button nextButton, callButton;
    private TextView payInfoView;
    private String orderId = "";
    private TextView houseInfoView;
    private int payType = 0;

    @Override
    protected boolean checkInitData() {
        boolean hasError = true;
        Intent intent = getIntent();
        if (null != intent) {
            orderId = intent.getStringExtra("oid");
            payType = intent.getIntExtra("pay_type", 0);
            if (TextUtils.isEmpty(orderId) == false) {
                hasError = false;
            }
        }
        return hasError;
    }

    @Override
    protected int getLayoutId(View view) {
        return R.layout.activity_month_rent_send_complete;
    }

    @Override
    protected String getTitleText() {
        setLeftButton("", 0);
        return "提交成功";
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
        nextButton = (Button) findViewById(R.id.btnNext);
        callButton = (Button) findViewById(R.id.btnCall);
        payInfoView = (TextView) findViewById(R.id.textViewPayInformation);
        houseInfoView = (TextView) findViewById(R.id.textViewHouseInformation);
    }

    @Override
    protected void bindListeners() {
        nextButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                goToRentHouseDetail();
                break;
            case R.id.btnCall:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel://" + "4000000000"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void loadExtras() {
        String orderNotifyMessage = DBHelper.getInstance().getString("0200014", R.string.month_pay_information_notify);
        payInfoView.setText(String.format("%s", orderNotifyMessage));

        String agreementMessage = DBHelper.getInstance().getString("0200007", getString(R.string.after_sign_notify_message));
        houseInfoView.setText(String.format("%s", agreementMessage));
    }

    @Override
    protected void onBusEvent(ApiResult result) {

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

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private void goToRentHouseDetail() {
        Intent intent = new Intent(this, MyRentHouseDetailActivity.class);
        intent.putExtra("skipFlag", 2);
        intent.putExtra("oid", ValueUtil.parseInteger(orderId));
        intent.putExtra("pay_type", 2);
        startActivity(intent);
        finish();
    }
}
