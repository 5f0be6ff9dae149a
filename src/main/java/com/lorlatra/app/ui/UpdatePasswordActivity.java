/*
 * Runs a password-reset screen where the user enters a phone number, asks for an SMS code, and
 * then submits that code with a new password. initContent loads the layout and the phone number
 * passed in the intent, bindViews finds the views and builds the countdown, setListeners wires
 * clicks, and initData prefills the phone field. onClickEvent checks the fields and then calls
 * requestSmsCode or resetPassword. Both show a loading dialog and hand the request to the
 * UserManager singleton with this activity as the callback. Every callback dismisses the loading
 * dialog and shows a toast, and a successful reset closes the screen.
 */
package com.lorlatra.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.display.Md5Utils;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.widget.CountDownButton;
import com.lorlatra.app.widget.PacmanView;

/**
 * 验证码与重置密码页面
 */
public class UpdatePasswordActivity extends BaseActivity implements View.OnFocusChangeListener, UserManager.ResultCallback, UserManager.AuthCallback {
    /**
     * Despite its name, this button submits the reset request, not a login.
     */
    private Button loginButton;
    private EditText validCodeEdit, pwdEdit, phoneEdit;

    private Button getCodeButton;
    private ScrollView scrollView;

    private PacmanView phoneIcon;
    private PacmanView codeIcon;
    private PacmanView pwdIcon;

    private CountDownButton countDownButton;

    /**
     * The phone number from the "phoneCode" intent extra, read in initContent and copied into
     * phoneEdit by initData; it is null when the extra is absent.
     */
    private String phoneCode;

    /**
     * 主线程Handler
     */
    private Handler mainHandler = new Handler();

    /**
     * Maps message codes to feedback: 1 shows a styled toast and focuses the code field, 2 shows a
     * plain toast, and 3 shows a styled toast and focuses the phone field. Other codes do nothing,
     * and a null obj skips only the toast, not the focus change.
     */
    private Handler messageHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                {
                    if (msg.obj != null)
                    {
                        showStyledToast(msg.obj.toString());
                    }
                    if (validCodeEdit != null)
                    {
                        validCodeEdit.requestFocus();
                    }
                }
                break;
                case 2:
                {
                    if (msg.obj != null)
                    {
                        ToastUtil.showToast(UpdatePasswordActivity.this, msg.obj.toString());
                    }
                }
                break;
                case 3:
                {
                    if (msg.obj != null)
                    {
                        showStyledToast(msg.obj.toString());
                    }
                    if (phoneEdit != null)
                    {
                        phoneEdit.requestFocus();
                    }
                }
                break;
            }
        }
    };

    /**
     * @see BaseActivity#initContent()
     */
    @Override
    protected void initContent()
    {
        setContentView(R.layout.activity_update_password_sms);
        phoneCode = getIntent().getStringExtra("phoneCode");
    }

    /**
     * @see BaseActivity#bindViews()
     */
    @Override
    protected void bindViews()
    {
        setTitleText("找回密码");
        loginButton = (Button) findViewById(R.id.button_user_login);
        // The focus listeners drive onFocusChange; the login button gets one too, but
        // onFocusChange has no branch for its id, so its focus changes have no effect.
        loginButton.setOnFocusChangeListener(this);
        phoneEdit = (EditText) findViewById(R.id.edittext_user_phone);
        phoneEdit.setOnFocusChangeListener(this);
        validCodeEdit = (EditText) findViewById(R.id.validcode);
        validCodeEdit.setOnFocusChangeListener(this);
        pwdEdit = (EditText) findViewById(R.id.edittext_user_pwd);
        pwdEdit.setOnFocusChangeListener(this);
        getCodeButton = (Button) findViewById(R.id.get_code);
        phoneIcon = (PacmanView) findViewById(R.id.login_phone_icon);
        codeIcon = (PacmanView) findViewById(R.id.regist_code_icon);
        pwdIcon = (PacmanView) findViewById(R.id.login_pwd_icon);
        // Must run after getCodeButton is found, because the countdown wraps that button.
        countDownButton = new CountDownButton(getCodeButton, "获取验证码", 120, 1);
        scrollView = (ScrollView) findViewById(R.id.layout_scrollview);
    }

    /**
     * @see BaseActivity#setListeners()
     */
    @Override
    protected void setListeners()
    {
        phoneEdit.setOnClickListener(this);
        validCodeEdit.setOnClickListener(this);
        pwdEdit.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    /**
     * @see BaseActivity#onClickEvent(View v)
     */
    @Override
    public void onClickEvent(View v)
    {
        switch (v.getId())
        {
            case R.id.button_user_login:
            {
                // The fields are checked in order: phone, code, password. The first empty one gets
                // a toast and focus, and break leaves the switch so no request is sent. Only the
                // empty string is rejected, so a value like " " passes.
                if (phoneEdit.getText() == null || "".equals(phoneEdit.getText().toString()))
                {
                    showStyledToast("手机号码不能为空");
                    if (phoneEdit != null)
                    {
                        phoneEdit.requestFocus();
                    }
                    break;
                }
                if (validCodeEdit.getText() == null || "".equals(validCodeEdit.getText().toString()))
                {
                    showStyledToast("验证码不能为空");
                    if (validCodeEdit != null)
                    {
                        validCodeEdit.requestFocus();
                    }
                    break;
                }
                if (pwdEdit.getText() == null || "".equals(pwdEdit.getText().toString()))
                {
                    showStyledToast("密码不能为空");
                    if (pwdEdit != null)
                    {
                        pwdEdit.requestFocus();
                    }
                    break;
                }
                // The arguments follow resetPassword's order (phone, pwd, code), which differs
                // from the order UserManager.resetPassword receives them in.
                resetPassword(phoneEdit.getText().toString(), pwdEdit.getText().toString(), validCodeEdit.getText()
                        .toString());
                break;
            }
            case R.id.get_code:
            {
                if (phoneEdit.getText() == null || "".equals(phoneEdit.getText().toString()))
                {
                    showStyledToast("手机号码不能为空");

                    if (phoneEdit != null)
                    {
                        phoneEdit.requestFocus();
                    }
                    break;
                }
                // The countdown starts before the request is sent and keeps running even if
                // onSmsCodeFailed reports a failure.
                countDownButton.start();
                requestSmsCode(phoneEdit.getText().toString());
                break;
            }
            default:
                break;
        }

    }

    /**
     * @see BaseActivity#initData()
     */
    @Override
    protected void initData()
    {
        phoneEdit.setText(phoneCode);
    }

    /**
     * @param phone 手机号码
     * @Title: requestSmsCode
     * @Description: 短信获取验证码
     * @return: void
     */
    public void requestSmsCode(String phone)
    {
        // Shows a loading dialog that is dismissed only by one of the callbacks below.
        showLoadingOnUi("获取验证码中", false);
        UserManager.getInstance().sendVCode(phone, this);
    }

    /**
     * @Title: resetPassword
     * @Description: 重置密码
     * @param:@param phone
     * @param:@param pwd
     * @param:@param code
     * @return: void
     */
    public void resetPassword(String phone, String pwd, String code)
    {
        showLoadingOnUi("提交中", false);
        // The password is turned into an MD5 hex string here, so UserManager receives only the
        // hash. getBytes uses the platform default charset.
        String newPassword = Md5Utils.md5Hex(pwd.getBytes());
        // The cast passes this activity as an AuthCallback; the class also implements
        // ResultCallback.
        UserManager.getInstance().resetPassword(phone, code, newPassword, (UserManager.AuthCallback) this);
    }

    /**
     * @see View.OnFocusChangeListener#onFocusChange(View v, boolean hasFocus)
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        if (v.getId() == R.id.edittext_user_phone)
        {
            if (hasFocus)
            {
                // The scroll is posted 100 ms later rather than run inside the focus callback.
                // Phone focus scrolls to the top, code focus scrolls down, and password focus only
                // toggles its icon.
                mainHandler.postDelayed(new Runnable() {

                    @Override
                    public void run()
                    {
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                }, 100);
                phoneIcon.activate();
            }
            else
            {
                phoneIcon.deactivate();
            }
        }
        else if (v.getId() == R.id.validcode)
        {
            if (hasFocus)
            {
                mainHandler.postDelayed(new Runnable() {

                    @Override
                    public void run()
                    {
                        // Uses the ScrollView's own bottom edge as the target y, and scrollTo
                        // clamps it to the content's scroll range.
                        scrollView.scrollTo(0, scrollView.getBottom());
                    }
                }, 100);
                codeIcon.activate();
            }
            else
            {
                codeIcon.deactivate();
            }
        }
        else if (v.getId() == R.id.edittext_user_pwd)
        {
            if (hasFocus)
            {

                pwdIcon.activate();
            }
            else
            {
                pwdIcon.deactivate();
            }
        }
    }

    /**
     * 请求成功，key 为 password_mms 时提示消息
     */
    @Override
    public void onSuccess(int code, String message, String key)
    {
        dismissLoading();
        // The key is compared case-insensitively. Only "password_mms" successes show the server
        // message; any other key just closes the loading dialog.
        if (key.equalsIgnoreCase("password_mms"))
        {
            ToastUtil.showToast(this, message);
        }
    }

    /**
     * 请求失败，提示消息
     */
    @Override
    public void onFailure(int code, String message, String key)
    {
        dismissLoading();
        // Failures show the server message for every key, unlike onSuccess, which filters by key.
        showStyledToast(message);
    }

    /**
     * 获取验证码失败，提示消息
     */
    @Override
    public void onSmsCodeFailed(int code, String message)
    {
        dismissLoading();
        showStyledToast(message);
    }

    /**
     * @see UserManager.ResultCallback#onResetSuccess(int code, String message)
     */
    @Override
    public void onResetSuccess(int code, String message)
    {
        dismissLoading();
        // Shows a fixed success text instead of the server message, then finishes the activity,
        // which returns to the previous screen.
        ToastUtil.showToast(UpdatePasswordActivity.this, "密码重置成功");
        finish();
    }
}
