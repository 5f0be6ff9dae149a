/*
 * Shows the outcome of a rent payment from the extras payResult, orderId and payInfo, switching
 * icon, color and texts between success and failure. The next button opens the order list on
 * success or returns to the card payment screen on failure, and the back key takes that same way
 * back. Both exits set result code 8001 for the caller.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlatra.app.R;

/**
 * 支付完成，下一步生成跳转订单列表界面,服务电话
 *
 */
public class CreditPayCompleteActivity extends BaseActivity {

	private ImageView iconView;
	private TextView resultText;
	private TextView houseInfoText;
	private Button nextButton;
	private Button callButton;
	
	private Boolean payResult = false;
  private int orderId;
	@Override
	protected void initContent() {
		setContentView(R.layout.activity_credit_pay_complete);
	}

	@Override
	protected void bindViews() {
		iconView = (ImageView) findViewById(R.id.iconPayResult);
		resultText = (TextView) findViewById(R.id.textViewPayResult);
		houseInfoText = (TextView) findViewById(R.id.textViewHouseInformation);
		nextButton = (Button) findViewById(R.id.btnNext);
		callButton = (Button) findViewById(R.id.btnCall);
	}

	@Override
	protected void setListeners() {
		nextButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btnNext:
			viewOrdersOrPayAgain();
			break;
		case R.id.btnCall:
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse("tel://4000000000"));
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void initData() {
		if (getIntent().getExtras() != null) {
			Bundle data = getIntent().getExtras();
			// getBoolean yields false when the key is missing, so such a bundle shows the failure
			// state.
			payResult = data.getBoolean("payResult");
			orderId = data.getInt("orderId");
			String payInfo = data.getString("payInfo");
			showPayResult(payInfo);
		}else {
			finish();
		}
	}

	private void showPayResult(String payInfo) {
		if (payResult) {
			setTitleText("支付成功");
			resultText.setText("支付成功");
			iconView.setImageResource(R.drawable.pay_bill_success);
			resultText.setTextColor(getResources().getColor(
					R.color.social_bind_orange));
			houseInfoText.setText("您已成功支付" + payInfo + "的房租");
			nextButton.setText("查看订单");
		} else {
			setTitleText("支付失败");
			resultText.setText("支付失败");
			iconView.setImageResource(R.drawable.pay_bill_failed);
			resultText.setTextColor(getResources().getColor(
					R.color.blank_66));
			houseInfoText.setText("您未能成功支付" + payInfo + "的房租");
			nextButton.setText("重新支付");
		}
	}

	@Override
	public void goBack() {
		setResult(8001);
		finish();
		Intent intent = new Intent(this, CardPayActivity.class);
		intent.putExtra("orderId", orderId);
		// CLEAR_TOP with SINGLE_TOP brings an existing CardPayActivity forward and hands it this
		// intent with orderId instead of creating another.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	private void viewOrdersOrPayAgain() {
		if (payResult) {
			setResult(8001);
			finish();
			Intent intent = new Intent(CreditPayCompleteActivity.this,
					RentOrdersListActivity.class);
			startActivity(intent);
		} else {
			goBack();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			// The back key is routed to goBack and super.onKeyDown is not called for it.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
