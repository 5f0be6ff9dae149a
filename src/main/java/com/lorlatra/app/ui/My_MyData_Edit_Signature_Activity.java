/*
 * Screen for editing the personal signature in one text field, started by the profile screen with
 * the current value under "signature". A counter shows how many of 60 characters remain. Leaving
 * by the title-bar back or the hardware back key always returns RESULT_OK with the field's current
 * text under the same "signature" key.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.R;

public class My_MyData_Edit_Signature_Activity extends BaseActivity {
	private EditText signatureInput;
	private TextView countView;
	private String originalSignature="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this.getApplicationContext();
	}

	@Override
	protected void initContent() {
		setContentView(R.layout.my_mydata_edit_signature);
	}

	@Override
	protected void bindViews() {
		setupViews();
	}

	@Override
	protected void setListeners() {
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void goBack() {
		returnSignature();
	}

	/**
	 * Closes the screen, handing back the field's text even when it is unchanged or empty. The
	 * caller compares it with what it shows.
	 */
	private void returnSignature() {
		String s = signatureInput.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("signature", s);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnSignature();
		}
		return false;

	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			String sign = intent.getStringExtra("signature");
			// The placeholder "未填写" counts as no signature, so it is never loaded into the field
			// as editable text.
			if (!TextUtils.isEmpty(sign) && !"未填写".equals(sign)) {
				signatureInput.setText(sign);
				originalSignature = sign;
			}

		}
	}

	private void setupViews() {
		setTitleText("个性签名");
		countView = (TextView) findViewById(R.id.signatureCount);
		signatureInput = (EditText) findViewById(R.id.signature);
		signatureInput.addTextChangedListener(new TextWatcher() {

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
				// Shows 60 minus the current length after each edit. For example, 25 characters
				// displays "剩余35字".
				countView.setText("剩余"
						+ (60 - s.toString().length()) + "字");
			}
		});

	}
}
