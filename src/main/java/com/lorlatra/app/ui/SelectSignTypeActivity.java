package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.service.model.ChooseSignModeResponseData;
import com.lorlatra.app.service.model.SignModeModel;
import com.lorlatra.app.util.ValueUtil;

/**
 * 选择签约方式: the signing modes the backend offers for a booking (chooseSignMode). Every mode
 * goes on to the signing information (move-in date, lease months); offline signing (3) then to
 * uploading its proofs.
 */
public class SelectSignTypeActivity extends BaseActivity implements HouseDataManager.ChooseSignModeCallback {

    private LinearLayout modesLayout;

    private String tid;
    private String oid;
    private int isLoan;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_select_sign_type);
    }

    @Override
    protected void bindViews() {
        modesLayout = (LinearLayout) findViewById(R.id.layout_sign_modes);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initData() {
        setTitleText("选择签约方式");
        tid = getIntent().getStringExtra("tid");
        oid = getIntent().getStringExtra("oid");
        isLoan = getIntent().getIntExtra("is_loan", 0);
        showLoadingOnUi("请稍后..", false);
        HouseDataManager.getInstance().chooseSignMode(oid, tid, this);
    }

    @Override
    public void onSuccess(int statusCode, ChooseSignModeResponseData data) {
        dismissLoading();
        // With no modes, the screen stays empty and shows no message.
        if (data == null || data.getData() == null || data.getData().getSign_mode() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (SignModeModel mode : data.getData().getSign_mode()) {
            // The row is inflated with its parent for layout params, but not attached; addView
            // below attaches it.
            TextView row = (TextView) inflater.inflate(R.layout.sign_mode_item, modesLayout, false);
            row.setText(ValueUtil.nullToEmpty(mode.getSign_mode_name()) + "\n"
                    + ValueUtil.nullToEmpty(mode.getSign_mode_note()));
            // The tag holds the mode id, which onClickEvent reads back as sign_type.
            row.setTag(mode.getSign_mode_id());
            row.setOnClickListener(this);
            modesLayout.addView(row);
        }
    }

    @Override
    public void onFailure(int statusCode, String message) {
        dismissLoading();
        showStyledToast(message);
    }

    @Override
    public void onClickEvent(View v) {
        // Only the mode rows have this listener, so every click here comes from a row. A null tag
        // gives 0.
        int signType = ValueUtil.nullToZero((Integer) v.getTag());
        Intent intent = new Intent(this, SignedInformationActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("oid", oid);
        intent.putExtra("is_loan", isLoan);
        intent.putExtra("sign_type", signType);
        startActivity(intent);
    }
}
