package com.lorlatra.app.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.PushManager;
import com.lorlatra.app.app.ResultListener;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.common.SharedPref;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.display.CommonUtils;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.UnReadMsgResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.view.CenteredImageSpan;
import com.lorlatra.app.widget.MViewPager;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.devland.esperandro.Esperandro;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.amiee.nicetab.NiceTabLayout;

import org.json.JSONObject;

public class MainTabActivity extends BaseActivity implements
        NiceTabLayout.j,
        ViewPager.OnPageChangeListener,
        ResultListener,
        UserManager.ResultCallback,
        BaseFragment.OnFragmentInteractionListener,
        Observer {

    public static Handler handler6 = new Handler();
    SectionsPagerAdapter pagerAdapter;
    MViewPager viewPager;
    private NiceTabLayout tabLayout;
    private SharedPref sharedPref;
    private long lastBackPressTime;
    private List<TabItem> tabItems = new ArrayList<>();
    private int skipFlag;

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_main_tab);
        initTabItems();
        pagerAdapter = new SectionsPagerAdapter(getFragmentManager());
        viewPager = (MViewPager) findViewById(R.id.pager);
        viewPager.setDisableScroll(true);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (NiceTabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.a(null, 0);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageWillChangeListener(this);
        tabLayout.setOnPageChangeListener(this);
        Integer tabIndex = getIntent().getIntExtra("tab", -1);
        if (tabIndex >= 0) {
            handler6.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(tabIndex);
                    if (tabIndex == 0) {
                        trackEvent("ihome_page");
                    } else if (tabIndex == 1) {
                        trackEvent("infor_mation");
                    } else if (tabIndex == 2) {
                        trackEvent("de_tailed");
                    } else if (tabIndex == 3) {
                        trackEvent("mi_ne");
                    }
                }
            }, 500);
        }
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void initData() {
        sharedPref = Esperandro.getPreferences(SharedPref.class, this);

        UserManager.getInstance().addObserver(this);
        HouseDataManager.getInstance().addObserver(this);
        if (Logger.isEnabled()) {
            TorchApplication.getInstance().showVersionNotification(this);
        }

        configureUmengAnalytics();

        configureUmengUpdate();
        PushManager.getInstance().registerPush();
        handler6.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshUnreadMsg();
            }
        }, 500);

        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                UserManager.getInstance().runContactUpload();
                String cacheTs = sharedPref.indexTxtDictTS();
                if (cacheTs == null) {
                    cacheTs = new String("");
                }

                UserManager.getInstance().loadIndexDictionary(cacheTs, MainTabActivity.this, MainTabActivity.this);
                refreshUserInfo();
            }
        }, 10000);

        if (sharedPref != null && sharedPref.openFromPromptNotification() < 1) {
            final String localName = sharedPref.searchHouseLocalName();
            handler2.postDelayed(new Runnable() {
                public void run() {
                    TorchApplication.getInstance().scheduleLocalNotifications("main", localName);
                }
            }, 14000);
        }
    }

    private void configureUmengAnalytics(){
        MobclickAgent.setDebugMode(Logger.isEnabled());
        MobclickAgent.openActivityDurationTrack(false);
    }

    private void configureUmengUpdate() {
        //设置仅WIFI下进行自动更新.
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        //设置是否采用增量更新.
        UmengUpdateAgent.setDeltaUpdate(true);
        //设置是否自动弹窗提示升级
        UmengUpdateAgent.setUpdateAutoPopup(false);
        //设置更新检测回调函数.
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                switch (updateStatus) {
                    case 0: // has update
                        showUpdateDialog(true, updateInfo);
                        break;
                    case 1: // has no update
                        //没有版本更新.
                        if (sharedPref != null && sharedPref.updateVersionCode() < CommonUtils.getAppVersionCode(context)) {
                            //检查有没有新版本.
                            sharedPref.updateVersionCode(CommonUtils.getAppVersionCode(context));
                            UserManager.getInstance().checkAppUpdate(new UserManager.AppUpdateCallback() {
                                @Override
                                public void onVersionLoaded(Integer version, String log) {
                                    if (ValueUtil.isValidString(log)) {
                                        UpdateResponse response = new UpdateResponse(new JSONObject());
                                        response.updateLog = log;
                                        showUpdateDialog(false, response);
                                    }
                                }

                                @Override
                                public void onFailure(int code, String error) {

                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        //内置的跳转规则或者系统消息跳转到特定的Tab
        Integer tabIndex = getIntent().getIntExtra("tab", -1);
        if (tabIndex >= 0) {
            viewPager.setCurrentItem(tabIndex);
            if (tabIndex == 0) {
                trackEvent("ihome_page");
            } else if (tabIndex == 1) {
                trackEvent("infor_mation");
            } else if (tabIndex == 2) {
                trackEvent("de_tailed");
            } else if (tabIndex == 3) {
                trackEvent("mi_ne");
            }
        }
    }

    @Override
    protected void onRestart() {
        if (getIntent() != null) {
            skipFlag = getIntent().getIntExtra("skipFlag", 0);
            if (skipFlag > 0) {
                viewPager.setCurrentItem(skipFlag);
                getIntent().removeExtra("skipFlag");
            }

        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTabBadges();
    }

    @Override
    protected void onDestroy() {
        UserManager.getInstance().deleteObserver(this);
        HouseDataManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void initTabItems() {
        tabItems.add(new TabItem("首页", R.drawable.ic_tab_main_search_selector));
        tabItems.add(new TabItem("消息", R.drawable.ic_tab_msg_selector));
        tabItems.add(new TabItem("清单", R.drawable.ic_tab_wish_list_selector));
        tabItems.add(new TabItem("我的", R.drawable.ic_tab_myinfo_selector));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2001) {
                viewPager.setCurrentItem(2);
                MobclickAgent.onEvent(this, "main_reserve");
            } else if (requestCode == 2012) {
                startActivity(new Intent(context, UserPublishHouseListActivity.class));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabBadges();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSuccess(int statusCode, String msg, String reqId) {

    }

    @Override
    public void onResult(int statusCode, ApiResult result) {

    }

    @Override
    public void onFailure(int statusCode, String errorMsg, String reqId) {
        if (reqId.equalsIgnoreCase("userinfo") && statusCode == 1005) {
            showBannedDialog();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null) {
            if (data instanceof ObserverTypeModel) {
                ObserverTypeModel dataOne = (ObserverTypeModel) data;
                if (dataOne.mType == 2 || dataOne.mType == 1
                        || dataOne.mType == 4
                        || dataOne.mType == 5) {
                    tabLayout.a(2);
                    tabLayout.a(1);
                    refreshUnreadMsg();
                }
            }
        }
    }

    public void updateTabBadges() {
        //更新订单数
        int pendingCount = HouseDataManager.getInstance().getPendingCount();
        if (ValueUtil.nullToZero(pendingCount) < 1) {
            tabLayout.a(2);
        } else {
            tabLayout.a(2, String.valueOf(pendingCount));
        }
        //更新消息数
        int unreadCount = UserManager.getInstance().getUnreadCount();
        if (ValueUtil.nullToZero(unreadCount) < 1) {
            tabLayout.a(1);
        } else {
            tabLayout.a(1, String.valueOf(unreadCount));
        }
    }

    public void refreshUserInfo() {
        UserManager.getInstance().refreshUserInfo(this);
    }

    private void showBannedDialog() {

        final ConfirmDialog dialog = ConfirmDialog.getInstance(context);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_eye);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//设置边界
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 1);//用一个span来替换指定字符
        String emojiStr = "你已被“[eye]火眼金睛”识别为中介，暂时无法登录，如有异议，可拨打400-0000-000联系客服咨询";
        SpannableString spannableString = new SpannableString(emojiStr);
        spannableString.setSpan(imageSpan, 4, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//包括头不包括尾巴


        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange)), emojiStr.length() - 17, emojiStr.length() - 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialog.withMessage(spannableString).withDuration(300).withConfirmText("确定")
                .withEffect(DialogAnimation.Fadein).show();
        //取消
        dialog.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        dialog.setConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 拉取未读消息
     */
    private void refreshUnreadMsg() {
        if (UserManager.getInstance().getUser2() != null) {
            String uid = UserManager.getInstance().getUser2().getId();
            if (UserManager.getInstance().isLoggedIn()) {
                HouseDataManager.getInstance().fetchLivingAreas(uid, null);
            }
            //获得未读消息和未查看订单
            UserManager.getInstance().fetchUnreadMsgs(new UserManager.UnreadCallback() {
                @Override
                public void onSuccess(UnReadMsgResponseData responseData) {
                    if (null != responseData && null != responseData.getData()) {
                        HouseDataManager.getInstance().setPendingCount(responseData.getData().getOrder_num());
                        UserManager.getInstance().setUnreadCount(responseData.getData().getMsg_num());

                        updateTabBadges();
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    @Override
    public boolean a(int index) {
        if (index == 2) {
            if (!UserManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(this, VerifyPhoneFirstActivity.class);
                startActivityForResult(intent, 2001);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                final long current = System.currentTimeMillis() / 1000;
                if (current - lastBackPressTime > 5) {
                    Toast.makeText(this, getResources().getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                    lastBackPressTime = current;
                    return true;
                } else {
                    this.setResult(8000);
                    finish();
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    static class TabItem {
        private final CharSequence title;
        private final int iconRes;

        TabItem(CharSequence title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        CharSequence getTitle() {
            return title;
        }

        int getIconRes() {
            return iconRes;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_main_tab, container, false);
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter implements NiceTabLayout.a_2 {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            //根据返回position的item来创建这次显示的view(Fragment就是一个view)
            if (position == 0) {
                return MainFragment.newInstance();
            } else if (position == 1) {
                return MsgFragment.newInstance();
            } else if (position == 2) {
                return OrderListFragment.newInstance();
            } else if (position == 3) {
                return MyFragment.newInstance();
            }

            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).getTitle();
        }

        @Override
        public int c(int position) {
            return tabItems.get(position).getIconRes();
        }
    }
}
