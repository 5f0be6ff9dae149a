/*
 * Builds the personal-center tab. When logged out it shows a login prompt. When logged in it shows
 * the user's avatar, nickname, verification state, tags and a profile prompt. Most rows open their
 * screen directly when logged in; otherwise they open VerifyPhoneFirstActivity with a request
 * code. onActivityResult uses that code after a successful login to refresh the screen and open
 * the screen that was asked for. User data comes from UserManager.getUser2 and a cached index from
 * DBHelper. The fragment asks UserManager to refresh that index, and the result returns through
 * onSuccess. It also observes UserManager between onAttach and onDetach and refreshes on types 4
 * and 6.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class MyFragment extends BaseFragment implements UserManager.ResultCallback, Observer {
    // views
    private Button companyButton, jobButton;
    private TextView jobVerifyText, companyVerifyText;
    private RelativeLayout headLayout1, rowRentHouse;
    private LinearLayout headLayout2, loginLayout, tagLayout1, tagLayout2;

    private TextView nicknameText, navTitleText, topTitleText, promptTitleText, promptText;
    private RelativeLayout rowLookHouse, rowCollect, rowOrganize, rowSearchHistory, rowCoupon, rowSubscribe, rowRentOrders, rowDeposit;
    private CircleImageView avatarImage;
    private View rowLookHouseMargin, rowSearchMargin;
    private Button loginButton;
    private ImageButton rightButton;
    private UserModel user;
    private UserIndexModel userIndex;
    private OnFragmentInteractionListener listener;
    /**
     * Request code for the enterprise certification screen. Its result always triggers
     * refreshVerifyStatus, whatever the result code.
     */
    private final Integer requestCodeEnterprise = 500;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        // The observer is added before the cast below, so a host that fails the cast has already
        // registered this fragment.
        super.onAttach(activity);
        UserManager.getInstance().addObserver(this);
        try {
            listener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            // The host activity must implement OnFragmentInteractionListener, and any other host
            // fails at attach time.
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Removing the observer here, paired with onAttach, stops update from reaching a fragment
        // that has no activity.
        UserManager.getInstance().deleteObserver(this);
        super.onDetach();
        listener = null;
    }

    @Override
    protected void initViews(View root) {

    }

    @Override
    protected void initListeners(View root) {
        // All view binding happens here rather than in initViews. The company and job buttons
        // start disabled and serve as status indicators, shown as selected by refreshVerifyStatus.
        this.companyButton = (Button) root.findViewById(R.id.btn_user_company);
        this.companyButton.setEnabled(false);
        this.jobButton = (Button) root.findViewById(R.id.btn_user_job);
        this.jobButton.setEnabled(false);
        this.companyVerifyText = (TextView) root.findViewById(R.id.txt_verify_company);
        this.jobVerifyText = (TextView) root.findViewById(R.id.txt_verify_job);
        this.tagLayout1 = (LinearLayout) root.findViewById(R.id.layout_info_label_1);
        this.tagLayout2 = (LinearLayout) root.findViewById(R.id.layout_info_label_2);

        this.promptTitleText = (TextView) root.findViewById(R.id.txt_prompt_line1);
        this.promptText = (TextView) root.findViewById(R.id.txt_prompt_line2);

        this.navTitleText = (TextView) root.findViewById(R.id.navibar_title);
        this.topTitleText = (TextView) root.findViewById(R.id.top_title);
        this.avatarImage = (CircleImageView) root.findViewById(R.id.main_my_user_pic_miv);
        this.nicknameText = (TextView) root.findViewById(R.id.my_data_1);

        this.rowRentHouse = (RelativeLayout) root.findViewById(R.id.my_data_4);
        this.rowLookHouse = (RelativeLayout) root.findViewById(R.id.my_data_5);
        this.rowLookHouseMargin = root.findViewById(R.id.my_data_5_margin);
        this.rowCollect = (RelativeLayout) root.findViewById(R.id.my_data_6);
        this.rowOrganize = (RelativeLayout) root.findViewById(R.id.my_data_7);
        this.rowSearchHistory = (RelativeLayout) root.findViewById(R.id.my_data_8);
        this.rowCoupon = (RelativeLayout) root.findViewById(R.id.my_data_10);
        this.rowSubscribe = (RelativeLayout) root.findViewById(R.id.my_data_11);
        this.rowRentOrders = (RelativeLayout) root.findViewById(R.id.my_data_12);
        this.rowDeposit = (RelativeLayout) root.findViewById(R.id.my_data_13);
        this.rowSearchMargin = root.findViewById(R.id.my_data_7_margin);

        this.headLayout1 = (RelativeLayout) root.findViewById(R.id.layout_myinfo_head1);
        this.headLayout1.setOnClickListener(this);
        this.headLayout2 = (LinearLayout) root.findViewById(R.id.layout_myinfo_head2);
        this.headLayout2.setOnClickListener(this);

        this.loginLayout = (LinearLayout) root.findViewById(R.id.layout_login_view);
        this.loginButton = (Button) root.findViewById(R.id.btn_login);
        this.rightButton = (ImageButton) root.findViewById(R.id.navibar_right_btn);

        View line = root.findViewById(R.id.navibar_seperator_bottom);
        if (line != null) {
            line.setVisibility(View.GONE);
        }

        // The tab has no back button, so the left navigation button is hidden.
        this.hideLeftButton();
    }

    @Override
    protected void initData() {
        // Listeners are attached in initData, after initListeners has bound every view they refer
        // to. Each row routes to onClickEvent.
        this.rowRentHouse.setOnClickListener(this);
        this.rowLookHouse.setOnClickListener(this);
        this.rowCollect.setOnClickListener(this);
        this.rowOrganize.setOnClickListener(this);
        this.rowSearchHistory.setOnClickListener(this);
        this.rowCoupon.setOnClickListener(this);
        this.rowSubscribe.setOnClickListener(this);
        this.rowRentOrders.setOnClickListener(this);
        this.rowDeposit.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.loginButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onClickEvent(View view) {
        // Each row opens its screen when the user is logged in. Otherwise it opens
        // VerifyPhoneFirstActivity with a request code that tells onActivityResult which screen to
        // open after login. For example, a logged-out tap on the deposit row uses 2013, and a
        // successful login then opens MyDepositActivity.
        switch (view.getId()) {
            case R.id.my_data_11:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, HouseSubscribeActivity.class));
                } else {
                    // Login request codes select what happens afterwards in onActivityResult. 2003
                    // only refreshes the screen.
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2003);
                }
                break;
            case R.id.my_data_12:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, RentOrdersListActivity.class));
                } else {
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2003);
                }
                break;
            case R.id.my_data_4:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, MyRentHouseActivity.class));
                    trackEvent("rent_house");
                } else {
                    // After login, 2002 opens MyHouseActivity, whereas a logged-in tap opens
                    // MyRentHouseActivity.
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2002);
                }
                break;
            case R.id.my_data_5:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, My_MyLookHouse_Activity.class));
                    trackEvent("cent_reserve");
                } else {
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2001);
                }
                break;
            case R.id.btn_login:
                if (UserManager.getInstance().isLoggedIn()) {
                    // A tap on the login button while already logged in only redraws the header.
                    // Code 2000 is not a named case in onActivityResult, so after login it just
                    // refreshes the screen.
                    this.refreshLoginState();
                } else {
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2000);
                }
                break;
            case R.id.layout_myinfo_head1:
                this.openEditProfile();
                break;
            case R.id.btn_user_company:
                startActivityForResult(new Intent(context, EnterpriseCertOfficeActivity.class), requestCodeEnterprise);
                trackEvent("authen_staff");
                break;
            case R.id.layout_myinfo_head2:
                if (userIndex != null) {
                    // describe 1 opens the step-one profile editor, 2 and 3 open
                    // MyOrganizingDataActivity, and any other value, such as 4, does nothing.
                    // These are the same values that pick the prompt text in refreshVerifyStatus.
                    int describeValue = ValueUtil.parseInteger(userIndex.getDescribe());
                    if (describeValue == 1) {
                        // 跳转到编辑页
                        startActivity(new Intent(context, EditUserInformationStep1.class));
                    } else if (describeValue == 2 || describeValue == 3) {
                        startActivity(new Intent(context, MyOrganizingDataActivity.class));
                    }
                }
                break;
            case R.id.my_data_6:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, My_MyCollect_Activity.class));
                } else {
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2006);
                    trackEvent("cent_colect");
                }
                break;
            case R.id.my_data_13:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, MyDepositActivity.class));
                } else {
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2013);
                }
                break;
            case R.id.my_data_10:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, MyCouponActivity.class));
                } else {
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2011);
                }
                break;
            case R.id.my_data_8:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(context, SearchHouseHistoryActivity.class));
                } else {
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2003);
                }
                break;
            case R.id.my_data_7:
                // A logged-in tap does nothing here. A logged-out tap uses 2004, whose branch in
                // onActivityResult only refreshes the screen.
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivityForResult(new Intent(context, VerifyPhoneFirstActivity.class), 2004);
                }
                break;
        }
    }

    @Override
    protected void initExtra() {
        this.dismissLoading();
        this.navTitleText.setText("个人中心");
        // Runs after the views are bound, so the title and the logged-in or logged-out layout can
        // be set straight away.
        this.refreshLoginState();
    }

    @Override
    public void onRightClick() {
        // Settings uses request code 0. It matches no named code in onActivityResult, so a
        // RESULT_OK return only calls refreshLoginState.
        startActivityForResult(new Intent(context, SettingActivity.class), 0);
        trackEvent("setup_cent");
    }

    /**
     * When logged in, it loads the user and the cached index, requests a fresh index from the
     * server, and redraws the header and verification state from the cached data. When logged out,
     * it swaps in the login prompt and hides the organize row and its margin.
     */
    public void refreshLoginState() {
        if (UserManager.getInstance().isLoggedIn()) {
            this.loginLayout.setVisibility(View.GONE);
            this.headLayout1.setVisibility(View.VISIBLE);
            this.headLayout2.setVisibility(View.VISIBLE);

            user = UserManager.getInstance().getUser2();
            userIndex = DBHelper.getInstance().getUserIndex(UserManager.getInstance().getUserId());

            // The refresh result comes back later through onSuccess, which redraws with the newer
            // index.
            this.addUserObserver();
            this.refreshUserInfo();
            this.refreshVerifyStatus();
        } else {
            this.headLayout1.setVisibility(View.GONE);
            this.headLayout2.setVisibility(View.GONE);
            this.loginLayout.setVisibility(View.VISIBLE);
            this.rowOrganize.setVisibility(View.GONE);
            this.rowSearchMargin.setVisibility(View.GONE);
        }
    }

    /**
     * Requires user to be non-null, because user.getType() is called without a check. Only user
     * type 2 shows the organize row and its margin. The look-house row is hidden for every type.
     */
    public void refreshUserInfo() {

        if (ValueUtil.parseInteger(user.getType()) != 2) {
            this.rowOrganize.setVisibility(View.GONE);
            this.rowSearchMargin.setVisibility(View.GONE);
            this.rowLookHouse.setVisibility(View.GONE);
            this.rowLookHouseMargin.setVisibility(View.GONE);
        } else {
            this.rowOrganize.setVisibility(View.VISIBLE);
            this.rowSearchMargin.setVisibility(View.VISIBLE);
            this.rowLookHouse.setVisibility(View.GONE);
            this.rowLookHouseMargin.setVisibility(View.GONE);
        }

        String avatarPath = user.getPhoto();
        // A non-null index always wins, even when its photo is empty. For example, an index with
        // no photo shows the default portrait even if user has a photo.
        if (userIndex != null) {
            avatarPath = userIndex.getPhoto();
        }
        if (!TextUtils.isEmpty(avatarPath)) {
            String fullPath = FileUrlHelper.getFileUrl(context, avatarPath);
            // noPlaceholder keeps the current image until the new one arrives. The white border of
            // 4 is set only when an avatar path exists.
            Picasso.with(context).load(fullPath).noPlaceholder().into(avatarImage);
            avatarImage.setBorderWidth(4);
            avatarImage.setBorderColor(this.getResources().getColor(R.color.color_white));
        } else {
            this.avatarImage.setImageResource(R.drawable.my_portrait);
        }

        String nickname = ValueUtil.nullToEmpty(user.getNickname());
        // The index nickname replaces the user's nickname whenever the index exists.
        if (userIndex != null) {
            nickname = userIndex.getNick_name();
        }
        this.nicknameText.setText(nickname);
    }

    public void addUserObserver() {
        // Asks UserManager to refresh the user index, with this fragment as the callback.
        // onSuccess acts only on a result tagged "userIndex".
        UserManager.getInstance().refreshUserIndex(this);
    }

    public void openEditProfile() {
        Intent intent = new Intent(context, My_MyData_Activity.class);
        // Request code 100 is handled in onActivityResult, which updates the avatar after editing.
        startActivityForResult(intent, 100);
        // 我的-编辑
        MobclickAgent.onEvent(context, "my_edit");
    }

    /**
     * Fills eight label slots from a comma-separated string: slots 0 to 3 go in tagLayout1 and 4
     * to 7 in tagLayout2, and both layouts are made visible. For example, "a,b,c" shows labels 1
     * to 3 and hides labels 4 to 8, and any tags past the eighth are ignored. It returns 0 for
     * null or empty input. Otherwise the loop always runs eight times, so it returns 9.
     */
    public int updateTagLabels(String tags) {
        if (tags == null || TextUtils.isEmpty(tags))
            return 0;

        int index = 0;
        String[] arrays = tags.split(",");
        int i = 0;
        int idx = 0;
        for (i = 0; i < 8; i++) {
            idx++;
            LinearLayout layout = tagLayout1;
            if (i >= 4) {
                layout = tagLayout2;
            }
            if (i == 0) {
                layout.setVisibility(View.VISIBLE);
            } else {
                if (i == 4) {
                    layout.setVisibility(View.VISIBLE);
                }
            }
            if (i < arrays.length)
                setTagLabel(layout, i, View.VISIBLE, arrays[i]);
            else
                setTagLabel(layout, i, View.GONE, "");
        }
        index = idx + 1;
        return index;
    }

    public TextView setTagLabel(LinearLayout layout, int index, int visibility, String str) {
        Resources res = context.getResources();
        // Label ids are looked up by name, so slot index 0 resolves the id txt_my_label_1 in the
        // com.lorlatra.app package.
        String uid_txt = String.format("txt_my_label_%d", index + 1);
        int uid_label = res.getIdentifier(uid_txt, "id", "com.lorlatra.app");
        TextView text = (TextView) layout.findViewById(uid_label);
        // A label not found in the given layout is skipped. Text is changed only when the label is
        // shown, so a hidden label keeps its old text.
        if (text != null) {
            text.setVisibility(visibility);
            if (View.VISIBLE == visibility)
                text.setText(str);
        }
        return text;
    }

    public void refreshVerifyStatus() {
        // Does nothing until a user index has been loaded.
        if (userIndex != null) {
            // The company button shows as selected for any is_accreditation above 0.
            companyButton.setSelected(ValueUtil.parseInteger(userIndex.getIs_accreditation()) > 0);

            int job = ValueUtil.parseInteger(userIndex.getIs_career());
            jobButton.setSelected(job == 2);
            // Career status 2 marks the job button as selected and hides the note, and 0 hides the
            // note. Status 1 shows "verification failed" and 3 shows "under review". Any other
            // value shows the note with whatever text it already had.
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
            String tags = userIndex.getTags();
            // With no valid tags, both label rows are hidden instead of filled.
            if (ValueUtil.isValidString(tags)) {
                this.updateTagLabels(tags);
            } else {
                this.tagLayout1.setVisibility(View.GONE);
                this.tagLayout2.setVisibility(View.GONE);
            }
            int describe = ValueUtil.parseInteger(userIndex.getDescribe());
            // The prompt line is shown first, then set by describe 1 to 3. Describe 4 makes it
            // INVISIBLE, which keeps its space. Other values leave the earlier title and text in
            // place.
            promptText.setVisibility(View.VISIBLE);
            if (describe == 1) {
                promptTitleText.setText("即刻完善资料");
                SpannableString spanText = new SpannableString("95%的租客在完善资料以后都快速租到了房子");
                spanText.setSpan(new UnderlineSpan(), 0, spanText.length(), 0);
                promptText.setText(spanText);
            } else if (describe == 2) {
                promptTitleText.setText("有稳定工作的租客更受欢迎");
                SpannableString spanText = new SpannableString("60%的房东会更愿意把房子租给有稳定工作的租客");
                spanText.setSpan(new UnderlineSpan(), 0, spanText.length(), 0);
                promptText.setText(spanText);
            } else if (describe == 3) {
                promptTitleText.setText("员工享受更多租房福利");
                SpannableString spanText = new SpannableString("已加入福利计划的企业员工，请进行认证");
                spanText.setSpan(new UnderlineSpan(), 0, spanText.length(), 0);
                promptText.setText(spanText);
            } else if (describe == 4) {
                promptTitleText.setText("你的资料已经很完整了，坐等好房东联系你吧");
                promptText.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, String message, String tag) {
        // Only the user-index refresh is handled here. The fresh index is read back from DBHelper,
        // so it is assumed to be stored there before this callback runs.
        if (tag != null && tag.equalsIgnoreCase("userIndex")) {
            String userId = UserManager.getInstance().getUserId();
            user = UserManager.getInstance().getUser2();
            userIndex = DBHelper.getInstance().getUserIndex(userId);
            // The screen is redrawn only when the index exists; otherwise it keeps what it last
            // showed.
            if (userIndex != null) {
                this.refreshUserInfo();
                this.refreshVerifyStatus();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String message, String tag) {
        // Failures from any UserManager request made with this callback are shown as a tip.
        this.showTip(message);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (o != null && o instanceof ObserverTypeModel) {
            ObserverTypeModel typeModel = (ObserverTypeModel) o;
            // Notification types 4 and 6 request a fresh index and redraw the whole login state.
            // Other types are ignored.
            if (typeModel.mType == 6 || typeModel.mType == 4) {
                this.addUserObserver();
                this.refreshLoginState();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestCodeEnterprise) {
            // The enterprise screen's result is not checked; the verification state is redrawn
            // from the index already held.
            refreshVerifyStatus();
        } else {
            // user's profile
            if (requestCode == 100) {
                // RESULT_OK from the profile editor may carry a local file path in "head_path".
                // That file is decoded and shown at once, and the index refresh then brings the
                // server copy.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String path = data.getStringExtra("head_path");
                        if (!TextUtils.isEmpty(path)) {
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            if (bitmap != null) {
                                this.avatarImage.setImageBitmap(bitmap);
                            }
                        }
                    }

                    this.addUserObserver();
                } else if (resultCode == 1) {
                    if (!TextUtils.isEmpty(this.user.getPhoto())) {
                        String fullPath = FileUrlHelper.getFileUrl(context, user.getPhoto());
                        Picasso.with(this.getActivity()).invalidate(fullPath);
                        Picasso.with(this.getActivity()).load(fullPath).into(this.avatarImage);
                    } else {
                        this.avatarImage.setImageResource(R.drawable.my_portrait);
                    }
                }
            } else {
                // Every other request code is treated as a login return. On RESULT_OK the screen
                // is refreshed first so the header shows the new user, then the screen the code
                // names is opened. Codes without a branch, such as 2000, 2003 and 0, only refresh.
                if (resultCode == Activity.RESULT_OK) {
                    // 登录的结果
                    this.refreshLoginState();

                    if (requestCode == 2002) {  //租房管理
                        this.startActivity(new Intent(context, MyHouseActivity.class));
                    } else if (requestCode == 2001) {  //约看
                        this.startActivity(new Intent(context, My_MyLookHouse_Activity.class));
                    } else if (requestCode == 2006) {  //收藏
                        this.startActivity(new Intent(context, My_MyCollect_Activity.class));
                    } else if (requestCode == 2004) {  //组织

                    } else if (requestCode == 2011) {  //优惠券
                        this.startActivity(new Intent(context, MyCouponActivity.class));
                    } else if (requestCode == 2013) {  //押金
                        this.startActivity(new Intent(context, MyDepositActivity.class));
                    }
                }
            }
        }

        // The super call comes last, after this fragment has handled its own request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
