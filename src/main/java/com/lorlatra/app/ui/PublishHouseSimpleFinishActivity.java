/*
 * Confirms that the simple version of a listing was published and offers the next steps. It needs
 * a community and a torch id from the intent and closes with a toast without them. The detail
 * button opens the detail page for that torch id. Back and the title's back action both return to
 * the user's listing list, and the right button goes to the main tab; each of these finishes this
 * page.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorlatra.app.R;
import com.lorlatra.app.database.SearchCommunityModel;

public class PublishHouseSimpleFinishActivity extends BaseActivity{

    private SearchCommunityModel community;
    private String torchId ;

    private LinearLayout contactLayout;
    private Button detailButton;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_publish_house_done_simple);

        Intent intent = getIntent();
        if (intent != null) {
            community = (SearchCommunityModel)intent.getSerializableExtra("community");
            torchId = intent.getStringExtra("tid");

        }

        // Both extras must be present: the torch id is the only key passed on to the detail page.
        if (community == null || TextUtils.isEmpty(torchId)) {

            showToast("获取数据失败");
            finish();
        }
    }

    @Override
    protected void bindViews() {
        contactLayout = (LinearLayout)findViewById(R.id.layoutContact);
        detailButton = (Button)findViewById(R.id.btn_publish_detail);
    }

    @Override
    protected void setListeners() {
        contactLayout.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.layoutContact:
                trackEvent("cuserv_button");
                // Opens the dialer on the customer-service number after logging the click.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                startActivity(intent);
                break;
            case R.id.btn_publish_detail:
                trackEvent("impr_button");
                // Replaces this page with the detail page for the same torch id, so back from
                // there does not return here.
                Intent intentDetail = new Intent(context, PublishHouseDetailActivity.class);
                intentDetail.putExtra("tid", torchId);
                startActivity(intentDetail);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        setTitleText("房源基本信息");
        setRightButtonText("首页");
        trackEvent("basicinf_page");
    }

    @Override
    public void goBack() {
        // The toolbar back action goes to the listing list instead of the previous screen.
        goToPublishHouseList();
    }

    @Override
    public void onRightClick() {
        goToMainTab();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also opens the listing list before the base class handles the key.
        if(keyCode== KeyEvent.KEYCODE_BACK){
            goToPublishHouseList();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * CLEAR_TOP brings back a listing list already in the task and drops the activities above it.
     * The list is created anew only when none exists.
     */
    private void goToPublishHouseList() {
        Intent intent = new Intent(this, UserPublishHouseListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Same stack handling as goToPublishHouseList, but it targets the main tab.
     */
    private void goToMainTab() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
