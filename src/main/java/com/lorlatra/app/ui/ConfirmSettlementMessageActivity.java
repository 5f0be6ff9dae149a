/*
 * Shows the settlement-confirmation step of a rent-loan flow and gates the move to the next
 * verification screen. loadExtras reads the booking id and the applicant's name and ID number from
 * the intent. It marks three steps in the indicator, then chains two requests: first for an apply
 * number, then for the confirm info. When the confirm info arrives, the deposit and price are
 * shown and a risk-notice dialog opens whose close button stays locked for five seconds. Ticking
 * the agreement image opens the loan terms and enables submit, which forwards the booking, apply
 * code, yearly total and a due date to LoanVerifyInfoAcitivity.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.app.LoanVerifyManager;
import com.lorlatra.app.database.HouseRentItemModel;
import com.lorlatra.app.database.HouseReserveItemModel;
import com.lorlatra.app.event.ApiResult;
import com.lorlatra.app.service.model.ConfirmInfoModel;
import com.lorlatra.app.service.model.ConfirmInfoResponseData;
import com.lorlatra.app.service.model.ResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.toast.ToastConfig;
import com.lorlatra.app.widget.toast.ToastStyle;
import com.lorlatra.app.widget.toast.ToastView;
import com.lorlatra.app.widget.dialog.DialogAnimation;
import com.lorlatra.app.widget.dialog.DialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConfirmSettlementMessageActivity extends ABaseActivity {

	private String loanName;
	private String idNo;
	/**
	 * Apply number from the first request in loadConfirmInfo; it is overwritten only when that
	 * request returns a non-empty value and is passed on both in the terms URL and at submit.
	 */
	private String applyCode;
	/**
	 * Today's date as year, month and day joined by Chinese unit characters, built once in
	 * loadExtras and used in the terms URL and the signed block of the risk notice.
	 */
	private String currentDate;

	private LinearLayout topTabLayout;
	private LinearLayout submitInfoLayout;
	private LinearLayout waitConfirmLayout;
	private LinearLayout confirmContractLayout;
	private LinearLayout payRentLayout;
	private TextView downPaymentText;
	private TextView accountText;
	private TextView loanTreatyText;
	private ImageView confirmImage;
	private Button submitButton;
	private TextView monthRentDetailText;
	private Button easyPayButton;
	private TextView progressMessageText;
	private View progressView;
	private ImageView payQuestionImage;
	private String tradeId;
	/**
	 * Taken from the "oid" extra, 0 when absent; it keys both network requests, and submit
	 * requires it to be above zero.
	 */
	private int bespeakId;
	private String orderId;
	private RelativeLayout notificationContainer;
	private HouseRentItemModel rentItem;
	private HouseReserveItemModel reserveItem;
	/**
	 * Null until the second request in loadConfirmInfo succeeds; submit checks it so the money and
	 * date extras are never built from missing data.
	 */
	private ConfirmInfoModel confirmInfo;

	@Override
	protected boolean checkInitData() {
		return false;
	}

	@Override
	protected int getLayoutId(View paramView) {
		return R.layout.rent_loan_confirm_settlement_message;
	}

	@Override
	protected String getTitleText() {
		 return "确认结算信息";
	}


	@Override
	protected boolean shouldInterceptLeftClick() {
		return false;
	}

	@Override
	protected boolean shouldInterceptBack() {
		return false;
	}

	@Override
	protected boolean shouldInterceptRightClick() {
		return false;
	}

	/**
	 * Looks up every view that later methods use; updateStepIndicator and loadConfirmInfo, reached
	 * from loadExtras, touch these fields, so this must have run before loadExtras or they would
	 * be null.
	 */
	@Override
	protected void initData() {

		topTabLayout = (LinearLayout) findViewById(R.id.top_tab);
		submitInfoLayout = (LinearLayout) findViewById(R.id.rl_submit_info);
		waitConfirmLayout = (LinearLayout) findViewById(R.id.rl_wait_confirm);
		confirmContractLayout = (LinearLayout) findViewById(R.id.rl_confirm_contract);
		payRentLayout = (LinearLayout) findViewById(R.id.rl_pay_rentMoney);
		easyPayButton = (Button) findViewById(R.id.btnUseEasyPay);
		monthRentDetailText = (TextView) findViewById(R.id.month_rent_detail);
		downPaymentText = (TextView) findViewById(R.id.down_payment);
		accountText = (TextView) findViewById(R.id.account);
		loanTreatyText = (TextView) findViewById(R.id.loan_treaty);
		confirmImage = (ImageView) findViewById(R.id.img_confrim);
		notificationContainer = (RelativeLayout) findViewById(R.id.notification_container);
		progressView = findViewById(R.id.progressView);
		progressMessageText = (TextView) progressView.findViewById(R.id.message);
		submitButton = (Button) findViewById(R.id.btn_submit);
		payQuestionImage = (ImageView) findViewById(R.id.img_pay_question);


		//初始化显示
		submitButton.setEnabled(false);
		confirmImage.setSelected(false);
		easyPayButton.setSelected(true);
	}

	@Override
	protected void bindListeners() {

		confirmImage.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		loanTreatyText.setOnClickListener(this);
		easyPayButton.setOnClickListener(this);
		monthRentDetailText.setOnClickListener(this);
		payQuestionImage.setOnClickListener(this);

	}

	@Override
	public void onClickEvent(View paramView) {

		switch (paramView.getId()){

			case R.id.img_pay_question:
				Intent intent = new Intent(ConfirmSettlementMessageActivity.this, WebActivity.class);

				intent.putExtra("url",getResources().getString(R.string.url_easy_pay));
				intent.putExtra("name","示例轻松付");
				intent.putExtra("left_button_close", true);
				startActivity(intent);

				break;

			case  R.id.btn_submit:

				// All three must hold: the agreement toggle enabled the button, a booking id was
				// supplied, and confirm info has loaded; otherwise a toast asks the user to read
				// the notice first.
				if(submitButton.isEnabled() && bespeakId > 0 && confirmInfo != null){

					Intent verifyIntent = new Intent(ConfirmSettlementMessageActivity.this, LoanVerifyInfoAcitivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("bespeakId", bespeakId);
					bundle.putString("applyCode", applyCode);

					// Yearly total as twelve monthly prices, with the price cut to a whole number
					// first: a price of 1500 gives "18000"; a null price gives "0".
					bundle.putString("total_money", "" + (ValueUtil.nullToZero(confirmInfo.getPrice()).intValue() * 12));
					bundle.putString("first_pay_money", "" + ValueUtil.nullToZero(confirmInfo.getMoney()));

					// pay_date is left out of the bundle when the begin time is empty or fails to
					// parse as yyyy-MM-dd; only the stack trace is printed, and the screen still
					// opens.
					if(!TextUtils.isEmpty(ValueUtil.nullToEmpty(confirmInfo.getBegin_time()))){

						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
						try {
							Date date = dateFormat.parse(ValueUtil.nullToEmpty(confirmInfo.getBegin_time()));

							Calendar calendar = Calendar.getInstance();
							calendar.setTime(date);
							// 13 months after the begin time, carried into the year: 2017-05-10
							// becomes 2018-06-10.
							calendar.add(Calendar.MONTH, 13);
							bundle.putString("pay_date", dateFormat.format(calendar.getTime()));

						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

					verifyIntent.putExtras(bundle);
					startActivity(verifyIntent);

				}else{
					showToast("请先阅读并同意个《人消费贷款风险通知书》");
				}

				break;
			case R.id.month_rent_detail:

				Intent detail1 = new Intent(ConfirmSettlementMessageActivity.this, WebActivity.class);

				detail1.putExtra("url",getResources().getString(R.string.url_easy_pay));
				detail1.putExtra("name","示例轻松付");
				detail1.putExtra("left_button_close", true);
				startActivity(detail1);

				break;
			// Toggles the agreement tick: unticking always disables submit, while ticking also
			// opens the loan terms page and enables submit only if the easy-pay button is
			// selected.
			case R.id.img_confrim:
				if(confirmImage.isSelected()){

					confirmImage.setSelected(false);
					submitButton.setEnabled(false);
				}else{
					confirmImage.setSelected(true);
					openLoanTerms();
					if(easyPayButton.isSelected()){
						submitButton.setEnabled(true);
					}else{
						submitButton.setEnabled(false);
					}
				}
				break;
			case R.id.loan_treaty:

				openLoanTerms();

				break;
		}
	}

	//打开贷款条款页面
	public void openLoanTerms() {

		Intent intent = new Intent(ConfirmSettlementMessageActivity.this, WebActivity.class);

		String url = getResources().getString(R.string.url_rent_loan_agreement);
		String args = "&username=" + loanName + "&identifier=" + idNo + "&apply_cde=" + applyCode + "&time=" + currentDate;
		intent.putExtra("url",url + args);
		intent.putExtra("name","轻松付个人消费贷款条款");
		intent.putExtra("left_button_close", true);
		startActivity(intent);
	}

	@Override
	protected void loadExtras() {
		// Text extras become empty strings when absent, so later string building never embeds the
		// word null for them.
		tradeId = ValueUtil.nullToEmpty(getIntent().getStringExtra("tid"));

		bespeakId = getIntent().getIntExtra("oid", 0);
		orderId = ValueUtil.nullToEmpty(getIntent().getStringExtra("orderid"));
		loanName = ValueUtil.nullToEmpty(getIntent().getStringExtra("loan_name"));
		idNo = ValueUtil.nullToEmpty(getIntent().getStringExtra("id_no"));

		Calendar calendar = Calendar.getInstance();
		currentDate = "" + calendar.get(Calendar.YEAR) + "年"
				+ (calendar.get(Calendar.MONTH) + 1) + "月"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "日";

		if(getIntent().getExtras().getSerializable("reserve_item") != null){

			reserveItem = (HouseReserveItemModel) getIntent().getExtras().getSerializable("reserve_item");
		}

		if(getIntent().getExtras().getSerializable("rent_item") != null){

			rentItem = (HouseRentItemModel) getIntent().getExtras().getSerializable("rent_item");
		}

		//更新界面上导航栏的变化
		updateStepIndicator(3);

		//加载信息
		loadConfirmInfo();

	}

	/**
	 * Selects each indicator layout whose position is at or below step; step 0 clears all four and
	 * any value of 4 or more selects all four.
	 */
	private void updateStepIndicator(int step) {

		submitInfoLayout.setSelected(step >= 1);
		waitConfirmLayout.setSelected(step >= 2);
		confirmContractLayout.setSelected(step >= 3);
		payRentLayout.setSelected(step >= 4);
	}

	@Override
	protected void onBusEvent(ApiResult result) {

	}

	@Override
	protected void onPageResume() {

	}

	@Override
	protected void onPageVisible() {

	}

	@Override
	protected void onPageStop() {

	}

	@Override
	protected void onPageLeave() {

	}

	@Override
	protected void releaseResources() {

	}

	@Override
	protected boolean handleActivityResult(int requestCode, int resultCode,
										   Intent data) {

		return false;
	}

	/**
	 * Empty or null text shows nothing, so failure callbacks with no message stay silent;
	 * otherwise a one-line toast is placed in notificationContainer.
	 */
	private void showToast(String text) {

		if (!TextUtils.isEmpty(text)) {

			ToastConfig config = new ToastConfig.ToastConfigBuilder()
					.setAnimationDuration(300L).setDisplayDuration(1500L).setBackgroundColor("#ff6401").setTextColor("#FFFFFF").setTextSize(10)
					.setMaxLines(1)
					.setHeight((int) getResources().getDimension(R.dimen.xh_margin_43dp))
					.setGravity(Gravity.CENTER)
					.build();

			ToastView.make(ConfirmSettlementMessageActivity.this, text, ToastStyle.standard, notificationContainer, config).show();
		}
	}

	//显示贷款风险告知书弹窗
	private void showRiskNoticeDialog(){

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.persional_consumption_loan_notify_message, null);
		TextView riskMessage = (TextView)view.findViewById(R.id.risk_message);
		riskMessage.setText("尊敬的客户：\n" +
				"您好！欢迎您申请北银消费金融有限公司个人消费贷款业务，用于满足您本人及家庭旅游、婚庆、教育、装修等一般消费目的的贷款需求。现特别提示您以下事项：\n" +
				" 1.您已同意并授权北银消费金融有限公司向中国人民银行个人信用信息基础数据库以及其他经政府有权部门批准合法设立的信息库查询并留存您的个人征信记录、财产、资信等其他相关情况，用于审核您所提交的贷款申请。\n" +
				" 2.您授权并同意北银消费金融有限公司将您的还款记录报送至中国人民银行全国个人征信系统，违约情况将被记入您的征信记录，影响到您今后办理信用卡、房贷、车贷等各类金融业务。\n" +
				" 3.（1）若为一般类贷款，如贷款审核通过，您同意并授权北银消费金融有限公司根据贷款合同的约定将贷款支付至指定账户中（包括但不限于合作商户账户、申请人指定账户、个人授信账户等）。贷款支付当日即为该笔贷款放款日，并开始按照贷款利率计收利息；\n" +
				"  （2）若为循环授信类贷款，如贷款审核通过，您同意授权北银消费金融有限公司对您在贷款额度内的用款申请（包括但不限于取现行为、请款申请等）于您申请成功之日开始按照贷款利率计收利息；同时请您确保在申请贷款时已充分了解该笔贷款对应的账户管理费用情况，包括但不限于服务内容、方式、功能、效果、收费标准等。\n" +
				" 4.请您在还款日保持还款账户内余额充足，若因余额不足、还款账户状态不正常等原因导致未能按时归还应还未还款项即为贷款逾期，由此产生的逾期滞纳金、罚息及人行征信负面影响将由您个人承担。\n" +
				" 5.贷款生效后，您在消费过程中所发生的任何纠纷，包括您在消费中由商品或服务质量产生的问题，均不影响您的还款义务。您需按时偿还未清偿款项，直至贷款全部结清。\n" +
				" 6.北银消费金融有限公司个人消费贷款业务与申请信用卡无任何关系，任何人以申请信用卡、找兼职工作等与您本人个人消费需求无关的理由要求您申请此笔贷款均属诈骗行为，请您坚决回绝。\n" +
				" 7.您已知晓，任何以不真实名义、虚假交易或联合非法中介等骗贷的行为，属于违法违规行为，将会被追究相关法律责任。\n" +
				" 8.您同意并授权北银消费金融有限公司基于风险防范目的、贷款管理需要等向合法有权机构披露您与贷款相关的基本信息。\n" +
				" 9.北银消费金融有限公司各类贷款仅收取贷款合同规定的费用，无其他额外费用，任何第三方收取的任何费用均与北银消费金融有限公司无关。\n" +
				" 10.请您确认本贷款为您本人自愿办理，本人承诺按时还款，贷款还款账号为本人名下的银行卡。\n" +
				"郑重提示:请您谨慎衡量您的还款能力,并珍惜您的信用记录,认真履行还款义务!\n" +
				"\n" +
				"客户抄写:本人已清楚知晓上述信息,不会以商品或服务质量和本人与商户的纠纷等理由拒绝还款。\n" +
				"本人承诺提供所提供的个人信息均真实有效并自愿承担因贷款逾期所产生的一切后果。\n" +
				"\n" +
				String.format("申请人（签字）: %s\n" +
						"身份证号: %s\n" + currentDate, loanName, idNo) +
				"\n\n" +
				"贷后服务指南:\n" +
				"贷款业务咨询、绑定/变更还款帐号、变更预留信息、办\n" +
				"理提前还款等事项请拨打北银消费金融有限公司客服电\n" +
				"话 40066-95526。\n" +
				"业务各项收费标准信息以贷款合同为准。");

		Button confirmBtn = (Button) view.findViewById(R.id.risk_btn_submit);

		final DialogBuilder dialogBuilder = DialogBuilder.getInstance((Context) ConfirmSettlementMessageActivity.this);

		dialogBuilder.withTitle("个人消费贷款风险告知书").setCanceledOnTouchOutside(false);

		dialogBuilder.withCustomView(view, this).withDuration(300)
				.withEffect(DialogAnimation.Fadein).setCancelable(false);

		dialogBuilder.show();

		CountdownDismissTimer countTimer = new CountdownDismissTimer(5000L, 1000L, confirmBtn, dialogBuilder);
		countTimer.start();

	}


	/**
	 * Drives the dialog's button: each tick rewrites the remaining seconds, and only onFinish
	 * attaches the listener that dismisses the dialog, so the dialog cannot be closed through this
	 * button before the countdown ends.
	 */
	class CountdownDismissTimer extends CountDownTimer {

		Button button;
		DialogBuilder dialog;

		public CountdownDismissTimer(long millisInFuture, long countDownInterval, Button button, DialogBuilder dialog) {
			super(millisInFuture, countDownInterval);

			this.button = button;
			this.dialog = dialog;
		}

		@Override
		public void onFinish() {

			button.setSelected(true);
			button.setText("知道了");
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(dialog != null){
						dialog.dismiss();
					}
				}
			});

		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Integer division of the remaining milliseconds, so 4999 ms shows "剩余: 4S".
			button.setText("剩余: " + (millisUntilFinished / 1000L) + "S");

		}
	}


	/**
	 * Runs the two requests in sequence because the apply number must be stored before the confirm
	 * info is fetched. The progress view stays up across both and is hidden in every callback of
	 * the second request, or in the first request's failure.
	 */
	private void loadConfirmInfo(){

		showProgress("请稍后..");

		LoanVerifyManager.getInstance().requestApplyNo(bespeakId, new LoanVerifyManager.ApplyNoCallback() {
			@Override
			public void onSuccess(int statusCode, String applyNo) {

				// An empty apply number is ignored and the house-data request still runs, leaving
				// applyCode as it was.
				if(!TextUtils.isEmpty(applyNo)){
					applyCode = applyNo;
				}

				HouseDataManager.getInstance().fetchHouseData(bespeakId, new HouseDataManager.HouseDataCallback() {
					@Override
					public void onSuccess(int statusCode, ResponseData data) {

						// Progress is hidden before the null checks, so a null response ends with
						// no progress view and no message.
						hideProgress();

						if(data != null){
							// The response is cast without a check, so this callback relies on the
							// manager returning ConfirmInfoResponseData here.
							ConfirmInfoResponseData confirmInfoResponseData = (ConfirmInfoResponseData)data;
							if(confirmInfoResponseData.getData() != null){

								confirmInfo = confirmInfoResponseData.getData();

								if(confirmInfo != null){
									downPaymentText.setText(ValueUtil.nullToZero(confirmInfo.getDeposit_money()) + "元");
									accountText.setText(ValueUtil.nullToZero(confirmInfo.getPrice()) + "元");
									// The risk notice opens each time confirm info loads, after
									// the amounts are on screen.
									showRiskNoticeDialog();

								}

							}else{

								// A response without inner data shows a tip while confirmInfo
								// keeps its earlier value, which for a first load is null, so
								// submit stays blocked.
								showTip("获取确认信息失败");
							}

						}
					}

					@Override
					public void onFailure(int statusCode, String message) {
						showToast(message);
						hideProgress();
					}
				});

			}

			@Override
			public void onFail(int statusCode, String message) {

				hideProgress();
				showToast(message);
			}
		});


	}

	/**
	 * A null or empty message keeps whatever text the progress view showed before.
	 */
	private void showProgress(String message){
		progressView.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(message)){
			progressMessageText.setText(message);
		}
	}

	private void hideProgress(){

		progressView.setVisibility(View.GONE);
	}

}
