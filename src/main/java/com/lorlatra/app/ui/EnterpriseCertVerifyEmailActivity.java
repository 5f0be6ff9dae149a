/*
 * Shows the company name passed in the "company" extra as the certified group and stores that name
 * in AccountManager, where EnterpriseCertResultActivity reads it. It sets RESULT_OK so its caller
 * is told that certification went through. The banner opens the company web page.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.AccountManager;

public class EnterpriseCertVerifyEmailActivity extends BaseActivity {

	private String email;

	private String companyName;

	private TextView companyNameView;

	private ImageView adImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		this.setContentView(R.layout.layout_enterprise_verify_email);
	}

	@Override
	protected void bindViews() {

		setTitleText("企业认证");

		// 公司名称
		companyNameView = ((TextView) findViewById(R.id.txt_company_name));

		// 底部广告
		adImage = (ImageView) findViewById(R.id.company_verfiy_ad);
		adImage.setOnClickListener(this);

	}

	@Override
	protected void setListeners() {
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.company_verfiy_ad) {

			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", getResources().getString(R.string.url_company));
			intent.putExtra("name", "企业福利");
			startActivity(intent);

		}
	}

	@Override
	protected void initData() {

		email = getIntent().getStringExtra("email");
		companyName = getIntent().getStringExtra("company");

		// When the "company" extra is missing, companyName is null, and string concatenation
		// renders it as "null" before the suffix.
		companyNameView.setText(companyName + "的小伙伴");

		this.setResult(RESULT_OK);

		AccountManager.getInstance().setCompanyName(companyName);
	}
}
