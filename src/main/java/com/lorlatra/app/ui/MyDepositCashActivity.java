/*
 * Shows the payee, bank and amount of one deposit passed in through the intent, and submits a
 * withdrawal for it when the confirm button is pressed. initData reads the deposit from the extras
 * and fills the text views. submitCash sends its deposit_id through HouseDataManager.saveDeposit.
 * The result comes back to this activity as a SimpleResultCallback: success closes the screen, and
 * failure shows the server message.
 */
package com.lorlatra.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.MyDepositModel;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ValueUtil;

public class MyDepositCashActivity extends BaseActivity implements HouseDataManager.SimpleResultCallback {
    TextView moneyText;
    TextView payeeNameText;
    TextView bankNameText;
    TextView bankNumberText;
    Button confirmButton;
    /**
     * Set only in initData from the "deposit_model" extra. It stays null when the intent carries
     * no extras or no such entry.
     */
    MyDepositModel depositModel;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_cash_receipts);
    }

    @Override
    protected void bindViews() {
        moneyText = (TextView) findViewById(R.id.tv_cash_money);
        payeeNameText = (TextView) findViewById(R.id.tv_payee_name);
        bankNameText = (TextView) findViewById(R.id.tv_account_bank);
        bankNumberText = (TextView) findViewById(R.id.tv_bank_number);
        confirmButton = (Button) findViewById(R.id.btn_confirm_pay);
    }

    @Override
    protected void setListeners() {
        // The activity is the click listener, and onClickEvent matches the confirm button by its
        // id.
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_confirm_pay) {
            submitCash();
        }
    }

    private void submitCash() {
        showLoadingOnUi("正在提现", false);
        // Needs depositModel to have been loaded by initData. The outcome arrives in onSuccess2 or
        // onFailure, because this activity is passed as the callback.
        HouseDataManager.getInstance().saveDeposit(depositModel.getDeposit_id(), this);
    }

    @Override
    protected void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.depositModel = (MyDepositModel) bundle.getSerializable("deposit_model");
        }

        this.setTitleText("收款信息");

        if (depositModel != null) {
            // The amount is shown as a whole number built from ValueUtil.parseInteger, so a stored
            // "500" is displayed as 500.
            this.moneyText.setText("" + ValueUtil.parseInteger(this.depositModel.getDeposit_money()));
            payeeNameText.setText(ValueUtil.nullToEmpty(this.depositModel.getCard_name()));
            // card_bank is used as a key into RequestCodes.getBankMap(), and the mapped value is
            // the text displayed.
            bankNameText.setText((CharSequence) RequestCodes.getBankMap().get(ValueUtil.nullToEmpty(this.depositModel.getCard_bank())));
            bankNumberText.setText(ValueUtil.nullToEmpty(this.depositModel.getCard_no()));
        }
    }

    @Override
    public void onSuccess2(int statusCode, String message, String tag) {
        this.dismissLoading();

        // Closing the screen returns the user to the screen that opened this one, usually the
        // deposit list.
        this.finish();
    }

    @Override
    public void onFailure(int statusCode, String message, String tag) {
        this.dismissLoading();
        // The loading dialog is dismissed first so the toast is not hidden behind it.
        this.showStyledToast(message);
    }
}
