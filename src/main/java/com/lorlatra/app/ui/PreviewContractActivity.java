/*
 * Shows one rental contract, loaded by the booking id passed in the launching Intent, and offers
 * the next step for its status. initData reads bespeak_id and contract_status and asks
 * ContractObservable for the detail. bindContractDetail then fills the text fields and chooses
 * which step bar, separator and bottom button appear. The bottom button either opens an email
 * dialog that submits the contract through ContractObservable (status 2) or opens
 * ConfirmSignActivity (status 1). The full contract text opens in WebActivity, through a URL built
 * from the app host and the current user's id and token.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.ContractObservable;
import com.lorlatra.app.app.TorchApplication;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.ContractDetail;
import com.lorlatra.app.util.EmailValidator;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;
import com.lorlatra.app.util2.Logger;

/**
 * 查看租房合同
 */
public class PreviewContractActivity extends BaseActivity {

	/**
	 * Label for the third landlord row; bindContractDetail relabels it, together with tvFdName and
	 * tvFdIdNo, for type 1 contracts.
	 */
	private TextView tvFdMobile;

	private TextView houseAddress;

	private TextView rentCycle;

	private TextView payStyle;
	private TextView payYearStyle;

	private RelativeLayout payStyleLayout;

	private View payStyleSeparator;

	/**
	 * Indicator in the pay style row. It is hidden in bindViews and shown only for a type 1
	 * contract with a non-empty pay_deposit; onClickEvent uses its visibility to decide whether
	 * the row reacts to taps.
	 */
	private ImageView ivShow;

	private TextView depositMoney;

	private TextView rentMoney;

	private TextView checkContractButton;

	/**
	 * Its visibility gates btnSend: taps are ignored while this bar is hidden.
	 */
	private LinearLayout bottomButtons;

	private Button sendButton;

	/**
	 * Copied from ContractDetail.getType(). The values 1, 2 and 3 choose which landlord values and
	 * pay style rows bindContractDetail shows.
	 */
	private int contractType;

	/**
	 * Read from the Intent and 0 when the key is absent. The detail is loaded only when it is
	 * positive; it is also sent to the web page, to ConfirmSignActivity and with the emailed
	 * contract.
	 */
	private int bespeakId;

	/**
	 * Read from the Intent. bindContractDetail handles 1, 2 and 3, and btnSend acts only on 1 and
	 * 2.
	 */
	private int contractStatus;

	private LinearLayout topTab;
	/**
	 * The four step layouts of the top bar; updateStepStatus marks them selected in order.
	 */
	private LinearLayout submitInfoLayout;
	private LinearLayout waitConfirmLayout;
	private LinearLayout confirmContractLayout;
	private LinearLayout payRentLayout;
	private View separatorLine;

	private TextView rentName;
	private TextView rentIdNo;
	private TextView rentMobile;

	/**
	 * Landlord value fields. For type 1 the second shows fd_mobile and the third shows
	 * server_mobile; for types 2 and 3 they show the id number and the mobile.
	 */
	private TextView fdName;
	private TextView fdIdNo;
	private TextView fdMobile;

	private TextView tvFdName;
	private TextView tvFdIdNo;

	@Override
	protected void initContent() {
		setContentView(R.layout.activity_preview_contract);
	}

	@Override
	protected void bindViews() {
		topTab = (LinearLayout) findViewById(R.id.top_tab);

		submitInfoLayout = (LinearLayout) findViewById(R.id.rl_submit_info);
		waitConfirmLayout = (LinearLayout) findViewById(R.id.rl_wait_confirm);
		confirmContractLayout = (LinearLayout) findViewById(R.id.rl_confirm_contract);
		payRentLayout = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);
		separatorLine = (View) findViewById(R.id.seperator_line);

		rentName = (TextView) findViewById(R.id.rent_name);
		rentIdNo = (TextView) findViewById(R.id.rent_id_no);
		rentMobile = (TextView) findViewById(R.id.rent_mobile);

		fdName = (TextView) findViewById(R.id.fd_name);
		fdIdNo = (TextView) findViewById(R.id.fd_id_no);
		fdMobile = (TextView) findViewById(R.id.fd_mobile);

		tvFdName = (TextView) findViewById(R.id.tv_fd_name);
		tvFdIdNo = (TextView) findViewById(R.id.tv_fd_id_no);
		tvFdMobile = (TextView) findViewById(R.id.tv_fd_mobile);

		houseAddress = (TextView) findViewById(R.id.house_address);
		rentCycle = (TextView) findViewById(R.id.rent_cycle);
		payStyle = (TextView) findViewById(R.id.pay_style);
		payYearStyle = (TextView) findViewById(R.id.pay_year_style);
		payStyleLayout = (RelativeLayout) findViewById(R.id.rl_pay_style);
		payStyleSeparator = findViewById(R.id.payStyleSeperator);
		ivShow = (ImageView) findViewById(R.id.iv_show);
		// Stays hidden until bindContractDetail finds a non-empty pay_deposit on a type 1
		// contract, so taps on the pay style row do nothing before that.
		ivShow.setVisibility(View.GONE);
		depositMoney = (TextView) findViewById(R.id.deposit_money);
		rentMoney = (TextView) findViewById(R.id.rent_money);
		checkContractButton = (TextView) findViewById(R.id.textViewCheckContract);
		bottomButtons = (LinearLayout) findViewById(R.id.bottom_btn);
		sendButton = (Button) findViewById(R.id.btnSend);
	}

	@Override
	protected void setListeners() {
		sendButton.setOnClickListener(this);
		checkContractButton.setOnClickListener(this);
		payStyleLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.btnSend:
			// The bottom bar is hidden for status 3 and on every load failure, so the button then
			// does nothing.
			if (bottomButtons.getVisibility() == View.VISIBLE) {
				// Status 2 asks for an email address, status 1 moves to signing with the same
				// bespeak_id, and any other status is ignored.
				if (contractStatus == 2) {
					showSendContractDialog();
				} else if (contractStatus == 1) {
					Intent intent = new Intent(this, ConfirmSignActivity.class);
					intent.putExtra("bespeak_id", bespeakId);
					startActivity(intent);
				}

			}
			break;
		case R.id.textViewCheckContract:
			openContractDetail();
			break;
		case R.id.rl_pay_style:
			// Opens the payment page only when the indicator is showing, which happens only for
			// type 1 contracts with a non-empty pay_deposit.
			if (ivShow.getVisibility() == View.VISIBLE) {
				Intent intent = new Intent(this, WebActivity.class);
				intent.putExtra("url", getResources().getString(R.string.url_easy_pay));
				intent.putExtra("name", "云帆轻松付");
				intent.putExtra("left_button_close", true);
				startActivity(intent);
			}
			break;
		}

	}

	/**
	 * Opens the contract page in WebActivity. The host is exp_app_host when Logger.isEnabled() is
	 * true and app_host otherwise. For bespeakId 42 the query becomes
	 * user_id=<id>&user_token=<token>&type=10&id=42.
	 */
	private void openContractDetail() {
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("name", "房屋租赁合同详情");
		String url = "";
		if (Logger.isEnabled()) {
			url = TorchApplication.getInstance().getString(R.string.exp_app_host) + "contract.action?";
		} else {
			url = TorchApplication.getInstance().getString(R.string.app_host) + "contract.action?";
		}
		intent.putExtra("url", url + "user_id=" + UserManager.getInstance().getUserId() + "&user_token=" + UserManager.getInstance().getUserToken() + "&type=10&id="+bespeakId);
		intent.putExtra("left_button_close", true);
		intent.putExtra("is_contract", true);
		startActivity(intent);
	}

	/**
	 * Builds the email dialog. Its send button starts disabled and follows the validity of the
	 * typed address; sending closes the dialog and calls sendContract.
	 */
	private void showSendContractDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.send_contract_dialog, null);

		final EditText emailEdit = ((EditText) view.findViewById(R.id.et_email));

		final Button button = (Button) view.findViewById(R.id.btnSend);
		button.setEnabled(false);

		ImageView closeButton = (ImageView) view.findViewById(R.id.close);

		final DialogBuilder dialog = DialogBuilder.getInstance(this);
		// Because touches outside do not cancel the dialog, it closes only through the close icon
		// or the send button.
		dialog.withCustomView(view, this).withDuration(300).withEffect(DialogAnimation.Fadein).setCanceledOnTouchOutside(false);
		dialog.show();

		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		emailEdit.addTextChangedListener(new TextWatcher() {

			// Runs on every edit, so clearing or breaking the address disables the button again;
			// the address is trimmed before it is checked.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String email = s.toString().trim();
				if (EmailValidator.isValid(email)) {
					button.setEnabled(true);
				} else {
					button.setEnabled(false);
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				String email = emailEdit.getText().toString().trim();
				// Re-reads and trims the text at click time; sendContract runs only for a
				// non-empty value.
				if (!TextUtils.isEmpty(email)) {
					sendContract(email);
				}
			}
		});
	}

	/**
	 * Shows a loading overlay and submits bespeakId, the address and the type code "10". Both
	 * callbacks dismiss the overlay; on failure the message from ContractObservable is shown as a
	 * toast.
	 */
	private void sendContract(String email) {
		showLoadingOnUi("正在发送...", true);
		ContractObservable.getInstance().submitContractInfo(bespeakId, email, "10", new ContractObservable.ActionListener() {

			@Override
			public void onSuccess(int actionId) {
				dismissLoading();
				showStyledToast("发送合同成功");
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				dismissLoading();
				showStyledToast(errorMessage);
			}
		});
	}

	@Override
	protected void initData() {
		setTitleText("租房合同");
		// With no extras the screen closes. When extras exist, missing keys read as 0, so a
		// missing bespeak_id skips loading and leaves the inflated layout unchanged.
		if (getIntent().getExtras() != null) {
			bespeakId = getIntent().getExtras().getInt("bespeak_id");
			contractStatus = getIntent().getExtras().getInt("contract_status");
			if (bespeakId > 0) {
				showLoadingOnUi("正在加载...", false);
				ContractObservable.getInstance().loadContractDetail(bespeakId, new ContractObservable.ContractDetailListener() {

					@Override
					public void onSuccess(int actionId, ContractDetail contractDetail) {
						dismissLoading();
						// A null detail is handled like a failure: the step bar, separator and
						// bottom buttons are hidden, so no action is offered.
						if (contractDetail != null) {
							bindContractDetail(contractDetail);
						} else {
							topTab.setVisibility(View.GONE);
							bottomButtons.setVisibility(View.GONE);
							separatorLine.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailure(int errorCode, String errorMessage) {
						dismissLoading();
						showStyledToast(errorMessage);
						topTab.setVisibility(View.GONE);
						bottomButtons.setVisibility(View.GONE);
						separatorLine.setVisibility(View.GONE);
					}
				});

			}

		} else {
			finish();
		}
	}

	/**
	 * Selects steps 1 through index and clears the rest. For example, 3 selects submit,
	 * wait-confirm and confirm-contract and leaves pay-rent unselected; 0 clears all four.
	 */
	private void updateStepStatus(int index) {
		submitInfoLayout.setSelected(index >= 1);
		waitConfirmLayout.setSelected(index >= 2);
		confirmContractLayout.setSelected(index >= 3);
		payRentLayout.setSelected(index >= 4);
	}

	/**
	 * Applies the status first, which controls the header and the bottom button, and then the
	 * type, which controls the landlord rows and the pay style. The tenant and house fields are
	 * filled for every type.
	 */
	private void bindContractDetail(ContractDetail contractDetail) {
		contractType = contractDetail.getType();
		// Any other status leaves the header and buttons as the layout defined them.
		switch (contractStatus) {
		case 2: // 待发送合同
			topTab.setVisibility(View.GONE);
			separatorLine.setVisibility(View.GONE);
			bottomButtons.setVisibility(View.VISIBLE);
			sendButton.setText("将合同发送至邮箱");
			break;
		case 1: // 待确认合同
			updateStepStatus(3);
			bottomButtons.setVisibility(View.VISIBLE);
			sendButton.setText("确认合同并签字"); 
			break;
		case 3:
			topTab.setVisibility(View.GONE);
			separatorLine.setVisibility(View.GONE);
			bottomButtons.setVisibility(View.GONE);
			break;
		}
		// Type 1 relabels the three landlord rows, shows the pay style row with pay_deposit, and
		// shows the indicator only when that value is non-empty.
		if (contractType == 1) {
			tvFdName.setText("名称:");
			tvFdIdNo.setText("房屋管理员手机号:");
			tvFdMobile.setText("客服电话:");
			payStyleLayout.setVisibility(View.VISIBLE);
			payStyleSeparator.setVisibility(View.VISIBLE);
			
			fdName.setText(ValueUtil.nullToEmpty(contractDetail.getFd_name()));
			fdIdNo.setText(ValueUtil.nullToEmpty(contractDetail.getFd_mobile()));
			fdMobile.setText(ValueUtil.nullToEmpty(contractDetail.getServer_mobile()));
			payStyle.setText(ValueUtil.nullToEmpty(contractDetail.getPay_deposit()));
			if (!TextUtils.isEmpty(ValueUtil.nullToEmpty(contractDetail.getPay_deposit()))) {
				ivShow.setVisibility(View.VISIBLE);
			}
		} else if (contractType == 2) {
			fdName.setText(ValueUtil.nullToEmpty(contractDetail.getFd_name()));
			fdIdNo.setText(ValueUtil.nullToEmpty(contractDetail.getFd_id_no()));
			fdMobile.setText(ValueUtil.nullToEmpty(contractDetail.getFd_mobile()));
		} else if (contractType == 3) {
			payStyleLayout.setVisibility(View.VISIBLE);
			payStyleSeparator.setVisibility(View.VISIBLE);
			fdName.setText(ValueUtil.nullToEmpty(contractDetail.getFd_name()));
			fdIdNo.setText(ValueUtil.nullToEmpty(contractDetail.getFd_id_no()));
			fdMobile.setText(ValueUtil.nullToEmpty(contractDetail.getFd_mobile()));
			payYearStyle.setVisibility(View.VISIBLE);
			payStyle.setVisibility(View.GONE);
			payYearStyle.setText(ValueUtil.nullToEmpty(contractDetail.getPay_deposit()));
		}
		rentName.setText(ValueUtil.nullToEmpty(contractDetail.getName()));
		rentIdNo.setText(ValueUtil.nullToEmpty(contractDetail.getId_no()));
		rentMobile.setText(ValueUtil.nullToEmpty(contractDetail.getMobile()));
		houseAddress.setText(ValueUtil.nullToEmpty(contractDetail.getAddress()));
		rentCycle.setText(ValueUtil.nullToEmpty(contractDetail.getDate()));
		depositMoney.setText(ValueUtil.nullToEmpty(contractDetail.getDeposit_money()));
		rentMoney.setText(ValueUtil.nullToEmpty(contractDetail.getMoney()));
	}

}
