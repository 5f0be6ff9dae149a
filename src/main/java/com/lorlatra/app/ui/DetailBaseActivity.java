/*
 * Provides a base activity for detail screens. onCreate hides the action bar, inflates a title bar
 * layout, locks portrait orientation and registers with the application, then runs initViews,
 * which calls the subclass hooks in a fixed order before setting up sharing. Clicks on any view
 * that uses this activity as its listener go through onClick, which sends the navigation buttons
 * to onLeftButtonClick or onRightButtonClick and everything else to the subclass's onClickEvent.
 * showLoading and dismissLoading share one lazily created loading dialog. When a child screen
 * returns closeResultCode, this screen closes and passes the same code back.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.common.ActiveChecker;
import com.lorlatra.app.view.TitleBarBuilder;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.toast.ToastConfig;
import com.lorlatra.app.widget.toast.ToastStyle;
import com.lorlatra.app.widget.toast.ToastView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public abstract class DetailBaseActivity extends Activity implements DialogInterface.OnCancelListener,
        View.OnClickListener {

    /**
     * When a child activity finishes with this code, onActivityResult sets the same result here
     * and finishes, so a stack of these screens started for result closes one after another. As a
     * constant with a constant initializer, it can serve as a switch case label.
     */
    public final int closeResultCode = 8000;

    /**
     * Set at construction to the activity itself, so it can be handed to helpers such as
     * ActiveChecker in onStart and onStop.
     */
    protected Context context = this;
    protected TorchApplication app;
    protected LoadingDialog loadingDialog;

    protected TitleBarBuilder titleBar;

    private ToastConfig toastConfig;
    private RelativeLayout notificationContainer;

    /**
     * Must run before initViews, because every findViewById call there searches the header and
     * content layouts that setContentView installs here.
     */
    public void initTitleBar() {

        titleBar = new TitleBarBuilder().setHeaderBackground(R.drawable.bar_baibg)
                .setHeaderLayout(R.layout.header).setContentLayout(R.layout.activity_scrollview);

        setContentView(titleBar.createView(this));
        titleBar.bind(this);
    }

    public void showTitleBar() {
        titleBar.show();
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);


        // getActionBar exists from API 11 on, but it returns null when the theme has no action
        // bar; the resulting exception from hide is swallowed, so screens without one still open.
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                getActionBar().hide();
            }
        } catch (Exception e) {
        }

        long ts = System.currentTimeMillis();
        this.initTitleBar();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = (TorchApplication) getApplication();
        // Paired with removeActivity in onDestroy, so the application only holds activities that
        // have not been destroyed.
        app.addActivity(this);

        initViews();

        // Configures a one-line grey toast that fades in over 300 ms, stays 1500 ms and takes its
        // height from a dimension resource; showToast uses it.
        toastConfig = new ToastConfig.ToastConfigBuilder()
                .setAnimationDuration(300L)
                .setDisplayDuration(1500L)
                .setBackgroundColor("#8a8a8a")
                .setTextColor("#FFFFFF")
                .setTextSize(10)
                .setMaxLines(1)
                .setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp))
                .setGravity(Gravity.CENTER).build();
    }

    /**
     * Subclass hooks run in a fixed order: body first, then navigation bar lookup and setupNavBar,
     * content, listeners, and finally sharing.
     */
    private void initViews() {

        initBody();
        initNavBar();
        setupContent();
        setupListeners();
        initShare();
        // findViewById returns null when the layout lacks the container, which makes showToast do
        // nothing; the try also absorbs a cast failure if that id belongs to a different view
        // type.
        try{
            notificationContainer = (RelativeLayout) findViewById(R.id.notification_container); 
        }catch(Exception e){
            
        }

    }

    /**
     * Only the left button gets this activity as its listener, which makes it finish the screen by
     * default. The right button gets no listener here, so onRightButtonClick runs only if a
     * subclass attaches one.
     */
    private void initNavBar() {
        leftButton = (Button) findViewById(R.id.navibar_left_btn);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }

        rightButton = (Button) findViewById(R.id.navibar_right_btn);

        titleView = (TextView) findViewById(R.id.navibar_title);

        setupNavBar();
    }

    private Button leftButton;
    private Button rightButton;
    private TextView titleView;

    protected abstract void initBody();

    protected abstract void setupNavBar();

    protected abstract void setupContent();

    protected abstract void setupListeners();

    /**
     * Does nothing by default; subclasses override it to react to the right navigation button.
     */
    public void onRightButtonClick() {

    }

    public void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public abstract void onClickEvent(View v);

    /**
     * Matches the two navigation button ids first; any other clicked view goes to onClickEvent.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.navibar_right_btn) {
            onRightButtonClick();
        } else if (v.getId() == R.id.navibar_left_btn) {
            onLeftButtonClick();
        } else {
            onClickEvent(v);
        }

    }

    @Override
    protected void onDestroy() {

        // Dismisses a dialog that is still showing before the activity goes away; dismissLoading
        // skips this while the activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        app.removeActivity(this);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case closeResultCode:
                setResult(closeResultCode);
                finish();
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Null text is ignored, and nothing appears when the layout has no notification container.
     */
    protected void showToast(String text) {
        if (text == null)
            return;

        if (notificationContainer != null) {
            ToastView.make(this, text, ToastStyle.standard,
                    notificationContainer, toastConfig).show();
        }
    }

    /**
     * The cancelable flag only affects the first creation; later calls reuse the same dialog until
     * dismissLoading clears it. While the dialog is showing, the message is not replaced.
     * Cancelling the dialog calls this activity's onCancel.
     */
    protected void showLoading(String text, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, cancelable);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage(text);
            loadingDialog.show();
        }
        loadingDialog.setOnCancelListener(this);
    }

    /**
     * Also drops the dialog reference, so the next showLoading creates a new dialog with the
     * cancelable flag given then.
     */
    protected void dismissLoading() {
        if (!isFinishing() && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onStart() {
        // Reports true when the activity becomes visible; onStop reports false.
        ActiveChecker.keep(context, true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        ActiveChecker.keep(context, false);
        super.onStop();
    }

    /*****************
     * Share for wechat, sina weibo, qzone
     ***************************************************************/
    public final UMSocialService shareService = UMServiceFactory
            .getUMSocialService("com.umeng.share");

    /**
     * Runs last in initViews: it sets the Sina Weibo SSO handler on the shared service config,
     * then registers WeChat and QZone.
     */
    private void initShare() {

        shareService.getConfig().setSsoHandler(new SinaSsoHandler());

        this.initWechatShare();
        this.initQZoneShare();

    }

    /**
     * Registers two WeChat handlers with the same credentials; the second one has
     * setToCircle(true), so it targets Moments instead of a chat.
     */
    private void initWechatShare() {

        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this,
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this,
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    private void initQZoneShare() {
        // 添加QQ、QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        qZoneSsoHandler.addToSocialSDK();

    }

    /**
     * Called when the loading dialog is cancelled; it does nothing here, and subclasses can
     * override it.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    private SHARE_MEDIA shareMedia = SHARE_MEDIA.SINA;

    /**
     * Sends the event id to the analytics agent, with this activity as the context.
     */
    public void recordEvent(String eventId){
        MobclickAgent.onEvent(this, eventId);
    }
}
