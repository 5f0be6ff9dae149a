/*
 * Base screen for the app's activities. onCreate inflates a shared frame with a navigation bar,
 * places the subclass layout below the bar, and calls the subclass hooks in a fixed order:
 * initData, top-toast and navigation-bar setup, bindListeners, then loadExtras. Lifecycle
 * callbacks report page start and end to Umeng analytics and forward to matching abstract page
 * hooks. Taps on the navigation-bar buttons are handled here after a 200 ms pressed state; every
 * other click goes to onClickEvent. It also offers a shared loading dialog, in-page top toasts, a
 * network-error dialog and a result code that closes a chain of screens.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.event.StatusCode;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.util2.MessageUtil;
import com.lorlatra.app.util2.ResourceUtil;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.toast.ToastConfig;
import com.lorlatra.app.widget.toast.ToastStyle;
import com.lorlatra.app.widget.toast.ToastView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

/**
 * 基础Activity
 */
public abstract class ABaseActivity extends Activity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate. Toasts, dialogs and analytics calls use it.
     */
    protected Context context;

    /**
     * Result code 8000. When a child returns it, onActivityResult sets 8000 as this screen's own
     * result and finishes, so each ABaseActivity in the chain passes it on and the whole chain
     * closes.
     */
    public final int finishResultCode = 8000;

    private LayoutInflater layoutInflater;

    private TextView titleView;
    private Button leftButton;
    protected Button rightButton;

    private LoadingDialog loadingDialog;

    private RelativeLayout toastContainer;
    private ToastConfig topToastConfig;
    private ToastConfig warnToastConfig;
    private ToastView topToast;
    private ToastView warnToast;
    private Bundle savedState;

    /**
     * Starts empty and is set to the class's full name in onCreate. It is the page key that
     * onResume and onPause send to MobclickAgent.
     */
    protected String pageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        context = this;

        // A true result means the initial data is bad. The screen shows a toast and finishes
        // without inflating any layout or calling the other setup hooks.
        if (checkInitData()) {
            showToastMessage("初始化数据错误");
            finish();
        } else {
            layoutInflater = LayoutInflater.from(context);
            // The frame is inflated with no parent. getLayoutId then receives this root, so a
            // subclass can inspect it before its own layout is inflated.
            View view = layoutInflater.inflate(R.layout.activity_base, null);
            setContentView(view);

            int layoutId = getLayoutId(view);
            View contentView = layoutInflater.inflate(layoutId, null);
            // Must follow setContentView, because attachContentView looks up main_top_menu in the
            // window.
            attachContentView(contentView);

            pageName = this.getClass().getName();
            TorchApplication.getInstance().addActivity(this);
            // initData runs before initNavibar, so titleView is still null here. setTitleText must
            // not be called until initNavibar has run.
            initData();
            // The container is added after the content, so within the same RelativeLayout it is
            // drawn above the content.
            initTopToastContainer();
            initNavibar();
            // bindListeners runs after initData, so views found there can take listeners.
            // loadExtras runs last and can rely on both.
            bindListeners();

            loadExtras();
        }
    }

    protected abstract int getLayoutId(View rootView);

    protected abstract boolean checkInitData();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;

        // Back is consumed only when the subclass asks for it. The keyboard is hidden and true is
        // returned, so Activity's default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && shouldInterceptBack()) {
            hideKeyboard();
            returnValue = true;
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }

        return returnValue;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page start here and page end in onPause both use the same pageName, so the analytics for
        // each screen stay paired.
        MobclickAgent.onPageStart(pageName); // 手动统计页面
        MobclickAgent.onResume(context);
        onPageResume();
    }

    @Override
    protected void onPause() {
        // Analytics end and onPageLeave run before super.onPause, while the screen is still in its
        // resumed state.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
        onPageLeave();
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Subclass hooks run after super when the screen becomes visible and before super when it
        // stops, which mirrors onResume and onPause.
        super.onStart();
        onPageVisible();
    }

    @Override
    protected void onStop() {
        onPageStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the activity is torn down, so its window
        // is not left attached to a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        TorchApplication.getInstance().removeActivity(this);
        // Clears the listener on the static UmengUpdateAgent, so it keeps no callback tied to this
        // screen.
        UmengUpdateAgent.setUpdateListener(null);
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // finishResultCode is a final field with a constant initializer, which is why it can serve
        // as a case label. After finishing, execution still falls through to handleActivityResult
        // below.
        switch (resultCode) {
        case finishResultCode:
            hideKeyboard();
            setResult(finishResultCode);
            finish();
            break;
        default:
            break;
        }

        // A true result means the subclass handled it and super is skipped. A false result passes
        // it to Activity's default handling.
        boolean result = handleActivityResult(requestCode, resultCode, data);
        if (result) {

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing. API results reach subclasses only through onEventMainThread and onBusEvent.
     */
    public void onEvent(ApiResult result) {
    }

    public void onEventMainThread(ApiResult result) {
        onBusEvent(result);
    }

    /**
     * Code -1 opens the network-error dialog and code 1 shows the timeout message. A null status
     * or any other code is ignored.
     */
    public void onEventMainThread(StatusCode statusCode) {
        if (statusCode != null) {
            if (statusCode.getCode() == -1) {
                showNetworkError();
            } else if (statusCode.getCode() == 1) {
                MessageUtil.showMessage(context, ResourceUtil.getString(R.string.request_status_message_net_time_out_error));
            }
        }
    }

    protected abstract void onBusEvent(ApiResult result);

    protected abstract void initData();

    /**
     * Checked 200 ms after a left navigation-bar tap. Returning true keeps the screen open;
     * returning false hides the keyboard and finishes.
     */
    protected abstract boolean shouldInterceptLeftClick();

    /** 阻止Back键点击返回上个页面 */
    protected abstract boolean shouldInterceptBack();

    /** 阻止右侧点击事件 */
    protected abstract boolean shouldInterceptRightClick();

    /** 获取标题栏文字 */
    protected abstract String getTitleText();

    /**
     * Called once from onCreate, after initData and the navigation-bar setup.
     */
    protected abstract void bindListeners();

    /**
     * Receives every click routed to this listener except those on the two navigation-bar buttons.
     */
    public abstract void onClickEvent(View v);

    /**
     * The last step of onCreate, run after the views and listeners are in place.
     */
    protected abstract void loadExtras();

    /**
     * Called from onResume after super and the analytics calls.
     */
    protected abstract void onPageResume();

    protected abstract void onPageVisible();

    protected abstract void onPageStop();

    /**
     * Called from onPause after the analytics calls and before super.onPause.
     */
    protected abstract void onPageLeave();

    /**
     * Called from onDestroy after the dialog is dismissed and the activity is deregistered, before
     * super.onDestroy.
     */
    protected abstract void releaseResources();

    /**
     * 处理页面返回结果，返回true表示已处理
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected abstract boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public void onClick(final View v) {
        // The view is marked selected for 200 ms to show a pressed state, and the interception
        // check runs only after that delay.
        if (v.getId() == R.id.navibar_right_btn) {
            v.setSelected(true);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    v.setSelected(false);
                    if (shouldInterceptRightClick()) {

                    } else {
                    }
                }
            }, 200);
        } else if (v.getId() == R.id.navibar_left_btn) {
            // The view is final so the Runnable can reset its selected state. Unless the subclass
            // intercepts, the keyboard is hidden and the screen finishes once the 200 ms have
            // passed.
            v.setSelected(true);
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    v.setSelected(false);
                    if (shouldInterceptLeftClick()) {

                    } else {
                        hideKeyboard();
                        finish();
                    }
                }
            }, 200);
        } else {
            // Covers any view that was given this activity as its click listener.
            onClickEvent(v);
        }
    }

    /**
     * Adds the content as a full-size sibling of main_top_menu, placed below it. If the menu's
     * parent is not a RelativeLayout, nothing is added. Any exception, for example when
     * main_top_menu is absent, is caught and ignored, and the content is left unattached.
     */
    private void attachContentView(View contentView) {
        if (contentView != null) {
            try {
                View menu = findViewById(R.id.main_top_menu);
                if (menu.getParent() != null && menu.getParent() instanceof RelativeLayout) {
                    RelativeLayout parentLayout = (RelativeLayout) menu.getParent();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.addRule(RelativeLayout.BELOW, menu.getId());
                    contentView.setLayoutParams(layoutParams);
                    parentLayout.addView(contentView);
                }
            } catch (Exception e) {

            }
        }
    }

    // 设置头部标题
    private void initNavibar() {
        // The listener is set only if the layout contains this button.
        leftButton = (Button) findViewById(R.id.navibar_left_btn);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }

        View btn = findViewById(R.id.navibar_right_btn);
        // rightButton stays null unless the view really is a Button. setRightButton relies on that
        // null check.
        if (btn != null && btn instanceof Button) {
            rightButton = (Button) findViewById(R.id.navibar_right_btn);
            rightButton.setOnClickListener(this);
        }

        titleView = (TextView) findViewById(R.id.navibar_title);
        String title = getTitleText();
        // A null or empty title falls back to app_name. For example, getTitleText returning ""
        // shows the app name.
        String defaultTitle = TextUtils.isEmpty(title) ? this.getString(R.string.app_name) : title;
        titleView.setText(defaultTitle);
    }

    /**
     * Applies the same fallback to app_name. titleView must already be set, so call this only
     * after onCreate has run initNavibar.
     */
    protected void setTitleText(String title) {
        String defaultTitle = TextUtils.isEmpty(title) ? this.getString(R.string.app_name) : title;
        titleView.setText(defaultTitle);
    }

    /**
     * Any negative left keeps the current drawable. A value of 0 or more replaces the left
     * drawable, and 0 removes it. A null text becomes "".
     */
    protected void setLeftButton(String text, int left) {
        if (leftButton != null) {
            String defaultText = TextUtils.isEmpty(text) ? "" : text;
            leftButton.setText(defaultText);
            if (left > -1) {
                leftButton.setCompoundDrawablesWithIntrinsicBounds(left, 0, 0, 0);
            }
        }
    }

    /**
     * 设置头部右侧按钮
     * 
     * @param text
     * @param left 左侧图标 -1代表不显示
     * @param right 右边图标 -1代表不显示
     */
    protected void setRightButton(String text, int left, int right) {
        // Negative ids become 0, which means no icon. For example, left=-1 with right=R.drawable.x
        // leaves only the right icon. The button is always made visible.
        if (rightButton != null) {
            String defaultText = TextUtils.isEmpty(text) ? "" : text;
            rightButton.setText(defaultText);
            if (left < 0) {
                left = 0;
            }
            if (right < 0) {
                right = 0;
            }
            rightButton.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示读取数据框
     * 
     * @param isCancel
     */
    protected void showLoading(String message, boolean isCancel) {
        // The dialog is created lazily with the first caller's isCancel. Later calls reuse it and
        // update the message and cancelable flag whether or not it is showing.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, isCancel);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(isCancel);
            loadingDialog.setMessage(message);
            loadingDialog.show();
        } else {
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(isCancel);
        }
    }

    /**
     * 取消数据读取对话框
     */
    protected void dismissLoading() {
        // Skipped while finishing, in which case onDestroy dismisses the dialog. Dropping the
        // reference makes the next showLoading create a new one.
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    /**
     * 显示提示
     *
     * @param message
     */
    protected void showToastMessage(String message) {
        // A null message is ignored. An empty string is still passed to ToastUtil.
        if (message != null)
            ToastUtil.showToast(context, message);
    }

    // 显示最顶部tips
    protected void showTip(String message) {
        // Type 0 selects the normal gray style.
        showTopToast(message, 0);
    }

    /**
     * 显示顶部Toast
     *
     * @param message
     * @param type 类型，1为警告样式，其他为普通样式
     */
    protected void showTopToast(String message, int type) {
        // A null or empty message shows nothing, in either the container or the fallback toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Without the container, for example when initTopToastContainer failed, the message falls back
        // to a plain toast.
        if (toastContainer != null) {
            toastContainer.bringToFront();
            // Each style keeps at most one live toast. A new message of the same type dismisses
            // the previous one first, so messages replace each other rather than stack, and the
            // other style's toast is left alone.
            if (type == 1) {
                if (warnToast != null) {
                    warnToast.dismiss();
                    warnToast = null;
                }
                warnToast = ToastView.make(this, message, ToastStyle.standard, toastContainer, warnToastConfig);
                warnToast.show();
            } else {
                if (topToast != null) {
                    topToast.dismiss();
                    topToast = null;
                }
                topToast = ToastView.make(this, message, ToastStyle.standard, toastContainer, topToastConfig);
                topToast.show();
            }
        } else {
            showToastMessage(message);
        }
    }

    /**
     * 初始化顶部提示容器
     */
    private void initTopToastContainer() {
        // Builds a full-width, wrap-height overlay below the menu. The two configs share a 300 ms
        // animation, 1500 ms display, one line and the same height, and differ only in background
        // color. If anything fails, toastContainer stays null.
        try {
            View menu = findViewById(R.id.main_top_menu);
            if (menu.getParent() != null && menu.getParent() instanceof RelativeLayout) {
                RelativeLayout parentLayout = (RelativeLayout) menu.getParent();
                RelativeLayout container = new RelativeLayout(ABaseActivity.this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, menu.getId());
                container.setLayoutParams(layoutParams);
                parentLayout.addView(container);
                toastContainer = container;

                topToastConfig = new ToastConfig.ToastConfigBuilder().setAnimationDuration(300L).setDisplayDuration(1500L)
                        .setBackgroundColor("#8a8a8a").setTextColor("#FFFFFF").setTextSize(10).setMaxLines(1)
                        .setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp))
                        .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL).build();
                warnToastConfig = new ToastConfig.ToastConfigBuilder().setAnimationDuration(300L).setDisplayDuration(1500L)
                        .setBackgroundColor("#ff6401").setTextColor("#FFFFFF").setTextSize(10).setMaxLines(1)
                        .setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp))
                        .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL).build();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 显示网路错误信息
     */
    public void showNetworkError() {
        try {
            // Cancel only dismisses the dialog, while confirm opens the wireless settings screen
            // and then dismisses. The click handlers are attached after show(), and any exception
            // is caught and ignored.
            final ConfirmDialog dialog = ConfirmDialog.getInstance(context);
            dialog.withMessage(context.getString(R.string.check_connection)).withTitle("").withDuration(300)
                    .withCancelText("取消").withConfirmText("设置").withEffect(DialogAnimation.Fadein).show();
            dialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* 跳转到无线网络设置界面 */
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    context.startActivity(intent);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    protected void onGoHome() {
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainTabActivity in the task is brought forward
        // and the activities above it are closed. This screen also finishes.
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Forwards the event id to MobclickAgent unchanged.
     */
    public void recordEvent(String eventId) {
        // 记录事件，对应事件 ID
        MobclickAgent.onEvent(this, eventId);
    }

    public void hideKeyboard() {
        // Runs only when some view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The framework constructs activities on the main thread, so this Handler is bound to it and
     * the delayed click Runnables run there.
     */
    private Handler handler = new Handler();
}
