/*
 * Shows a rent bill or a move-out settlement, lets the user pick a payment channel and coupons,
 * and hands the payment on. initData reads the launch extras and takes one of two paths. With the
 * rentpay flag, requestCancelRentBalance fetches a settlement and showCancelRentBalance renders
 * it. Otherwise loadBill fetches a bill, and the onSuccess callback stores it and renders it
 * through showBillWithCoupons. The shared bill and cancelBalance fields, together with payChannel,
 * decide whether the next button is enabled and where it leads: a bill goes on to
 * PayComfirmActivity, while a settlement is sent through submitPayment and launchWxPay.
 * onActivityResult routes the payment outcome to a completion or failure screen and re-renders the
 * bill after a coupon pick.
 */
package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.CancelRentBalanceConfirmModel;
import com.lorlatra.app.database.CouponItemModel;
import com.lorlatra.app.database.HouseRentItemModel;
import com.lorlatra.app.database.HouseReserveItemModel;
import com.lorlatra.app.database.TorchBillModel;
import com.lorlatra.app.database.TorchPayRequestModel;
import com.lorlatra.app.service.model.CancelRentBalanceConfirmResponseData;
import com.lorlatra.app.service.model.ConfirmInfoModel;
import com.lorlatra.app.service.model.ConfirmInfoResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.service.model.TorchBillResponseData;
import com.lorlatra.app.service.model.TorchPayResponseData;
import com.lorlatra.app.util.RequestCodes;
import com.lorlatra.app.util.ToastUtil;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.util2.Logger;

import java.util.List;

/**
 * 支付界面
 */
public class PayRentActivity extends BaseActivity implements
		HouseDataManager.TorchBillCallback {

	private TextView nextPayTimeText, billAccountText;

	// 支付方式
	private LinearLayout paymentTypeLayout;
	private TextView payOnlineText;// 线上支付
	private RelativeLayout bankPayLayout, wechatPayLayout, alipayPayLayout,
			payOnlineLayout;
	private ImageView bankCheckbox, wechatCheckbox, alipayCheckbox;
	private TextView alreadyCouponText,policyText;// 已优惠金额
	private TextView rentDepositText, rentTotalText;// 缴费信息
	private Button nextButton;
	private LinearLayout payBillLayout;// 线上账单
	private RelativeLayout chooseCouponLayout;
	private RelativeLayout topLayout;
	private LinearLayout signTabLayout;
	private LinearLayout rentBalanceLayout;// 退租结算

	private TextView tradingAreaText, communityNameText, houseTypeText,
			leaseContractText, rentDateText, breachText, remainingRentText,
			depositCertificateText, totalPayText;
	private RelativeLayout zeroServerFeeLayout;
	private TextView serverFeeIcon, serverFeeText, firstPayText;

	// 支付步骤
	private LinearLayout topTabLayout;
	private LinearLayout submitStepLayout;
	private LinearLayout waitStepLayout;
	private LinearLayout contractStepLayout;
	private LinearLayout payStepLayout;
	private LinearLayout contentLayout;

	// 账单信息
	private TorchBillModel bill;
	private TextView housePlaceText, roomTypeText, billPeriodText;
	private TextView depositTitleText, depositNumText;
	private TextView rentTitleText, rentNumText;
	private TextView couponTitleText, couponValueText;
	/**
	 * Coupon sum from the last render, before it is capped at the bill total for display.
	 */
	private int couponTotal = 0;
	private String couponSummary = "";
	private int cancelFlag = 0;// 是否是退租申请 1-表示是退租申请
	// 是否是退租结算支付
	private boolean rentPay;
	/**
	 * Selected payment channel: 0 until a channel row is tapped, then 1, 2 or 3.
	 */
	private int payChannel;
	private HouseRentItemModel rentItem;
	private HouseReserveItemModel reserveItem;
	/**
	 * zeroPayment extra. It switches both the bill view and the settlement view to the
	 * zero-payment layout, and is forwarded to the completion screen.
	 */
	private boolean zeroPayment;
	// 第一次或者第二次支付
	private int firstPay;
	// 用户身份
	private String userIdentity;
	// 支付期数
	private boolean payPeriod = false;
	// 线上签约
	private boolean signOnline = false;
	// 确认信息
	private ConfirmInfoModel confirmInfo;
	private TextView firstExtraText, secondExtraText;
	/**
	 * Inflates the layout whose ids findViews looks up.
	 */
	@Override
	protected void initContent() {
		setContentView(R.layout.activity_pay_rent);
	}

	@Override
	protected void bindViews() {
		findViews();
	}

	/**
	 * Every clickable view routes to this activity, so onClickEvent dispatches on the view id.
	 */
	@Override
	protected void setListeners() {
		nextButton.setOnClickListener(this);
		bankPayLayout.setOnClickListener(this);
		wechatPayLayout.setOnClickListener(this);
		alipayPayLayout.setOnClickListener(this);
		chooseCouponLayout.setOnClickListener(this);
		serverFeeIcon.setOnClickListener(this);
	}

	/**
	 * Dispatches taps by view id. The coupon row opens the picker only once a bill is loaded,
	 * passing the order id and the bill's pay_num parsed as an integer. The picker's result comes
	 * back under REQUEST_SELECT_COUPON.
	 */
	@Override
	public void onClickEvent(View v) {
		if (v.getId() == R.id.layout_choose_coupon) {
			if (bill != null) {
				Intent couponIntent = new Intent(this, MyCouponActivity.class);
				couponIntent.putExtra("orderId", bill.getOrderId());
				couponIntent.putExtra("select", true);
				couponIntent.putExtra("pay_month",
						ValueUtil.parseInteger(bill.getPay_num()));
				startActivityForResult(couponIntent, RequestCodes.REQUEST_SELECT_COUPON);
			}
		} else if (v.getId() == R.id.btn_pay_next) {
			// A bill goes on to the confirm screen with the channel and the coupon total; a
			// settlement is paid from here. Before either loads, the tap does nothing.
			if (bill != null) {
				// The confirm screen receives the bill, torch id, channel, and the coupon total
				// and summary from the last render. Its result returns under REQUEST_PAY_RESULT.
				trackEvent("pay_next");
				Intent confirmIntent = new Intent(this, PayComfirmActivity.class);
				Bundle confirmBundle = new Bundle();
				confirmBundle.putSerializable("bill_model", bill);
				confirmBundle.putString("torchId", torchId);
				confirmBundle.putInt("type", payChannel);
				confirmBundle.putInt("order_coupon_money", couponTotal);
				confirmBundle.putString("order_coupon_name", couponSummary);
				confirmIntent.putExtras(confirmBundle);
				startActivityForResult(confirmIntent, RequestCodes.REQUEST_PAY_RESULT);
			} else if (cancelBalance != null) {
				trackEvent("pay_next");
				submitPayment();
			}

		} else if (v.getId() == R.id.btn_pay_type_bank) {
			// Channel codes: the bank row sets 3, the wechat row 2 and the alipay row 1.
			// updatePayTypeSelection then shows the matching checkmark and enables the next
			// button. The same code is sent on as type to the confirm screen and as the channel
			// string to the server.
			payChannel = 3;
			trackEvent("pay_bankard");
			updatePayTypeSelection();
		} else if (v.getId() == R.id.btn_pay_type_wechat) {
			payChannel = 2;
			trackEvent("pay_weixin");
			updatePayTypeSelection();
		} else if (v.getId() == R.id.btn_pay_type_alipay) {
			payChannel = 1;
			trackEvent("pay_alipay");
			updatePayTypeSelection();
		} else if (v.getId() == R.id.txt_server_fee_ic) {
			// The fee icon opens the page from the url_payment_gurad string resource in
			// WebActivity.
			Intent h5Intent = new Intent(this, WebActivity.class);
			h5Intent.putExtra("url", getResources().getString(R.string.url_payment_gurad));
			h5Intent.putExtra("name", "租约保");
			startActivity(h5Intent);
		}
	}

	/**
	 * Looks up every view once. The other hooks dereference these fields without null checks. Some
	 * ids are bound twice; for example, rl_submit_info backs both submitStepLayout and
	 * submitInfoLayout, so the step highlight can be set through either field.
	 */
	private void findViews() {
		// 标签页
		topTabLayout = (LinearLayout) findViewById(R.id.top_tab);
		submitStepLayout = (LinearLayout) findViewById(R.id.rl_submit_info);
		waitStepLayout = (LinearLayout) findViewById(R.id.rl_wait_confirm);
		contractStepLayout = (LinearLayout) findViewById(R.id.rl_confirm_contract);
		payStepLayout = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);

		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		// 通用订单信息
		housePlaceText = (TextView) findViewById(R.id.txt_house_place);
		roomTypeText = (TextView) findViewById(R.id.txt_house_type);
		billPeriodText = (TextView) findViewById(R.id.txt_bill_period);
		depositTitleText = (TextView) findViewById(R.id.txt_deposit_title);
		depositNumText = (TextView) findViewById(R.id.txt_deposit_num);
		rentTitleText = (TextView) findViewById(R.id.txt_rent_title);
		rentNumText = (TextView) findViewById(R.id.txt_rent_num);
		couponTitleText = (TextView) findViewById(R.id.txt_coupon_title);
		couponValueText = (TextView) findViewById(R.id.txt_coupon_value);
		nextPayTimeText = (TextView) findViewById(R.id.txt_next_pay_time);
		billAccountText = (TextView) findViewById(R.id.txt_bill_account);
		// 支付按钮
		bankPayLayout = (RelativeLayout) findViewById(R.id.btn_pay_type_bank);
		wechatPayLayout = (RelativeLayout) findViewById(R.id.btn_pay_type_wechat);
		alipayPayLayout = (RelativeLayout) findViewById(R.id.btn_pay_type_alipay);
		payOnlineLayout = (RelativeLayout) findViewById(R.id.pay_online);
		// 复选框
		bankCheckbox = (ImageView) findViewById(R.id.checkbox_pay_bank);
		wechatCheckbox = (ImageView) findViewById(R.id.checkbox_pay_wechat);
		alipayCheckbox = (ImageView) findViewById(R.id.checkbox_pay_alipay);
		alreadyCouponText = (TextView) findViewById(R.id.txt_already_coupon);
		// 第二次支付
		payBillLayout = (LinearLayout) findViewById(R.id.layout_pay_bill);
		// 第一次支付
		paymentTypeLayout = (LinearLayout) findViewById(R.id.select_payment_type);
		rentDepositText = (TextView) findViewById(R.id.rent_deposit);
		rentTotalText = (TextView) findViewById(R.id.rent_total);
		// 签约流程
		submitInfoLayout = (LinearLayout) findViewById(R.id.rl_submit_info);
		waitConfirmLayout = (LinearLayout) findViewById(R.id.rl_wait_confirm);
		confirmContractLayout = (LinearLayout) findViewById(R.id.rl_confirm_contract);
		payRentMoneyLayout = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);
		policyText=(TextView) findViewById(R.id.text_policy);
		payOnlineText = (TextView) findViewById(R.id.txt_pay_online);
		nextButton = (Button) findViewById(R.id.btn_pay_next);
		chooseCouponLayout = (RelativeLayout) findViewById(R.id.layout_choose_coupon);

		signTabLayout = (LinearLayout) findViewById(R.id.layout_sign_tab);
		rentBalanceLayout = (LinearLayout) findViewById(R.id.linear_rent_balance);
		topLayout = (RelativeLayout) findViewById(R.id.rela_top);

		tradingAreaText = (TextView) findViewById(R.id.tv_trading_area);
		communityNameText = (TextView) findViewById(R.id.tv_residential_quarters_name);

		houseTypeText = (TextView) findViewById(R.id.tv_house_type);
		leaseContractText = (TextView) findViewById(R.id.tv_lease_contract);
		rentDateText = (TextView) findViewById(R.id.tv_rent_date);

		breachText = (TextView) findViewById(R.id.tv_breach_of_contract);
		remainingRentText = (TextView) findViewById(R.id.tv_remaining_rent_payable);
		depositCertificateText = (TextView) findViewById(R.id.tv_deposit_certificate);
		totalPayText = (TextView) findViewById(R.id.tv_total_pay);

		zeroServerFeeLayout = (RelativeLayout) findViewById(R.id.rl_zero_server_fee);
		serverFeeIcon = (TextView) findViewById(R.id.txt_server_fee_ic);
		serverFeeText = (TextView) findViewById(R.id.txt_server_fee);
		firstPayText = (TextView) findViewById(R.id.txt_first_pay);
		firstExtraText=(TextView) findViewById(R.id.tv_04);
		secondExtraText= (TextView) findViewById(R.id.tv_06);
	}

	/**
	 * Reads the launch extras and picks the flow. A first_pay of 1 hides the coupon row and the
	 * online bill, shows the channel picker and loads the confirm info; any other value keeps the
	 * coupon row visible. The step highlight and placeholder texts are set before the async load.
	 */
	@Override
	protected void initData() {
		setTitleText("支付租金");

		firstPay = getIntent().getIntExtra("first_pay", 0);
		orderIdExtra = getIntent().getIntExtra("oid", -1);
		torchId = getIntent().getStringExtra("tid");
		orderIdValue = getIntent().getStringExtra("orderid");
		showServerFee = getIntent().getIntExtra("show_server", 0);
		Bundle reqBundle = getIntent().getExtras();
		if (reqBundle != null) {
			rentItem = (HouseRentItemModel) reqBundle
					.getSerializable("rent_item");
			reserveItem = (HouseReserveItemModel) reqBundle
					.getSerializable("reserve_item");
		}
		if (firstPay == 1) {
			chooseCouponLayout.setVisibility(View.GONE);
			payOnlineText.setVisibility(View.GONE);
			payBillLayout.setVisibility(View.GONE);
			paymentTypeLayout.setVisibility(View.VISIBLE);

			loadConfirmInfo();
		} else {
			chooseCouponLayout.setVisibility(View.VISIBLE);
		}
		TextView payTabOneText = (TextView) findViewById(R.id.txt_pay_tab_1);
		TextView payTabTwoText = (TextView) findViewById(R.id.txt_pay_tab_2);
		TextView payTabThreeText = (TextView) findViewById(R.id.txt_pay_tab_3);
		TextView payTabFourText = (TextView) findViewById(R.id.txt_pay_tab_4);
		LinearLayout payRentMoneyLayout = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);
		// A sign_mode_id of 3 hides the pay step and renames three tabs, and 2 renames all four.
		// Any other value keeps the layout's own labels.
		Integer signMode = getIntent().getIntExtra("sign_mode_id", 0);
		if (signMode == 3) {
			payRentMoneyLayout.setVisibility(View.GONE);
			payTabOneText.setText("提交合同照片");
			payTabTwoText.setText("待房东确认");
			payTabThreeText.setText("确认入住");
		} else if (signMode == 2) {
			payTabOneText.setText("填写租房信息");
			payTabTwoText.setText("提交合同照片");
			payTabThreeText.setText("待房东确认");
			payTabFourText.setText("支付房租");
		}
		updateStepState(4);
		showInitialRentInfo();

		// These flags are read before any network call is made, so the callbacks that use them see
		// the launch values. rentpay switches to the settlement flow and sets cancelFlag to 1,
		// which submitPayment sends as is_cancel; otherwise the bill is fetched.
		rentPay = getIntent().getBooleanExtra("rentpay", false);
		signOnline = getIntent().getBooleanExtra("sign_online", false);
		zeroPayment = getIntent().getBooleanExtra("zeroPayment", false);
		payPeriod = getIntent().getBooleanExtra("payPeriod", false);
		userIdentity = getIntent().getStringExtra("user_identity");
		if (rentPay) {
			String bespeakId = getIntent().getStringExtra("bespeak_id");
			String cancelDate = getIntent().getStringExtra("cancel_end_date");
			cancelFlag = 1;
			requestCancelRentBalance(bespeakId, cancelDate);
		} else {
			loadBill();
		}
	}

	// 退租结算
	private CancelRentBalanceConfirmModel cancelBalance;

	/**
	 * Switches the screen to the settlement layout by hiding the sign tabs, the online bill, the
	 * online-pay row and the house labels. It then requests the settlement for the bespeak id and
	 * cancel end date, and the loading dialog stays up until a callback dismisses it.
	 */
	private void requestCancelRentBalance(String bid, String cancelDate) {
		setTitleText("支付退租结算");
		signTabLayout.setVisibility(View.GONE);
		payBillLayout.setVisibility(View.GONE);
		payOnlineLayout.setVisibility(View.GONE);
		rentBalanceLayout.setVisibility(View.VISIBLE);
		housePlaceText.setVisibility(View.GONE);
		roomTypeText.setVisibility(View.GONE);
		topLayout.setVisibility(View.VISIBLE);
		showLoadingOnUi("正在创建订单", false);
		HouseDataManager.getInstance().confirmCancelRentBalance(bid, cancelDate,
				new HouseDataManager.CancelRentConfirmCallback() {

					@Override
					public void onSuccess(int statusCode, String message,
							CancelRentBalanceConfirmResponseData data) {
						dismissLoading();
						// Only a non-empty payload is stored. An empty one leaves cancelBalance
						// null, so updatePayTypeSelection keeps the next button disabled.
						if (data != null && data.getData() != null) {
							cancelBalance = data.getData();
							showCancelRentBalance();
						}
					}

					@Override
					public void onFailure(int statusCode, String message) {
						dismissLoading();
						showStyledToast(message);
					}
				});
	}
	//0元支付
	private void showCancelRentBalance(){
	    // Fills the settlement rows. With zeroPayment, prices are shown as the raw strings from
	    // the model, the breach, deposit and extra label rows are hidden, and the total drops the
	    // last character of pay_price (a four-character value shows its first three). Otherwise
	    // each amount is parsed to an integer with 元 appended, and the deposit is shown with a
	    // leading minus.
	    if(zeroPayment){
	    	tradingAreaText.setText(ValueUtil.nullToEmpty(cancelBalance.getLocal_name()));
			communityNameText.setText(ValueUtil.nullToEmpty(cancelBalance.getCommunity_name()));
			houseTypeText.setText(ValueUtil.nullToEmpty(cancelBalance.getBedroom()+"("+ValueUtil.nullToEmpty(cancelBalance.getRoom_name())+")"));
			leaseContractText.setText(ValueUtil.nullToEmpty(cancelBalance.getRent_cycle()));
			rentDateText.setText(ValueUtil.nullToEmpty(cancelBalance.getCancel_end_date()));
			breachText.setVisibility(View.GONE);
			firstExtraText.setVisibility(View.GONE);
			remainingRentText.setText(ValueUtil.nullToEmpty(cancelBalance.getPay_price()));
			depositCertificateText.setVisibility(View.GONE);
			secondExtraText.setVisibility(View.GONE);
			String payPrice=ValueUtil.nullToEmpty(cancelBalance.getPay_price());
			// The emptiness check keeps substring from running on an empty string, where length
			// minus one would be -1.
			if(!TextUtils.isEmpty(payPrice)){
				totalPayText.setText(payPrice.substring(0, payPrice.length()-1));
			}
	    }else{
	    	tradingAreaText.setText(ValueUtil.nullToEmpty(cancelBalance.getLocal_name()));
			communityNameText.setText(ValueUtil.nullToEmpty(cancelBalance.getCommunity_name()));
			houseTypeText.setText(ValueUtil.nullToEmpty(cancelBalance.getBedroom()+"("+ValueUtil.nullToEmpty(cancelBalance.getRoom_name())+")"));
			leaseContractText.setText(ValueUtil.nullToEmpty(cancelBalance.getRent_cycle()));
			rentDateText.setText(ValueUtil.nullToEmpty(cancelBalance.getCancel_end_date()));
			breachText.setText(ValueUtil.parseInteger(cancelBalance.getDefault_price())+"元");
			remainingRentText.setText(ValueUtil.parseInteger(cancelBalance.getPrice())+"元");
			depositCertificateText.setText("-"+ValueUtil.parseInteger(cancelBalance.getDeposit_price())+"元");
			totalPayText.setText(""+ValueUtil.parseInteger(cancelBalance.getPay_price()));
	    }
	}

	/** 更新步骤状态 */
	private void updateStepState(int step) {
		// Selects every step up to and including the given one; for example, 2 selects the first
		// two. initData passes 4, which selects all four.
		submitStepLayout.setSelected(step >= 1);
		waitStepLayout.setSelected(step >= 2);
		contractStepLayout.setSelected(step >= 3);
		payStepLayout.setSelected(step >= 4);
	}

	/**
	 * Handles three request codes. REQUEST_PAY_RESULT with result 8001 closes this screen and
	 * forwards 8001 to the caller only in the settlement flow. A coupon pick re-renders the bill
	 * from the coupons HouseDataManager currently holds, whatever the result code. REQUEST_PAY
	 * carries the outcome from the payment page.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RequestCodes.REQUEST_PAY_RESULT) {
			if (resultCode == 8001) {
				if (rentPay) {
					setResult(8001);
				}
				finish();
			}
		} else if (requestCode == RequestCodes.REQUEST_SELECT_COUPON) {
			showBillWithCoupons(HouseDataManager.getInstance().getUserCoupons());
		} else if (requestCode == RequestCodes.REQUEST_PAY) {
			if (resultCode == Activity.RESULT_OK) {
				// The outcome is read from pay_result in the returned extras: success, cancel, any
				// other text, or absent.
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg");
				Logger.debug("IIII " + result + "  " + errorMsg + "  "
						+ extraMsg);
				if (result != null) {
					if (result.equalsIgnoreCase("success")) {
						// On success the manager is notified, 8001 is set and this screen finishes
						// before the completion screen starts. finish only schedules the close, so
						// the code after it still runs.
						HouseDataManager.getInstance().notifyPayed();
						setResult(8001);
						finish();
						Intent intent = new Intent(PayRentActivity.this,
								PayCompleteActivity.class);
						if (rentPay) {
							intent.putExtra("rentpay", true);
						}
						if (zeroPayment) {
							intent.putExtra("zeroPayment", true);
						}
						if (rentPay && zeroPayment) {
							intent.putExtra("rentpay", true);
							intent.putExtra("zeroPayment", true);
						}
						if (firstPay == 1) {
							intent.putExtra("first_pay", firstPay);
						}
						// The completion screen receives the bill, channel and torch id the
						// confirm screen gets; in the settlement flow, bill is null.
						Bundle transFeeBundle = new Bundle();
						transFeeBundle.putSerializable("bill_model", bill);
						transFeeBundle.putInt("type", payChannel);
						transFeeBundle.putString("torchId", torchId);
						intent.putExtras(transFeeBundle);
						startActivityForResult(intent, RequestCodes.REQUEST_PAY_RESULT);
					} else if (result.equalsIgnoreCase("cancel")) {

						ToastUtil.showCustomToast(this, "支付已取消");
					} else {

						// Any text other than success or cancel counts as a failure: 8002 is set,
						// and PayFailedActivity starts with the bill, channel and torch id.
						setResult(8002);
						finish();
						Intent intent = new Intent(PayRentActivity.this,
								PayFailedActivity.class);
						if (rentPay) {
							intent.putExtra("rentpay", true);
						}
						if (firstPay == 1) {
							intent.putExtra("first_pay", firstPay);
						}
						Bundle transFeeBundle = new Bundle();
						transFeeBundle.putSerializable("bill_model", bill);
						transFeeBundle.putInt("type", payChannel);
						transFeeBundle.putString("torchId", torchId);
						intent.putExtras(transFeeBundle);
						startActivityForResult(intent, RequestCodes.REQUEST_PAY_RESULT);
					}
				} else {
					// Without a pay_result, the failure screen starts with only the flow flags,
					// and no result is awaited.
					setResult(8002);
					finish();
					Intent intent = new Intent(PayRentActivity.this,
							PayFailedActivity.class);
					if (rentPay) {
						intent.putExtra("rentpay", true);
					}
					if (firstPay == 1) {
						intent.putExtra("first_pay", firstPay);
					}
					startActivity(intent);
				}

			} else if (resultCode == Activity.RESULT_CANCELED) {
				ToastUtil.showCustomToast(this, "支付已取消");
			}

		} else if (requestCode == RequestCodes.REQUEST_PAY_RESULT) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 支付步骤
	private LinearLayout submitInfoLayout;
	private LinearLayout waitConfirmLayout;
	private LinearLayout confirmContractLayout;
	private LinearLayout payRentMoneyLayout;

	// 签约
	private int orderIdExtra;
	/**
	 * The tid extra. It is sent with the bill fetch and passed on to the confirm, completion and
	 * failure screens.
	 */
	private String torchId;
	private String orderIdValue;
	/**
	 * The show_server extra: 1 shows the zero-server-fee row when a bill renders, and any other
	 * value hides it.
	 */
	private int showServerFee;

	/**
	 * Sets the placeholder state shown before data loads: the next button is disabled and all four
	 * step layouts are selected. House name and room type come from rent_item if present, else
	 * from reserve_item. With neither, only the room type is cleared and the house name keeps its
	 * layout text.
	 */
	private void showInitialRentInfo() {
		// 下一步按钮不可用
		nextButton.setEnabled(false);
		// 更新步骤
		submitInfoLayout.setSelected(true);
		waitConfirmLayout.setSelected(true);
		confirmContractLayout.setSelected(true);
		payRentMoneyLayout.setSelected(true);
		// 房源名称，房间信息
		if (rentItem != null) {
			housePlaceText.setText(ValueUtil.nullToEmpty(rentItem
					.getCommunity_name()));
			roomTypeText.setText(ValueUtil.nullToEmpty(rentItem.getBedroom())
					+ "("
					+ ValueUtil.nullToEmpty(rentItem.getRoom_name()) + ")");
		} else if (reserveItem != null) {
			housePlaceText.setText(ValueUtil.nullToEmpty(reserveItem
					.getCommunity_name()));
			roomTypeText.setText(ValueUtil.nullToEmpty(reserveItem.getBedroom())
					+ "(" + ValueUtil.nullToEmpty(reserveItem.getRoom_name())
					+ ")");
		} else {
			roomTypeText.setText("");
		}
		// 账单周期
		billPeriodText.setText("");
		// 押金
		depositTitleText.setText("押金");
		depositNumText.setText("");
		// 租金
		rentTitleText.setText("租金");
		rentNumText.setText("");

		// 下次账单日期、应付账款
		nextPayTimeText.setText("下次账单日期");
		billAccountText.setText("");

	}

	/**
	 * Shows only the checkmark matching payChannel, so at most one is visible. payChannel starts
	 * at 0, which shows none and keeps the button disabled. The button also stays disabled until a
	 * bill or a settlement has loaded, since the next tap needs one of them.
	 */
	private void updatePayTypeSelection() {
		// 根据选择的支付类型加载相应的显示信息
		bankCheckbox.setVisibility(payChannel == 3 ? View.VISIBLE : View.GONE);
		wechatCheckbox.setVisibility(payChannel == 2 ? View.VISIBLE
				: View.GONE);
		alipayCheckbox.setVisibility(payChannel == 1 ? View.VISIBLE
				: View.GONE);
		nextButton.setEnabled(payChannel > 0);
		if (bill == null && cancelBalance == null) {
			nextButton.setEnabled(false);
		}
	}

	/**
	 * Fetches the bill using torchId and the oid and orderid extras. This activity is the
	 * callback, so the result lands in onSuccess or onFailure below.
	 */
	public void loadBill() {
		showLoadingOnUi("正在处理", true);
		HouseDataManager.getInstance().fetchTorchBill(torchId, orderIdExtra,
				orderIdValue, this);
	}

	/**
	 * Renders the bill's amounts and coupon state, and changes nothing when no bill has loaded. A
	 * user whose identity equals the literal checked here gets no coupon or online-pay rows, and
	 * any coupons passed in are not counted. For other users, each coupon's money is summed and
	 * idx counts the coupons, with couponName holding the first coupon's name.
	 */
	public void showBillWithCoupons(List<CouponItemModel> availCoupons) {

		if (bill != null) {
			String couponName = "";
			int totalCouponValue = 0, idx = 0;
			if (ValueUtil.nullToEmpty(userIdentity).equalsIgnoreCase("特约房东")) {
				chooseCouponLayout.setVisibility(View.GONE);
				payOnlineText.setVisibility(View.GONE);
				payOnlineLayout.setVisibility(View.GONE);
			} else {
				chooseCouponLayout.setVisibility(View.VISIBLE);
				if (availCoupons != null && availCoupons.size() > 0) {
					for (CouponItemModel item : availCoupons) {
						totalCouponValue += ValueUtil.parseInteger(
								item.getMoney()).intValue();
						idx++;
						if (idx <= 1) {
							couponName = item.getCoupon_name();
						}
					}
				}

			}

			// 计算价格
			int payDepositNum = ValueUtil.parseInteger(bill.getDeposit_num());
			int payDepositPrice = ValueUtil
					.parseInteger(bill.getDeposit_price());
			int payRentMonthNum = ValueUtil.parseInteger(bill.getPay_num());
			double payRentPrice = bill.getPrice();
			int serverFee = ValueUtil.parseInteger(bill.getServer_fee());
			double totalBillMoney = (double) payRentMonthNum * payRentPrice
					+ payDepositPrice + serverFee;
			// 押金
			if (payDepositNum < 1) {
				depositTitleText.setText("押金");
				depositNumText.setText("无");
			} else {
				depositTitleText.setText(String.format("押金(%d个月)",
						payDepositNum));
				depositNumText.setText(String.format("%d元", payDepositPrice));
			}
			// 租金
			rentTitleText.setText(String.format("租金(%d个月)", payRentMonthNum));
			// The rent amount is cast to int, which drops any fraction; for example, 3 × 1999.5 =
			// 5998.5 shows as 5998元.
			rentNumText.setText(String.format("%d元",
					(int) ((double) payRentMonthNum * payRentPrice)));
			// 房源名称，房间信息,下次账单日期
			housePlaceText
					.setText(ValueUtil.nullToEmpty(bill.getCommunity_name())
							+ HouseDataManager.getFloorText(bill
									.getBuilding_no())
							+ HouseDataManager.getUnitText(bill.getUnit_no())
							+ " "
							+ ValueUtil.nullToEmpty(bill.getRoom_no()));
			roomTypeText.setText(String.format("%d室%d厅%d卫(%s)", ValueUtil
					.parseInteger(bill.getBedroom_num()), ValueUtil
					.parseInteger(bill.getDrawingroom_num()), ValueUtil
					.parseInteger(bill.getWashroom_num()), ValueUtil
					.nullToEmpty(bill.getRoom_name())));
			nextPayTimeText.setText("下次账单日期 "
					+ ValueUtil.nullToEmpty(bill.getNextBillDate()));

			// 应付
			double actualPayMoney = totalBillMoney - totalCouponValue;
			String payText = String
					.format("应付%d元整", actualPayMoney > 0 ? (int) actualPayMoney
							: 0);
			SpannableString spannableString = new SpannableString(payText);
			spannableString.setSpan(new RelativeSizeSpan(0.5f),
					payText.length() - 2, payText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.blank_33)), payText.length() - 2,
					payText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.blank_33)), 0, 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			billAccountText.setText(spannableString);

			// 已优惠金额、优惠金额、优惠券已使用
			couponTotal = totalCouponValue;// 已优惠金额
			if (totalCouponValue < 1) {
				alreadyCouponText.setVisibility(View.GONE);
				couponValueText.setText("选择优惠券");
				couponSummary = "";
			} else {
				alreadyCouponText.setVisibility(View.VISIBLE);
				String couponTips = "";
				// One coupon shows its value and name, such as 50元 followed by the name. Several
				// coupons show the total and count; for example, coupons of 50 and 30 give 总额80元
				// 共2张优惠券.
				if (idx <= 1) {
					couponTips = totalCouponValue + "元 " + couponName;
				} else {
					couponTips = "总额" + totalCouponValue + "元 共" + idx + "张优惠券";
				}
				couponValueText.setText(couponTips);
				couponSummary = couponTips;
				// The discount shown is capped at the bill total. When the cap applies,
				// String.valueOf on the double prints a decimal, for example 8100.0.
				alreadyCouponText.setText("已优惠"
						+ (totalCouponValue > totalBillMoney ? String.valueOf(totalBillMoney)
								: String.valueOf(totalCouponValue)) + "元");
			}
			// The zero-payment layout overwrites the deposit and rent rows set above, so it must
			// come after them.
			if (zeroPayment) {
				showZeroPaymentInfo(payDepositPrice, payRentPrice,
						payRentMonthNum, serverFee);
			}
			if (showServerFee == 1) {
				zeroServerFeeLayout.setVisibility(View.VISIBLE);
			} else {
				zeroServerFeeLayout.setVisibility(View.GONE);
			}

		}
	}

	// 0元支付
	private void showZeroPaymentInfo(int payDepositPrice, double payRentPrice,
			int payRentMonthNum, int serverFee) {
		// Hides the sign tabs and shows either the bill period (when payPeriod is set) or the
		// first-pay label. It then restyles the deposit and rent rows with fixed labels and a grey
		// colour.
		signTabLayout.setVisibility(View.GONE);
		if (payPeriod) {
			billPeriodText.setVisibility(View.VISIBLE);
			firstPayText.setVisibility(View.GONE);
		} else {
			billPeriodText.setVisibility(View.GONE);
			firstPayText.setVisibility(View.VISIBLE);
		}
		depositTitleText.setText("租房押金:");
		depositTitleText.setTextColor(Color.parseColor("#4c4c4c"));
		depositNumText.setText(String.format("%d元", payDepositPrice));
		rentTitleText.setText("租房租金:");
		rentTitleText.setTextColor(Color.parseColor("#4c4c4c"));
		rentNumText.setText(String.format("%d元",
				(int) ((double) payRentMonthNum * payRentPrice)));
		// 线上签约，不显示服务费字样
		String str = "综合保障服务费: [q]";
		if (signOnline) {
			str = "租约保: [q]";
		}
		Drawable drawable = getResources().getDrawable(
				R.drawable.ic_question_small);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		SpannableString ss = new SpannableString(str);
		ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
				str.length() - 3, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		serverFeeIcon.setText(ss);
		serverFeeText.setText(serverFee + "元/月");
	}

	/**
	 * TorchBillCallback result for loadBill; the parameter shadows the field, hence this.bill.
	 * After storing the bill, it renders with the coupons the manager holds and re-evaluates the
	 * next button, which enables if a channel was already chosen.
	 */
	@Override
	public void onSuccess(int statusCode, String message,
			TorchBillResponseData bill) {
		dismissLoading();
		if (bill != null && bill.getData() != null) {
			this.bill = bill.getData();
			this.billPeriodText.setText(ValueUtil.nullToEmpty(bill.getData()
					.getBill_name()));
			showBillWithCoupons(HouseDataManager.getInstance().getUserCoupons());
			updatePayTypeSelection();
		}
	}

	/**
	 * On a bill load failure the message is toasted and bill stays null, which keeps the next
	 * button disabled.
	 */
	@Override
	public void onFailure(int statusCode, String message) {
		dismissLoading();
		showStyledToast(message);
	}

	/**
	 * Builds the pay request and asks the server to prepare a charge. The next button reaches this
	 * only when no bill is loaded and a settlement is. coupon_id defaults to -1 and is replaced by
	 * the comma-joined ids of the manager's coupons; for example, ids 12 and 15 give 12,15.
	 */
	private void submitPayment() {
		trackEvent("pay_confirm");
		showLoadingOnUi("正在创建订单", true);
		TorchPayRequestModel payReq = new TorchPayRequestModel();
		payReq.setIs_cancel(cancelFlag);
		payReq.setChannel("" + payChannel);
		payReq.setCoupon_id("-1");

		StringBuilder sb = new StringBuilder();
		for (CouponItemModel item : HouseDataManager.getInstance()
				.getUserCoupons()) {
			if (sb.length() >= 1) {
				sb.append(",");
			}
			sb.append(item.getId());
		}
		if (sb.length() > 0) {
			payReq.setCoupon_id(sb.toString());
		}
		if (bill != null) {
			payReq.setBody(bill.getBill_name());
			payReq.setOrderId(bill.getOrderId());
			payReq.setOrderNo(bill.getOrderNo());
			payReq.setParentOrderId(bill.getParentOrderId());
			payReq.setParentOrderNo(bill.getParentOrderNo());
			payReq.setPrice(bill.getPrice());
			payReq.setSubject(ValueUtil
					.nullToEmpty(bill.getCommunity_name())
					+ HouseDataManager.getFloorText(bill.getBuilding_no())
					+ HouseDataManager.getUnitText(bill.getUnit_no())
					+ " "
					+ ValueUtil.nullToEmpty(bill.getRoom_no()));
			payReq.setTid(bill.getTid());
		} else if (cancelBalance != null) {
			payReq.setBody(cancelBalance.getRent_cycle());
			payReq.setOrderId(cancelBalance.getOrderId());
			payReq.setOrderNo(cancelBalance.getOrderNo());
			// In a zero-payment settlement, the last character of pay_price is dropped before
			// parsing, matching the total that showCancelRentBalance displays. Otherwise the
			// value's string form is parsed whole.
			if (rentPay && zeroPayment) {
				String payPrice = ValueUtil.nullToEmpty(cancelBalance
						.getPay_price());
				payReq.setPrice(Double.parseDouble(payPrice.substring(0,
						payPrice.length() - 1)));
			} else {
				payReq.setPrice(Double.parseDouble(""
						+ cancelBalance.getPay_price()));
			}
			payReq.setSubject(ValueUtil.nullToEmpty(cancelBalance
					.getLocal_name())
					+ " " + ValueUtil.nullToEmpty(cancelBalance.getCommunity_name()));
		}
		// A prepared charge is serialized back to JSON with Gson and handed to the payment page.
		// An empty response only dismisses the dialog.
		HouseDataManager.getInstance().payTorch(payReq, new HouseDataManager.TorchPayCallback() {

			@Override
			public void onSuccess(int statusCode, String message,
					TorchPayResponseData prepared) {
				dismissLoading();
				if (prepared != null && prepared.getData() != null) {
					String charge = new Gson().toJson(prepared.getData());
					launchWxPay(charge);
				}
			}

			@Override
			public void onFailure(int statusCode, String message) {
				dismissLoading();
				showStyledToast(message);
			}
		});
	}

	// 通过 Ping++ 支付页发起支付
	private void launchWxPay(String charge) {
		// Starts the .wxapi.WXPayEntryActivity under the app's own package explicitly, passing the
		// charge JSON under the PaymentActivity CHARGE key. The outcome returns to
		// onActivityResult under REQUEST_PAY.
		Intent intent = new Intent();
		String packageName = getPackageName();
		ComponentName componentName = new ComponentName(packageName, packageName
				+ ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName);
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
				charge);
		startActivityForResult(intent, RequestCodes.REQUEST_PAY);
	}

	/*
	 * 获取确认信息
	 */
	private void loadConfirmInfo() {
		// Loads the confirm info for the oid extra and fills the deposit and total rows. The
		// generic response is cast to ConfirmInfoResponseData, so this call relies on the manager
		// returning that type. An empty payload reopens the loading dialog with a failure text
		// instead of showing a toast.
		showLoadingOnUi("请稍后..", true);
		HouseDataManager.getInstance().fetchHouseData(
				ValueUtil.parseInteger(orderIdExtra), new HouseDataManager.HouseDataCallback() {

					@Override
					public void onSuccess(int statusCode,
							ResponseData responseData) {

						dismissLoading();
						if (responseData != null) {
							ConfirmInfoResponseData data = (ConfirmInfoResponseData) responseData;
							if (data.getData() != null) {
								confirmInfo = data.getData();
								if (confirmInfo != null) {
									rentDepositText.setText(confirmInfo
											.getDeposit_money() + "元");
									rentTotalText.setText(confirmInfo.getPrice()
											+ "元");
								}
							} else {
								showLoadingOnUi("获取确认信息失败", true);
							}

						}
					}

					@Override
					public void onFailure(int statusCode, String message) {
						dismissLoading();
						showStyledToast(message);
					}

				});
	}

}
