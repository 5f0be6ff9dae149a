/*
 * Shows the final screen of house publishing; its one action returns to MainTabActivity and closes
 * this screen.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorlatra.app.R;

public class HousePromptActivity extends BaseActivity {

	private Button goMainButton;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_publish_house_finish);
	}

	@Override
	protected void bindViews() {
		setTitleText("分享房源");

		goMainButton = (Button) findViewById(R.id.btnGoMain);
	}

	@Override
	protected void setListeners() {
		goMainButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btnGoMain:
			goToMainTab();
			break;
		}
	}

	/**
	 * Nothing to load; the screen's content comes entirely from its layout.
	 */
	@Override
	protected void initData() {

	}

	/**
	 * 返回主页
	 */
	private void goToMainTab() {

		Intent intent = new Intent(context, MainTabActivity.class);
		// CLEAR_TOP removes the activities above an existing MainTabActivity in the task, so that
		// instance comes back to the front.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
