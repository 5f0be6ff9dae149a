/*
 * Edits the text description of a house being published and saves it. The done button and the
 * right title button both copy the text into the shared contact model and, when a stored detail
 * exists for the tid, into that detail's summary in the database, then call saveContact. On
 * success the publish detail screen is brought forward and this activity finishes; on failure the
 * reply message is shown and the user stays here. The back key finishes without saving.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.R;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.HouseContactModel;
import com.lorlatra.app.database.PublishHouseDetail;
import com.lorlatra.app.util.ValueUtil;

/**
 * 上传房产证 Activity
 *
 */
public class UploadPropertyCardActivity extends BaseActivity {

    private Handler handler = new Handler();
    private String certificate;
    private Button doneButton;
    private EditText descriptionEdit;
    /**
     * Listing id from the launching intent's tid extra, used for both the database lookup and
     * saveContact. It stays null if the extra is absent.
     */
    private String tid;
    /**
     * Null when no stored detail matches tid; in that case only the contact model receives the
     * description.
     */
    private PublishHouseDetail houseDetail;
    /**
     * Taken from the manager in initData, and replaced in saveCertificate if still null.
     */
    private HouseContactModel contactModel;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_upload_property_card);
    }

    @Override
    protected void bindViews() {
        doneButton = (Button) findViewById(R.id.btn_done);
        descriptionEdit = (EditText) findViewById(R.id.edit_house_desc);
    }

    @Override
    protected void setListeners() {
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_done) {
            trackEvent("comple_button");
            saveWithLoading();
        }
    }

    @Override
    protected void initData() {
        setTitleText("添加配置");

        setRightButtonText("完成");
        trackEvent("upload_page");

        Intent intent = getIntent();
        if (intent != null) {
            tid = intent.getStringExtra("tid");
        }
        houseDetail = DBHelper.getInstance().getPublishHouseDetail(tid);
        contactModel = PublishHouseManager.getInstance().getContact();

        if (houseDetail != null) {
            String desc =houseDetail.getSummary();
            // Prefills the edit box with the stored summary, or empty text when the summary is
            // null.
            descriptionEdit.setText(ValueUtil.nullToEmpty(desc));
        }
    }

    @Override
    public void onRightClick() {
        // certificate is never assigned here, so the contact keeps the certificate it already holds.
        saveCertificate(certificate);
        // Here saving starts before the loading indicator is shown, the reverse of
        // saveWithLoading.
        showLoadingOnUi("保存信息中..", false);
    }

    private void saveWithLoading() {
        showLoadingOnUi("保存信息中..", false);
        saveCertificate(certificate);
    }

    private void openPublishHouseDetail() {
        Intent intent = new Intent(context, PublishHouseDetailActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing PublishHouseDetailActivity in the
        // task, closing activities above it instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(intent);

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves without saving the typed description.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        if (1 == requestCode || 2 == requestCode) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleActivityResult(requestCode, data);
                }
            }, 200);
        }
    }

    private void handleActivityResult(int requestCode, Intent data) {
    }

    private void hideSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(descriptionEdit.getWindowToken(), 0);
    }

    private void saveCertificate(String certificate) {
        // Steps run in order: hide the keyboard, read the text, fill the contact model and store
        // it in the manager, write the detail summary to the database, then make the remote save.
        // Only the callback decides whether the screen closes.
        hideSoftInput();

        String description = descriptionEdit.getText().toString();

        // Falls back to the manager's contact, then to a fresh model, so the setters below never
        // see null.
        if (contactModel == null) {
            contactModel = PublishHouseManager.getInstance().getContact();
            if (contactModel == null) {
                contactModel = new HouseContactModel();
            }
        }

        // A null certificate leaves the stored one untouched, while the description is overwritten
        // every time, even with empty text.
        if (certificate != null) {
            contactModel.setHouse_certificate(certificate);
        }
        contactModel.setHouse_certificate_descibe(description);
        PublishHouseManager.getInstance().setContact(contactModel);

        if (null != houseDetail) {
            houseDetail.setSummary(description);
            DBHelper.getInstance().addPublishHouseDetail(houseDetail);
        }

        PublishHouseManager.getInstance().saveContact(tid, description, new PublishHouseManager.ContactCallback() {
            @Override
            public void onSuccess(int replyCode, String replyMsg) {
                dismissLoading();
                openPublishHouseDetail();
            }

            @Override
            public void onFailure(int replyCode, String replyMsg) {
                // On failure the activity stays open with the text intact, so the save can be
                // retried.
                showStyledToast(replyMsg);
                dismissLoading();
            }
        });
    }
}
