/*
 * First step of enterprise certification: collects the job title, full company name, HR contact
 * name and phone, and checks them in that order. The first field that fails gets a toast and
 * focus; when all pass they go to AccountManager.submitProfile together with the "email" extra
 * from the launching intent. Success stores the job as the company position and opens
 * EnterpriseCertVerifyEmailActivity with the company and email. Returning from that screen sets
 * RESULT_OK and finishes this one. Focusing the company name field scrolls the form to its bottom.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.util.ValueUtil;

/**
 * 企业认证 - 提交信息
 */
public class EnterpriseCertHRActivity extends BaseActivity implements
		View.OnFocusChangeListener {

	/**
	 * Created with the activity, so the posted scroll runs on the main thread that owns the views.
	 */
	private Handler handler3 = new Handler();

	private EditText jobInput;
	private EditText companyNameInput;
	private EditText hrNameInput;
	private EditText phoneInput;

	private Button submitButton;

	private ScrollView scrollView;
	private String email;
	private String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		setContentView(R.layout.layout_enterprise_cert_hr);
	}

	@Override
	protected void bindViews() {
		scrollView = ((ScrollView) findViewById(R.id.layout_scrollview));
		jobInput = (EditText) findViewById(R.id.edittext_job);
		jobInput.setOnFocusChangeListener(this);
		companyNameInput = (EditText) findViewById(R.id.edittext_company_name);
		companyNameInput.setOnFocusChangeListener(this);
		hrNameInput = (EditText) findViewById(R.id.edittext_company_hr);
		hrNameInput.setOnFocusChangeListener(this);
		phoneInput = (EditText) findViewById(R.id.edittext_company_phone);
		phoneInput.setOnFocusChangeListener(this);
		submitButton = (Button) findViewById(R.id.btn_submit_company_info);
		submitButton.setOnClickListener(this);
		setTitleText("企业认证");
	}

	@Override
	protected void setListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		if (view.getId() == R.id.btn_submit_company_info) {
			submitCompanyInfo();
		}
	}

	@Override
	protected void initData() {
		email = getIntent().getStringExtra("email");
		// userId stays null when there is no current user, and submitProfile then receives null.
		if (UserManager.getInstance().getUser2() != null) {
			userId = UserManager.getInstance().getUser2().getId();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores the request and result codes, so any return from the verify-email screen closes
		// this one with RESULT_OK.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v.getId() == R.id.edittext_company_name) {

			if (hasFocus) {
				// The scroll is posted 100 ms after the focus change instead of being done inside
				// the callback.
				handler3.postDelayed(new Runnable() {
					public void run() {
						scrollView.scrollTo(0, scrollView.getBottom());
					}
				}, 100L);
			}

		} else if (v.getId() == R.id.edittext_user_username) {

			if (hasFocus) {
			}

		}
	}

	private void submitCompanyInfo() {
		String job = jobInput.getText().toString();
		String companyName = companyNameInput.getText().toString();
		String hrName = hrNameInput.getText().toString();
		String phone = phoneInput.getText().toString();

		// The three text fields only need to pass ValueUtil.isValidString; the phone is checked by
		// AccountManager.isValidPhoneNumber.
		if (!ValueUtil.isValidString(job)) {
			showStyledToast("请填写你的职位");
			jobInput.requestFocus();
		} else if (!ValueUtil.isValidString(companyName)) {
			showStyledToast("请填写你的公司全称");
			companyNameInput.requestFocus();
		} else if (!ValueUtil.isValidString(hrName)) {
			showStyledToast("请行政人事负责人姓名");
			hrNameInput.requestFocus();
		} else if (!AccountManager.isValidPhoneNumber(phone)) {
			showStyledToast("请填写正确的电话号码");
			phoneInput.requestFocus();
		} else {
			// This event is logged as soon as the request is sent; success is logged separately in
			// the callback.
			submitToServer(email, companyName, job, hrName, phone);
			trackEvent("busins_infom");
		}
	}

	/**
	 * 将用户填写的信息提交到服务器
	 * 
	 * @param email
	 * @param companyName
	 * @param job
	 * @param hrName
	 * @param hrPhone
	 */
	public void submitToServer(final String email, final String companyName,
			final String job, final String hrName, final String hrPhone) {
		AccountManager.getInstance().submitProfile(userId, email, companyName,
				job, hrName, hrPhone, new AccountManager.AccountCallback() {

					@Override
					public void onSuccess(int status, String data) {
						dismissLoading();
						Intent intent = new Intent(
								EnterpriseCertHRActivity.this,
								EnterpriseCertVerifyEmailActivity.class);
						intent.putExtra("company", companyName);
						intent.putExtra("email", email);
						// The job title is kept in AccountManager before the next screen opens.
						AccountManager.getInstance().setCompanyPosition(job);
						// onActivityResult ignores request code 0 and the result code, and closes
						// this screen whenever the next one returns.
						startActivityForResult(intent, 0);
						trackEvent("busins_sucs");
					}

					@Override
					public void onFailure(int status, String error) {
						dismissLoading();
						showStyledToast(error);
					}
				});
	}

}
