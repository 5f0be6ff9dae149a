/*
 * Screen for editing the nickname in a single text field, started by the profile screen with the
 * current name under "nick_name". A counter below the field shows how many of 15 characters
 * remain. Leaving by the title-bar back or the hardware back key always returns RESULT_OK with the
 * field's current text under "nickname".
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

public class My_MyData_Edit_NickName_Activity extends BaseActivity {
	private EditText nicknameInput;
	private TextView countView;
	private String originalNickname="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this.getApplicationContext();

	}

	@Override
	protected void initContent() {
		setContentView(R.layout.my_mydata_edit_nickname);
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
		returnNickname();
	}

	/**
	 * Closes the screen, handing back whatever is in the field even if it is unchanged or empty.
	 * The caller decides whether it counts as a change.
	 */
	private void returnNickname() {
		String s = nicknameInput.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("nickname", s);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnNickname();
		}
		return false;

	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			String nickName = intent.getStringExtra("nick_name");
			// A missing or empty name leaves the field blank.
			if (!TextUtils.isEmpty(nickName)) {
				nicknameInput.setText(nickName);
				originalNickname = nickName;
			}
		}
	}

	private void setupViews() {
		setTitleText("修改昵称");
		nicknameInput = (EditText) findViewById(R.id.nickname);
		countView = (TextView) findViewById(R.id.nickNameCount);
		nicknameInput.addTextChangedListener(new TextWatcher() {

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
				// Shows 15 minus the current length after each edit. For example, 4 characters
				// displays "剩余11字".
				countView.setText("剩余"
						+ (15 - s.toString().length()) + "字");
			}
		});

	}

}
