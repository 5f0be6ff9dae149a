/*
 * Lets the user pick one of four reasons for ending a lease and opens the document-upload screen
 * with that choice. The booking id and account details arrive in the launching intent, are read in
 * initData, and are forwarded with a numeric refund type. The activity closes itself once the
 * upload screen reports RESULT_OK. setListeners relies on bindViews having filled the four layout
 * fields first.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorlatra.app.R;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ValueUtil;

public class MyRenthouseDetailOffleaseReasonActivity extends BaseActivity {
	RelativeLayout workChangeLayout;
	RelativeLayout childrenSchoolLayout;
	RelativeLayout marriageChangeLayout;
	RelativeLayout alwaysAbroadLayout;
	
	/**
	 * Filled in initData from the launching intent and forwarded on each click, with only the bank
	 * value translated first.
	 */
	Integer bespeakId;
	String accountName;
	String accountBank;
	String accountCard;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_my_rent_house_detail_offlease_reason);
	}

	@Override
	protected void bindViews() {
		workChangeLayout = (RelativeLayout) findViewById(R.id.rl_offlease_work_change);
		childrenSchoolLayout = (RelativeLayout) findViewById(R.id.rl_offlease_children_school);
		marriageChangeLayout = (RelativeLayout) findViewById(R.id.rl_offlease_marriage_change);
		alwaysAbroadLayout = (RelativeLayout) findViewById(R.id.rl_offlease_always_abroad);
	}

	@Override
	protected void setListeners() {
		workChangeLayout.setOnClickListener(this);
		childrenSchoolLayout.setOnClickListener(this);
		marriageChangeLayout.setOnClickListener(this);
		alwaysAbroadLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		// Defaults to 1, so a click from any other view id falls back to the work-change reason.
		Integer refundType = 1;
		if(v.getId() == R.id.rl_offlease_work_change){
			refundType = 1;
		}else if(v.getId() == R.id.rl_offlease_children_school){
			refundType = 2;
		}else if(v.getId() == R.id.rl_offlease_marriage_change){
			refundType = 3;
		}else if(v.getId() == R.id.rl_offlease_always_abroad){
			refundType = 4;
		}
		
		Intent intent = new Intent(this, MyRentHouseDetailOffleaseUploadDocuments.class);
		intent.putExtra("bespeak_id", ValueUtil.nullToZero(bespeakId));
		intent.putExtra("account_name", ValueUtil.nullToEmpty(accountName));
		// A usable bank value is treated as a key into RequestCodes.getBankNames() and its mapped
		// name is sent; a key with no mapping ends up as an empty string through nullToEmpty.
		if(ValueUtil.isValidString(accountBank)){
			intent.putExtra("account_bank", ValueUtil.nullToEmpty((String) RequestCodes.getBankNames().get(ValueUtil.nullToEmpty(accountBank))));
		}else{
			intent.putExtra("account_bank", ValueUtil.nullToEmpty(accountBank));
		}
		intent.putExtra("account_card", ValueUtil.nullToEmpty(accountCard));
		intent.putExtra("refund_type", refundType);
		
		// Request code 1000 is the value onActivityResult checks before finishing this screen.
		startActivityForResult(intent, 1000);
	}

	@Override
	protected void initData() {
		setTitleText("选择退租原因");
		
		// getIntExtra falls back to 0 when the extra is absent, so bespeakId is never null after
		// this line.
		bespeakId = getIntent().getIntExtra("bespeak_id", 0);
		accountName = getIntent().getStringExtra("account_name");
		accountBank = getIntent().getStringExtra("account_bank");
		accountCard = getIntent().getStringExtra("account_card");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closing on success means going back from the next screen skips this reason list; a
		// cancelled upload leaves the user here to pick again.
		if(requestCode == 1000 && resultCode == RESULT_OK){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
