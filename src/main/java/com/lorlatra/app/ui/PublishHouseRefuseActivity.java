/*
 * Shows why a submitted listing was refused. Intent extras supply the community, a bedroom label
 * and the refusal reason. The contact row opens the phone dialer.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.database.SearchCommunityModel;

public class PublishHouseRefuseActivity extends BaseActivity{

    /**
     * Read as a Serializable extra; initData dereferences it, which is why initContent finishes
     * the activity when it is missing.
     */
    private SearchCommunityModel community;
    private String bedRoomText;
    private String refuseInfo;

    private LinearLayout contactLayout;
    private TextView titleText;

    private TextView subTitleText;

    private TextView refuseInfoText;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_publish_house_refuse);

        Intent intent = getIntent();
        if (intent != null) {
            community = (SearchCommunityModel)intent.getSerializableExtra("community");
            bedRoomText = intent.getStringExtra("bedRoom");
            refuseInfo = intent.getStringExtra("refuse_info");
        }

        // Closes the page when no community was passed, because every text in initData is built
        // from it.
        if (community == null) {
            finish();
        }
    }

    @Override
    protected void bindViews() {
        contactLayout = (LinearLayout)findViewById(R.id.layoutContact);
        titleText = (TextView)findViewById(R.id.title);

        subTitleText = (TextView)findViewById(R.id.subTitle);

        refuseInfoText = (TextView)findViewById(R.id.refuseInfo);
    }

    @Override
    protected void setListeners() {
        contactLayout.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.layoutContact:
                // ACTION_DIAL opens the dialer on the number, so no call-phone permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initData() {
        setTitleText("审核结果");
        // Joins the community name and the bedroom label with two spaces; an empty or missing
        // label adds nothing after them.
        titleText.setText(community.getName() + "  " + (TextUtils.isEmpty(bedRoomText) ? "" : bedRoomText));
        // Region name, then the local name when present.
        subTitleText.setText(community.getRegion_name() + " " + (TextUtils.isEmpty(community.getLocal_name()) ? "" : community.getLocal_name()));
        // The "失败原因: " prefix is added only when a reason exists; otherwise the field is left
        // empty.
        refuseInfoText.setText(TextUtils.isEmpty(refuseInfo) ? "" : "失败原因: " + refuseInfo);
    }
}
