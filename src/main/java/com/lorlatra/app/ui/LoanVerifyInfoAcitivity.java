/*
 * Runs a loan application as three form pages and a success page, in either an ordinary flow or a
 * zero-payment flow chosen by the "zeroPayment" intent extra. initData reads the intent, asks
 * LoanVerifyManager for the saved application, and fills the form from the server reply or from a
 * draft stored in DBHelper. Text watchers and pickers copy widget text into String fields and
 * enable or disable the one shared confirm button. The step field sets what that button does:
 * stepButtonListener runs the current page's validation and moves forward, and handleBack moves
 * back. On page three, submitLoan saves a draft and checks the SMS code, then refreshes the
 * contract, binds the debit card and submits through LoanVerifyManager.
 */
package com.lorlatra.app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.BankSelectionAdapter;
import com.lorlatra.app.adapter.SingleChoiceAdapter;
import com.lorlatra.app.adapter.WheelStringAdapter;
import com.lorlatra.app.app.AccountManager;
import com.lorlatra.app.app.ContractObservable;
import com.lorlatra.app.app.LoanVerifyManager;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.BindBankResultModel;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.LoanVerifyInfoDetailModel;
import com.lorlatra.app.database.LoanVerifyInfoModel;
import com.lorlatra.app.display.CommonUtils;
import com.lorlatra.app.service.model.BindBankResultResponseData;
import com.lorlatra.app.service.model.LoanVerifyInfoResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.util.CityListLoader;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;
import com.lorlatra.app.widget.CountDownButton;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The VCodeCallback and ResultCallback interfaces bring in onVCodeSent, onRequestFailed, onSuccess
 * and onFailure; together they carry the results of sending and checking the SMS code.
 */
public class LoanVerifyInfoAcitivity extends BaseActivity implements
		UserManager.VCodeCallback, UserManager.ResultCallback {

	/**
	 * Model built by buildLoanModel when page three is submitted, and kept here because the
	 * bind-card callbacks later pass it to confirmSubmit. It is null if building failed, and then
	 * both submit paths do nothing.
	 */
	private LoanVerifyInfoModel loanVerifyInfo;

	/**
	 * Containers for pages one to three; showStep makes at most one of them visible.
	 */
	private View layout1, layout2, layout3;
	// 第一页
	private EditText nameEdit;
	private TextView phoneText;
	private RelativeLayout certificateStyleLayout;
	private TextView certificateStyleText;
	private EditText certificateNumberEdit;
	private EditText certificateNumberConfirmEdit;
	private RelativeLayout uploadCertificateLayout;
	private TextView uploadCertificateText;
	private EditText incomeEdit;
	private EditText addressEdit;
	private RelativeLayout marriageLayout;
	private RelativeLayout educateLayout;
	private TextView marriageText;
	private TextView educateText;

	/**
	 * Page-one values. The refreshPageOneButton path copies them from the widgets, and
	 * validatePageOne and buildLoanModel read these fields rather than the widgets. mobile is the
	 * one exception: it comes from the logged-in user or from fillForm, never from a widget.
	 */
	private String custName, mobile, idNo, idNoConfirm, monthlyIncome,
			liveAddress, marriage, educate;

	/**
	 * Read from the intent extras, so it stays 0 when the extra is missing; submitLoan refuses to
	 * go on while it is 0.
	 */
	private int bespeakId;

	// 第二页
	private EditText companyNameEdit;
	private RelativeLayout companyCharacterLayout;
	private TextView companyCharacterText;
	private RelativeLayout companySizeLayout;
	private TextView companySizeText;
	private RelativeLayout companyRegionLayout;
	private TextView companyRegionText;
	private EditText companyAddressEdit;
	private EditText companyPhoneEdit;
	private EditText companyZoneEdit;
	private RelativeLayout positionLayout;
	private TextView positionText;
	private EditText jobYearsEdit;
	private EditText certifierNameEdit;
	private EditText secondContactNameEdit;
	private RelativeLayout relationshipLayout;
	private RelativeLayout relationshipSecondLayout;
	private TextView relationshipText;
	private TextView relationshipSecondText;
	private EditText certifierPhoneEdit;
	private ImageView findPhoneListButton;
	private EditText certifierPhoneSecondEdit;
	private ImageView findPhoneListSecondButton;

	/**
	 * Page-two values. companyName and companyAddress are copied from their edit texts only while
	 * those have focus, because an unfocused edit shows a shortened copy of the text.
	 */
	private String companyName, companySize, companyRegionFull,
			companyCharacter, companyAddress, companyPhone, companyZone,
			position, jobYears, certifierName, secondContactName, relationship,
			secondRelationship, certifierPhone, secondContactPhone;

	/**
	 * Labels offered by showOptionPicker, which takes the clicked row as an index into these
	 * arrays. buildLoanModel only sends a code when a label exactly equals a value in the matching
	 * RequestCodes map. years, months and days hold the region lists: the provinces, the districts
	 * of one province and the towns of one district, as CityListLoader returns them.
	 */
	private String[] companyCharacterOptions = {"无", "国家机关、事业单位", "国有企业", "集体企业",
			"中外合资/中外合作/外商独资", "股份制企业", "私营企业", "其他"},
			positionOptions = {"无", "高级管理人员", "厅局级以上", "处级", "科级", "一般干部", "一般管理人员",
					"一般正式员工", "非正式员工", "企业负责人", "中层管理人员", "其他"},
			relationshipOptions = {"配偶", "父母", "子女", "兄弟姐妹"},
			secondRelationshipOptions = {"同事", "合伙人", "配偶", "父母", "子女", "其他血亲", "其他姻亲", "同学",
					"朋友", "兄弟姐妹"},
			companySizeOptions = {"无", "20人以下", "50人(含)以下", "50-100人", "100-500人", "500以上",
					"501-1000人", "1001-5000人", "5000人以上"},
			years, months, days;

	/**
	 * The three region wheels. setupWheels looks them up again from each newly inflated dialog
	 * view.
	 */
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	/**
	 * Names of the chosen region. The picker joins them with "-" into companyRegionFull, and
	 * buildLoanModel sends them as three separate fields.
	 */
	private String province, city, district;

	/**
	 * idType starts as the first idTypes label, and readPageOneInputs overwrites it with the text
	 * of certificateStyleText.
	 */
	private String[] idTypes = {"身份证", "军官证", "港澳居民来往内地通行证", "台湾同胞来往内地通行证", "员工代码", "其他证件"},
			marriageOptions = {"已婚", "未婚", "其他"},
			educateOptions = {"无", "初中及以下", "高中及以下", "专科", "本科", "硕士及以上", "博士"};

	/**
	 * Wheel positions restored when the region picker reopens. They are set by the picker's
	 * confirm button or by fillForm matching the saved names.
	 */
	private int provinceIndex, cityIndex, districtIndex;

	// 第三页

	private TextView accountNameText;
	private RelativeLayout bankLayout;
	private TextView bankText;
	private EditText bankNumberEdit;

	private TextView payAccountNameText;
	private RelativeLayout payBankLayout;
	private TextView payBankText;
	private EditText payBankNumberEdit;

	private EditText bankPhoneEdit;
	private EditText smsCodeEdit;
	private Button sendCodeButton;
	private CountDownButton smsCountdown;
	private View successLayout;

	private Button lookHouseDetailButton;
	private ImageView callServiceButton;
	private Button navLeftButton;

	private String cardName, cardBank, cardNo, payAccountName, payBank, payAccountNumber, smsCode,
			applyCode, bankPhone;

	private LinearLayout buttonLayout;

	private Button confirmButton;

	private ScrollView scrollView;

	private LinearLayout personalLayout, qualificationLayout, repayAccountLayout, loanCheckLayout, downPaymentLayout;

	/**
	 * -1 until the server reply arrives, then its is_add value, or 0 if the query fails. 1 means
	 * the server's record fills the form, including the image ids. buildLoanModel sends this value
	 * back as is_add.
	 */
	private int addFlag = -1;

	/**
	 * Current page: 1 to 3 for the forms and 4 for the success view. stepButtonListener and
	 * handleBack both branch on it.
	 */
	private int step = 1;

	/**
	 * -1 means no choice yet and blocks page one; 0 selects the woman button and 1 the man button.
	 */
	private int gender = -1;

	private Button sexManButton, sexWomanButton;

	private String idType = "身份证";

	/**
	 * Number of uploaded images. The page-one button needs it to be non-zero. It is set from the
	 * upload screen's photo_nums, or fillForm adds up the '#'-separated ids.
	 */
	private int photoCount = 0;

	/**
	 * '#'-separated image ids for the three photo groups. They are sent to the upload screen and
	 * come back from it; validatePageOne requires all three to be non-empty.
	 */
	private String idCardImg = "", idHandleImg = "", jobCertImg = "";

	private TextView qualificationNotifyText, repaymentNotifyText, checkInfoNotifyText, cutPaymentNotifyText,
			loanNotifyText;

	private LinearLayout repaymentAccountLayout;

	private TextView loanQualificationEfficacyText;

	private TextView zeroPaymentCheckbox;

	/**
	 * Chosen by the intent. In the zero-payment flow the repayment account section is hidden, no
	 * apply code is requested and the agreement checkbox is required.
	 */
	private boolean zeroPayment;

	/**
	 * totalMoney, firstPayMoney and payDate come from the intent and are only shown in the
	 * ordinary flow's confirmation dialog.
	 */
	private String totalMoney;

	private String firstPayMoney;

	private String payDate;

	private TextView tabTwoText;

	private TextView tabThreeText;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_loan_verify_info);
	}

	@Override
	protected void bindViews() {
		buttonLayout = (LinearLayout) findViewById(R.id.btn_layout);
		confirmButton = (Button) findViewById(R.id.btn_confirm);

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		personalLayout = (LinearLayout) findViewById(R.id.rent_loan_personal_message);
		qualificationLayout = (LinearLayout) findViewById(R.id.rent_loan_qualification_message);
		repayAccountLayout = (LinearLayout) findViewById(R.id.rent_repay_account);
		loanCheckLayout = (LinearLayout) findViewById(R.id.rent_loan_message_check);
		downPaymentLayout = (LinearLayout) findViewById(R.id.rent_down_payment);

		layout1 = findViewById(R.id.layout1);
		nameEdit = (EditText) findViewById(R.id.et_name);
		sexManButton = (Button) findViewById(R.id.btn_sex_man);
		sexWomanButton = (Button) findViewById(R.id.btn_sex_woman);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		certificateStyleLayout = (RelativeLayout) findViewById(R.id.rl_select_certificate_style);
		certificateStyleText = (TextView) findViewById(R.id.tv_certificate_style);
		certificateNumberEdit = (EditText) findViewById(R.id.et_certificate_number);
		certificateNumberConfirmEdit = (EditText) findViewById(R.id.et_certificate_number_2);
		uploadCertificateLayout = (RelativeLayout) findViewById(R.id.rl_upload_certificate_photo);
		uploadCertificateText = (TextView) findViewById(R.id.tv_upload_certificate_photo);
		incomeEdit = (EditText) findViewById(R.id.et_income);
		addressEdit = (EditText) findViewById(R.id.et_address);
		marriageLayout = (RelativeLayout) findViewById(R.id.rl_select_marriage);
		educateLayout = (RelativeLayout) findViewById(R.id.rl_select_educate);
		marriageText = (TextView) findViewById(R.id.tv_marriage);
		educateText = (TextView) findViewById(R.id.tv_educate);

		layout2 = findViewById(R.id.layout2);
		companyNameEdit = (EditText) findViewById(R.id.et_company_name);
		companyCharacterLayout = (RelativeLayout) findViewById(R.id.rl_select_company_character);
		companyCharacterText = (TextView) findViewById(R.id.tv_company_character);
		companySizeLayout = (RelativeLayout) findViewById(R.id.rl_select_company_size);
		companySizeText = (TextView) findViewById(R.id.tv_company_size);
		companyRegionLayout = (RelativeLayout) findViewById(R.id.rl_select_company_region);
		companyRegionText = (TextView) findViewById(R.id.tv_company_region);
		companyAddressEdit = (EditText) findViewById(R.id.et_company_address);
		companyPhoneEdit = (EditText) findViewById(R.id.et_company_number);
		companyZoneEdit = (EditText) findViewById(R.id.et_region_number);
		positionLayout = (RelativeLayout) findViewById(R.id.rl_select_company_position);
		positionText = (TextView) findViewById(R.id.tv_company_position);
		jobYearsEdit = (EditText) findViewById(R.id.et_jobTime);
		certifierNameEdit = (EditText) findViewById(R.id.et_certifcator);
		relationshipLayout = (RelativeLayout) findViewById(R.id.rl_select_relationship);
		relationshipText = (TextView) findViewById(R.id.tv_relationship);
		certifierPhoneEdit = (EditText) findViewById(R.id.et_certifcator_phone);
		findPhoneListButton = (ImageView) findViewById(R.id.find_phone_list);
		secondContactNameEdit = (EditText) findViewById(R.id.et_certifcator_second);
		relationshipSecondLayout = (RelativeLayout) findViewById(R.id.rl_select_relationship_second);
		relationshipSecondText = (TextView) findViewById(R.id.tv_relationship_second);
		certifierPhoneSecondEdit = (EditText) findViewById(R.id.et_certifcator_phone_second);
		findPhoneListSecondButton = (ImageView) findViewById(R.id.find_phone_list_second);

		layout3 = findViewById(R.id.layout3);
		accountNameText = (TextView) findViewById(R.id.tv_account_name);
		bankLayout = (RelativeLayout) findViewById(R.id.rl_select_bank);
		bankText = (TextView) findViewById(R.id.tv_bank);
		bankNumberEdit = (EditText) findViewById(R.id.et_bank_number);

		payAccountNameText = (TextView) findViewById(R.id.tv_pay_account_name);
		payBankLayout = (RelativeLayout) findViewById(R.id.rl_select_pay_bank);
		payBankText = (TextView) findViewById(R.id.tv_pay_bank);
		payBankNumberEdit = (EditText) findViewById(R.id.et_pay_bank_number);

		bankPhoneEdit = (EditText) findViewById(R.id.et_bank_phone);
		smsCodeEdit = (EditText) findViewById(R.id.et_code);
		sendCodeButton = (Button) findViewById(R.id.btn_send_code);
		// Wraps the send-code button with its idle label and the numbers 60 and 1. The bank-phone
		// watcher checks isCounting so that typing cannot re-enable the button while the countdown
		// runs.
		smsCountdown = new CountDownButton(sendCodeButton, "获取验证码", 60, 1);
		successLayout = findViewById(R.id.layout_submit_success);
		lookHouseDetailButton = (Button) findViewById(R.id.btn_look_house_detail);
		callServiceButton = (ImageView) findViewById(R.id.iv_call_service);

		navLeftButton = (Button) findViewById(R.id.navibar_left_btn);

		qualificationNotifyText = (TextView) findViewById(R.id.qualification_notify);
		repaymentNotifyText = (TextView) findViewById(R.id.repayment_account_notify);
		checkInfoNotifyText = (TextView) findViewById(R.id.check_information);
		cutPaymentNotifyText = (TextView) findViewById(R.id.cut_payment_notify);
		loanNotifyText = (TextView) findViewById(R.id.loan_notify);
		repaymentAccountLayout = (LinearLayout) findViewById(R.id.ll_repayment_account);
		loanQualificationEfficacyText = (TextView) findViewById(R.id.tv_loan_qualification_efficacy);
		zeroPaymentCheckbox = (TextView) findViewById(R.id.tv_zero_payment_checkbox);

		tabTwoText = (TextView) findViewById(R.id.tv_tab_2);
		tabThreeText = (TextView) findViewById(R.id.tv_tab_3);
	}

	@Override
	protected void setListeners() {
		// The phone number is taken from the logged-in user. When it is empty the activity
		// finishes, but finish() returns, so the rest of the listener setup still runs.
		mobile = UserManager.getInstance().getUser2().getMobile();
		if (TextUtils.isEmpty(mobile)) {
			showStyledToast("用户未登录");
			finish();
		}

		phoneText.setText(mobile);

		// Non-empty text goes through CommonUtils.limitTextLength with the limits 8 and 1. The
		// button refresh runs on every change, clearing included, so an emptied name disables the
		// button.
		nameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					CommonUtils.limitTextLength(s, this, nameEdit, 8, 1);
				}
				refreshPageOneButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		certificateNumberEdit.addTextChangedListener(pageOneWatcher);
		certificateNumberConfirmEdit.addTextChangedListener(pageOneWatcher);
		incomeEdit.addTextChangedListener(pageOneWatcher);
		addressEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					CommonUtils.limitTextLength(s, this, addressEdit, 50, 2);
				}
				refreshPageOneButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// On losing focus, an address longer than 10 characters is shown as its first 10
		// characters plus "...". For example, a 14-character address shows 13 characters. On
		// gaining focus the full liveAddress is put back. readPageOneInputs reads this edit only
		// while it has focus, so the shortened text never replaces the stored value.
		addressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (liveAddress.length() > 10) {
						addressEdit.setText(liveAddress.substring(0, 10) + "...");
					}
				} else {
					addressEdit.setText(liveAddress);
				}
			}
		});

		// This activity is the click listener for the gender buttons and picker rows; onClickEvent
		// handles them by view id.
		sexManButton.setOnClickListener(this);
		sexWomanButton.setOnClickListener(this);

		certificateStyleLayout.setOnClickListener(this);
		uploadCertificateLayout.setOnClickListener(this);
		marriageLayout.setOnClickListener(this);
		educateLayout.setOnClickListener(this);
		companyNameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					CommonUtils.limitTextLength(s, this, companyNameEdit, 100, 2);
				}
				refreshPageTwoButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Same shortening as the address field: the full company name stays in companyName, and
		// readPageTwoInputs reads the edit only while it has focus.
		companyNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (companyName.length() > 10) {
						companyNameEdit.setText(companyName.substring(0, 10) + "...");
					}
				} else {
					companyNameEdit.setText(companyName);
				}
			}
		});
		companyAddressEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					CommonUtils.limitTextLength(s, this, companyAddressEdit, 100, 2);
				}
				refreshPageTwoButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Same shortening for the company address, with its full text kept in companyAddress.
		companyAddressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (companyAddress.length() > 10) {
						companyAddressEdit.setText(companyAddress.substring(0, 10) + "...");
					}
				} else {
					companyAddressEdit.setText(companyAddress);
				}
			}
		});
		// Plain page-two fields share pageTwoWatcher, which only refreshes the button.
		companyPhoneEdit.addTextChangedListener(pageTwoWatcher);
		companyZoneEdit.addTextChangedListener(pageTwoWatcher);
		jobYearsEdit.addTextChangedListener(pageTwoWatcher);
		certifierNameEdit.addTextChangedListener(pageTwoWatcher);
		// certifierNameEdit gets pageTwoWatcher as well as this length-limiting watcher, so each
		// change refreshes the page-two button twice.
		certifierNameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					CommonUtils.limitTextLength(s, this, certifierNameEdit, 8, 1);
				}
				refreshPageTwoButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		secondContactNameEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (!TextUtils.isEmpty(s)) {
					CommonUtils.limitTextLength(s, this, secondContactNameEdit, 8, 1);
				}
				refreshPageTwoButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		certifierPhoneEdit.addTextChangedListener(pageTwoWatcher);
		certifierPhoneSecondEdit.addTextChangedListener(pageTwoWatcher);
		companySizeLayout.setOnClickListener(this);
		companyRegionLayout.setOnClickListener(this);
		companyCharacterLayout.setOnClickListener(this);
		positionLayout.setOnClickListener(this);
		relationshipLayout.setOnClickListener(this);
		relationshipSecondLayout.setOnClickListener(this);
		findPhoneListButton.setOnClickListener(this);
		findPhoneListSecondButton.setOnClickListener(this);

		// The debit card number and the SMS code refresh page three. The two bank rows are
		// refreshed by the bank picker instead.
		bankNumberEdit.addTextChangedListener(pageThreeWatcher);
		smsCodeEdit.addTextChangedListener(pageThreeWatcher);
		bankLayout.setOnClickListener(this);

		payBankNumberEdit.addTextChangedListener(pageThreeWatcher);
		payBankLayout.setOnClickListener(this);

		sendCodeButton.setOnClickListener(this);
		// The send-code button starts disabled, and only the bank-phone watcher enables it once
		// the phone field has text.
		sendCodeButton.setEnabled(false);
		bankPhoneEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// While the countdown runs, the handler returns before changing the button. A
				// page-three refresh from this edit is also skipped until the next change after
				// the countdown.
				if (smsCountdown.isCounting()) {
					return;
				}
				sendCodeButton.setEnabled(s.length() > 0);
				refreshPageThreeButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		lookHouseDetailButton.setOnClickListener(this);
		callServiceButton.setOnClickListener(this);

		zeroPaymentCheckbox.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			// Opens the house detail screen with skipFlag 2 and the bespeak id as "oid", then
			// finishes this activity so back does not return to the form.
			case R.id.btn_look_house_detail:
				Intent rHouseDetailIntent = new Intent(LoanVerifyInfoAcitivity.this, MyRentHouseDetailActivity.class);
				rHouseDetailIntent.putExtra("skipFlag", 2);
				Bundle extras = new Bundle();
				extras.putInt("oid", this.bespeakId);
				rHouseDetailIntent.putExtras(extras);
				this.startActivity(rHouseDetailIntent);

				finish();
				break;
			case R.id.iv_call_service:
				callService();
				break;
			// Contact pick for the first contact uses request code 2, and the second contact
			// (further down) uses 4. onActivityResult uses the code to choose which phone field to
			// fill.
			case R.id.find_phone_list:
				Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, 2);
				break;
			case R.id.btn_send_code:
				onSendCodeClick();
				break;
			case R.id.btn_sex_woman:
				gender = 0;
				refreshSexButtons();
				break;
			case R.id.btn_sex_man:
				gender = 1;
				refreshSexButtons();
				break;
			// The upload screen gets the current id strings so it can start from earlier uploads.
			// Its result comes back under request code 3.
			case R.id.rl_upload_certificate_photo:
				Intent pIntent = new Intent(this, UploadCertificationAndConstractActivity.class);
				Bundle pBundle = new Bundle();
				pBundle.putString("upload_id_card", idCardImg);
				pBundle.putString("upload_handle_id_card", idHandleImg);
				pBundle.putString("upload_job_certificate", jobCertImg);
				pIntent.putExtras(pBundle);

				this.startActivityForResult(pIntent, 3);
				break;
			// showOptionPicker type codes: 1 id type, 2 marriage, 3 education, 4 company nature, 5
			// position, 6 first relation, 7 second relation, 8 company size.
			case R.id.rl_select_certificate_style:
				showOptionPicker(1);
				break;
			case R.id.rl_select_marriage:
				showOptionPicker(2);
				break;
			case R.id.rl_select_educate:
				showOptionPicker(3);
				break;
			case R.id.rl_select_company_character:
				showOptionPicker(4);
				break;
			case R.id.rl_select_company_size:
				showOptionPicker(8);
				break;
			case R.id.rl_select_company_region:
				showRegionPicker();
				break;
			case R.id.rl_select_company_position:
				showOptionPicker(5);
				break;
			case R.id.rl_select_relationship:
				showOptionPicker(6);
				break;
			case R.id.rl_select_relationship_second:
				showOptionPicker(7);
				break;
			case R.id.find_phone_list_second:
				Intent intent1 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent1, 4);
				break;
			// Bank picker type 1 fills the repayment account bank; type 2 fills the debit card
			// bank and has the longer list.
			case R.id.rl_select_pay_bank:
				showBankPicker(1);
				break;
			case R.id.rl_select_bank:
				showBankPicker(2);
				break;
			case R.id.tv_zero_payment_checkbox:

				// Toggles the agreement mark, then opens the agreement page on every tap, whether
				// it was just ticked or unticked. Zero-payment page three needs the mark to be
				// selected.
				if (zeroPaymentCheckbox.isSelected()) {
					zeroPaymentCheckbox.setSelected(false);
				} else {
					zeroPaymentCheckbox.setSelected(true);
				}
				Intent zeroPInfo = new Intent(LoanVerifyInfoAcitivity.this, WebActivity.class);
				zeroPInfo.putExtra("url", getResources().getString(R.string.url_loan_agreement));
				zeroPInfo.putExtra("name", "分期贷款协议");
				zeroPInfo.putExtra("left_button_close", true);
				this.startActivity(zeroPInfo);

				refreshPageThreeButton();

				break;
		}
	}

	private void showRegionPicker() {
		// Fills years, months and days with the first province and its first entries. The dialog
		// is not shown if any list is null, for example when the city list failed to load.
		loadRegionArrays();
		if (years == null || months == null || days == null)
			return;
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View yearMonthDayView = inflater.inflate(R.layout.flat_dialog_date_picker, null);
		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		dialog.withTitle("请选择单位所在地区")
				.withCustomView(yearMonthDayView, this)
				.withDuration(100)
				.withEffect(DialogAnimation.Fadein);
		dialog.withCancelText("取消");
		dialog.withConfirmText("确定");
		dialog.show();
		dialog.setCancelClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialog.setConfirmClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

				// The indices are read before the arrays are used. months and days hold whatever
				// onWheelChanged last loaded for the province and city now on the wheels, so each
				// index matches its array.
				provinceIndex = yearWheel.getCurrentItem();
				cityIndex = monthWheel.getCurrentItem();
				districtIndex = dayWheel.getCurrentItem();

				province = years[provinceIndex];
				city = months[cityIndex];
				district = days[districtIndex];

				// Joined with "-", for example province "A", city "B" and district "C" give
				// "A-B-C". fillForm joins the same names without a separator.
				companyRegionFull = province + "-" + city + "-" + district;
				companyRegionText.setText(companyRegionFull);

				refreshPageTwoButton();
			}

		});
		// The wheels are set up after show(), starting from the last confirmed or filled-in
		// positions.
		setupWheels(yearMonthDayView, provinceIndex, cityIndex, districtIndex);
	}

	/**
	 * Only the province wheel gets its adapter directly. onWheelChanged(yearWheel) then builds the
	 * city and district adapters for the current province and resets both to 0. The saved
	 * positions are applied last, top to bottom, so each lower wheel is set after the wheel above
	 * it.
	 */
	private void setupWheels(View datePickerView, int yearIndex, int monthIndex,
							 int dayIndex) {
		yearWheel = (WheelView) datePickerView.findViewById(R.id.year);
		monthWheel = (WheelView) datePickerView.findViewById(R.id.month);
		dayWheel = (WheelView) datePickerView.findViewById(R.id.day);
		OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				onWheelChanged(wheel);
			}
		};

		// Set adapter
		WheelStringAdapter yearAdapter = new WheelStringAdapter(this, years, 0);
		yearWheel.setViewAdapter(yearAdapter);

		yearWheel.addChangingListener(wheelListener);
		monthWheel.addChangingListener(wheelListener);
		dayWheel.addChangingListener(wheelListener);

		onWheelChanged(yearWheel);

		yearWheel.setCurrentItem(yearIndex);
		monthWheel.setCurrentItem(monthIndex);
		dayWheel.setCurrentItem(dayIndex);
	}

	private void onWheelChanged(WheelView wheel) {
		// A province change reloads its districts and the towns of its first district, and puts
		// both lower wheels back at 0. A city change reloads only the towns. An exception is
		// printed and the earlier adapters stay in place.
		if (wheel.equals(yearWheel)) {
			try {
				months = CityListLoader
						.getDistricts(years[yearWheel.getCurrentItem()]);
				WheelStringAdapter monthAdapter = new WheelStringAdapter(this,
						months, 0);
				monthWheel.setViewAdapter(monthAdapter);
				days = CityListLoader.getTowns(months[0]);
				WheelStringAdapter dayAdapter = new WheelStringAdapter(this,
						days, 0);
				dayWheel.setViewAdapter(dayAdapter);
				monthWheel.setCurrentItem(0);
				dayWheel.setCurrentItem(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (wheel.equals(monthWheel)) {
			try {
				int currentItem = monthWheel.getCurrentItem();
				days = CityListLoader.getTowns(months[currentItem]);
				WheelStringAdapter dayAdapter = new WheelStringAdapter(this, days, 0);
				dayWheel.setViewAdapter(dayAdapter);
				dayWheel.setCurrentItem(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void loadRegionArrays() {
		// Returns early at the first null list. Any later array then keeps its earlier value,
		// which is why showRegionPicker checks all three.
		years = CityListLoader.getProvinces();
		if (years == null)
			return;
		months = CityListLoader.getDistricts(years[0]);
		if (months == null)
			return;
		days = CityListLoader.getTowns(months[0]);
	}

	/**
	 * 获取验证码
	 */
	private void onSendCodeClick() {
		// 检查预留手机号有效性
		String phone = bankPhoneEdit.getText().toString().trim();
		// The empty check comes before the format check so each case gets its own message. The
		// countdown starts before the request is sent, so the button stays locked even if the send
		// fails.
		if (TextUtils.isEmpty(phone)) {
			showStyledToast("请输入预留手机号");
		} else if (!AccountManager.isValidPhoneNumber(phone)) {
			showStyledToast("预留手机号格式不正确");
		} else {
			smsCountdown.start();
			requestSmsCode(phone);
		}
	}

	private void requestSmsCode(String phone) {
		// The reply arrives in onVCodeSent or onRequestFailed, both implemented below.
		UserManager.getInstance().sendVCode(phone, this);
		trackEvent("obtain_again");
	}

	private void refreshSexButtons() {
		// Any gender other than 0 or 1, including the initial -1, clears both buttons.
		if (gender == 0) {
			sexManButton.setSelected(false);
			sexWomanButton.setSelected(true);
		} else if (gender == 1) {
			sexManButton.setSelected(true);
			sexWomanButton.setSelected(false);
		} else {
			sexManButton.setSelected(false);
			sexWomanButton.setSelected(false);
		}
	}

	/**
	 * Failure count reported by the bind-card reply. Once it reaches 3, checkVerifyCode stops
	 * before any request and showErrorDialog picks its highlight from it.
	 */
	private int checkFailCount = 0;

	private void showOptionPicker(final int type) {

		SingleChoiceAdapter listAdapter = null;
		int selectedIndex = -1;
		String dialogTitle = "";

		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View optionPickerView = inflater.inflate(R.layout.flat_dialog_list_picker, null);
		ListView listView = (ListView) optionPickerView.findViewById(R.id.list);

		// The preselected row is the first option that appears inside the current value, found
		// with indexOf. For example, marriage "未婚" skips "已婚" and matches index 1. An empty value
		// leaves -1, so no row is marked.
		if (type == 1) {
			if (!TextUtils.isEmpty(idType)) {
				for (int i = 0; i < idTypes.length; i++) {
					if (idType.indexOf(idTypes[i]) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
			listAdapter = new SingleChoiceAdapter(this, idTypes, selectedIndex);
			dialogTitle = "请选择证件类型";
		} else if (type == 2) {
			if (!TextUtils.isEmpty(marriage)) {
				for (int i = 0; i < marriageOptions.length; i++) {
					if (marriage.indexOf(marriageOptions[i]) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
			listAdapter = new SingleChoiceAdapter(this, marriageOptions,
					selectedIndex);
			dialogTitle = "请选择婚姻状况";
		} else if (type == 3) {
			if (!TextUtils.isEmpty(educate)) {
				for (int i = 0; i < educateOptions.length; i++) {
					if (educate.indexOf(educateOptions[i]) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
			listAdapter = new SingleChoiceAdapter(this, educateOptions,
					selectedIndex);
			dialogTitle = "请选择教育程度";
		} else if (type == 4) {
			if (!TextUtils.isEmpty(companyCharacter)) {
				for (int i = 0; i < companyCharacterOptions.length; i++) {
					if (companyCharacter.indexOf(companyCharacterOptions[i]) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
			listAdapter = new SingleChoiceAdapter(this,
					companyCharacterOptions, selectedIndex);
			dialogTitle = "请选择单位性质";
		} else if (type == 5) {
			if (!TextUtils.isEmpty(position)) {
				for (int i = 0; i < positionOptions.length; i++) {
					if (position.indexOf(positionOptions[i]) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
			listAdapter = new SingleChoiceAdapter(this, positionOptions,
					selectedIndex);
			dialogTitle = "请选择现任职位";
		} else if (type == 6) {
			if (!TextUtils.isEmpty(relationship)) {
				for (int i = 0; i < relationshipOptions.length; i++) {
					if (relationship.indexOf(relationshipOptions[i]) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
			listAdapter = new SingleChoiceAdapter(this, relationshipOptions,
					selectedIndex);
			dialogTitle = "请选择与联系人关系";
		} else if (type == 7) {
			if (!TextUtils.isEmpty(secondRelationship)) {
				for (int i = 0; i < secondRelationshipOptions.length; i++) {
					if (secondRelationship
							.indexOf(secondRelationshipOptions[i]) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
			listAdapter = new SingleChoiceAdapter(this,
					secondRelationshipOptions, selectedIndex);
			dialogTitle = "请选择与第二联系人关系";
		} else if (type == 8) {
			if (!TextUtils.isEmpty(companySize)) {
				for (int i = 0; i < companySizeOptions.length; i++) {
					if (companySize.indexOf(companySizeOptions[i]) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
			listAdapter = new SingleChoiceAdapter(this, companySizeOptions,
					selectedIndex);
			dialogTitle = "请选择企业人数";
		}
		// For a type outside 1 to 8 the adapter is still null here.
		listView.setAdapter(listAdapter);
		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		dialog.withTitle(dialogTitle)
				.withCustomView(optionPickerView, this)
				.withDuration(100)
				.withEffect(DialogAnimation.Fadein);
		dialog.show();
		// The click handler is set after show(); it closes the dialog and then stores the label.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (dialog != null) {
					dialog.dismiss();
				}

				// Types 1 to 3 write page-one fields and refresh page one; types 4 to 8 write
				// page-two fields and refresh page two.
				if (type == 1) {
					idType = idTypes[position];
					certificateStyleText.setText(idType);
					refreshPageOneButton();
				} else if (type == 2) {
					marriage = marriageOptions[position];
					marriageText.setText(marriage);
					refreshPageOneButton();
				} else if (type == 3) {
					educate = educateOptions[position];
					educateText.setText(educate);
					refreshPageOneButton();
				} else if (type == 4) {
					companyCharacter = companyCharacterOptions[position];
					companyCharacterText.setText(companyCharacter);
					refreshPageTwoButton();
				} else if (type == 5) {
					// The click parameter named position hides the field, so the field is reached
					// through LoanVerifyInfoAcitivity.this.
					LoanVerifyInfoAcitivity.this.position = positionOptions[position];
					positionText.setText(LoanVerifyInfoAcitivity.this.position);
					refreshPageTwoButton();
				} else if (type == 6) {
					relationship = relationshipOptions[position];
					relationshipText.setText(relationship);
					refreshPageTwoButton();
				} else if (type == 7) {
					secondRelationship = secondRelationshipOptions[position];
					relationshipSecondText.setText(secondRelationship);
					refreshPageTwoButton();
				} else if (type == 8) {
					companySize = companySizeOptions[position];
					companySizeText.setText(companySize);
					refreshPageTwoButton();
				}
			}
		});
	}

	private void showBankPicker(final int type) {

		int selectedIndex = -1;
		final List<String> bankList = new ArrayList<String>();
		// Each entry is "name#number". The whole entry goes to BankSelectionAdapter, and only the
		// name is stored when a row is picked.
		if (type == 1) {
			bankList.add("北京银行#2130837598");
			bankList.add("中国银行#2130837616");
			bankList.add("交通银行#2130837605");
			bankList.add("浦发银行#2130837610");
			bankList.add("兴业银行#2130837612");
			bankList.add("建设银行#2130837604");
			bankList.add("中信银行#2130837617");
			bankList.add("中国邮政储蓄银行#2130837613");
			bankList.add("平安银行#2130837609");
			bankList.add("上海银行#2130837611");

		} else if (type == 2) {
			bankList.add("中国银行#2130837616");
			bankList.add("民生银行#2130837607");
			bankList.add("交通银行#2130837605");
			bankList.add("浦发银行#2130837610");
			bankList.add("农业银行#2130837608");
			bankList.add("兴业银行#2130837612");
			bankList.add("工商银行#2130837599");
			bankList.add("光大银行#2130837600");
			bankList.add("建设银行#2130837604");
			bankList.add("中信银行#2130837617");
			bankList.add("中国邮政储蓄银行#2130837613");
			bankList.add("平安银行#2130837609");
			bankList.add("华夏银行#2130837603");
			bankList.add("广东发展银行#2130837601");
			bankList.add("兰州银行#2130837606");
			bankList.add("浙商银行#2130837615");
			bankList.add("河北银行#2130837602");
			bankList.add("招商银行#2130837614");
		}
		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View optionPickerView = inflater.inflate(R.layout.layout_opening_bank_selection, null);
		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		GridView gridview = (GridView) optionPickerView.findViewById(R.id.opening_banks);

		// The preselect search looks for a whole entry, the "#" suffix included, inside the stored
		// bank name.
		if (type == 1) {
			if (!TextUtils.isEmpty(payBank)) {
				for (int i = 0; i < bankList.size(); i++) {
					if (payBank.indexOf(bankList.get(i)) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
		} else if (type == 2) {
			if (!TextUtils.isEmpty(cardBank)) {
				for (int i = 0; i < bankList.size(); i++) {
					if (cardBank.indexOf(bankList.get(i)) != -1) {
						selectedIndex = i;
						break;
					}
				}
			}
		}
		BankSelectionAdapter bankselectionadapter = new BankSelectionAdapter(
				this, bankList, selectedIndex);
		gridview.setAdapter(bankselectionadapter);
		dialog.withTitle("请选择开户银行");
		dialog.withCustomView(optionPickerView, this)
				.withDuration(300)
				.withEffect(DialogAnimation.Fadein);
		dialog.show();
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (type == 1) {

					// Keeps the text before the first '#', so an entry "X#123" stores "X".
					payBank = bankList.get(position).split("#")[0];
					payBankText.setText(payBank);
				} else if (type == 2) {
					cardBank = bankList.get(position).split("#")[0];
					bankText.setText(cardBank);
				}
				refreshPageThreeButton();
			}
		});
	}

	/**
	 * 呼叫客服
	 */
	private void callService() {
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		this.startActivity(new Intent(
				Intent.ACTION_DIAL,
				Uri.parse("tel:4000000000")));
	}

	@Override
	protected void initData() {

		// Each notice text comes from DBHelper.getString, given a key and a bundled string
		// resource. Formatting with "%s" shows the returned string unchanged.
		String qualificationNotify = DBHelper.getInstance().getString("0700002",
				getString(R.string.qualification_notify_information));
		qualificationNotifyText.setText(String.format("%s", qualificationNotify));

		String repaymentNotify = DBHelper.getInstance().getString("0700003",
				getString(R.string.rent_loan_repayment_account));
		repaymentNotifyText.setText(String.format("%s", repaymentNotify));

		String checkInfoNotify = DBHelper.getInstance().getString("0700004",
				getString(R.string.check_information_notify));
		checkInfoNotifyText.setText(String.format("%s", checkInfoNotify));

		String cutPaymentNotify = DBHelper.getInstance().getString("0700005",
				getString(R.string.cut_payment_notify_information));
		cutPaymentNotifyText.setText(String.format("%s", cutPaymentNotify));

		String loanNotify = DBHelper.getInstance().getString("0700001",
				getString(R.string.rent_loan_personal_notice));
		loanNotifyText.setText(String.format("%s", loanNotify));

		// City data is loaded before any reply can reach fillForm, which looks up region lists in
		// CityListLoader.
		loadRegionData();
		// Shows page one straight away; the server reply later calls showStep(1) again after
		// filling the form.
		showStep(step);
		if (getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			bespeakId = bundle.getInt("bespeakId");
			applyCode = bundle.getString("applyCode");
			// zeroPayment is read through getBooleanExtra, and the other values through the
			// bundle; both read the same extras.
			zeroPayment = getIntent().getBooleanExtra("zeroPayment", false);
			totalMoney = bundle.getString("total_money");
			firstPayMoney = bundle.getString("first_pay_money");
			payDate = bundle.getString("pay_date");
			// Without a positive bespeak id nothing is loaded, and submitLoan will stop with a
			// message later.
			if (bespeakId > 0) {
				// 先查询apply code,如果apply code为空，则重新申请，更新apply_code，然后查询贷款详情
				// 如果apply code有值，直接查询信息
				if (TextUtils.isEmpty(applyCode) && !zeroPayment) {
					// In the ordinary flow without an apply code, an apply number is requested
					// first. An empty applyNo ends the chain with no query and no message.
					LoanVerifyManager.getInstance().requestApplyNo(bespeakId,
							new LoanVerifyManager.ApplyNoCallback() {

								@Override
								public void onSuccess(int code, String applyNo) {
									if (!TextUtils.isEmpty(applyNo)) {
										applyCode = applyNo;
										LoanVerifyManager.getInstance().queryVerifyInfo(bespeakId,
												new LoanVerifyManager.VerifyInfoCallback() {

													@Override
													public void onSuccess(
															int code,
															LoanVerifyInfoResponseData data) {
														// When the reply has no data the form stays as it
														// is, and addFlag keeps -1.
														if (data.getData() != null) {
															LoanVerifyInfoModel info = data
																	.getData();
															addFlag = info
																	.getIs_add();
															// addFlag 1 fills the form from the server record;
															// any other value loads the draft that
															// buildLoanModel saved locally. An error while
															// loading the draft is only printed.
															if (addFlag == 1) {
																fillForm(info);
															} else {
																try {
																	LoanVerifyInfoModel loanVerifyInfo = DBHelper
																			.getInstance()
																			.getLoanVerifyInfoDetail();
																	fillForm(loanVerifyInfo);
																} catch (Exception e) {
																	e.printStackTrace();
																}
															}
															showStep(1);
														}
													}

													@Override
													public void onFail(
															int code,
															String message) {
														// A failed query sets addFlag to 0, so a later
														// submission sends is_add 0.
														addFlag = 0;
														showStep(1);
														showStyledToast(message);
													}
												});
									}
								}

								@Override
								public void onFail(int code, String message) {
									showStyledToast(message);
									showStep(1);
								}
							});
				} else {
					// Zero-payment, or an apply code already known, skips the apply-number request
					// and queries at once.
					LoanVerifyManager.getInstance().queryVerifyInfo(bespeakId,
							new LoanVerifyManager.VerifyInfoCallback() {

								@Override
								public void onSuccess(int code,
													  LoanVerifyInfoResponseData data) {
									if (data.getData() != null) {
										LoanVerifyInfoModel info = data
												.getData();
										addFlag = info.getIs_add();
										if (addFlag == 1) {
											fillForm(info);
										} else {
											try {
												LoanVerifyInfoModel loanVerifyInfo = DBHelper
														.getInstance()
														.getLoanVerifyInfoDetail();
												fillForm(loanVerifyInfo);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										showStep(1);
									}
								}

								@Override
								public void onFail(int code, String message) {
									addFlag = 0;
									showStep(1);
									showStyledToast(message);
								}
							});
				}
			}
			// The zero-payment layout is applied whether or not a bespeak id came in.
			if (zeroPayment) {
				setupZeroPaymentUi();
			}
		} else {
			// With no extras at all there is nothing to apply for, so the activity closes.
			finish();
		}

	}

	private void setupZeroPaymentUi() {
		String repaymentNotify = DBHelper.getInstance().getString("000000",
				getString(R.string.zero_payment_notify_information));
		repaymentNotifyText.setText(String.format("%s", repaymentNotify));
		// The repayment account section and the qualification text are hidden, which matches
		// validatePageThree skipping the repayment checks in this flow.
		repaymentAccountLayout.setVisibility(View.GONE);
		loanQualificationEfficacyText.setVisibility(View.GONE);
		zeroPaymentCheckbox.setVisibility(View.VISIBLE);
		String checkboxText = getString(R.string.zero_payment_checkbox_text);
		Spannable sp = new SpannableString(checkboxText);
		// Colours from the first "《" to the end of the text; for example, in "abc《X》" the span
		// starts at index 3.
		int startText = checkboxText.indexOf("《");
		int endText = checkboxText.length();
		sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_orange)),
				startText, endText, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		zeroPaymentCheckbox.setText(sp);
		String cutPaymentNotify = DBHelper.getInstance().getString("0000",
				getString(R.string.zero_payment_success_notify_information));
		cutPaymentNotifyText.setText(String.format("%s", cutPaymentNotify));
		// The tab labels are renamed for this flow; showStep changes the title and button texts to
		// match.
		tabTwoText.setText("职业信息");
		tabThreeText.setText("资格效验");
	}

	private void loadRegionData() {
		// 解析地区数据
		try {
			// The context is set before loading. A failure only shows a toast, and later region
			// lookups then return nothing usable.
			CityListLoader.setContext(this);
			CityListLoader.loadCityList();
		} catch (Exception e) {
			e.printStackTrace();
			showStyledToast("读取地区信息失败");
		}
	}

	/**
	 * Server codes for id type, marriage, degree, company nature, position, relations, bank and
	 * company size are turned into labels through RequestCodes maps. A code missing from its map
	 * gives null. Each setText can fire that page's watcher, which reads every widget again; the
	 * three refreshes at the end sync the fields once all widgets are filled.
	 */
	private void fillForm(LoanVerifyInfoModel info) {
		if (info == null || info.getLoanApply() == null)
			return;
		try {
			LoanVerifyInfoDetailModel detailModel = info.getLoanApply();
			// 第一页内容
			custName = ValueUtil.nullToEmpty(detailModel.getCust_name()); // 申请人姓名
			nameEdit.setText(custName);

			// A missing gender becomes 0, which selects the woman button.
			gender = ValueUtil.nullToZero(detailModel.getGender()); // 性别
			refreshSexButtons();

			// A saved record without a phone number falls back to the logged-in user's number.
			if (TextUtils.isEmpty(ValueUtil.nullToEmpty(detailModel
					.getIndiv_mobile()))) {
				mobile = UserManager.getInstance().getUser2().getMobile();
			} else {
				mobile = ValueUtil.nullToEmpty(detailModel.getIndiv_mobile()); // 手机号码
			}
			phoneText.setText(mobile);

			String idTypeCode = ValueUtil.nullToEmpty(detailModel.getId_type());
			if (!TextUtils.isEmpty(idTypeCode)) {
				Map<String, String> map2 = RequestCodes.getIdTypeMap();
				if (map2 != null) {
					idType = map2.get(idTypeCode);
					certificateStyleText.setText(idType);
				}
			}

			idNo = ValueUtil.nullToEmpty(detailModel.getId_no()); // 证件号码
			certificateNumberEdit.setText(idNo);
			// The confirm box gets the same number, so the match check on page one passes.
			idNoConfirm = idNo; // 证件号码
			certificateNumberConfirmEdit.setText(idNoConfirm);

			// intValue drops any fractional part of the saved income before it is shown.
			if (detailModel.getIndiv_mth_inc() != null) {
				monthlyIncome = String.valueOf(ValueUtil.nullToZero(detailModel
						.getIndiv_mth_inc()).intValue());
				incomeEdit.setText(monthlyIncome); // 月收入
			} else {
				incomeEdit.setText("");
			}

			liveAddress = ValueUtil
					.nullToEmpty(detailModel.getIndiv_live_addr()); // 居住地址
			addressEdit.setText(liveAddress);

			String m = ValueUtil.nullToEmpty(detailModel.getIndiv_marital());
			if (!TextUtils.isEmpty(m)) {
				Map<String, String> map1 = RequestCodes.getMaritalMap();
				if (map1 != null) {
					marriage = map1.get(m);
					marriageText.setText(marriage); // 婚姻状况
				}
			}

			String d = ValueUtil.nullToEmpty(detailModel.getIndiv_degree());
			if (!TextUtils.isEmpty(d)) {
				Map<String, String> map3 = RequestCodes.getDegreeMap();
				if (map3 != null) {
					educate = map3.get(d);
					educateText.setText(educate); // 教育程度
				}
			}

			// 第二页内容
			companyName = ValueUtil.nullToEmpty(detailModel.getIndiv_emp()); // 单位名称
			companyNameEdit.setText(companyName);

			String e = ValueUtil.nullToEmpty(detailModel.getIndiv_emp_type());
			if (!TextUtils.isEmpty(e)) {
				Map<String, String> map4 = RequestCodes.getEmpTypeMap();
				if (map4 != null) {
					companyCharacter = map4.get(e);
					companyCharacterText.setText(companyCharacter); // 单位性质
				}
			}

			companyAddress = ValueUtil.nullToEmpty(detailModel
					.getIndiv_emp_addr()); // 单位详细地址
			companyAddressEdit.setText(companyAddress);

			companyZone = ValueUtil.nullToEmpty(detailModel.getIndiv_emp_zone()); // 单位区号
			companyZoneEdit.setText(companyZone);

			companyPhone = ValueUtil.nullToEmpty(detailModel
					.getIndiv_emp_tel_no()); // 单位电话号码
			companyPhoneEdit.setText(companyPhone);

			String p = ValueUtil.nullToEmpty(detailModel.getIndiv_position());
			if (!TextUtils.isEmpty(p)) {
				Map<String, String> map5 = RequestCodes.getPositionMap();
				if (map5 != null) {
					position = map5.get(p);
					positionText.setText(position); // 现任职位
				}
			}
			jobYears = ValueUtil.nullToEmpty(detailModel.getIndiv_work_yrs()); // 工作年限
			jobYearsEdit.setText(jobYears);

			certifierName = ValueUtil.nullToEmpty(detailModel
					.getIndiv_rel_name()); // 联系人姓名
			certifierNameEdit.setText(certifierName);

			String r1 = ValueUtil.nullToEmpty(detailModel.getIndiv_relation());
			if (!TextUtils.isEmpty(r1)) {
				Map<String, String> map6 = RequestCodes.getRelationMap();
				if (map6 != null) {
					relationship = map6.get(r1);
					relationshipText.setText(relationship); // 与联系人关系
				}
			}
			certifierPhone = ValueUtil.nullToEmpty(detailModel
					.getIndiv_rel_mobile()); // 联系人手机号码
			certifierPhoneEdit.setText(certifierPhone);

			// 第三页内容
			cardName = ValueUtil.nullToEmpty(detailModel.getCard_name()); // 借记卡开户姓名
			accountNameText.setText(cardName);

			payAccountName = ValueUtil
					.nullToEmpty(detailModel.getAppl_rpym_ac_nam()); // 还款账户开户姓名
			payAccountNameText.setText(payAccountName);

			cardBank = ValueUtil.nullToEmpty(detailModel.getCard_bank());
			bankText.setText(cardBank); // 借记卡开户银行

			String br = ValueUtil
					.nullToEmpty(detailModel.getAppl_rpym_ac_bank());
			if (!TextUtils.isEmpty(br)) {
				Map<String, String> map7 = RequestCodes.getBankMap();
				if (map7 != null) {
					payBank = map7.get(br);
					payBankText.setText(payBank); // 还款账户开户银行
				}
			}

			cardNo = ValueUtil.nullToEmpty(detailModel.getCard_no());
			bankNumberEdit.setText(cardNo); // 借记卡银行卡号

			payAccountNumber = ValueUtil.nullToEmpty(detailModel
					.getAppl_rpym_ac_no()); // 还款账户银行卡号
			payBankNumberEdit.setText(payAccountNumber);
			bankPhone = ValueUtil.nullToEmpty(detailModel.getBank_mobile()); // 银行预留手机号
			bankPhoneEdit.setText(bankPhone);

			// Image ids are taken only from a server record (addFlag 1), not from the local draft.
			// The count adds up the '#'-separated parts: "a#b", "c" and "d#e#f" give 2 + 1 + 3 =
			// 6.
			if (addFlag == 1) {
				idCardImg = info.getImg_id();
				idHandleImg = info.getImg_id3();
				jobCertImg = info.getImg_id2();
				if (!TextUtils.isEmpty(idCardImg)) {
					photoCount += idCardImg.split("#").length;
				}
				if (!TextUtils.isEmpty(idHandleImg)) {
					photoCount += idHandleImg.split("#").length;
				}
				if (!TextUtils.isEmpty(jobCertImg)) {
					photoCount += jobCertImg.split("#").length;
				}
				uploadCertificateText.setText("已上传" + photoCount + "张图片");
			}

			String e1 = ValueUtil.nullToEmpty(detailModel.getIndiv_emp_num()); // 企业人数
			if (!TextUtils.isEmpty(e1)) {
				Map<String, String> map8 = RequestCodes.getEmpNumMap();
				if (map8 != null) {
					companySize = map8.get(e1);
					companySizeText.setText(companySize);
				}
			}
			secondContactName = ValueUtil.nullToEmpty(detailModel
					.getIndiv_oth_name());
			secondContactNameEdit.setText(secondContactName); // 第二联系人姓名
			String r2 = ValueUtil
					.nullToEmpty(detailModel.getIndiv_oth_rel());
			if (!TextUtils.isEmpty(r2)) {
				Map<String, String> map9 = RequestCodes.getOtherRelationMap();
				if (map9 != null) {
					secondRelationship = map9.get(r2);
					relationshipSecondText.setText(secondRelationship); // 与第二联系人关系
				}
			}
			secondContactPhone = ValueUtil.nullToEmpty(detailModel
					.getIndiv_oth_mobile());
			certifierPhoneSecondEdit.setText(secondContactPhone); // 第二联系人号码

			province = ValueUtil.nullToEmpty(detailModel.getProvince());
			city = ValueUtil.nullToEmpty(detailModel.getCity());
			district = ValueUtil.nullToEmpty(detailModel.getDistrict());

			// Joined without a separator, so "A", "B" and "C" show as "ABC", unlike the picker's
			// "A-B-C".
			companyRegionFull = province + city + district;

			// The lists are reloaded for the saved province and city so the picker opens on them.
			// A lookup needs the exact saved name.
			years = CityListLoader.getProvinces();
			months = CityListLoader.getDistricts(province);
			days = CityListLoader.getTowns(city);

			Logger.info("***********" + province + ":" + city + ":" + district
					+ "******");
			// Indices are searched only when all three names are present. A name that is not found
			// leaves its earlier index.
			if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)
					&& !TextUtils.isEmpty(district)) {

				for (int i = 0; i < years.length; i++) {
					if (years[i].equals(province)) {
						provinceIndex = i;
						break;
					}
				}

				for (int i = 0; i < months.length; i++) {
					if (months[i].equals(city)) {
						cityIndex = i;
						break;
					}
				}
				for (int i = 0; i < days.length; i++) {
					if (days[i].equals(district)) {
						districtIndex = i;
						break;
					}
				}
			}
			companyRegionText.setText(companyRegionFull);

			refreshPageOneButton();
			refreshPageTwoButton();
			refreshPageThreeButton();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showStep(int i) {
		// Every page change first adjusts the soft input and scrolls to the top, then records the
		// new step for the button and back handling.
		adjustSoftInput();
		scrollView.scrollTo(0, 0);
		step = i;
		switch (i) {
			case 1:
				// Each page refreshes its own button state first, because the one confirm button
				// stays enabled or disabled from the previous page.
				refreshPageOneButton();
				setTitleText("填写个人信息");
				if (zeroPayment) {
					confirmButton.setText("继续填写职业信息");
				} else {
					confirmButton.setText("继续填写资质信息");
				}
				// The same listener is set on every page; it branches on step when clicked.
				confirmButton.setOnClickListener(stepButtonListener);

				layout1.setVisibility(View.VISIBLE);
				layout2.setVisibility(View.GONE);
				layout3.setVisibility(View.GONE);
				successLayout.setVisibility(View.GONE);

				// The progress row is selected cumulatively: page n selects the first n items.
				personalLayout.setSelected(true);
				qualificationLayout.setSelected(false);
				repayAccountLayout.setSelected(false);
				loanCheckLayout.setSelected(false);
				downPaymentLayout.setSelected(false);
				break;
			case 2:
				refreshPageTwoButton();
				if (zeroPayment) {
					setTitleText("填写职业信息");
					confirmButton.setText("继续校验月付资格");
				} else {
					setTitleText("填写资质信息");
					confirmButton.setText("继续填还款账号");
				}
				confirmButton.setOnClickListener(stepButtonListener);

				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.VISIBLE);
				layout3.setVisibility(View.GONE);
				successLayout.setVisibility(View.GONE);

				personalLayout.setSelected(true);
				qualificationLayout.setSelected(true);
				repayAccountLayout.setSelected(false);
				loanCheckLayout.setSelected(false);
				downPaymentLayout.setSelected(false);
				break;
			case 3:
				refreshPageThreeButton();
				if (zeroPayment) {
					setTitleText("校验月付资格");
				} else {
					setTitleText("填写还款账号");
				}
				confirmButton.setText("提交月付申请");
				confirmButton.setOnClickListener(stepButtonListener);

				// Both account-holder names are forced to the applicant's name from page one,
				// replacing any name loaded by fillForm.
				cardName = custName;
				accountNameText.setText(cardName);

				payAccountName = custName;
				payAccountNameText.setText(payAccountName);

				layout1.setVisibility(View.GONE);
				layout2.setVisibility(View.GONE);
				layout3.setVisibility(View.VISIBLE);
				successLayout.setVisibility(View.GONE);

				personalLayout.setSelected(true);
				qualificationLayout.setSelected(true);
				repayAccountLayout.setSelected(true);
				loanCheckLayout.setSelected(false);
				downPaymentLayout.setSelected(false);
				break;
			case 4:
				setTitleText("提交成功");

				// The success view hides the form and the button bar. With the button hidden, the
				// refresh methods return at once from then on.
				buttonLayout.setVisibility(View.GONE);
				scrollView.setVisibility(View.GONE);
				navLeftButton.setVisibility(View.INVISIBLE);
				navLeftButton.setEnabled(true);
				successLayout.setVisibility(View.VISIBLE);

				personalLayout.setSelected(true);
				qualificationLayout.setSelected(true);
				repayAccountLayout.setSelected(true);
				loanCheckLayout.setSelected(true);
				downPaymentLayout.setSelected(false);
				break;
		}
	}

	private void onStepOneNext() {
		if (validatePageOne()) {
			showStep(2);
		}
	}

	/**
	 * Checks run in order, and the first failure shows its message and returns false. All are
	 * needed because the page-one button only checks for empty values.
	 */
	private Boolean validatePageOne() {
		if (TextUtils.isEmpty(custName)) {
			showStyledToast("请填写真实姓名");
			return false;
		}
		if (custName.length() > 20) {
			showStyledToast("姓名的长度不能大于20");
			return false;
		}
		if (gender == -1) {
			showStyledToast("请选择性别");
			return false;
		}
		if (TextUtils.isEmpty(mobile)) {
			showStyledToast("请输入手机号");
			return false;
		}
		if (!AccountManager.isValidPhoneNumber(mobile)) {
			showStyledToast("手机号格式不正确");
			return false;
		}
		if (TextUtils.isEmpty(idType)) {
			showStyledToast("请选择证件类型");
			return false;
		}
		if (TextUtils.isEmpty(idNo)) {
			showStyledToast("请输入证件号码");
			return false;
		}
		// Every id type must be exactly 18 characters long; the confirm copy is held to the same
		// rule before the two are compared.
		if (idNo.length() != 18) {
			showStyledToast("证件号码长度不合法");
			return false;
		}
		if (TextUtils.isEmpty(idNoConfirm)) {
			showStyledToast("请输入证件确认号码");
			return false;
		}
		if (idNoConfirm.length() != 18) {
			showStyledToast("确认证件号码长度不合法");
			return false;
		}
		if (!idNo.equals(idNoConfirm)) {
			showStyledToast("证件号码两次输入不一致");
			return false;
		}
		// All three photo groups must be present, which is stricter than the non-zero photoCount
		// the button needs.
		if (TextUtils.isEmpty(idCardImg) || TextUtils.isEmpty(idHandleImg)
				|| TextUtils.isEmpty(jobCertImg)) {
			showStyledToast("请完善资质照片");
			return false;
		}
		if (TextUtils.isEmpty(monthlyIncome)) {
			showStyledToast("请填写月收入");
			return false;
		} else {
			try {
				// "123456789" parses to a value above 99999999 and is rejected. Text that is not a
				// whole number, or that is outside int range, throws and shows the "incorrect"
				// message.
				if (Integer.valueOf(monthlyIncome) > 99999999) {
					showStyledToast("月收入不能超过8位数");
					return false;
				}
			} catch (Exception e) {
				showStyledToast("月收入填写不正确");
				return false;
			}
		}
		if (TextUtils.isEmpty(liveAddress)) {
			showStyledToast("请填写地址");
			return false;
		}
		if (TextUtils.isEmpty(marriage)) {
			showStyledToast("请选择婚姻状况");
			return false;
		}
		if (TextUtils.isEmpty(educate)) {
			showStyledToast("请选择教育程度");
			return false;
		}
		return true;
	}

	private void refreshPageOneButton() {
		// While the button is hidden (success page) nothing is read or changed. Otherwise selected
		// and enabled always change together.
		if (confirmButton.getVisibility() != View.VISIBLE) {
			return;
		}

		if (readPageOneInputs()) {
			confirmButton.setSelected(true);
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setSelected(false);
			confirmButton.setEnabled(false);
		}
	}

	/**
	 * Copies page-one widget text into the fields as a side effect, then reports whether none of
	 * the required values is empty.
	 */
	private Boolean readPageOneInputs() {
		custName = nameEdit.getText().toString().trim();
		idType = certificateStyleText.getText().toString().trim();
		idNo = certificateNumberEdit.getText().toString().trim();
		idNoConfirm = certificateNumberConfirmEdit.getText().toString().trim();
		monthlyIncome = incomeEdit.getText().toString().trim();
		// The address edit shows a shortened copy when unfocused, so its text is taken only while
		// it has focus.
		if (addressEdit.hasFocus()) {
			liveAddress = addressEdit.getText().toString().trim();
		}
		marriage = marriageText.getText().toString().trim();
		educate = educateText.getText().toString().trim();
		// mobile is the stored value, not a widget's text, and the photos only need photoCount
		// above 0.
		return !(TextUtils.isEmpty(custName) || gender == -1
				|| TextUtils.isEmpty(mobile)
				|| TextUtils.isEmpty(idType) || TextUtils.isEmpty(idNo)
				|| TextUtils.isEmpty(idNoConfirm) || photoCount == 0
				|| TextUtils.isEmpty(monthlyIncome) || TextUtils.isEmpty(liveAddress)
				|| TextUtils.isEmpty(marriage) || TextUtils.isEmpty(educate));
	}

	private TextWatcher pageOneWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			refreshPageOneButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private void onStepTwoNext() {
		if (validatePageTwo()) {
			showStep(3);
		}
	}

	private Boolean validatePageTwo() {
		// As on page one, the first failed check shows its message and stops.
		if (TextUtils.isEmpty(companyName)) {
			showStyledToast("请填写任职单位名称");
			return false;
		}
		if (companyName.length() > 30) {
			showStyledToast("任职单位名称长度不能大于30");
			return false;
		}
		if (TextUtils.isEmpty(companyCharacter)) {
			showStyledToast("请选择单位性质");
			return false;
		}
		if (TextUtils.isEmpty(companySize)) {
			showStyledToast("请选择单位规模");
			return false;
		}
		if (TextUtils.isEmpty(companyRegionFull)) {
			showStyledToast("请选择单位所在地区");
			return false;
		}
		if (TextUtils.isEmpty(companyAddress)) {
			showStyledToast("请填写单位详细地址");
			return false;
		}
		if (TextUtils.isEmpty(companyZone)) {
			showStyledToast("请填写区号");
			return false;
		}
		// The area code may have at most 4 characters and the landline at most 8; for example, a
		// 5-character area code is rejected.
		if (companyZone.length() > 4) {
			showStyledToast("区号长度不能大于4");
			return false;
		}
		if (TextUtils.isEmpty(companyPhone)) {
			showStyledToast("请填写单位座机号码");
			return false;
		}
		if (companyPhone.length() > 8) {
			showStyledToast("单位座机号码长度不能大于8");
			return false;
		}
		if (TextUtils.isEmpty(position)) {
			showStyledToast("请选择现任职位");
			return false;
		}
		if (TextUtils.isEmpty(jobYears)) {
			showStyledToast("请填写工作年限");
			return false;
		} else {
			try {
				// "100" is above 99 and rejected. Text that is not a whole number throws and shows
				// the "incorrect" message.
				if (Integer.parseInt(jobYears) > 99) {
					showStyledToast("工作年限不能超过2位数");
					return false;
				}
			} catch (Exception e) {
				showStyledToast("工作年限填写不正确");
				return false;
			}
		}

		if (TextUtils.isEmpty(certifierName)) {
			showStyledToast("请填写联系人姓名");
			return false;
		}
		if (TextUtils.isEmpty(relationship)) {
			showStyledToast("请选择与联系人的关系");
			return false;
		}
		if (TextUtils.isEmpty(certifierPhone)) {
			showStyledToast("请填写联系人手机号");
			return false;
		}
		if (!AccountManager.isValidPhoneNumber(certifierPhone)) {
			showStyledToast("联系人手机号不正确");
			return false;
		}

		if (TextUtils.isEmpty(secondContactName)) {
			showStyledToast("请填写第二联系人姓名");
			return false;
		}
		if (TextUtils.isEmpty(secondRelationship)) {
			showStyledToast("请选择与第二联系人的关系");
			return false;
		}
		if (TextUtils.isEmpty(secondContactPhone)) {
			showStyledToast("请填写第二联系人手机号");
			return false;
		}
		if (!AccountManager.isValidPhoneNumber(secondContactPhone)) {
			showStyledToast("第二联系人手机号不正确");
			return false;
		}
		return true;
	}

	private void refreshPageTwoButton() {
		if (confirmButton.getVisibility() != View.VISIBLE) {
			return;
		}

		if (readPageTwoInputs()) {
			confirmButton.setSelected(true);
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setSelected(false);
			confirmButton.setEnabled(false);
		}
	}

	private Boolean readPageTwoInputs() {
		// companyName and companyAddress are read only while focused because of their shortened
		// display. companySize is never read here; only the picker and fillForm set it.
		if (companyNameEdit.hasFocus()) {
			companyName = companyNameEdit.getText().toString().trim();
		}
		companyCharacter = companyCharacterText.getText().toString().trim();
		if (companyAddressEdit.hasFocus()) {
			companyAddress = companyAddressEdit.getText().toString().trim();
		}
		companyRegionFull = companyRegionText.getText().toString().trim();
		companyPhone = companyPhoneEdit.getText().toString().trim();
		companyZone = companyZoneEdit.getText().toString().trim();
		position = positionText.getText().toString().trim();
		jobYears = jobYearsEdit.getText().toString().trim();
		certifierName = certifierNameEdit.getText().toString().trim();
		secondContactName = secondContactNameEdit.getText().toString().trim();
		relationship = relationshipText.getText().toString().trim();
		secondRelationship = relationshipSecondText.getText().toString()
				.trim();
		certifierPhone = certifierPhoneEdit.getText().toString().trim();
		secondContactPhone = certifierPhoneSecondEdit.getText().toString()
				.trim();
		return !(TextUtils.isEmpty(companyName)
				|| TextUtils.isEmpty(companyCharacter)
				|| TextUtils.isEmpty(companySize)
				|| TextUtils.isEmpty(companyRegionFull)
				|| TextUtils.isEmpty(companyAddress)
				|| TextUtils.isEmpty(companyPhone)
				|| TextUtils.isEmpty(companyZone)
				|| TextUtils.isEmpty(position) || TextUtils.isEmpty(jobYears)
				|| TextUtils.isEmpty(certifierName)
				|| TextUtils.isEmpty(relationship)
				|| TextUtils.isEmpty(certifierPhone)
				|| TextUtils.isEmpty(secondContactName)
				|| TextUtils.isEmpty(secondRelationship) || TextUtils.isEmpty(secondContactPhone));
	}

	private TextWatcher pageTwoWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			refreshPageTwoButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * The model is built and saved locally before the bespeak id is checked, so a draft is stored
	 * even when submission stops. An apply code is obtained first when missing (ordinary flow
	 * only), and then the SMS code is verified. The result continues in onSuccess.
	 */
	private void submitLoan() {
		if (validatePageThree()) {
			loanVerifyInfo = buildLoanModel();
			if (bespeakId == 0) {
				showStyledToast("未获取到预约id");
				return;
			}
			// Only the ordinary flow needs an apply code. The zero-payment flow goes straight to
			// the code check.
			if (TextUtils.isEmpty(applyCode) && !zeroPayment) {
				// apply code为空时先重新申请，再校验验证码
				LoanVerifyManager.getInstance().requestApplyNo(bespeakId,
						new LoanVerifyManager.ApplyNoCallback() {

							@Override
							public void onSuccess(int code, String applyNo) {
								// An empty apply number stops here quietly; no loading indicator
								// has been shown yet.
								if (!TextUtils.isEmpty(applyNo)) {
									applyCode = applyNo;
									showLoadingOnUi("月付申请提交中···", false);
									UserManager.getInstance().checkVCode(bankPhone, smsCode, LoanVerifyInfoAcitivity.this);
								}
							}

							@Override
							public void onFail(int code, String message) {
								dismissLoading();
								showStyledToast(message);
							}
						});
			} else {
				showLoadingOnUi("月付申请提交中···", false);
				// The code check reports back to this activity through onSuccess or onFailure.
				UserManager.getInstance().checkVCode(bankPhone, smsCode, this);
			}
		}
	}

	private Boolean validatePageThree() {

		// Repayment account checks apply only in the ordinary flow, since zero-payment hides that
		// section.
		if (!zeroPayment) {
			if (TextUtils.isEmpty(payAccountName)) {
				showStyledToast("请填写真实的开户人姓名");
				return false;
			}
			if (TextUtils.isEmpty(payBank)) {
				showStyledToast("请选择开户银行");
				return false;
			}
			if (TextUtils.isEmpty(payAccountNumber)) {
				showStyledToast("请填写银行借记卡卡号");
				return false;
			}
			if (payAccountNumber.length() < 16) {
				showStyledToast("银行卡号长度不能小于16位");
				return false;
			}
			if (payAccountNumber.length() > 30) {
				showStyledToast("银行卡号长度不能超过30位");
				return false;
			}
		}

		if (TextUtils.isEmpty(cardName)) {
			showStyledToast("请填写真实的开户人姓名");
			return false;
		}
		if (TextUtils.isEmpty(cardBank)) {
			showStyledToast("请选择开户银行");
			return false;
		}
		if (TextUtils.isEmpty(cardNo)) {
			showStyledToast("请填写银行借记卡卡号");
			return false;
		}
		// Card numbers must have 16 to 30 characters. For example, 15 characters is rejected,
		// while 16 and 30 pass.
		if (cardNo.length() < 16) {
			showStyledToast("银行卡号长度不能小于16位");
			return false;
		}
		if (cardNo.length() > 30) {
			showStyledToast("银行卡号长度不能超过30位");
			return false;
		}
		if (TextUtils.isEmpty(bankPhone)) {
			showStyledToast("请填写预留手机号");
			return false;
		}
		if (!AccountManager.isValidPhoneNumber(bankPhone)) {
			showStyledToast("预留手机号格式不正确");
			return false;
		}
		if (TextUtils.isEmpty(smsCode)) {
			showStyledToast("请输入验证码");
			return false;
		}
		// The SMS code must be exactly 6 characters.
		if (smsCode.length() != 6) {
			showStyledToast("验证码格式不正确");
			return false;
		}
		return true;
	}

	private void refreshPageThreeButton() {
		if (confirmButton.getVisibility() != View.VISIBLE) {
			return;
		}

		if (readPageThreeInputs()) {
			confirmButton.setSelected(true);
			confirmButton.setEnabled(true);
		} else {
			confirmButton.setSelected(false);
			confirmButton.setEnabled(false);
		}
	}

	/**
	 * Reads all page-three widgets into the fields. Zero-payment requires the agreement mark in
	 * place of the three repayment fields.
	 */
	private Boolean readPageThreeInputs() {
		cardBank = bankText.getText().toString().trim();
		cardNo = bankNumberEdit.getText().toString().trim();
		smsCode = smsCodeEdit.getText().toString().trim();

		cardName = accountNameText.getText().toString().trim();
		bankPhone = bankPhoneEdit.getText().toString().trim();
		payBank = payBankText.getText().toString().trim();
		payAccountNumber = payBankNumberEdit.getText().toString().trim();
		payAccountName = payAccountNameText.getText().toString().trim();
		if (zeroPayment) {
			return !(TextUtils.isEmpty(cardBank) || TextUtils.isEmpty(cardNo)
					|| TextUtils.isEmpty(smsCode)
					|| TextUtils.isEmpty(cardName) || TextUtils.isEmpty(bankPhone) ||
					!zeroPaymentCheckbox.isSelected());
		} else {
			return !(TextUtils.isEmpty(cardBank) || TextUtils.isEmpty(cardNo)
					|| TextUtils.isEmpty(smsCode)
					|| TextUtils.isEmpty(cardName) || TextUtils.isEmpty(bankPhone)
					|| TextUtils.isEmpty(payBank) || TextUtils.isEmpty(payAccountNumber) || TextUtils
					.isEmpty(payAccountName));
		}
	}

	private TextWatcher pageThreeWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			refreshPageThreeButton();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private View.OnClickListener stepButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Step 4 has no case; the button is hidden on that page.
			switch (step) {
				case 1:
					onStepOneNext();
					break;
				case 2:
					onStepTwoNext();
					break;
				case 3:
					submitLoan();
					break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 2:
			case 4:
				if (resultCode == RESULT_OK && data != null) {

					ContentResolver contentResolver = getContentResolver();
					// managedQuery leaves the cursor's lifecycle to the activity. The picked
					// contact's _ID is read from the first row and used to query that contact's
					// phone rows.
					Cursor cursor = managedQuery(data.getData(), null, null, null, null);
					if (cursor != null) {
						cursor.moveToFirst();
						String contactId = cursor.getString(cursor.getColumnIndex(
								ContactsContract.Contacts._ID));
						String phoneNo = null;
						Cursor phones = contentResolver.query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
								new String[]{String.valueOf(contactId)}, null);
						if (phones != null) {
							// The contact's first number that normalizes to 11 characters fills
							// the field. Only when none does is the field cleared.
							while ((phoneNo == null || phoneNo.length() != 11) && phones.moveToNext()) {
								phoneNo = phones
										.getString(phones
												.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
								phoneNo = ValueUtil.normalizePhone(phoneNo);
								// For example, if the first number normalizes to 8 characters and
								// more rows follow, it is skipped. If the next one normalizes to
								// 11, it fills the field and the loop ends. If the only row has 8
								// characters, it is the last row, so the field is cleared with a
								// toast.
								if (phoneNo.length() != 11 && !phones.isLast()) {
									continue;
								}
								if (phoneNo.length() != 11) {
									showStyledToast("通讯录获取的手机号码含有特殊字符");
									if (requestCode == 2) {
										certifierPhoneEdit.setText("");
									} else if (requestCode == 4) {
										certifierPhoneSecondEdit.setText("");
									}
								} else {
									if (requestCode == 2) {
										certifierPhoneEdit.setText(phoneNo);
									} else if (requestCode == 4) {
										certifierPhoneSecondEdit.setText(phoneNo);
									}
								}
								refreshPageTwoButton();
							}
							// The phone cursor comes from a plain query and is closed here.
							phones.close();
						}
					}
				}
				break;
			case 3:
				if (resultCode == RESULT_OK && data != null) {
					// Empty or missing id strings become "" so later checks and the upload screen
					// get a non-null value.
					String idCardIds = data.getExtras().getString("upload_id_card");
					String idHandleCardIds = data.getExtras().getString("upload_handle_id_card");
					String jobCertIds = data.getExtras().getString("upload_job_certificate");
					data.getExtras().getString("upload_constract");
					idCardImg = TextUtils.isEmpty(idCardIds) ? "" : idCardIds;
					idHandleImg = TextUtils.isEmpty(idHandleCardIds) ? "" : idHandleCardIds;
					jobCertImg = TextUtils.isEmpty(jobCertIds) ? "" : jobCertIds;
					// The upload screen's count replaces photoCount, and a count of 0 clears the
					// label.
					photoCount = data.getExtras().getInt("photo_nums");
					if (photoCount == 0) {
						uploadCertificateText.setText("");
					} else {
						uploadCertificateText.setText("已上传" + photoCount + "张图片");
					}
					refreshPageOneButton();
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int k = keyCode;
		// Returns true for every key, so the default back handling never runs; handleBack decides
		// instead.
		if (k == KeyEvent.KEYCODE_BACK) {
			handleBack();
		}
		return true;
	}

	@Override
	public void goBack() {
		handleBack();
	}

	private void handleBack() {
		// Pages 2 and 3 go back one page; page 1, the success page and any other step close the
		// activity.
		switch (step) {
			case 1:
				finish();
				break;
			case 2:
				showStep(1);
				break;
			case 3:
				showStep(2);
				break;
			case 4:
				finish();
				break;
			default:
				finish();
				break;
		}
	}

	@Override
	public void onVCodeSent(int resultCode, String resultMessage, String operationCode) {
		// Only the loading indicator is closed; the countdown keeps running.
		dismissLoading();
	}

	@Override
	public void onRequestFailed(int resultCode, String message) {
		showStyledToast(message);
		dismissLoading();
	}

	@Override
	public void onSuccess(int resultCode, String resultMessage, String operationCode) {
		// Only the "checkVcode" operation continues, compared without regard to case.
		if (operationCode.equalsIgnoreCase("checkVcode")) {
			checkVerifyCode(operationCode);
		}
	}

	private void checkVerifyCode(String operationCode) {
		if (operationCode.equalsIgnoreCase("checkVcode")) {
			// Three or more failures reported by the server block the attempt here, before any
			// request. The name and id number are needed because bindBank sends them.
			if (checkFailCount < 3) {
				if (!TextUtils.isEmpty(cardName) && !TextUtils.isEmpty(idNo)) {
					// Order of calls: refresh the contract for this bespeak id, then bind the
					// debit card with name, id number, bank phone and card number, then confirm
					// and submit.
					ContractObservable.getInstance().refreshContract(bespeakId,
							new ContractObservable.ResultListener() {

								@Override
								public void onSuccess(int what) {
									UserManager.getInstance().bindBank(
											cardName, idNo,
											bankPhone, cardNo,
											new UserManager.BindBankCallback() {

												@Override
												public void onSuccess(
														int resultCode,
														BindBankResultResponseData data) {
													if (data
															.getData() != null) {
														BindBankResultModel result = data
																.getData();
														// The server's failure count replaces the local one.
														// For example, a reply of 3 stops the next attempt
														// before any request.
														checkFailCount = ValueUtil
																.nullToZero(result
																		.getNo_pass_time());
														String noPassMsg = ValueUtil
																.nullToEmpty(result
																		.getNo_pass_msg());
														// A non-empty reason shows the error dialog and ends
														// the attempt; an empty one goes on to
														// confirmSubmit.
														if (!TextUtils
																.isEmpty(noPassMsg)) {
															dismissLoading();
															showErrorDialog(noPassMsg);
														} else {
															confirmSubmit(loanVerifyInfo);
														}
													} else {
														// A reply without data is still treated as a pass
														// and goes on to submission.
														dismissLoading();
														confirmSubmit(loanVerifyInfo);
													}
												}

												@Override
												public void onFailure(
														int resultCode,
														String message) {
													dismissLoading();
													showStyledToast(message);
												}
											});
								}

								@Override
								public void onFailure(int code, String message) {
									dismissLoading();
									showStyledToast(message);
								}
							});
				} else {
					dismissLoading();
					showStyledToast("请检查开户人姓名和身份证号码");
				}
			} else {
				dismissLoading();
				showStyledToast("帐号认证失败次数过多,无法提交认证");
			}
		}
	}

	private LoanVerifyInfoModel buildLoanModel() {
		// Fields are copied into a new model. Labels are turned back into server codes by
		// searching each RequestCodes map for the first key whose value equals the label, and a
		// label with no match leaves that code unset.
		LoanVerifyInfoModel info = null;
		try {
			info = new LoanVerifyInfoModel();
			LoanVerifyInfoDetailModel apply = new LoanVerifyInfoDetailModel();
			info.setIs_add(addFlag);

			apply.setBespeak_id(bespeakId);
			apply.setCust_name(custName); // 申请人姓名
			apply.setGender(gender); // 性别
			apply.setIndiv_mobile(mobile); // 手机号码
			apply.setBank_mobile(bankPhone);// 预留手机号

			Map<String, String> map1 = RequestCodes.getIdTypeMap();
			if (map1 != null) {
				Iterator<String> iterator = map1.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (map1.get(key).equals(idType)) {
						apply.setId_type(key); // 证件类型
						break;
					}
				}
			}
			apply.setId_no(idNo); // 证件号码
			info.setImg_id(idCardImg); // 身份证
			info.setImg_id2(jobCertImg); // 工作证明
			info.setImg_id3(idHandleImg); // 手持身份证

			// Integer.valueOf throws on a value that is not a whole number. The outer catch then
			// shows a message and returns null, and both submit paths ignore null.
			apply.setIndiv_mth_inc(Integer.valueOf(monthlyIncome)); // 月收入
			apply.setIndiv_live_addr(liveAddress); // 居住地址

			Map<String, String> map2 = RequestCodes.getMaritalMap();
			if (map2 != null) {
				Iterator<String> iterator = map2.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (map2.get(key).equals(marriage)) {
						apply.setIndiv_marital(key); // 婚姻状况
						break;
					}
				}
			}

			Map<String, String> map3 = RequestCodes.getDegreeMap();
			if (map3 != null) {
				Iterator<String> iterator = map3.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (map3.get(key).equals(educate)) {
						apply.setIndiv_degree(key); // 教育程度
						break;
					}
				}
			}

			// 进入第二页
			apply.setIndiv_emp(companyName); // 单位名称
			apply.setIndiv_emp_tel_no(companyPhone); // 单位电话号码
			apply.setIndiv_emp_zone(companyZone); // 单位区号
			Map<String, String> map4 = RequestCodes.getEmpTypeMap();
			if (map4 != null) {
				Iterator<String> iterator = map4.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (map4.get(key).equals(companyCharacter)) {
						apply.setIndiv_emp_type(key); // 单位性质
						break;
					}
				}
			}

			Map<String, String> map5 = RequestCodes.getPositionMap();
			if (map5 != null) {
				Iterator<String> iterator = map5.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (map5.get(key).equals(position)) {
						apply.setIndiv_position(key); // 现任职位
						break;
					}
				}
			}

			apply.setIndiv_work_yrs(jobYears); // 工作年限
			apply.setIndiv_rel_name(certifierName); // 联系人姓名
			apply.setIndiv_rel_mobile(certifierPhone); // 联系人手机号码

			Map<String, String> map6 = RequestCodes.getRelationMap();
			if (map6 != null) {
				Iterator<String> iterator = map6.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (map6.get(key).equals(relationship)) {
						apply.setIndiv_relation(key); // 与之关系
						break;
					}
				}
			}

			apply.setIndiv_emp_addr(companyAddress);

			// 进入第三页
			apply.setCard_name(cardName); // 借记卡开户姓名
			apply.setAppl_rpym_ac_nam(payAccountName); // 还款账户开户姓名
			apply.setAppl_rpym_ac_no(payAccountNumber); // 还款账户银行卡号
			apply.setCard_no(cardNo); // 借记卡银行卡号

			apply.setCard_bank(cardBank); // 借记卡开户银行

			Map<String, String> map7 = RequestCodes.getBankMap();
			if (map7 != null) {
				Iterator<String> iterator = map7.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (map7.get(key).equals(payBank)) {
						apply.setAppl_rpym_ac_bank(key); // 还款账户开户银行
						break;
					}
				}
			}

			Map<String, String> map8 = RequestCodes.getEmpNumMap();
			if (map8 != null) {
				Iterator<String> iterator = map8.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (map8.get(key).equals(companySize)) {
						apply.setIndiv_emp_num(key); // 单位规模
						break;
					}
				}
			}

			apply.setProvince(province);
			apply.setCity(city);
			apply.setDistrict(district);

			apply.setIndiv_oth_name(secondContactName); // 第二联系人姓名
			apply.setIndiv_oth_mobile(secondContactPhone); // 第二联系人号码

			Map<String, String> map9 = RequestCodes.getOtherRelationMap();
			if (map9 != null) {
				Iterator<String> iterator = map9.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (map9.get(key).equals(secondRelationship)) {
						apply.setIndiv_oth_rel(key); // 与第二联系人关系
						break;
					}
				}
			}
			try {
				// The draft is always stored under id 100, the record initData reads back with
				// getLoanVerifyInfoDetail. A failed save is only printed, and the model is still
				// returned.
				info.setId(100l);
				info.setLoanApply(apply);
				DBHelper.getInstance().saveLoanVerifyInfoDetail(info);

			} catch (Exception e) {
				e.printStackTrace();
				dismissLoading();
			}
		} catch (Exception e) {
			dismissLoading();
			e.printStackTrace();
			showStyledToast("数据出错了");
			return null;
		}
		return info;
	}

	/**
	 * After the first failure the first "2" in the message is shown in red, and after the second
	 * failure the first "1". Any other count, or a message without that digit, shows it plain.
	 */
	private void showErrorDialog(String noPassMsg) {
		// Uses the inherited context field to get the dialog instance.
		final ConfirmDialog confirm = ConfirmDialog.getInstance(context);
		if (checkFailCount == 1 && noPassMsg.contains("2")) {
			int startIndex = noPassMsg.indexOf("2");
			// The span covers one character. For example, if the first "2" is at index 5,
			// characters 5 to 6 (end excluded) turn red.
			int endIndex = startIndex + 1;
			Spannable span = new SpannableString(noPassMsg);
			span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			confirm
					.withTitle("")
					.withMessage(span)
					.withDuration(300)
					.withCancelText("关闭")
					.withEffect(DialogAnimation.Fadein)
					.show();
		} else if (checkFailCount == 2 && noPassMsg.contains("1")) {
			int startIndex = noPassMsg.indexOf("1");
			int endIndex = startIndex + 1;
			Spannable span = new SpannableString(noPassMsg);
			span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			confirm
					.withTitle("")
					.withMessage(span)
					.withDuration(300)
					.withCancelText("关闭")
					.withEffect(DialogAnimation.Fadein)
					.show();
		} else {
			confirm
					.withTitle("")
					.withMessage(noPassMsg)
					.withDuration(300)
					.withCancelText("关闭")
					.withEffect(DialogAnimation.Fadein)
					.show();
		}

		// The close button only dismisses the dialog; the form stays on page three for another
		// try.
		confirm.setCancelClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (confirm.isShowing()) {
					confirm.dismiss();
				}
			}
		});
	}

	private void confirmSubmit(final LoanVerifyInfoModel info) {
		// Zero-payment submits at once. The ordinary flow first shows the total, payment date,
		// first payment, repayment bank and account number for confirmation.
		if (zeroPayment) {
			submitDirect(info);
		} else {
			final ConfirmDialog confirm = ConfirmDialog.getInstance(this);
			View optionPickerView = LayoutInflater.from(context).inflate(R.layout.activity_confirm_loan_info_dialog, null);
			TextView totalText = (TextView) optionPickerView.findViewById(R.id.tv_loan_total);
			TextView paydateText = (TextView) optionPickerView.findViewById(R.id.tv_loan_paydate);
			TextView firstPayText = (TextView) optionPickerView.findViewById(R.id.tv_loan_first_pay);
			TextView paybankText = (TextView) optionPickerView.findViewById(R.id.tv_loan_paybank);
			TextView paybankNoText = (TextView) optionPickerView.findViewById(R.id.tv_loan_paybank_no);
			totalText.setText(totalMoney + "元");
			paydateText.setText(payDate);
			firstPayText.setText(firstPayMoney + "元");
			paybankText.setText(payBank);
			paybankNoText.setText(payAccountNumber);
			confirm
					.withTitle("贷款信息确认")
					.withDuration(300)
					.withCancelText("取消").withConfirmText("确认提交").withEffect(DialogAnimation.Fadein).show();
			// The custom view is attached after show() has been called.
			confirm.withCustomView(optionPickerView, context);

			confirm.setCancelClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancel also closes the loading indicator still open from the code check.
					dismissLoading();
					confirm.dismiss();
				}
			});

			confirm.setConfirmClick(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					confirm.dismiss();
					// Confirming sends the model with the apply code.
					submitWithApplyCode(info);
				}
			});
		}
	}

	private void submitDirect(final LoanVerifyInfoModel info) {
		// A null model, left by a failed build, does nothing. On success the page shows step 4 and
		// RESULT_OK is set for the caller.
		if (info != null) {
			showLoadingOnUi("正在提交", false);
			LoanVerifyManager.getInstance().verifyInfo(info, new LoanVerifyManager.ResponseCallback() {

				@Override
				public void onSuccess(int code, ResponseData data) {
					dismissLoading();
					showStep(4);
					setResult(RESULT_OK);
				}

				@Override
				public void onFail(int code, String message) {
					dismissLoading();
					showStyledToast(message);
				}
			});
		}
	}

	private void submitWithApplyCode(final LoanVerifyInfoModel info) {
		// Needs both the model and an apply code. On success step 4 is shown; unlike submitDirect,
		// no result code is set.
		if (info != null && !TextUtils.isEmpty(applyCode)) {
			showLoadingOnUi("正在提交", false);
			LoanVerifyManager.getInstance().submitVerifyInfo(info, applyCode,
					new LoanVerifyManager.VerifyCallback() {

						@Override
						public void onSuccess(int code, ResponseData data) {
							dismissLoading();
							showStep(4);
						}

						@Override
						public void onFail(int code, String message) {
							dismissLoading();
							showStyledToast(message);
						}
					});
		}
	}

	@Override
	public void onFailure(int resultCode, String resultMessage, String operationCode) {
		// Any code-check failure shows the same fixed message; resultMessage is not shown.
		dismissLoading();
		showStyledToast("验证码错误或超时");
	}
}
