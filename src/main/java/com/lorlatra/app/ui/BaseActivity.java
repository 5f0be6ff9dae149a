/*
 * Abstract base for the app's screens: onCreate fixes portrait and no title bar, then runs the
 * subclass hooks in order: initContent, bindNavBar (which calls bindViews), setListeners,
 * initData. After that it adds a container below the top menu for in-page toasts. Clicks are
 * routed through onClick: the nav bar buttons run goBack or onRightClick after a short pressed
 * effect, and every other view goes to onClickEvent. onResume and onPause pair up the network
 * receiver registration, the analytics page calls and the paused flag. The loading dialog helpers
 * share one loadingDialog field. A result code of 8000 passes back up through each stacked screen.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.common.ActiveChecker;
import com.lorlatra.app.util.SharedPrefUtil;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.LoadingDialog;
import com.lorlatra.app.widget.dialog.BottomDialog;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.toast.LoadingDialogManager;
import com.lorlatra.app.widget.toast.ToastConfig;
import com.lorlatra.app.widget.toast.ToastStyle;
import com.lorlatra.app.widget.toast.ToastView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

/**
 * Listens for its own clicks, so subclasses pass this to setOnClickListener and handle the events
 * in onClickEvent.
 */
public abstract class BaseActivity extends Activity implements OnClickListener {

    protected TorchApplication app;
    private RelativeLayout toastContainer;

    private ToastConfig toastConfig;

    protected Context context;
    private Button leftButton;

    protected Button rightButton;
    protected ImageButton rightImageButton;

    private TextView titleView;

    private BroadcastReceiver networkReceiver;

    protected SharedPreferences prefs;

    /**
     * When a child screen returns this code, onActivityResult sets the same result and finishes,
     * so a chain of screens closes one after another.
     */
    public final int exitResultCode = 8000;

    /**
     * Read once in onCreate from the "key_exp" preference, with a default of false.
     */
    protected boolean expired;

    /**
     * Set to the concrete class name at the end of onCreate and used as the page name in the
     * analytics start and end calls.
     */
    protected String pageName = "";

    /**
     * Created on the thread that constructs the activity and used for the 200 ms delayed nav bar
     * actions.
     */
    private Handler handler = new Handler();

    /**
     * Shared by showLoading, showLoadingDialog, updateLoading and dismissLoading; dismissLoading
     * sets it back to null.
     */
    protected LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before any content view is set, and setUpPage sets that
        // view in initContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        app = (TorchApplication) getApplication();
        app.addActivity(this);
        context = this;
        // Mode 0 is MODE_PRIVATE, so the "cache" preferences file belongs to this app only.
        prefs = getSharedPreferences("cache", 0);
        expired = SharedPrefUtil.getBoolean(prefs, "key_exp", false);

        // Runs before networkReceiver and toastConfig exist, so the subclass hooks must not depend
        // on either of them.
        setUpPage();

        // Each connectivity broadcast runs the check, which shows the settings dialog when nothing
        // is connected; the returned boolean is ignored.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                isNetworkAvailable();
            }
        };

        // Default style for showStyledToast: a grey background, white 10-size text on one line,
        // shown for 1500 ms with a 300 ms animation.
        toastConfig = new ToastConfig.ToastConfigBuilder().setAnimationDuration(300L)
                .setDisplayDuration(1500L).setBackgroundColor("#8a8a8a").setTextColor("#FFFFFF").setTextSize(10)
                .setMaxLines(1)
                .setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp))
                .setGravity(Gravity.CENTER).build();

        pageName = this.getClass().getName();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The request code also goes into the intent as the "requestCode" extra, so the started
        // screen can read it.
        intent.putExtra("requestCode", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * The order matters: bindNavBar needs the content view from initContent, setListeners needs
     * the views from bindViews, and initData comes last.
     */
    private void setUpPage() {

        initContent();
        bindNavBar();
        setListeners();
        initData();

        // Container below the top menu that hosts in-page toasts
        try {
            // The toast container is added only after initData, so showStyledToast and
            // showOrangeToast do nothing during initData; a layout without main_top_menu, or whose
            // parent isn't a RelativeLayout, gets no container.
            View top_menu = findViewById(R.id.main_top_menu);
            if (top_menu.getParent() != null) {
                if (top_menu.getParent() instanceof RelativeLayout) {
                    RelativeLayout parent = (RelativeLayout) top_menu.getParent();
                    RelativeLayout inner_container = new RelativeLayout(this);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Placed below the top menu, full width and as tall as its content, so toasts
                    // show just under the navigation bar.
                    layoutParams.addRule(RelativeLayout.BELOW, top_menu.getId());
                    inner_container.setLayoutParams(layoutParams);
                    parent.addView(inner_container);
                    toastContainer = inner_container;
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * The left button and title are optional; the right one is stored as rightButton or
     * rightImageButton depending on its view type.
     */
    private void bindNavBar() {
        leftButton = (Button) findViewById(R.id.navibar_left_btn);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
        }
        View rightBtn = findViewById(R.id.navibar_right_btn);
        if (rightBtn != null) {
            if (rightBtn instanceof Button) {
                rightButton = (Button) findViewById(R.id.navibar_right_btn);
            } else if (rightBtn instanceof ImageButton) {
                rightImageButton = (ImageButton) findViewById(R.id.navibar_right_btn);
            }
        }
        titleView = (TextView) findViewById(R.id.navibar_title);

        // Subclass views are bound after the nav bar, so bindViews can rely on the bar fields
        // being set.
        bindViews();
    }

    public void setTitleText(String title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public void setTitleResId(int resId) {
        this.setTitleText(getResources().getString(resId));
    }

    /**
     * For an image button no text is applied; either kind is made visible and its clicks are
     * routed through onClick to onRightClick.
     */
    public void setRightButtonText(String text) {
        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(text);
            rightButton.setOnClickListener(this);
        } else if (rightImageButton != null) {
            rightImageButton.setVisibility(View.VISIBLE);
            rightImageButton.setOnClickListener(this);
        }
    }

    /**
     * Empty hook, called 200 ms after the right nav button is tapped; subclasses override it.
     */
    public void onRightClick() {
    }

    /**
     * Called 200 ms after the left nav button is tapped; subclasses can override it to change the
     * back behaviour.
     */
    public void goBack() {
        finish();
    }

    /**
     * Looks the view up again by id, so it hides the right button whether it is a Button or an
     * ImageButton.
     */
    protected void hideRightButton() {
        View rightBtn = findViewById(R.id.navibar_right_btn);
        if (rightBtn != null) {
            rightBtn.setVisibility(View.GONE);
        }
    }

    protected boolean paused = false;

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on every resume and unregistered on every pause, so the receiver is only
        // active while the screen is in the foreground.
        this.registerReceiver(networkReceiver, filter);

        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this.context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes all dialogs held by LoadingDialogManager when the screen pauses, before the
        // receiver is removed.
        LoadingDialogManager.getInstance().dismissAll();
        this.paused = true;
        this.unregisterReceiver(networkReceiver);

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this.context);
    }

    /**
     * The nav bar ids are checked first, so a subclass's onClickEvent never receives them.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.navibar_right_btn) {
            v.setSelected(true);
            // The button stays selected for 200 ms to show the press, then it is deselected and
            // the action runs on the handler's thread.
            handler.postDelayed(new Runnable() {
                public void run() {
                    v.setSelected(false);
                    onRightClick();
                }

            }, 200);
        } else if (v.getId() == R.id.navibar_left_btn) {
            v.setSelected(true);
            handler.postDelayed(new Runnable() {
                public void run() {
                    v.setSelected(false);
                    goBack();
                }

            }, 200);
        } else {
            onClickEvent(v);
        }
    }

    /**
     * Sets the content view; it is the first hook that setUpPage calls.
     */
    protected abstract void initContent();

    /**
     * Called from bindNavBar, after the nav bar fields are bound.
     */
    protected abstract void bindViews();

    /**
     * Called after bindViews, once the subclass's views exist.
     */
    protected abstract void setListeners();

    /**
     * The last hook; it runs before the toast container is added.
     */
    protected abstract void initData();

    /**
     * Receives every click that onClick gets, except those on the two nav bar buttons.
     */
    public abstract void onClickEvent(View v);

    /**
     * The open loading dialog is closed and the activity is removed from the application's list
     * before the parent's teardown.
     */
    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        app.removeActivity(this);
        // Clears the update listener so it holds no callback tied to this screen.
        UmengUpdateAgent.setUpdateListener(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // A child screen that returned 8000 closes this one too, with the same result code, so
            // the close moves up the stack one screen at a time.
            case exitResultCode:
                setResult(exitResultCode);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onTitleChanged(String title) {

    }

    /**
     * Uses the app's plain toast; a null message shows nothing, but an empty string is still
     * passed on.
     */
    protected void showToast(String message) {
        if (message != null) {
            ToastUtil.showToast(this.context, message);
        }
    }

    /**
     * Shows the grey in-page toast inside toastContainer; an empty message, or a page without a
     * container, shows nothing.
     */
    protected void showStyledToast(String message) {
        if (!TextUtils.isEmpty(message) && toastContainer != null) {
            ToastView toastView = ToastView.make(this, message, ToastStyle.standard, toastContainer, toastConfig);
            toastView.show();
        }
    }

    /**
     * Same as showStyledToast but with an orange config built on each call; the rest of its
     * settings match toastConfig.
     */
    protected void showOrangeToast(String message) {
        if (!TextUtils.isEmpty(message) && toastContainer != null) {
            ToastConfig orangeConfig = new ToastConfig.ToastConfigBuilder().setAnimationDuration(300L)
                    .setDisplayDuration(1500L).setBackgroundColor("#D8ff6401").setTextColor("#FFFFFF").setTextSize(10)
                    .setMaxLines(1)
                    .setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp))
                    .setGravity(Gravity.CENTER).build();
            ToastView toastView = ToastView.make(this, message, ToastStyle.standard, toastContainer, orangeConfig);
            toastView.show();
        }
    }


    /**
     * Reuses the current dialog and only changes its text while it is showing; this path is always
     * cancelable.
     */
    protected void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, true);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(true);
            loadingDialog.setMessage(message);
            loadingDialog.show();
        } else {
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(true);
        }
    }

    /**
     * Changes only a dialog that is already showing, and calls finishLoading on it; if none is
     * showing, it does nothing.
     */
    protected void updateLoading(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(true);
            loadingDialog.finishLoading();
        }
    }

    /**
     * Safe to call from a search or network callback thread; the dialog is created on the UI
     * thread, and nothing is shown once the activity is finishing.
     */
    protected void showLoadingOnUi(final String message, final boolean cancelable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!BaseActivity.this.isFinishing()) {
                    showLoadingDialog(message, cancelable);
                }
            }
        });
    }

    /**
     * The cancelable flag passed to create applies only when a new dialog is made; a dialog that
     * already exists just gets its flag updated.
     */
    private void showLoadingDialog(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(context, cancelable);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setMessage(message);
            loadingDialog.show();
        } else {
            loadingDialog.setMessage(message);
            loadingDialog.setCancelable(cancelable);
        }
    }

    /**
     * The field is cleared after dismiss, so the next show builds a new dialog; if the activity is
     * finishing, the dialog is left for onDestroy.
     */
    protected void dismissLoading() {
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    @Override
    protected void onStart() {
        // Passes true when the screen becomes visible, and onStop passes false when it is hidden.
        ActiveChecker.keep(this.context, true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        ActiveChecker.keep(this.context, false);
        super.onStop();
    }

    /**
     * Returns true as soon as one network reports CONNECTED; otherwise, including when there is no
     * ConnectivityManager, it shows the settings dialog and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            showNetworkErrorDialog();
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            // Reached when the list is null, empty or has no connected network.
            showNetworkErrorDialog();
        }
        return false;
    }

    /**
     * Cancel only closes the dialog; confirm closes it and opens the system wireless settings; any
     * exception while building it is swallowed.
     */
    public void showNetworkErrorDialog() {
        try {
            final ConfirmDialog dlg = ConfirmDialog.getInstance(this.context);
            dlg.withMessage(this.context
                    .getString(R.string.check_connection))
                    .withTitle("")
                    .withDuration(300)
                    .withCancelText("取消")
                    .withConfirmText("设置")
                    .withEffect(DialogAnimation.Fadein)
                    .show();
            dlg.setCancelClick(new OnClickListener() {
                public void onClick(View arg0) {
                    dlg.dismiss();
                }
            });
            dlg.setConfirmClick(new OnClickListener() {
                public void onClick(View arg0) {
                    dlg.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                    BaseActivity.this.context.startActivity(intent);
                }
            });
        } catch (Exception e) {

        }
    }

    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing MainTabActivity in the task,
     * and this screen finishes as well.
     */
    protected void goHome() {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }

    /**
     * Reads this app's versionName from the package manager; the exception is caught by the
     * caller.
     */
    private String getVersionName() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    /**
     * Does nothing when updateInfo is null; any exception while building the dialog is swallowed,
     * so no dialog appears.
     */
    public void showUpdateDialog(final boolean couldUpgrade, final UpdateResponse updateInfo) {
        if (updateInfo != null) {
            try {
                // A non-null file means the update has already been downloaded, so the submit
                // button installs it instead of downloading again.
                final File downloadedFile = UmengUpdateAgent.downloadedFile(context, updateInfo);

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.update_promise_dialog_layout, null);

                final BottomDialog bottomDialog = BottomDialog.getInstance(this);
                bottomDialog.withCustomView(view, this)
                        .withDuration(300)
                        .withEffect(DialogAnimation.Fadein)
                        .setCancelable(false);
                // Back does not cancel the dialog, but touching outside it does.
                bottomDialog.setCanceledOnTouchOutside(true);
                bottomDialog.show();

                ((TextView) view.findViewById(R.id.message)).setText(ValueUtil.nullToEmpty(updateInfo.updateLog));

                TextView txt_update_title = (TextView) view.findViewById(R.id.txt_update_title);
                try {
                    String mTitle = "我是示例应用";
                    // The title is the fixed prefix plus "V" and the version name, for example
                    // versionName "2.1.0" gives the prefix followed by "V2.1.0"; if the lookup
                    // fails, the layout's title is kept.
                    txt_update_title.setText(String.format(mTitle + "V%s", getVersionName()));
                } catch (Exception ex) {

                }

                Button btn_close_dialog = (Button) view.findViewById(R.id.btn_close_dialog);
                if (btn_close_dialog != null) {
                    btn_close_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog.dismiss();
                        }
                    });
                }

                Button submitButton = (Button) view.findViewById(R.id.update_submit);
                // When no upgrade is possible, the dialog only acknowledges the notice: the submit
                // text and notice change, and the update note is hidden.
                if (couldUpgrade) {
                    submitButton.setText("立即升级");
                } else {
                    submitButton.setText("知道了");

                    TextView notice = (TextView) view.findViewById(R.id.notice);
                    notice.setText("高能新版本升级成功");

                    TextView txt_update_notice = (TextView) view.findViewById(R.id.txt_update_notice);
                    txt_update_notice.setVisibility(View.INVISIBLE);
                }
                if (submitButton != null) {
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the download or install only when couldUpgrade is true;
                            // either way, the dialog is then closed.
                            if (couldUpgrade) {
                                if (downloadedFile == null) { // 下载
                                    UmengUpdateAgent.startDownload(context, updateInfo);
                                } else {
                                    UmengUpdateAgent.startInstall(context, downloadedFile);
                                }
                            }
                            bottomDialog.dismiss();
                        }
                    });
                }
            } catch (Exception ex) {

            }
        }
    }

    /**
     * When the input method is active, the window's soft input mode is set to always hidden.
     */
    public void adjustSoftInput(){
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm.isActive()){
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }
}
