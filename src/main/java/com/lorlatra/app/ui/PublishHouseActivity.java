/*
 * Form for sharing a house listing: ten text fields are read, checked and sent to
 * HouseDataManager.publishSimpleHouse along with the current user's id. Submission starts from the
 * OK button or from the Done action on the phone field, and both paths call submitHouse, which
 * runs validateForm first. validateForm copies each trimmed field into its matching String field
 * as it goes and stops at the first failure with a toast. submitHouse relies on those fields
 * having been filled by that call. On status 1 the screen opens HousePromptActivity and closes;
 * any other status or a failure shows the returned message.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.display.CommonUtils;

/**   
 * 分享房源
 */
public class PublishHouseActivity extends BaseActivity {

	private Button submitButton;

	private EditText communityEdit; //小区名称

	private EditText buildingEdit; //楼号

	private EditText unitEdit; //单元

	private EditText doorEdit; //门牌

	private EditText floorEdit; //楼层

	private EditText totalFloorEdit; //总楼层

	private EditText roomsEdit; //室

	private EditText bathroomsEdit; //卫

	private EditText callNameEdit; //称呼

	private EditText phoneEdit; //联系电话

	/**
	 * These values are filled by validateForm in field order and are complete only after it
	 * returns true.
	 */
	private String community;

	private String building;

	private String unit;

	private String doorNo;

	private String floor;

	private String totalFloor;

	private String rooms;

	private String bathrooms;

	private String callName;

	private String phone;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_publish_house);
	}

	@Override
	protected void bindViews() {
		submitButton = (Button) findViewById(R.id.btnOk);

		communityEdit = (EditText) findViewById(R.id.phouse2);

		buildingEdit = (EditText) findViewById(R.id.phouse3);

		unitEdit = (EditText) findViewById(R.id.phouse4);

		doorEdit = (EditText) findViewById(R.id.phouse5);

		floorEdit = (EditText) findViewById(R.id.phouse6);

		totalFloorEdit = (EditText) findViewById(R.id.phouse7);

		roomsEdit = (EditText) findViewById(R.id.phouse8);

		bathroomsEdit = (EditText) findViewById(R.id.phouse9);

		callNameEdit = (EditText) findViewById(R.id.phouse10);

		phoneEdit = (EditText) findViewById(R.id.phouse11);
	}

	@Override
	protected void setListeners() {
		submitButton.setOnClickListener(this);
		phoneEdit.setOnEditorActionListener(new SubmitOnEnterListener());
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btnOk:
			submitHouse();
			break;
		default:
			break;
		}

	}

	@Override
	protected void initData() {
		setTitleText("分享房源");

	}

	/**
	 * Checks the fields from top to bottom and returns false at the first problem. Fields after
	 * that point keep whatever an earlier call stored.
	 */
	public boolean validateForm() {

		community = communityEdit.getText().toString().trim();
		if (TextUtils.isEmpty(community)) {
			showStyledToast("小区名称不能为空");
			return false;
		} else if (community.length() > 20) {
			showStyledToast("小区名称不能太长");
			return false;
		}

		building = buildingEdit.getText().toString().trim();
		if (TextUtils.isEmpty(building)) {
			showStyledToast("楼号不能为空");
			return false;
		} else if (building.length() > 6) {
			showStyledToast("楼号不能太长");
			return false;
		}

		unit = unitEdit.getText().toString().trim();
		if (TextUtils.isEmpty(unit)) {
			showStyledToast("单元不能为空");
			return false;
		} else if (unit.length() > 6) {
			showStyledToast("单元不能太长");
			return false;
		}

		doorNo = doorEdit.getText().toString().trim();
		if (TextUtils.isEmpty(doorNo)) {
			showStyledToast("门牌号不能为空");
			return false;
		} else if (doorNo.length() > 6) {
			showStyledToast("门牌号不能太长");
			return false;
		}

		floor = floorEdit.getText().toString().trim();
		if (TextUtils.isEmpty(floor)) {
			showStyledToast("当前楼层不能为空");
			return false;
		} else if (TextUtils.isDigitsOnly(floor) && Integer.valueOf(floor) > 99) {
			showStyledToast("当前楼层似乎不正确");
			return false;
		}

		totalFloor = totalFloorEdit.getText().toString().trim();
		if (TextUtils.isEmpty(totalFloor)) {
			showStyledToast("总楼层不能为空");
			return false;
		} else if (TextUtils.isDigitsOnly(totalFloor) && Integer.valueOf(totalFloor) > 99) {
			showStyledToast("总楼层似乎不正确");
			return false;
		} else if (TextUtils.isDigitsOnly(totalFloor) && TextUtils.isDigitsOnly(floor) && Integer.valueOf(totalFloor) < Integer.valueOf(floor)) {
			showStyledToast("当前楼层不能大于总楼层");
			return false;
		}

		rooms = roomsEdit.getText().toString().trim();
		if (TextUtils.isEmpty(rooms)) {
			showStyledToast("卧室间数不能为空");
			return false;
		} else if (TextUtils.isDigitsOnly(rooms) && Integer.valueOf(rooms) > 50) {
			showStyledToast("卧室间数似乎不正确");
			return false;
		}

		bathrooms = bathroomsEdit.getText().toString().trim();
		if (TextUtils.isEmpty(bathrooms)) {
			showStyledToast("卫浴间数不能为空");
			return false;
		} else if (TextUtils.isDigitsOnly(bathrooms) && Integer.valueOf(bathrooms) > 50) {
			showStyledToast("卫浴间数似乎不正确");
			return false;
		}

		callName = callNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(callName)) {
			showStyledToast("称呼不能为空");
			return false;
		} else if (callName.length() > 20) {
			showStyledToast("称呼不能太长");
			return false;
		}

		phone = phoneEdit.getText().toString().trim();
		// 验证手机号
		if (TextUtils.isEmpty(phone)) {
			showStyledToast("联系电话不能为空");
			return false;
		} else if (!CommonUtils.isPhoneNumber(phone)) {
			showStyledToast("联系电话不正确");
			return false;
		}
		return true;
	}

	public void submitHouse() {
		if (validateForm()) {
			showLoadingOnUi("发布中", false);
			// The argument list passes totalFloor before floor.
			HouseDataManager.getInstance().publishSimpleHouse(UserManager.getInstance().getUser2().getId(), community, building, unit, doorNo, totalFloor, floor, rooms, bathrooms, callName, phone,
					new HouseDataManager.SimpleResultCallback() {

						@Override
						public void onSuccess2(int status, String msg, String dateString) {
							dismissLoading();
							// Only status 1 counts as success; any other status keeps the form
							// open and shows msg.
							if (status == 1) {
								Intent intent = new Intent(context, HousePromptActivity.class);
								startActivity(intent);
								finish();
							} else {
								showStyledToast(msg);
							}

						}

						@Override
						public void onFailure(int status, String msg, String dateString) {
							dismissLoading();
							showStyledToast(msg);
						}

					});

		}
	}

	class SubmitOnEnterListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			// Only the Done action is handled: the keyboard is hidden and then the form is
			// submitted. Other actions return false.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				InputMethodManager imm = ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // 隐藏键盘
				submitHouse();
				handled = true;
			}
			return handled;
		}

	}

}
