package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.MonthOrderInformation;
import com.lorlatra.app.service.model.MonthOrderResponseData;
import com.lorlatra.app.util.ValueUtil;

import java.util.regex.Pattern;

/**
 * 签约信息: shows the booked house and the tenant's signing details (name, ID number, move-in
 * date, lease months, people), prefilled from the backend. Online signing (sign_type 1) submits
 * them and opens the contract to confirm; uploading a contract (2, the default) takes them on to
 * the contract photos.
 */
public class SignedInformationActivity extends BaseActivity {

    private TextView houseText;
    private TextView mobileText;
    private EditText nameEdit;
    private EditText idNoEdit;
    private EditText startEdit;
    private EditText cycleEdit;
    private EditText peopleEdit;
    private Button submitButton;

    private String tid;
    private String oid;
    private int signType;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_signed_information);
    }

    @Override
    protected void bindViews() {
        houseText = (TextView) findViewById(R.id.txt_sign_house);
        mobileText = (TextView) findViewById(R.id.txt_sign_mobile);
        nameEdit = (EditText) findViewById(R.id.edit_sign_name);
        idNoEdit = (EditText) findViewById(R.id.edit_sign_id_no);
        startEdit = (EditText) findViewById(R.id.edit_sign_start);
        cycleEdit = (EditText) findViewById(R.id.edit_sign_cycle);
        peopleEdit = (EditText) findViewById(R.id.edit_sign_people);
        submitButton = (Button) findViewById(R.id.btn_sign_submit);
    }

    @Override
    protected void setListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleText("签约信息");
        tid = getIntent().getStringExtra("tid");
        oid = getIntent().getStringExtra("oid");
        // Without a sign_type extra the screen takes the upload-contract path (2); only 1 signs
        // online.
        signType = getIntent().getIntExtra("sign_type", 2);
        showLoadingOnUi("请稍后..", false);
        // The loading dialog cannot be cancelled, so the form waits for this answer before it can
        // be used.
        PublishHouseManager.getInstance().loadMonthOrders(tid, signType, new PublishHouseManager.MonthOrderCallback() {
            @Override
            public void onSuccess(int status, String msg, MonthOrderResponseData data) {
                dismissLoading();
                // A success without data leaves the fields as laid out, and the submit button
                // stays enabled.
                if (data != null && data.getData() != null) {
                    bindInfo(data.getData());
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                dismissLoading();
                showStyledToast(msg);
                // Without the order nothing can be submitted, so the button is turned off for the
                // rest of this screen.
                submitButton.setEnabled(false);
            }
        });
    }

    private void bindInfo(MonthOrderInformation info) {
        houseText.setText(ValueUtil.nullToEmpty(info.getCommunity_name()) + " " + ValueUtil.nullToEmpty(info.getBedroom())
                + " " + ValueUtil.nullToZero(info.getPrice()) + "元/月");
        mobileText.setText(ValueUtil.nullToEmpty(info.getMobile()));
        nameEdit.setText(ValueUtil.nullToEmpty(info.getName()));
        startEdit.setText(ValueUtil.nullToEmpty(info.getStart_time()));
        // A missing count shows as 0, which submit turns away with 请选择入住人数 until the user changes
        // it.
        peopleEdit.setText(String.valueOf(ValueUtil.nullToZero(info.getPerson_num())));
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_sign_submit) {
            submit();
        }
    }

    private void submit() {
        String name = nameEdit.getText().toString().trim();
        String idNo = idNoEdit.getText().toString().trim();
        String start = startEdit.getText().toString().trim();
        String cycle = cycleEdit.getText().toString().trim();
        int people = ValueUtil.parseInteger(peopleEdit.getText().toString().trim());
        // The checks run in the order of their toasts and stop at the first that fails: date,
        // lease, people, name, ID number, then ID format.
        if (TextUtils.isEmpty(start)) {
            showStyledToast("请选择入住日期");
        } else if (ValueUtil.parseInteger(cycle) < 1) {
            showStyledToast("请选择租期");
        } else if (people < 1) {
            showStyledToast("请选择入住人数");
        } else if (TextUtils.isEmpty(name)) {
            showStyledToast("请填写真实姓名");
        } else if (TextUtils.isEmpty(idNo)) {
            showStyledToast("请填写身份证号码");
        } else if (!Pattern.compile("^\\d{17}[0-9a-zA-Z]$").matcher(idNo).matches()) {
            showStyledToast("请正确填写身份证号码");
        } else if (signType == 1) {
            submitOnline(start, cycle, name, people, idNo);
        } else {
            Intent intent = new Intent(this, UploadConstractOnlineActivity.class);
            intent.putExtra("tid", tid);
            intent.putExtra("oid", oid);
            intent.putExtra("sign_type", signType);
            intent.putExtra("startdate", start);
            intent.putExtra("cycle", cycle);
            intent.putExtra("username", name);
            intent.putExtra("people", people);
            intent.putExtra("identify", idNo);
            startActivity(intent);
            finish();
        }
    }

    /** Online signing: the details go to the backend, then the contract waits to be confirmed. */
    private void submitOnline(String start, String cycle, String name, int people, String idNo) {
        showLoadingOnUi("请稍后..", false);
        HouseDataManager.getInstance().applyForHouseQuick(tid, oid, start, cycle, name, people, idNo, signType, null,
                new HouseDataManager.SimpleActionCallback() {
                    @Override
                    public void onSuccess(int statusCode, String message) {
                        dismissLoading();
                        Intent intent = new Intent(SignedInformationActivity.this, PreviewContractActivity.class);
                        // The preview is opened by the order id oid as a number; contract_status 1
                        // opens it for confirming.
                        intent.putExtra("bespeak_id", ValueUtil.parseInteger(oid).intValue());
                        intent.putExtra("contract_status", 1);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        dismissLoading();
                        // On failure the screen stays with what was entered, so the user can
                        // submit again.
                        showStyledToast(message);
                    }
                });
    }
}
