/*
 * Collects a phone number and starts `VerifyPhoneSecondActivity` for a result, then hands whatever
 * result comes back to its own caller. The next button is enabled only while
 * `AccountManager.isValidPhoneNumber` accepts the typed text. The `type` extra picks the layout
 * and the title. With type 1, the `community_id` and `bed_room` extras are also passed on to the
 * second screen. Extras are read before `super.onCreate`, so the fields are already set if the
 * base class's `onCreate` runs the overridden setup hooks.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lorlatra.app.R;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.display.CommonUtils;

public class VerifyPhoneFirstActivity extends BaseActivity {

	private EditText phoneInput;
	private Button nextButton;
	
	/**
	 * Caller-supplied request code, default 0. It is reused when starting the second screen.
	 */
	private int requestCode;
	private int type;//type为1时，发房时
	
	//生成临时房源的参数
	private String communityId;
	/**
	 * Read only when type is 1, and defaults to 1 when the extra is absent.
	 */
	private int bedRoom;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestCode = this.getIntent().getIntExtra("requestCode", 0);
		this.type = this.getIntent().getIntExtra("type", 0);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContent() {
		if (type == 0) {
			this.setContentView(R.layout.activity_verify_phone_first);
		} else if (type == 1) {
			this.setContentView(R.layout.activity_publish_house_phone_first);
			Intent intent = getIntent();
			if (intent != null) {
				communityId = intent.getStringExtra("community_id");
				bedRoom = intent.getIntExtra("bed_room", 1);
			}
			this.trackEvent("filnum_page");
		}
	}

	@Override
	protected void bindViews() {
		this.phoneInput = (EditText) findViewById(R.id.edit_text_phone_number);
		this.nextButton = (Button) findViewById(R.id.btn_next_step);
		
		// Starts disabled. Only the text watcher below turns it back on.
		this.nextButton.setEnabled(false);
	}

	@Override
	protected void setListeners() {
		this.nextButton.setOnClickListener(this);
		
		this.phoneInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, including the prefill `setText` in `initData`, so a valid
				// prefilled number enables the button straight away.
				boolean validPhone = AccountManager.isValidPhoneNumber(s.toString());
				nextButton.setEnabled(validPhone);
			}
			
		});
	}

	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.btn_next_step) {
			Intent intent = new Intent(this, VerifyPhoneSecondActivity.class);
			intent.putExtra("phone", phoneInput.getText().toString());
			intent.putExtra("type", type);
			if (type == 1) {
				intent.putExtra("community_id", communityId);
				intent.putExtra("bed_room", bedRoom);
			}
			// The caller's request code is reused, so the result relayed in `onActivityResult`
			// keeps the same code end to end.
			startActivityForResult(intent, requestCode);
			this.trackEvent("numb_next");
		}
	}

	@Override
	protected void initData() {
		if (type == 0) {
			this.setTitleText("验证手机");
		} else {
			this.setTitleText("填写手机号码");
		}
		
		//设置默认值
		try {
			String phoneNumber = CommonUtils.getNationalPhoneNumber(this);
			if (!TextUtils.isEmpty(phoneNumber)) {
				this.phoneInput.setText(phoneNumber);
				// Puts the caret after the prefilled digits so typing continues at the end.
				this.phoneInput.setSelection(phoneNumber.length());
			}
		} catch (Exception e) {
			
		}

		phoneInput.requestFocus();
		// 弹出键盘
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) phoneInput
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0,
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}, 500);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both OK and CANCELED close this screen and forward the same code and data to the caller.
		// Any other result code leaves it open.
		if (resultCode == Activity.RESULT_OK) {
			setResult(resultCode, data);
			finish();
		} else if (resultCode == Activity.RESULT_CANCELED) {
			setResult(resultCode, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
