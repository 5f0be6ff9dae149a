/*
 * Confirms a submitted rent order. It reads an order id and pay type from the intent, fills two
 * notice texts from DBHelper with string resources as fallbacks, and offers two actions. The
 * finish button opens MyRentHouseDetailActivity for that order and closes this screen, and the
 * call button opens the phone dialer. The remaining base-class hooks are empty or return false.
 */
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

/**
 * 租房 提交成功界面。
 */
public class RentSendCompleteActivity extends ABaseActivity {

    private Button nextButton; //完成
    private Button callButton; //拨打电话
    private TextView payInfoView;
    private TextView houseInfoView;

    private String oid = "";
    private int payType = 0;

    @Override
    protected boolean checkInitData() {
        // The result is true when there is no intent; otherwise it is true only when oid is null
        // or empty.
        boolean ret = true;
        Intent intent = getIntent();
        if (intent != null) {
            oid = intent.getStringExtra("oid");
            payType = intent.getIntExtra("pay_type", 0);
            ret = TextUtils.isEmpty(oid);
        }
        return ret;
    }

    @Override
    protected int getLayoutId(View fragmentRootView) {
        return R.layout.activity_rent_send_complete;
    }

    @Override
    protected String getTitleText() {
        // Runs while the title is built, so the left button is set with an empty label and 0
        // before the title text is returned.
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
        //完成 按钮
        nextButton = (Button) findViewById(R.id.btnNext);
        //拨打电话 按钮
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
    protected void onBusEvent(ApiResult busEvent) {

    }

    @Override
    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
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
    public void onClickEvent(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btnNext:
                doQueryOrderInfo();
                break;

            case R.id.btnCall:
                // ACTION_DIAL opens the dialer on the number, so no call permission is needed.
                Intent mIntent = new Intent(Intent.ACTION_DIAL);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.setData(Uri.parse("tel://4000000000"));
                startActivity(mIntent);
                break;

            default:
                break;
        }
    }

    @Override
    protected void loadExtras() {
        // The first lookup passes the resource id itself as the fallback, while the second passes
        // the resolved string; either value is shown through a plain "%s" format.
        String str = DBHelper.getInstance().getString("0200008",
                R.string.month_pay_information_notify);
        payInfoView.setText(String.format("%s", str));

        String text = DBHelper.getInstance().getString("0200007",
                getString(R.string.after_sign_notify_message));
        houseInfoView.setText(String.format("%s", text));

    }

    /**
     * 点击下一步，跳转租房订单详情
     */
    private void doQueryOrderInfo() {
        // The detail screen receives a fixed skipFlag of 2 and the pay_type read from the intent.
        Intent intent = new Intent(this, MyRentHouseDetailActivity.class);

        intent.putExtra("skipFlag", 2);
        // oid arrives as a string and is converted with ValueUtil.parseInteger, so the detail
        // screen receives a number under "oid".
        intent.putExtra("oid", ValueUtil.parseInteger(oid));
        intent.putExtra("pay_type", payType);
        startActivity(intent);
        // Finishing after startActivity removes this confirmation from the back stack, so
        // returning from the detail screen does not come back here.
        finish();
    }

}
