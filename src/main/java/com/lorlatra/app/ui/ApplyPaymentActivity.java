/*
 * Screen that shows a payout page in a WebView and submits a payment application. Base onCreate
 * calls initData, which finds the views and loads the URL resource, then bindListeners, then
 * loadExtras. loadExtras enables the button only when the "apply" extra is 0. A tap shows a
 * non-cancellable loading dialog and calls HouseDataManager.applyPayment with this screen as
 * callback. Success sets the status to 1 and disables the button; failure shows the response text
 * as a toast.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.event.ApiResult;

/**
 * 申请赔付
 */
public class ApplyPaymentActivity extends ABaseActivity implements HouseDataManager.SimpleResultCallback {

    private Button applyButton;
    private WebView webView;
    /**
     * A value of 0 means the application can still be sent. Any other value disables the button.
     */
    private int applyStatus = 0;

    private void initViews() {
        applyButton = (Button) findViewById(R.id.btn_apply_payment);
        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(getResources().getString(R.string.url_coupons_payout));
    }

    @Override
    protected boolean checkInitData() {
        // Always false, so base onCreate always continues with the setup hooks.
        return false;
    }

    @Override
    protected int getLayoutId(View rootView) {
        return R.layout.activity_apply_payment;
    }

    @Override
    protected String getTitleText() {
        return "申请赔付";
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
        initViews();
    }

    @Override
    protected void bindListeners() {
        // applyButton was found in initData, which the base onCreate runs before this method.
        applyButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_apply_payment) {
            submitApplication();
        }
    }

    public void submitApplication() {
        // Not cancellable, so the dialog cannot be closed while the request is pending. The
        // callback dismisses it on either outcome.
        showLoading("正在申请", false);
        HouseDataManager.getInstance().applyPayment(this);
    }

    @Override
    protected void loadExtras() {
        // A missing extra reads as 0, which leaves the button enabled.
        applyStatus = getIntent().getIntExtra("apply", 0);
        applyButton.setEnabled(applyStatus == 0);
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

    @Override
    public void onSuccess2(int statusCode, String strResponse, String message) {
        dismissLoading();
        // Marks the application as sent, so the button stays disabled for the rest of this
        // screen's life.
        applyStatus = 1;
        applyButton.setEnabled(applyStatus == 0);
    }

    @Override
    public void onFailure(int statusCode, String strResponse, String requestData) {
        dismissLoading();
        // The response text is shown as the message. A null response is ignored by
        // showToastMessage.
        showToastMessage(strResponse);
    }
}
