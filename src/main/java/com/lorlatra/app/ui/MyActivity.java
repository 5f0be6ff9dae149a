/*
 * Drives the personal-center screen: refreshLoginState chooses between a login block and the
 * profile header. For a logged-in user it reads the cached user and index from UserManager and
 * DBHelper, binds them through bindUserInfo and refreshIndexStatus, and asks UserManager for a
 * fresh index. That fresh index arrives through onSuccess, and UserManager notifications arrive
 * through update; both rebind the same views. Rows that need a session send logged-out users to
 * phone verification with a request code, which onActivityResult uses to continue to the intended
 * page. The fields user and userIndex hold the state that every binding method reads.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.database.UserIndexModel;
import com.lorlatra.app.database.UserModel;
import com.lorlatra.app.image.FileUrlHelper;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.CircleImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;

public class MyActivity extends BaseActivity implements UserManager.ResultCallback, Observer {

    private TextView titleText;
    private TextView topTitle;
    private CircleImageView avatarImage;
    private TextView nickNameText;
    private RelativeLayout rentLayout;
    private RelativeLayout lookHouseLayout;
    private View lookHouseMargin;
    private RelativeLayout collectLayout;
    private RelativeLayout serviceLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout couponLayout;
    private View serviceMargin;
    private RelativeLayout headLayout1;
    private LinearLayout headLayout2;
    private Button companyButton;
    private Button jobButton;
    private TextView companyVerifyText;
    private TextView jobVerifyText;
    private LinearLayout labelLayout1;
    private LinearLayout labelLayout2;
    private TextView promptLine1Text;
    private TextView promptLine2Text;
    private LinearLayout loginLayout;
    private Button loginButton;
    private ImageButton rightButton2;

    private UserModel user;
    private UserIndexModel userIndex;
    /**
     * Request code for the enterprise certification page; on return onActivityResult only
     * re-applies the cached index status. Because this is an Integer, comparing it with the int
     * requestCode unboxes it.
     */
    private final Integer companyCertRequestCode = 500;

    @Override
    protected void initContent() {
        setContentView(R.layout.fragment_my);
    }

    @Override
    protected void bindViews() {
        trackEvent("indiv_cent");

        companyButton = (Button) findViewById(R.id.btn_user_company);
        // Both certification buttons are disabled here and are never enabled in this class, so
        // they show state only through setSelected in refreshIndexStatus.
        companyButton.setEnabled(false);
        jobButton = (Button) findViewById(R.id.btn_user_job);
        jobButton.setEnabled(false);
        companyVerifyText = (TextView) findViewById(R.id.txt_verify_company);
        jobVerifyText = (TextView) findViewById(R.id.txt_verify_job);
        labelLayout1 = (LinearLayout) findViewById(R.id.layout_info_label_1);
        labelLayout2 = (LinearLayout) findViewById(R.id.layout_info_label_2);
        promptLine1Text = (TextView) findViewById(R.id.txt_prompt_line1);
        promptLine2Text = (TextView) findViewById(R.id.txt_prompt_line2);
        titleText = (TextView) findViewById(R.id.navibar_title);
        topTitle = (TextView) findViewById(R.id.top_title);
        avatarImage = (CircleImageView) findViewById(R.id.main_my_user_pic_miv);
        nickNameText = (TextView) findViewById(R.id.my_data_1);
        rentLayout = (RelativeLayout) findViewById(R.id.my_data_4);
        lookHouseLayout = (RelativeLayout) findViewById(R.id.my_data_5);
        lookHouseMargin = findViewById(R.id.my_data_5_margin);
        collectLayout = (RelativeLayout) findViewById(R.id.my_data_6);
        serviceLayout = (RelativeLayout) findViewById(R.id.my_data_7);
        historyLayout = (RelativeLayout) findViewById(R.id.my_data_8);
        couponLayout = (RelativeLayout) findViewById(R.id.my_data_10);
        serviceMargin = findViewById(R.id.my_data_7_margin);
        headLayout1 = (RelativeLayout) findViewById(R.id.layout_myinfo_head1);
        // Both header blocks take clicks: head1 opens profile editing, and head2 picks a page from
        // the index describe value.
        headLayout1.setOnClickListener(this);
        headLayout2 = (LinearLayout) findViewById(R.id.layout_myinfo_head2);
        headLayout2.setOnClickListener(this);
        loginLayout = (LinearLayout) findViewById(R.id.layout_login_view);
        loginButton = (Button) findViewById(R.id.btn_login);
        rightButton2 = (ImageButton) findViewById(R.id.navibar_right_btn);
        View sep = findViewById(R.id.navibar_seperator_bottom);
        // The separator may be absent from the layout, hence the null check.
        if (sep != null) {
            sep.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListeners() {
        rentLayout.setOnClickListener(this);
        lookHouseLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        rightButton2.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onRightClick() {
        Intent intent5 = new Intent(context, SettingActivity.class);
        // Request code 0 falls into the generic branch of onActivityResult, so a RESULT_OK from
        // settings re-runs refreshLoginState.
        startActivityForResult(intent5, 0);

        trackEvent("setup_cent");
    }

    @Override
    public void onClickEvent(View v) {
        // Each protected row follows one pattern: when logged in it opens its page directly,
        // otherwise it starts VerifyPhoneFirstActivity with a row-specific request code that
        // onActivityResult uses after verification.
        switch (v.getId()) {
            case R.id.my_data_4:
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, MyRentHouseActivity.class);
                    startActivity(intent);

                    trackEvent("rent_house");
                } else {
                    Intent intent = new Intent(context, VerifyPhoneFirstActivity.class);
                    startActivityForResult(intent, 2002);
                }
                break;
            case R.id.my_data_5:
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent2 = new Intent(context, My_MyLookHouse_Activity.class);
                    startActivity(intent2);

                    trackEvent("cent_reserve");
                } else {
                    Intent intent = new Intent(context, VerifyPhoneFirstActivity.class);
                    startActivityForResult(intent, 2001);
                }
                break;
            case R.id.my_data_6:
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent3 = new Intent(context, My_MyCollect_Activity.class);
                    startActivity(intent3);
                } else {
                    Intent intent = new Intent(context, VerifyPhoneFirstActivity.class);
                    startActivityForResult(intent, 2005);
                    trackEvent("cent_colect");
                }
                break;
            case R.id.my_data_7:
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, VerifyPhoneFirstActivity.class);
                    startActivityForResult(intent, 2004);
                }
                break;
            case R.id.my_data_8:// 搜索历史
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, VerifyPhoneFirstActivity.class);
                    startActivityForResult(intent, 2003);
                } else {
                    Intent intent4 = new Intent(context, SearchHouseHistoryActivity.class);
                    startActivity(intent4);

                    trackEvent("cent_histry");
                }
                break;
            case R.id.my_data_10:// 我的优惠券
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent3 = new Intent(MyActivity.this, MyCouponActivity.class);
                    startActivity(intent3);
                } else {
                    Intent intent = new Intent(context, VerifyPhoneFirstActivity.class);
                    startActivityForResult(intent, 2011);
                }
                break;
            case R.id.btn_login: {
                // When a session already exists, the screen is redrawn instead of reopening
                // verification.
                if (UserManager.getInstance().isLoggedIn()) {
                    refreshLoginState();
                } else {
                    Intent intent = new Intent(context, VerifyPhoneFirstActivity.class);
                    startActivityForResult(intent, 2000);
                }
            }
            break;
            case R.id.layout_myinfo_head1: // 编辑个人信息
                editUserInfo();
                break;
            case R.id.layout_myinfo_head2: {
                // describe 1 leads to step one of profile editing, and 2 and 3 lead to the
                // organizing-data page; any other value, or a missing index, does nothing.
                if (userIndex != null) {
                    int des = ValueUtil.parseInteger(userIndex.getDescribe());
                    if (des == 1) {
                        Intent intent1 = new Intent(MyActivity.this, EditUserInformationStep1.class);
                        startActivity(intent1);
                    } else if (des == 2) {
                        Intent intent1 = new Intent(MyActivity.this, MyOrganizingDataActivity.class);
                        startActivity(intent1);
                    } else if (des == 3) {
                        Intent intent1 = new Intent(MyActivity.this, MyOrganizingDataActivity.class);
                        startActivity(intent1);
                    }
                }
            }
            break;
            case R.id.btn_user_company: {
                Intent intent1 = new Intent(MyActivity.this, EnterpriseCertOfficeActivity.class);
                startActivityForResult(intent1, companyCertRequestCode);
                trackEvent("authen_staff");
            }
            break;
            case R.id.codepay:
            case R.id.codepay_title:
            {
                Intent intent1 = new Intent(context, MainTabActivity.class);
                startActivity(intent1);
                finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        dismissLoading();

        titleText.setText("个人中心");
        refreshLoginState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and deleting in onDestroy keeps the pair balanced, so UserManager stops
        // notifying this activity once it is destroyed.
        UserManager.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        UserManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    public void refreshLoginState() {
        // When logged in, the header is shown, the cached user and the DBHelper index for the
        // current id are read, and views are bound from those cached values while the refresh is
        // pending.
        if (UserManager.getInstance().isLoggedIn()) {
            loginLayout.setVisibility(View.GONE);
            headLayout1.setVisibility(View.VISIBLE);
            headLayout2.setVisibility(View.VISIBLE);

            user = UserManager.getInstance().getUser2();
            userIndex = DBHelper.getInstance()
                    .getUserIndex(UserManager.getInstance().getUserId());
            // This asks UserManager to refresh the user index, and the
            // result arrives through onSuccess.
            refreshUserIndex();
            bindUserInfo();
            refreshIndexStatus();
        } else {
            // When logged out, both headers and the service row are hidden and the login block is
            // shown instead.
            headLayout1.setVisibility(View.GONE);
            headLayout2.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            serviceLayout.setVisibility(View.GONE);
            serviceMargin.setVisibility(View.GONE);
        }
    }

    /**
     * Requires user to be non-null; it is called only from refreshLoginState and onSuccess, which
     * both load user first.
     */
    public void bindUserInfo() {
        // User type 2 swaps the look-house row for the service row; every other parsed value gets
        // the look-house row.
        if (ValueUtil.parseInteger(user.getType()) != 2) {
            serviceLayout.setVisibility(View.GONE);
            serviceMargin.setVisibility(View.GONE);
            lookHouseLayout.setVisibility(View.VISIBLE);
            lookHouseMargin.setVisibility(View.VISIBLE);
        } else {
            serviceLayout.setVisibility(View.VISIBLE);
            serviceMargin.setVisibility(View.VISIBLE);
            lookHouseLayout.setVisibility(View.GONE);
            lookHouseMargin.setVisibility(View.GONE);
        }

        String url = user.getPhoto();
        // When an index is present it wins over the user record for both photo and nickname, even
        // if its own value is empty; an empty photo url falls back to the default portrait.
        if (userIndex != null) {
            url = userIndex.getPhoto();
        }
        if (!TextUtils.isEmpty(url)) {
            // Stored photo values go through FileUrlHelper before Picasso loads them, and the
            // white border of width 4 is set only on this path.
            url = FileUrlHelper.getFileUrl(context, url);
            Picasso.with(this).load(url).noPlaceholder().into(avatarImage);
            avatarImage.setBorderWidth(4);
            avatarImage.setBorderColor(getResources().getColor(R.color.color_white));
        } else {
            avatarImage.setImageResource(R.drawable.my_portrait);
        }

        String value = ValueUtil.nullToEmpty(user.getNickname());
        if (userIndex != null) {
            value = userIndex.getNick_name();
        }
        nickNameText.setText(value);
    }

    public void refreshUserIndex() {
        UserManager.getInstance().refreshUserIndex(this);
    }

    public void editUserInfo() {
        Intent intent2 = new Intent(context, My_MyData_Activity.class);
        startActivityForResult(intent2, 100);

        // This event is logged through MobclickAgent directly rather than through trackEvent.
        MobclickAgent.onEvent(this, "my_edit");
    }

    /**
     * Fills up to eight label slots from a comma-separated string; slots 0 to 3 sit in
     * labelLayout1 and slots 4 to 7 in labelLayout2, and both rows are made visible. For "a,b",
     * slots 0 and 1 show a and b and slots 2 to 7 are hidden, and tags past the eighth are
     * ignored. It returns 0 for null or empty input and 9 otherwise: eight passes plus one.
     */
    public int bindTags(String str) {
        if (str == null || TextUtils.isEmpty(str))
            return 0;

        int size = 8;
        String[] all = str.split(",");
        int index = 0;
        for (int i = 0; i < size; i++) {
            index++;

            LinearLayout super_layout = labelLayout1;
            if (i >= 4) {
                super_layout = labelLayout2;
            }

            if (i == 0) {
                super_layout.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                super_layout.setVisibility(View.VISIBLE);
            }

            if (i < all.length) {
                bindTagLabel(super_layout, i, View.VISIBLE, all[i]);

            } else {
                bindTagLabel(super_layout, i, View.GONE, "");
            }
        }

        index++;
        return index;
    }

    public TextView bindTagLabel(LinearLayout super_layout, int index, int visibility, String label_value) {
        // Slot i maps to the view id txt_my_label_(i+1), looked up by name in the app package and
        // searched inside the given row; if no view is found, the slot is left alone and null is
        // returned.
        int resId = context.getResources().getIdentifier(String.format("txt_my_label_%d", (index + 1)), "id", "com.lorlatra.app");
        TextView textView = (TextView) super_layout.findViewById(resId);
        if (textView != null) {
            textView.setVisibility(visibility);
            // Hidden slots keep their old text; only visible slots are overwritten.
            if (visibility == View.VISIBLE) {
                textView.setText(label_value);
            }
        }
        return textView;
    }

    public void refreshIndexStatus() {
        // Without a cached index, the certification buttons, tags and prompts keep whatever state
        // they already had.
        if (userIndex == null)
            return;

        // Any positive accreditation value marks the company button selected.
        companyButton.setSelected(ValueUtil.parseInteger(userIndex.getIs_accreditation()) > 0);
        int job = ValueUtil.parseInteger(userIndex.getIs_career());

        boolean bSelected = job == 2;
        jobButton.setSelected(bSelected);
        // Career status 2 selects the job button and hides the note, and 0 also hides it. Status 1
        // shows the failed text and 3 shows the under-review text; any other value shows the note
        // with whatever text it already held.
        if (job == 2 || job == 0) {
            jobVerifyText.setVisibility(View.GONE);
        } else {
            jobVerifyText.setVisibility(View.VISIBLE);
            if (job == 1) {
                jobVerifyText.setText("认证失败");
            } else if (job == 3) {
                jobVerifyText.setText("审核中");
            }
        }

        // Tags are drawn only when ValueUtil accepts the string; otherwise both label rows are
        // hidden.
        boolean bShow = ValueUtil.isValidString(userIndex.getTags());
        if (bShow) {
            bindTags(userIndex.getTags());
        } else {
            labelLayout1.setVisibility(View.GONE);
            labelLayout2.setVisibility(View.GONE);
        }

        int des = ValueUtil.parseInteger(userIndex.getDescribe());
        {
            // Line two is made visible before the branch, so only describe 4 hides it, keeping its
            // space as INVISIBLE. Values 1 to 3 set an underlined line two, and any other value
            // leaves both texts unchanged.
            promptLine2Text.setVisibility(View.VISIBLE);
            if (des == 1) {
                promptLine1Text.setText("即刻完善资料");
                SpannableString spanString = new SpannableString("95%的租客在完善资料以后都快速租到了房子");
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                promptLine2Text.setText(spanString);
            } else if (des == 2) {
                promptLine1Text.setText("有稳定工作的租客更受欢迎");
                SpannableString spanString = new SpannableString("60%的房东会更愿意把房子租给有稳定工作的租客");
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                promptLine2Text.setText(spanString);
            } else if (des == 3) {
                promptLine1Text.setText("员工享受更多租房福利");
                SpannableString spanString = new SpannableString("已加入福利计划的企业员工，请进行认证");
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                promptLine2Text.setText(spanString);
            } else if (des == 4) {
                promptLine1Text.setText("你的资料已经很完整了，坐等好房东联系你吧");
                promptLine2Text.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The certification result is shown from the cached index, without a refetch.
        if (requestCode == companyCertRequestCode) {
            refreshIndexStatus();
        } else if (requestCode == 100) {
            // On RESULT_OK the edit page may return a local image path in head_path; it is decoded
            // and shown at once, and then an index refresh is requested.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String head = data.getStringExtra("head_path");
                    if (!TextUtils.isEmpty(head)) {
                        Bitmap bitmap = BitmapFactory.decodeFile(head);
                        if (bitmap != null) {
                            avatarImage.setImageBitmap(bitmap);
                        }
                    }
                }
                refreshUserIndex();
            } else if (resultCode == 1) {
                if (!TextUtils.isEmpty(user.getPhoto())) {
                    String url = FileUrlHelper.getFileUrl(context, user.getPhoto());
                    Picasso.with(this).invalidate(url);
                    Picasso.with(this).load(url).into(avatarImage);
                } else {
                    avatarImage.setImageResource(R.drawable.my_portrait);
                }
            }
        } else {
            // Every other request code, including the verification codes and settings, redraws on
            // RESULT_OK. Codes 2002, 2001, 2005 and 2011 then open their target page, while 2000,
            // 2003 and 2004 only redraw.
            if (resultCode == RESULT_OK) {
                refreshLoginState();

                /* 认证完毕后，页面跳转 */
                if (requestCode == 2002) {
                    Intent intent = new Intent(context, MyHouseActivity.class);
                    startActivity(intent);
                } else if (requestCode == 2001) {
                    Intent intent2 = new Intent(context, My_MyLookHouse_Activity.class);
                    startActivity(intent2);
                } else if (requestCode == 2005) {
                    Intent intent3 = new Intent(context, My_MyCollect_Activity.class);
                    startActivity(intent3);
                } else if (requestCode == 2011) {
                    Intent intent3 = new Intent(MyActivity.this, MyCouponActivity.class);
                    startActivity(intent3);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(int functionId, String newValue, String configItem) {
        // Only results tagged userIndex, in any letter case, are handled; the user and index are
        // reread from UserManager and DBHelper rather than taken from newValue.
        if (configItem != null
                && configItem.equalsIgnoreCase("userIndex")) {
            String userid = UserManager.getInstance().getUserId();
            user = UserManager.getInstance().getUser2();
            userIndex = DBHelper.getInstance()
                    .getUserIndex(userid);
            // A null index leaves the screen as it was drawn from earlier values.
            if (userIndex != null) {
                bindUserInfo();
                refreshIndexStatus();
            }
        }
    }

    @Override
    public void onFailure(int actionType, String errorMessage, String configItem) {
        // Every failure reported by UserManager is shown as a toast with its message.
        showStyledToast(errorMessage);
    }

    @Override
    public void update(Observable observable, Object object) {
        if (object == null)
            return;

        if (object instanceof ObserverTypeModel) {
            ObserverTypeModel item = (ObserverTypeModel) object;
            // Notifications carrying an ObserverTypeModel of type 4 or 6 start a new index
            // refresh; other objects and types are ignored.
            if (item.mType == 6 || item.mType == 4) {
                refreshUserIndex();
            }
        }
    }
}
