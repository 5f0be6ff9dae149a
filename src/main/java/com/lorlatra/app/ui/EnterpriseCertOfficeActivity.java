/*
 * Collects a company email for enterprise certification, checks its format locally, and submits it
 * with the logged-in user's id through AccountManager.verifyCompany while a loading indicator
 * shows. On success the screen either shows the server message (result code 5) or opens a next
 * step chosen by AccountManager.isCompanyVerified: the email-code screen or the HR screen. Both
 * are started for a result and given the email as the "email" extra. When a next-step screen
 * returns RESULT_OK, this screen passes RESULT_OK back and closes, so the certification chain
 * unwinds. The banner image opens the web page in R.string.url_company.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.UserManager;

public class EnterpriseCertOfficeActivity extends BaseActivity {

	private Button submitButton;

	private ImageView adImage;

	/**
	 * Id of the logged-in user, read in initData; it stays null when no user is present and is
	 * passed to verifyCompany as it is.
	 */
	private String companyId;

	private EditText emailInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		this.setContentView(R.layout.layout_enterprice_cert_office);

	}

	@Override
	protected void bindViews() {

		setTitleText("企业认证");

		// 提交邮箱的按钮
		submitButton = (Button) findViewById(R.id.btn_submit_company_info);
		submitButton.setOnClickListener(this);

		// 邮箱, 用户输入
		emailInput = (EditText) findViewById(R.id.edittext_email);

		// 底部广告
		adImage = (ImageView) findViewById(R.id.company_verfiy_ad);
		adImage.setOnClickListener(this);

	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_submit_company_info) {

			final String email = emailInput.getText().toString();

			// Invalid input stops here with a toast and focus back on the field, so no request is
			// sent and no loading indicator appears.
			if (!AccountManager.isValidEmail(email)) {
				showStyledToast("请填写正确的电子邮箱");
				emailInput.requestFocus();
				return;
			}

			submitEmail(email);

		} else if (v.getId() == R.id.company_verfiy_ad) {

			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", getResources().getString(R.string.url_company));
			intent.putExtra("name", "企业福利");

			startActivity(intent);
			trackEvent("detail_staff");

		}
	}

	@Override
	protected void initData() {

		if (UserManager.getInstance().getUser2() != null) {
			companyId = UserManager.getInstance().getUser2().getId();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode matters here: RESULT_OK from a next-step screen finishes this one with
		// RESULT_OK too, while a cancel or any other code leaves it open for another attempt.
		switch (resultCode) {
		case RESULT_OK:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 用户提交邮箱
	 * 
	 * @param companyEmail
	 */
	private void submitEmail(final String companyEmail) {

		trackEvent("busins_mail");

		showLoadingOnUi("正在认证", true);
		AccountManager.getInstance().verifyCompany(companyId, companyEmail,
				new AccountManager.AccountCallback() {

					@Override
					public void onSuccess(int resultCode, String resultMsg) {

						// Both callbacks dismiss the loading indicator first, because
						// showLoadingOnUi opened it before the request was sent.
						dismissLoading();

						if (resultCode == 5) {

							// 结果码 5: 只显示返回的消息
							showStyledToast(resultMsg);

						} else {
							// 跳转到下一个页面.
							openVerifyPage(companyEmail);
						}
					}

					@Override
					public void onFailure(int resultCode, String resultMsg) {
						dismissLoading();
						showStyledToast(resultMsg);

					}
				});
	}

	/**
	 * 打开下一个认证页面
	 * 
	 * @param email
	 *            邮箱
	 */
	private void openVerifyPage(String email) {

		// 已经认证过, 则跳转到验证码页面; 否则进入HR认证页面.
		if (AccountManager.getInstance().isCompanyVerified()) {

			// 跳转到下一个页面. 输入验证码
			Intent intent = new Intent(this, EnterpriseCertEmailCodeActivity.class);
			intent.putExtra("email", email);
			startActivityForResult(intent, 0);

		} else {

			Intent intent = new Intent(this, EnterpriseCertHRActivity.class);
			intent.putExtra("email", email);
			startActivityForResult(intent, 0);

		}
	}
}
