/*
 * Edits the identity type and optional invite code on the contact model held by
 * PublishHouseManager. initData pre-fills both from that model. The identity button opens
 * MyIDSelectActivity with request code 2005, and onActivityResult stores the number and label that
 * come back. Saving writes both values into the shared contact, sends it through saveContactInfo,
 * and waits for the ContactSaveCallback to close the screen or show an error.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HouseContactModel;
import com.lorlatra.app.util.ActivityAnimUtil;
import com.lorlatra.app.util.ValueUtil;

/**
 * 设置身份页面
 */
public class MyIdSetActivity extends BaseActivity implements
        PublishHouseManager.ContactSaveCallback {

    private Button idTypeButton;// 身份信息按钮
    private Button saveButton;
    private EditText inviteCodeInput;// 邀请码
    /**
     * 0 or less means no identity has been chosen. Saving is blocked until it is 1 or more.
     */
    private int identityType = 0;// 保存身份信息

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_my_id_set);
    }

    @Override
    protected void bindViews() {
        saveButton = (Button) findViewById(R.id.btn_save_next);
        inviteCodeInput = (EditText) findViewById(R.id.btn_my_id_invite);
        idTypeButton = (Button) findViewById(R.id.btn_my_id_type);
    }

    @Override
    protected void setListeners() {
        idTypeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_save_next) {
            onRightClick();
        } else if (v.getId() == R.id.btn_my_id_type) {
            Intent intent = new Intent(this, MyIDSelectActivity.class);
            // The current type is passed so the picker can highlight it. 0 matches no button, so
            // nothing is highlighted.
            intent.putExtra("index", identityType);
            startActivityForResult(intent, 2005);
            new ActivityAnimUtil().slideUpIn(this);
        }
    }

    @Override
    public void onRightClick() {
        // A value of -1 from a result with no "index" also fails this check, so that case asks the
        // user to choose again.
        if (identityType < 1) {
            showStyledToast("请选择你的身份");
        } else {
            HouseContactModel contact = PublishHouseManager.getInstance().getContact();
            // The shared contact object is changed directly, so these values stay in
            // PublishHouseManager even if the save later fails.
            contact.setIdentity(identityType + "");
            // 邀请码：非必填
            if (inviteCodeInput.getText() != null) {
                // An empty field is stored as an empty string, not left unchanged.
                contact.setInvite_code(inviteCodeInput.getText().toString());
            }
            PublishHouseManager.getInstance().saveContactInfo(contact,
                    1, this);
            // The loading dialog is shown after the save request has been sent. Both callbacks
            // close it.
            showLoadingOnUi("正在保存", true);
        }
    }

    @Override
    public void onSuccess() {
        dismissLoading();
        finish();
    }

    @Override
    public void onFailure() {
        dismissLoading();
        showStyledToast("保存失败，请重试");
    }

    @Override
    protected void initData() {
        setTitleText("联系人信息");
        setRightButtonText("保存");
        trackEvent("continf_page");

        HouseContactModel contact = PublishHouseManager.getInstance().getContact();
        if (contact != null) {
            if (contact.getIdentity() != null) {
                // The stored identity string is parsed to a number. Only a positive result shows
                // its label and marks the button selected.
                identityType = ValueUtil.parseInteger(contact.getIdentity());
                if (identityType > 0) {
                    idTypeButton.setText(HouseDataManager
                            .getLandlordTypeName(contact.getIdentity()));
                    idTypeButton.setSelected(true);
                }
            }
            if (contact.getInvite_code() != null) {
                inviteCodeInput.setText(contact.getInvite_code());
                inviteCodeInput.setSelected(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data is accepted, whatever the request code or result code.
        // MyIDSelectActivity only sets data together with RESULT_OK.
        if (data != null) {
            String identityTitle = data.getStringExtra("title");
            identityType = data.getIntExtra("index", -1);
            idTypeButton.setText(identityTitle);
            idTypeButton.setSelected(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
