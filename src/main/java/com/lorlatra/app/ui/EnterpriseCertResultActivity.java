/*
 * Final enterprise certification screen: it shows the company name stored in AccountManager
 * followed by a fixed suffix, and its banner opens the company web page. initData sets RESULT_OK
 * at once, so whenever this screen closes, its caller receives an OK result.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.AccountManager;

public class EnterpriseCertResultActivity extends BaseActivity {

	private ImageView adImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		this.setContentView(R.layout.layout_enterprise_cert_result);
	}

	@Override
	protected void bindViews() {

		setTitleText("企业认证");

		// 公司名称
		TextView companyNameText = (TextView) findViewById(R.id.txt_company_name);
		companyNameText.setText(AccountManager.getInstance().getCompanyName()
				+ "的小伙伴");

		// 底部广告
		adImage = (ImageView) findViewById(R.id.company_verfiy_ad);
		adImage.setOnClickListener(this);

	}

	@Override
	protected void setListeners() {

	}

	@Override
	public void onClickEvent(View v) {
		// The submit action opens the house search screen and closes this one, which hands back
		// the OK result already set in initData.
		if (R.id.btn_submit_action == v.getId()) {
			startActivity(new Intent(this, SearchHouseActivity.class));
			finish();
		} else if (v.getId() == R.id.company_verfiy_ad) {

			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", getResources().getString(R.string.url_company));
			intent.putExtra("name", "企业福利");

			startActivity(intent);
		}
	}

	@Override
	protected void initData() {
		this.setResult(RESULT_OK);
	}
}
