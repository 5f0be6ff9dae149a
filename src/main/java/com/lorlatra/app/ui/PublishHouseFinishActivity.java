package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HouseDetailAuditModel;
import com.lorlatra.app.util.ValueUtil;

/**
 * End of the full publish flow (PublishHouseDetailActivity, "tid"): shows the published house and
 * leads to its detail page or to the user's listing list.
 */
public class PublishHouseFinishActivity extends BaseActivity {

    private String tid;
    private TextView titleText;
    private TextView descriptionText;
    private Button viewHouseButton;
    private Button myHousesButton;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_publish_house_done);
        tid = getIntent().getStringExtra("tid");
    }

    @Override
    protected void bindViews() {
        titleText = (TextView) findViewById(R.id.title);
        descriptionText = (TextView) findViewById(R.id.houseDescription);
        viewHouseButton = (Button) findViewById(R.id.btn_view_house);
        myHousesButton = (Button) findViewById(R.id.btn_my_houses);
    }

    @Override
    protected void setListeners() {
        viewHouseButton.setOnClickListener(this);
        myHousesButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_view_house) {
            Intent intent = new Intent(context, SearchHouseDetailActivity.class);
            intent.putExtra("tid", tid);
            // "editmode" opens the detail as the landlord's own house: the tenant actions are
            // hidden and the configuration can be edited.
            intent.putExtra("editmode", true);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_my_houses) {
            // This button leaves the same way as the nav bar's back.
            goBack();
        }
    }

    @Override
    protected void initData() {
        setTitleText("发布成功");
        setRightButtonText("首页");
        // The loading result arrives as an Object and is cast to HouseDetailAuditModel. A null
        // house leaves the layout's texts as they are.
        PublishHouseManager.getInstance().loadAuditDetail(tid, new PublishHouseManager.AuditCallback() {
            @Override
            public void onSuccess(int status, String msg, Object object) {
                HouseDetailAuditModel house = (HouseDetailAuditModel) object;
                if (house != null) {
                    titleText.setText(ValueUtil.nullToEmpty(house.getLocal_name()) + " "
                            + ValueUtil.nullToEmpty(house.getCommunity_name()));
                    // For example, bedroom "2室", room "主卧" and money 1500 give "2室  主卧  ￥1500". A
                    // missing money shows as 0.
                    descriptionText.setText(ValueUtil.nullToEmpty(house.getBedroom()) + "  "
                            + ValueUtil.nullToEmpty(house.getRoom_name()) + "  \uffe5"
                            + ValueUtil.nullToZero(house.getMoney()));
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                showStyledToast(msg);
            }
        });
    }

    /** The nav bar's back goes to the user's listing list, as after a simple publish. */
    @Override
    public void goBack() {
        Intent intent = new Intent(this, UserPublishHouseListActivity.class);
        // CLEAR_TOP closes the publish screens stacked above an existing listing list, so back
        // from the list does not return into the flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRightClick() {
        goHome();
    }
}
