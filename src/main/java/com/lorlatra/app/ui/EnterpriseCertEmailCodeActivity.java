/*
 * Second step of enterprise certification: sends a verification email, then submits the user's job
 * title together with the code from that email. The address comes from the launching intent's
 * "email" extra, the company name from AccountManager, and the user id from the current user in
 * initData. A successful bind opens EnterpriseCertResultActivity. Whatever comes back from it
 * makes this screen return RESULT_OK and finish, so the flow closes back to its caller.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.widget.CountDownButton;

/**
 * 企业认证 - 验证邮箱
 */
public class EnterpriseCertEmailCodeActivity extends BaseActivity {

	private TextView companyNameText;
	private TextView sentToEmailText;
	private EditText emailCodeInput;
	private EditText jobInput;
	private Button getCodeButton;
	private Button submitButton;
	private String email;
	private String companyName;
	private CountDownButton countDownButton;
	private String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		setContentView(R.layout.layout_emterprise_email_code);
	}

	@Override
	protected void bindViews() {
		setTitleText("企业认证");
		emailCodeInput = (EditText) findViewById(R.id.edittext_email_vcode);
		jobInput = (EditText) findViewById(R.id.edittext_job);
		getCodeButton = (Button) findViewById(R.id.get_code);
		getCodeButton.setOnClickListener(this);
		companyNameText = (TextView) findViewById(R.id.txt_company_name);
		sentToEmailText = (TextView) findViewById(R.id.txt_send_to_email);
		submitButton = (Button) findViewById(R.id.btn_submit_action);
		submitButton.setOnClickListener(this);
		
		// The countdown is bound to the get-code button but is started only after a send succeeds.
		countDownButton = new CountDownButton(getCodeButton, "重新发送", 120,
				1);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClickEvent(View view) {
		if (R.id.btn_submit_action == view.getId()) {
			submitJobAndEmailCode();
		} else if (R.id.get_code == view.getId()) {
			// Sends to the address from the intent; the user cannot edit it on this screen.
			sendVerifyCode(email);
		}
	}

	@Override
	protected void initData() {
		if (UserManager.getInstance().getUser2() != null) {
			// userId stays null when there is no current user, and the account calls then receive
			// null.
			userId = UserManager.getInstance().getUser2().getId();
		}
		email = getIntent().getStringExtra("email");
		companyName = AccountManager.getInstance().getCompanyName();
		companyNameText.setText(companyName + "的小伙伴");
		sentToEmailText.setText("验证邮件将发送至 " + email);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores the request and result codes, so returning from the result screen in any way
		// ends this one with RESULT_OK.
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * 发送验证码
	 * 
	 * @param email
	 */
	public void sendVerifyCode(String email) {
		showLoadingOnUi("正在发送", true);
		// The send request goes through loadUserInfo with the user id and address; success
		// rewrites the notice and starts the resend countdown.
		AccountManager.getInstance().loadUserInfo(userId, email,
				new AccountManager.AccountCallback() {

					@Override
					public void onSuccess(int status, String data) {
						sentToEmailText.setText("已发送至"
								+ EnterpriseCertEmailCodeActivity.this.email
								+ ",\n请检查邮件查看验证码");
						countDownButton.start();
						dismissLoading();

					}

					@Override
					public void onFailure(int status, String error) {
						Logger.debug("onVerify Failure " + error);
						dismissLoading();
						showStyledToast(error);
					}
				});
	}

	/**
	 * 提交职位和邮件验证码
	 */
	public void submitJobAndEmailCode() {

		String emailCode = emailCodeInput.getText().toString();
		String mjob = jobInput.getText().toString();

		// The job title is checked before the code, and focus moves to the first field that fails.
		if (!ValueUtil.isValidString(mjob)) {
			showStyledToast("请填写你的职位");
			jobInput.requestFocus();
		} else if (!ValueUtil.isValidString(emailCode)) {
			showStyledToast("请邮件验证码");
			emailCodeInput.requestFocus();
		} else {
			// 验证邮件码
			showLoadingOnUi("正在验证", true);
			// Binds the address with the job title and code; on success the company name is passed
			// on to the result screen under "company".
			AccountManager.getInstance().bindEmail(userId, email, mjob,
					emailCode, new AccountManager.AccountCallback() {

						@Override
						public void onSuccess(int status, String data) {
							Intent intent = new Intent(
									EnterpriseCertEmailCodeActivity.this,
									EnterpriseCertResultActivity.class);
							intent.putExtra("company",
									AccountManager.getInstance()
											.getCompanyName());
							startActivityForResult(intent, 0);
							dismissLoading();
						}

						@Override
						public void onFailure(int status, String error) {
							dismissLoading();
							showStyledToast(error);
						}
					});
		}
	}
}
