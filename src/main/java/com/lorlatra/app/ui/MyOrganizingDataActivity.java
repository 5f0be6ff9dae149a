/*
 * The profile-completion screen shows the state of two certifications: employee and career. It
 * reads the state from the local database, preferring the UserCertModel row and falling back to
 * UserIndexModel, which provides only the two flags. It also asks UserManager to refresh the
 * certificate, and redraws when the "editCertificate" result arrives. While the activity exists,
 * it is registered as an observer of UserManager. Skip and save both return to tab 3 of
 * MainTabActivity.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.database.UserCertModel;
import com.lorlatra.app.database.UserIndexModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.Observable;
import java.util.Observer;

/**
 * 完善资料页面
 */
public class MyOrganizingDataActivity extends BaseActivity implements
        UserManager.ResultCallback, Observer {

    private Button skipButton;// 跳过按钮；
    private Button saveNextButton;// 保存，下一步按钮

    private Button jobButton;// 职业资料按钮；
    private TextView jobTitleText;// 职业资料
    private TextView jobSubtitleText;// 职业资料
    private Button companyButton;// 公司员工按钮；
    private final Integer maxLength = 500;
    private TextView companyNameText;
    private CircleImageView companyLogoView;
    private TextView companyNoticeText;
    private UserCertModel userCert;// 用户认证信息
    private UserIndexModel userIndex;// 用户认证信息

    private void findViews() {

        jobButton = (Button) findViewById(R.id.btn_verify_job);
        jobTitleText = (TextView) findViewById(R.id.txt_verify_job_title);
        jobSubtitleText = (TextView) findViewById(R.id.txt_verify_job_subtitle);
        companyButton = (Button) findViewById(R.id.btn_verify_company);
        companyNoticeText = (TextView) findViewById(R.id.txt_company_verfiy_notice);
        companyLogoView = (CircleImageView) findViewById(R.id.img_verify_company);
        companyNameText = (TextView) findViewById(R.id.txt_verify_company);
        // The notice is a TextView, so it is made clickable explicitly before it gets the shared
        // click listener.
        companyNoticeText.setClickable(true);
        skipButton = (Button) findViewById(R.id.btn_skip_edit);
        saveNextButton = (Button) findViewById(R.id.btn_save_next);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so UserManager stops notifying this activity
        // after it is destroyed.
        UserManager.getInstance().addObserver(this);
    }

    @Override
    protected void initContent() {

        setContentView(R.layout.activity_my_organizing_data);

    }

    @Override
    protected void bindViews() {

        findViews();
    }

    @Override
    protected void setListeners() {

        saveNextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        companyButton.setOnClickListener(this);
        jobButton.setOnClickListener(this);
        companyNoticeText.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        int btnId = v.getId();

        if (btnId == R.id.btn_verify_job) {

            Intent intent = new Intent(this, EditUserInformationStep3.class);
            startActivity(intent);
        } else if (btnId == R.id.btn_verify_company) {
            Intent intent = new Intent(this,
                    EnterpriseCertOfficeActivity.class);
            startActivity(intent);
            // The analytics event is sent only for the employee-certification entry.
            trackEvent("authen_staff");

        } else if (R.id.btn_skip_edit == btnId || R.id.btn_save_next == btnId) {
            // 跳过或者保存，返回主页
            Intent intent = new Intent(this, MainTabActivity.class);
            // CLEAR_TOP together with SINGLE_TOP reuses an existing MainTabActivity in the task
            // and removes the activities above it. The intent then reaches that activity through
            // onNewIntent instead of a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("tab", 3);
            startActivity(intent);
            finish();
        } else if (R.id.txt_company_verfiy_notice == btnId) {
            // 认证员工福利信息
            Intent intent = new Intent(context, WebViewActivity.class);
            // The page address comes from a string resource and is opened in the in-app web view
            // under a fixed title.
            intent.putExtra("url", getResources().getString(R.string.url_company));
            intent.putExtra("name", "员工福利");
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        setTitleText("完善资料");
        // rightImageButton comes from the base class. INVISIBLE keeps its space in the title bar.
        rightImageButton.setVisibility(View.INVISIBLE);
        // This renders the certification state; it is also the refresh path
        // after cert updates.
        bindCertState();
        // This runs after the local render, so the screen first shows cached data and then updates
        // if the refresh succeeds.
        refreshCertInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getInstance().deleteObserver(this);
    }

    /**
     * Does nothing when there is no current user. Both flags start at 0, and company_name starts
     * as the user's company_position. Only a UserCertModel row replaces the name and also supplies
     * careerMsg and company_logo. With only a UserIndexModel row, the message and logo stay empty.
     */
    private void bindCertState() {
        if (UserManager.getInstance().getUser2() != null) {
            Integer isCareer = 0;// 职业认证状态
            Integer isAccreditation = 0;// 员工认证状态
            String careerMsg = "";
            String company_logo = "";
            String company_name = UserManager.getInstance().getUser2()
                    .getCompany_position();
            userCert = DBHelper.getInstance().getUserCert(UserManager.getInstance().getUserId());
            if (userCert == null) {
                // 获取完善资料的信息及认证状态
                userIndex = DBHelper.getInstance()
                        .getUserIndex(UserManager.getInstance().getUserId());
                if (userIndex != null) {
                    isCareer = userIndex.getIs_career();

                    isAccreditation = userIndex.getIs_accreditation();
                }
            } else {

                isCareer = userCert.getIs_career();
                isAccreditation = userCert.getIs_accreditation();
                company_name = userCert.getCompany_name();
                careerMsg = userCert.getCareer_msg();
                company_logo = userCert.getCompany_logo();
            }
            // 员工认证
            if (isAccreditation > 0) {
                companyNoticeText.setVisibility(View.GONE);
                companyButton.setVisibility(View.GONE);
                companyNameText.setVisibility(View.VISIBLE);
                companyLogoView.setVisibility(View.VISIBLE);

                companyNameText.setText(ValueUtil.nullToEmpty(company_name)
                        + "员工已认证");
                // 显示公司LOGO
                if (ValueUtil.isValidString(company_logo)) {
                    String imgUrl = FileUrlHelper.getFileUrl(context,
                            company_logo);
                    Picasso.with(this).load(imgUrl).noFade()
                            .into(companyLogoView);
                }

            } else {
                companyButton.setVisibility(View.VISIBLE);
                companyNameText.setVisibility(View.GONE);
                companyLogoView.setVisibility(View.GONE);
                // 员工福利信息
                companyNoticeText.setVisibility(View.VISIBLE);
            }

            // Career states: 0 is not submitted, 3 is pending, 1 is rejected and 2 is approved.
            // Any other value leaves the job views and the skip and save buttons unchanged from
            // the layout or from the previous bind.
            if (isCareer == 0) {// 未认证
                // 职业资料按钮
                jobButton.setText("提交职业资料");

                jobButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_namecard_btn_selector, 0, 0);
                jobButton.setSelected(false);
                jobButton.setEnabled(true);

                jobTitleText.setVisibility(View.GONE);
                jobSubtitleText.setVisibility(View.VISIBLE);
                jobSubtitleText.setText("可获得房东信赖");

                // In states 0 and 1 the skip button is shown. In states 3 and 2 the save button is
                // shown. Both lead to the same main tab.
                skipButton.setVisibility(View.VISIBLE);
                saveNextButton.setVisibility(View.GONE);
            } else if (isCareer == 3) {// 待验证
                jobButton.setText("待验证");
                jobButton.setEnabled(true);// 可修改
                jobButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        R.drawable.ic_namecard_disable,
                        0,
                        0);
                jobTitleText.setVisibility(View.VISIBLE);
                jobSubtitleText.setVisibility(View.VISIBLE);
                jobTitleText.setText("(验证通过后你便可点亮职场达人徽章)");
                jobSubtitleText.setText("6成房东会在意租客的职业，提交一下吧");

                skipButton.setVisibility(View.GONE);
                saveNextButton.setVisibility(View.VISIBLE);

            } else if (isCareer == 1) {// 审核未通过
                // 职业资料按钮
                jobButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_namecard_btn_selector, 0, 0);
                jobButton.setText("重新提交");
                jobButton.setEnabled(true);// 可修改
                jobButton.setSelected(false);

                jobTitleText.setVisibility(View.VISIBLE);
                jobSubtitleText.setVisibility(View.VISIBLE);
                // The rejection message is shown only when a UserCertModel row supplied it.
                // Otherwise the title is empty.
                jobTitleText.setText(ValueUtil.nullToEmpty(careerMsg));
                jobSubtitleText.setText("6成房东会在意租客的职业，重新提交一下吧");

                skipButton.setVisibility(View.VISIBLE);
                saveNextButton.setVisibility(View.GONE);
            } else if (isCareer == 2) {

                // 职业资料按钮
                jobButton.setText("你已点亮职场达人徽章，可在个人中心查看");
                jobButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_namecard_btn_selector, 0, 0);

                jobButton.setSelected(true);
                // Only the approved state disables the button, which stops further submissions.
                jobButton.setEnabled(false);
                jobTitleText.setVisibility(View.GONE);
                jobSubtitleText.setVisibility(View.GONE);

                skipButton.setVisibility(View.GONE);
                saveNextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void refreshCertInfo() {
        // The refresh is asynchronous. Its result arrives through onSuccess or onFailure on this
        // activity.
        UserManager.getInstance().refreshUserCert(this);
    }

    @Override
    public void onSuccess(int certType, String msg, String rType) {
        // Results with any other rType are ignored, so only the certificate edit triggers a
        // redraw.
        if (rType.equalsIgnoreCase("editCertificate")) {
            // 完善资料信息
            bindCertState();
        }
    }

    @Override
    public void onFailure(int certType, String msg, String rType) {
        // Any failure shows the message text, whatever the certType or rType.
        showStyledToast(msg);
    }

    @Override
    public void update(Observable observable, Object msg) {
        // Observer type 6 triggers a fresh certificate fetch, which comes back through
        // onSuccess.
        if (msg != null && msg instanceof ObserverTypeModel
                && ((ObserverTypeModel) msg).mType == 6) {
            refreshCertInfo();
        }
    }
}
