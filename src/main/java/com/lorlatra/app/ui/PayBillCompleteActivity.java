/*
 * Shows the outcome of a rent payment passed in by the caller. The intent's paySuccess flag picks
 * the icon, the headline, the headline colour and the button label, while title and subTitle fill
 * the two info lines. The base class drives the lifecycle: checkInitData reads the extras into
 * fields, initData looks up the views, and loadExtras binds them, so the fields must be read
 * before loadExtras runs. The next button closes the screen and returns RESULT_OK only after a
 * success. The call button hands a fixed number to the dialer.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.event.ApiResult;

public class PayBillCompleteActivity extends ABaseActivity {

    /**
     * Read from the paySuccess extra. It is false when the extra or the intent is missing, which
     * shows the failure layout.
     */
    private boolean paySuccess;
    private String title;
    private String subTitle;

    private ImageView iconView;
    private TextView resultTextView;
    private TextView houseInfoTextView;
    private TextView payInfoTextView;
    private Button nextButton;
    private Button callButton;

    @Override
    protected boolean checkInitData() {

        // With no intent the three fields keep their defaults of false, null and null, so
        // loadExtras shows the failure state with null info text.
        Intent comIntent = getIntent();
        if (comIntent != null) {
            paySuccess = comIntent.getBooleanExtra("paySuccess", false);
            title = comIntent.getStringExtra("title");
            subTitle = comIntent.getStringExtra("subTitle");
        }
        return false;
    }

    @Override
    protected int getLayoutId(View rootView) {
        return R.layout.activity_pay_bill_complete;
    }

    @Override
    protected String getTitleText() {
        return "支付租金";
    }

    @Override
    protected void initData() {

        iconView = (ImageView) findViewById(R.id.iconPayResult);
        resultTextView = (TextView) findViewById(R.id.textViewPayResult);
        houseInfoTextView = (TextView) findViewById(R.id.textViewHouseInformation);
        payInfoTextView = (TextView) findViewById(R.id.textViewPayInformation);
        nextButton = (Button) findViewById(R.id.btnNext);
        callButton = (Button) findViewById(R.id.btnCall);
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
                finishWithPayResult();
                break;

            case R.id.btnCall:
                // ACTION_DIAL opens the dialer on the number, so no CALL_PHONE permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callIntent.setData(Uri.parse("tel://4000000000"));
                startActivity(callIntent);
                break;

            default:
                break;
        }
    }

    /**
     * A failed payment finishes without setting a result, so the caller gets the platform default
     * RESULT_CANCELED; only a success reports RESULT_OK. Each branch records its own event name
     * before finishing.
     */
    private void finishWithPayResult() {
        if (paySuccess) {
            recordEvent("see_rhouse");
            setResult(RESULT_OK);
            finish();
        } else {
            recordEvent("ire_pay");
            finish();
        }
    }

    @Override
    protected boolean handleActivityResult(int requestCode,
                                           int resultCode, Intent data) {
        return false;
    }

    @Override
    protected void loadExtras() {

        houseInfoTextView.setText(title);
        payInfoTextView.setText(subTitle);

        // Both branches set the same four views, so all of them are overwritten whichever way
        // paySuccess went. Only the success branch records an event here.
        if (paySuccess) {

            recordEvent("spay_success");

            iconView.setImageResource(R.drawable.pay_bill_success);
            nextButton.setText("去查看已租到的房子");
            resultTextView.setText("支付成功");
            resultTextView.setTextColor(getResources().getColor(R.color.social_bind_orange));

        } else {

            iconView.setImageResource(R.drawable.pay_bill_failed);
            nextButton.setText("重新支付");
            resultTextView.setText("支付失败");
            resultTextView.setTextColor(getResources().getColor(R.color.blank_66));
        }
    }

    @Override
    protected void onBusEvent(ApiResult event) {
        // no need to implemented.
    }

    @Override
    protected void onPageResume() {
        // no need to implemented.
    }

    @Override
    protected void onPageVisible() {
        // no need to implemented.
    }

    @Override
    protected void onPageStop() {
        // no need to implemented.
    }

    @Override
    protected void onPageLeave() {
        // no need to implemented.
    }

    @Override
    protected void releaseResources() {
        // no need to implemented.
    }

    @Override
    protected boolean shouldInterceptBack() {
        return false;
    }

    @Override
    protected boolean shouldInterceptLeftClick() {
        return false;
    }

    @Override
    protected boolean shouldInterceptRightClick() {
        return false;
    }
}
